/*
 * Runs when the retention alarm fires. If reminders are enabled and the app is not visible, it
 * posts a notification that opens MainActivity, lengthens the stored reminder period and
 * broadcasts to RetentionScheduler, which sets the next alarm from the new period. onReceive
 * stores the Context that the notification and the broadcast use. When reminders are disabled or
 * the app is visible, this receiver does not re-arm the scheduler.
 */
package job.search.pocket.services.retantion;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import javax.inject.Inject;

import job.search.pocket.app.R;
import job.search.pocket.app.application.AndroidApplication;
import job.search.pocket.app.application.AppLifecycleHandler;
import job.search.pocket.app.di.components.ApplicationComponent;
import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.database.Database;

public class RetentionAction extends BroadcastReceiver
{
    private static final String TAG = "RetentionAlarm";
    @Inject public Database database;
    private Context context;

    /**
     * The body is held in a Thread, but its run method is called directly, so it executes
     * synchronously on the onReceive thread.
     */
    Thread thread = new Thread(){
        public void run(){
            Log.e(TAG, "Thread - RetentionAction");
            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of
            // stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |  Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pending = PendingIntent.getActivity(
                    context,
                    0, intent, PendingIntent.FLAG_ONE_SHOT);

            NotificationCenter.showSystemNotification(
                    context,
                    context.getString(R.string.app_name),
                    context.getString(R.string.push_desc),
                    NotificationCenter.RETENTION_NOTIFICATION_PUSH_ID,
                    pending);
        }
    };

    public RetentionAction()
    {
        // The database field comes from the application component, so AndroidApplication.context
        // must be set before this receiver is created.
        getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context ctx, Intent intent)
    {
        context = ctx;
        doAction();
    }

    private void doAction()
    {
        if(database.getBoolean(Database.RETENTION_ENABLED, true))
        {
            Log.e(TAG, "doAction");
            if(!AppLifecycleHandler.isApplicationVisible())
            {
                thread.run();
                // The period is bumped before the broadcast so that RetentionScheduler reads the
                // new value when it computes the next alarm time.
                updateInterval();
                if(context != null)
                {
                    context.sendBroadcast(new Intent(context, RetentionScheduler.class));
                }
            }
        }
    }

    protected ApplicationComponent getAppComponent()
    {
        return ((AndroidApplication) AndroidApplication.context.getApplicationContext()).getApplicationComponent();
    }


    // Backs off the reminder period: 1 -> 3 -> 7 -> 14 -> 14 days, any other value -> 30 days.
    private void updateInterval()
    {
        // The default of 1 applies when no period is stored yet, so the first reminder moves the
        // period to 3.
        int days = database.getInt(Database.RETENTION_CURRENT_PERIOD_DAYS, 1);
        if(days == 1)
        {
            database.saveInteger(Database.RETENTION_CURRENT_PERIOD_DAYS, 3);
        }
        else if(days == 3)
        {
            database.saveInteger(Database.RETENTION_CURRENT_PERIOD_DAYS, 7);
        }
        else if(days == 7 ||
                days == 14)
        {
            database.saveInteger(Database.RETENTION_CURRENT_PERIOD_DAYS, 14);
        }
        else
        {
            database.saveInteger(Database.RETENTION_CURRENT_PERIOD_DAYS, 30);
        }
        Log.e(TAG, "updateInterval = " + days + " : " + database.getInt(Database.RETENTION_CURRENT_PERIOD_DAYS, 1));
    }
}
