/*
 * Runs one-time application setup: an empty engine hook, a debug log of package and signing
 * details, logging setup tied to the debug build flag, then analytics initialisation.
 */
package job.search.pocket.app.application;

import android.app.Application;
import android.util.Log;

import job.search.pocket.app.BuildConfig;
import job.search.pocket.app.utils.KeyToolUtil;
import job.search.pocket.app.utils.logging.logging.UtilConfig;

/**
 * Application settings util
 */
public class ApplicationSettings {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Analytics init runs last. Until GoogleAnalyticsTracker.init has run, its tracker stays null
     * and any event sent to it is dropped.
     */
    public static void configure(Application application) {
        Log.d(TAG, "configure");

        initAppEngine(application);
        debugWork(application);
        UtilConfig.initLogging(application, BuildConfig.DEBUG);
        GoogleAnalyticsTracker.init(application);
    }

    public static void initAppEngine(Application application) {
    }

    public static void debugWork(Application application) {
        Log.d("ApplicationSettings", "Google - KeyToolUtil: " +
                KeyToolUtil.getPackageName(application) + " : " +
                KeyToolUtil.getCertificateSHA1Fingerprint(application));
    }
}
