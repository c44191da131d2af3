/*
 * Acts as a launch screen that never waits. onCreate shows the splash layout, takes the database
 * and search interactor from the app component, and may set up retention. It then opens
 * MainActivity and finishes itself, so Back does not return here. inject must run before
 * scheduleRetention, which reads both fields.
 */
package job.search.pocket.app.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import job.search.pocket.app.R;
import job.search.pocket.app.ui._base.BaseActivity;
import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.app.ui.search.SearchInteractor;
import job.search.pocket.app.utils.AppConstants;
import job.search.pocket.database.Database;
import job.search.pocket.services.retantion.NotificationCenter;
import job.search.pocket.services.retantion.RetentionScheduler;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    private Database database;
    private SearchInteractor searchInteractor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        inject();
        scheduleRetention();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void inject() {
        database = getAppComponent().provideDatabase();
        searchInteractor = getAppComponent().provideSearchInteractor();
    }

    private void scheduleRetention() {
        // Retention counts as on when the flag was never stored. When it is on, the period resets
        // to one day and the scheduler receiver gets a broadcast. A launch tagged with the
        // retention notification id also resets the search interactor.
        if(database.getBoolean(Database.RETENTION_ENABLED, true)){
            database.saveInteger(Database.RETENTION_CURRENT_PERIOD_DAYS, 1);
            sendBroadcast(new Intent(this, RetentionScheduler.class));
            String fromNotification = getIntent().getStringExtra(AppConstants.ENTER_FROM_NOTIFICATION);
            if(fromNotification != null && NotificationCenter.RETENTION_NOTIFICATION_PUSH_ID.equals(fromNotification)){
                searchInteractor.reset();
            }
        }
    }
}
