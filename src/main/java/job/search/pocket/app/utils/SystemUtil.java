/*
 * Static helpers that scale sizes by screen density and read the default display's pixel metrics
 * through an Activity's window manager.
 */
package job.search.pocket.app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class SystemUtil {
    /**
     * Multiplies the value by the factor of the density bucket equal to 160 times the density. A
     * density of 1.5 gives 240, so 10 becomes 15. Bucket 160 returns the value as is, and unlisted
     * buckets use factor 2. If reading resources throws, the input comes back unchanged.
     */
    public static int getDP(Context ctx, int px) {
        try{
            float scale = ctx.getResources().getDisplayMetrics().density;
            final int densityDpi = (int) (160 * scale);
            switch (densityDpi) {
                case 120:
                    px = (int) (px * 0.75);
                    break;
                case 160:
                    return px;
                case 240:
                    px = (int) (px * 1.5);
                    break;
                case 320:
                    px = px * 2;
                    break;
                case 480:
                    px = px * 3;
                    break;
                case 640:
                    px = px * 4;
                    break;
                default:
                    px = px * 2;
                    break;
            }

        }catch(Exception e){
        }
        return px;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidthPX(Activity ctx) {
        final DisplayMetrics metrics = new DisplayMetrics();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenHeightPX(Activity ctx) {
        final DisplayMetrics metrics = new DisplayMetrics();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    @SuppressWarnings("deprecation")
    public static Integer[] getScreenDims(Activity ctx) {
        final DisplayMetrics metrics = new DisplayMetrics();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Index 0 holds the width and index 1 the height, both in pixels.
        Integer[] dim = new Integer[]{ 0, 0 };
        dim[ 0 ] = metrics.widthPixels;
        dim[ 1 ] = metrics.heightPixels;
        return dim;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidthDP(Activity ctx) {
        final DisplayMetrics metrics = new DisplayMetrics();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(metrics);



        // Divides width pixels by horizontal dpi over 160, then rounds: 1080 pixels at an xdpi of
        // 480 gives 1080 / 3 = 360.
        return Math.round(metrics.widthPixels / (metrics.xdpi / 160f));

    }
}
