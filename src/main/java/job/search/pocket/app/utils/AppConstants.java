/*
 * Holds shared string keys for intent extras passed between screens.
 */
package job.search.pocket.app.utils;

public class AppConstants {
    public static final String BROWSER_TARGET_EXTRA = "BROWSER_TARGET_EXTRA";
    public static final String ENTER_FROM_NOTIFICATION = "ENTER_FROM_NOTIFICATION";
}
