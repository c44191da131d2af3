/*
 * Hosts the main tabbed screen. onCreate builds a MainComponent from the application component
 * plus an ActivityModule for this activity, takes the MainNavigator and MainEventService, and
 * hands itself to the navigator, which then handles fragment switching and back presses.
 * getComponent exposes the graph through HasComponent.
 */
package job.search.pocket.app.ui._main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.NativeExpressAdView;

import job.search.pocket.app.R;
import job.search.pocket.app.di.HasComponent;
import job.search.pocket.app.di.components.DaggerMainComponent;
import job.search.pocket.app.di.components.MainComponent;
import job.search.pocket.app.di.modules.ActivityModule;
import job.search.pocket.app.ui._base.BaseActivity;

public class MainActivity extends BaseActivity implements HasComponent<MainComponent> {

    private static final String TAG = "MainActivity";
    private MainComponent component;

    private MainNavigator navigator;
    private MainEventService mainEventService;
    private NativeExpressAdView nativeExpressAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before setActivity, since navigator is only assigned by inject().
        inject();
        navigator.setActivity(this);
    }

    public void inject() {
        component = DaggerMainComponent.builder()
                .applicationComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
        navigator = component.getMainNavigator();
        mainEventService = getAppComponent().getMainEventService();
    }

    @Override
    public void onBackPressed() {
        // Back presses never reach the default handling; the navigator either returns to a saved
        // page or finishes the activity.
        navigator.openPreviousOrCloseApp();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("COMPONENT_", "MainActivity: onResume: (this.component == null) - " + (this.component == null));
        // Rebuilds the graph when no component is held at resume time.
        if (this.component == null) {
            inject();
        }
    }

    @Override
    public MainComponent getComponent() {
        Log.d("COMPONENT_", "MainActivity: getComponent: (this.component == null) - " + (this.component == null));
        return component;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Results from the details screen, started with request code MainNavigator.DETAILS_INTENT,
        // arrive here; calling super keeps the base class's handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
