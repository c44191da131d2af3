/*
 * Posts a system notification with a title, text, default sound, vibration and an optional tap
 * action, and first wakes the device if the screen is off. The caller passes the notification id
 * as a numeric string, which is parsed just before posting.
 */
package job.search.pocket.services.retantion;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import job.search.pocket.app.R;

public class NotificationCenter
{
    public static final String RETENTION_NOTIFICATION_PUSH_ID = "52940164";
    private static final String TAG = "NotificationCenter";

    public static void showSystemNotification(Context ctx, String title, String message, String pushId, PendingIntent resultPendingIntent)
    {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notifManager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);

        // The accent color is set only on API 21 and later, while the small icon is the same on
        // both branches.
        if (Build.VERSION.SDK_INT >= 21){
            builder.setSmallIcon(R.mipmap.ic_notify);
            builder.setColor(ctx.getResources().getColor(R.color.colorPrimary));

        } else {
            builder.setSmallIcon(R.mipmap.ic_notify);
        }

        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(message);
        // Android reads the pattern as delay, on, off, so the device waits 500 ms, vibrates 500
        // ms, then pauses 500 ms.
        long[] pattern = {500,500,500};
        builder.setVibrate(pattern);
        builder.setSound(defaultSoundUri);

        if(resultPendingIntent!= null)
        {
            builder.setContentIntent(resultPendingIntent);
        }

        try
        {
            PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
            boolean screenOn = pm.isScreenOn();
            if (!screenOn){
                // Both locks carry a 10 second timeout, so they release themselves without an
                // explicit release call. ACQUIRE_CAUSES_WAKEUP turns the screen on.
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyLock");
                wl.acquire(10000);
                PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
                wl_cpu.acquire(10000);
            }

            // Reusing the same pushId gives the same id, so a later notification replaces the
            // earlier one. A non-numeric pushId is logged and nothing is posted, but any wake
            // locks above are already held.
            int id = Integer.parseInt(pushId);
            notifManager.notify(id, builder.build());
        }
        catch (NumberFormatException e)
        {
            Log.e(TAG, "showSystemNotification", e);
        }
    }
}
