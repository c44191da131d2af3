/*
 * Applies the notification toggle from the settings screen. Turning it on stores a retention
 * period of one day and starts the retention push checker; turning it off stops that checker. The
 * lifecycle callbacks are empty, and the view is only stored.
 */
package job.search.pocket.app.ui.settings;

import android.content.Context;

import javax.inject.Inject;

import job.search.pocket.app.ui._base.Presenter;
import job.search.pocket.database.Database;
import job.search.pocket.services.retantion.RetentionScheduler;

public class SettingsPresenter implements Presenter{

  private static final String TAG = "SettingsPresenter";

  private SettingsView view;

  private Database storage;

  @Inject
  public SettingsPresenter(Database storage) {
    this.storage = storage;
  }

  @Override
  public void onResume() {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void onDestroy() {

  }

  public void setView(SettingsView view) {
    this.view = view;
  }

  public void enableNotifications(Context context, boolean enabled) {
    if(enabled) {
      // The period is reset to 1 before the checker starts, so each re-enable begins from a
      // one-day period.
      storage.saveInteger(Database.RETENTION_CURRENT_PERIOD_DAYS, 1);
      RetentionScheduler.startPushAutoChecker(context);
    }else{
      // Disabling leaves the stored period as it was.
      RetentionScheduler.stopPushAutoChecker(context);
    }


  }
}
