/*
 * Robolectric tests for the retention reminder. Stopping MainActivity arms one alarm aimed at
 * RetentionAction. Each firing, done through fireAlarm() by sending the alarm's PendingIntent,
 * posts a notification when allowed, moves the period stored in the database to the next step and
 * re-arms the alarm. assertAlarmIn() checks that exactly one alarm is pending at the expected
 * distance.
 */
package job.search.pocket.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.database.Database;
import job.search.pocket.services.retantion.RetentionAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class RetentionTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;

    private Application app;
    private Database database;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestApp.useApiStandIn();
        app = RuntimeEnvironment.getApplication();
        database = TestApp.component().provideDatabase();
        main = TestApp.launch();
    }

    @Test
    public void hiddenAppGetsTheReminderAndTheNextOneFurtherAhead() throws Exception {
        main.pause().stop();
        // Leaving the app visible-to-hidden arms the first reminder one day ahead.
        assertAlarmIn(1);

        // Each firing moves the stored period one step, 1 → 3 → 7 → 14, and stays at 14 on the
        // next firing. The new alarm is armed that many days ahead.
        for (int days : new int[]{3, 7, 14, 14}) {
            fireAlarm();
            assertEquals(days, database.getInt(Database.RETENTION_CURRENT_PERIOD_DAYS, 0));
            assertAlarmIn(days);
        }
        // A stored period of 30, beyond the last step, is kept unchanged when the alarm fires.
        database.saveInteger(Database.RETENTION_CURRENT_PERIOD_DAYS, 30);
        fireAlarm();
        assertEquals(30, database.getInt(Database.RETENTION_CURRENT_PERIOD_DAYS, 0));

        // The posted reminder shows push_desc, and tapping it opens MainActivity.
        Notification reminder = notifications().getActiveNotifications()[0].getNotification();
        assertEquals(app.getString(R.string.push_desc), shadowOf(reminder).getContentText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void nothingIsPostedWhileTheAppIsVisibleOrRemindersAreOff() throws Exception {
        // The activity is still resumed here, so firing posts nothing and leaves the period at 1.
        fireAlarm();
        assertEquals(0, notifications().getActiveNotifications().length);
        assertEquals(1, database.getInt(Database.RETENTION_CURRENT_PERIOD_DAYS, 0));

        main.pause().stop();
        // The on/off switch is a default shared preference keyed by package name plus
        // RETENTION_ENABLED. When it is false, firing posts nothing and leaves the period alone.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getPackageName() + Database.RETENTION_ENABLED, false).commit();
        fireAlarm();
        assertEquals(0, notifications().getActiveNotifications().length);
        assertEquals(1, database.getInt(Database.RETENTION_CURRENT_PERIOD_DAYS, 0));
    }

    private void fireAlarm() throws Exception {
        // Only the next pending alarm is taken. Its intent must target RetentionAction before it
        // is sent, and idling the looper lets the receiver finish.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(RetentionAction.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertAlarmIn(int days) {
        // The wait must be within one minute of the expected days. For example, 3 days must fall
        // within 60,000 ms of 259,200,000 ms.
        long wait = alarms().peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(days + " days: " + wait, Math.abs(wait - days * DAY) < 60000);
        // Exactly one alarm must be pending, so re-arming replaces the old alarm rather than
        // adding one.
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
