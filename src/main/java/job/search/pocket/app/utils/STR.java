/*
 * Holds an intent extra key and a helper that looks up string resources.
 */
package job.search.pocket.app.utils;

import android.content.Context;

public class STR{

    public static final String JOB_UI_OBJECT_EXTRA = "JOB_UI_OBJECT_EXTRA";

    public static String get(Context c, int id) {
        return c.getResources().getString(id);
    }
}
