/*
 * Settings screen that opens the terms or privacy page in BrowserActivity, sends logs for support,
 * and switches retention notifications on or off through SettingsPresenter. injectComponents
 * obtains the presenter from the host MainActivity's component. init then registers the fragment
 * as the presenter's view and wires the click and check listeners. Resume, pause and destroy
 * callbacks are forwarded to the presenter.
 */
package job.search.pocket.app.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import javax.inject.Inject;

import job.search.pocket.app.R;
import job.search.pocket.app.di.components.MainComponent;
import job.search.pocket.app.ui._base.BaseFragment;
import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.app.utils.AppConstants;
import job.search.pocket.app.utils.logging.logging.LogUtils;

public class SettingsFragment extends BaseFragment implements SettingsView {

  private static final String TAG = "MapJobFragment";

  /**
   * Captured in init; the click handlers do nothing while it is null.
   */
  Activity activity;
  @Bind(R.id.contactSupportTv) TextView contactSupportTv;
  @Bind(R.id.privacyPolicyTv) TextView privacyPolicyTv;
  @Bind(R.id.termsTV) TextView termsTV;
  @Bind(R.id.checkBox) CheckBox checkBox;
  @Inject
  SettingsPresenter presenter;

  /**
   * Component taken from the host MainActivity and used to inject the presenter.
   */
  private MainComponent component;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_settings;
  }

  @Override
  public void init() {

    activity = getActivity();

    // Needs presenter to be injected already, or this call throws a NullPointerException.
    presenter.setView(this);

    termsTV.setOnClickListener(v -> {
      if (activity != null){
      startBrowser(activity, BrowserActivity.TERMS);
    }
    });

    privacyPolicyTv.setOnClickListener(v -> {
      if (activity != null){
        startBrowser(getActivity(), BrowserActivity.PRIVACY);
          }
    });

    contactSupportTv.setOnClickListener(v -> {
      if (activity != null) {
        // Hands the logs to LogUtils for sending, with reason JUST.
        LogUtils.sendLogs(activity, LogUtils.EMAIL_REASON.JUST);
      }
    });

    // Every toggle goes to the presenter, which starts or stops the retention checker.
    checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
      presenter.enableNotifications(getContext(), isChecked);
    });

  }

  @Override
  public void injectComponents() {
    // The casts assume the host is MainActivity. If its component is not built yet, inject() is
    // called on the activity and the component is fetched again before this fragment is injected.
    component = ((MainActivity) getActivity()).getComponent();
    if (component == null) {
      ((MainActivity) getActivity()).inject();
      component = ((MainActivity) getActivity()).getComponent();
    }
    component.inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  /**
   * Puts one of BrowserActivity's target constants in the extra that BrowserActivity reads; any
   * other value makes that activity close at once.
   */
  public void startBrowser(Activity context, String target) {
    Intent intent = new Intent(context, BrowserActivity.class);
    intent.putExtra(AppConstants.BROWSER_TARGET_EXTRA, target);
    context.startActivity(intent);
  }

}
