/*
 * Arms and disarms one one-shot RTC_WAKEUP alarm that fires RetentionAction after the stored
 * reminder period. The start and stop helpers broadcast to this receiver with the STOP extra. A
 * start, or any broadcast without the extra, cancels the pending alarm and sets a new one, while a
 * stop only cancels. Each alarm fires once, so the schedule continues only when RetentionAction
 * broadcasts back here.
 */
package job.search.pocket.services.retantion;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import javax.inject.Inject;

import job.search.pocket.app.application.AndroidApplication;
import job.search.pocket.app.di.components.ApplicationComponent;
import job.search.pocket.database.Database;

public class RetentionScheduler extends BroadcastReceiver
{
    public static final String STOP = "PUSH_CHECKER_STOP";

    private static final String TAG = "RetentionScheduler";
    /**
     * One day in milliseconds, which is 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;

    @Inject Database database;
    Context context;

    public RetentionScheduler(Database db)
    {
        database = db;
    }

    public RetentionScheduler()
    {
        getAppComponent().inject(this);
    }

    protected ApplicationComponent getAppComponent()
    {
        return ((AndroidApplication) AndroidApplication.context.getApplicationContext()).getApplicationComponent();
    }

    /**
     * run is called directly instead of start, so cancel and then set happen synchronously on the
     * onReceive thread, using the Context stored just before.
     */
    Thread thread = new Thread(){
        public void run(){
            cancelAlarm(context);
            setAlarm(context);
        }
    };

    public static void stopPushAutoChecker(Context context)
    {
        Log.e(TAG, "SEND STOP");
        Intent i = new Intent(context.getApplicationContext(),RetentionScheduler.class);
        i.putExtra(STOP, true);
        context.getApplicationContext().sendBroadcast(i);
    }

    public static void startPushAutoChecker(Context context)
    {
        Log.e(TAG, "SEND START");
        Intent i = new Intent(context.getApplicationContext(),RetentionScheduler.class);
        i.putExtra(STOP, false);
        context.getApplicationContext().sendBroadcast(i);
    }

    @Override
    public void onReceive(Context ctx, Intent intent)
    {
        boolean requestStop = false;
        try
        {
            // The value defaults to false, so the broadcast from RetentionAction, which has no
            // extra, takes the reschedule path.
            requestStop = intent.getBooleanExtra(STOP, false);
        }
        catch (Exception e)
        {
            Log.e(TAG, "onReceive",e);
        }

        if (requestStop)
        {
            cancelAlarm(ctx);
            Log.d(TAG, "onReceive RetentionAutoStart STOP");
        }
        else
        {
            context = ctx;
            thread.run();
            Log.d(TAG, "onReceive RetentionAutoStart");
        }
    }

    private void setAlarm(Context context)
    {
        Log.d(TAG, "setAlarm PushCheckerAutoStart");
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context,RetentionAction.class);
        // FLAG_CANCEL_CURRENT replaces any existing PendingIntent for this intent and request code
        // 0.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The int period is multiplied by the long DAY, so the product is computed as a long; a
        // 3-day period adds 259,200,000 ms.
        am.set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + database.getInt(Database.RETENTION_CURRENT_PERIOD_DAYS, 1) * DAY, pi);
    }

    public void cancelAlarm(Context context)
    {
        Log.d(TAG, "cancelAlarm RetentionAutoStart");
        Intent intent = new Intent(context, RetentionAction.class);
        // The intent and request code 0 match those in setAlarm, so this PendingIntent equals the
        // scheduled one and cancel removes that alarm.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
