/*
 * Tracks the last lifecycle callback seen for each activity in a static map and reports whether
 * any activity is started or resumed. The map only fills once an instance is registered as the
 * application's activity lifecycle callbacks, and all queries are static. A separate static
 * connection flag is set and read from outside and is never derived from lifecycle events.
 */
package job.search.pocket.app.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

/**
 * Simple lifecycle logic
 */
public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "PureLifecycleHandler";

    /**
     * Keyed by activity.toString() and holding the latest of start, onResume, onPause or stop. No
     * callback shown removes a key, so a finished activity keeps its last state.
     */
    private static HashMap<String, String> states = new HashMap<String, String>();
    private static boolean appIsConnected = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        states.put(activity.toString(), "onResume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        states.put(activity.toString(), "onPause");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        states.put(activity.toString(), "start");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        states.put(activity.toString(), "stop");
    }

    /**
     * Returns true if any entry is start or onResume. For example, after the usual start,
     * onResume, onPause sequence an activity's entry reads onPause, so with no other activities
     * the result is false.
     */
    public static boolean isApplicationVisible() {
        boolean found = false;

        for (String activity : states.keySet()) {
            String state = states.get(activity);
            if (state.equals("onResume") || state.equals("start")) {
                found = true;
                Log.i(TAG, "isApplicationVisible: Activity " + activity + " is onscreen!");
                break;

            }
        }

        if (!found) {
            Log.i(TAG, "isApplicationVisible: Running activities are not detected!");
        }

        return found;
    }

    public static boolean isAppConnected() {
        Log.i(TAG, "isAppConnected: App is connected: " + appIsConnected);
        return appIsConnected;
    }

    public static void setAppIsConnected(boolean appIsConnected) {
        AppLifecycleHandler.appIsConnected = appIsConnected;
    }
}
