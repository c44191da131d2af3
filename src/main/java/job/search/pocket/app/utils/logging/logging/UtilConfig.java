/*
 * Sets the global debug flag, then initializes Log and LogUtils with the given context.
 */
package job.search.pocket.app.utils.logging.logging;

import android.content.Context;

public class UtilConfig {

    public static boolean DEBUG = true;

    public static void initLogging(Context context, boolean debug){

        DEBUG = debug;
        Log.init(context);
        LogUtils.init(context);
    }

}
