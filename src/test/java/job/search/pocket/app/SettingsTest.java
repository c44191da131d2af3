/*
 * Robolectric tests for the settings page, reached with bottom-bar button 4. The first test covers
 * the links that open BrowserActivity and how that activity shows page progress and rejects
 * unknown targets. The second covers the contact-support mail that attaches a zipped log. The
 * third covers the checkbox that cancels or re-arms the retention alarm.
 */
package job.search.pocket.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.zip.ZipFile;

import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.app.ui.settings.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity main;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestApp.useApiStandIn();
        main = TestApp.launch().get();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void termsAndPrivacyOpenTheBrowserOnTheirPages() {
        TestApp.bar(main).getButtons().get(4).performClick();
        // The two arrays are paired by index: each link id is clicked and must load the URL string
        // at the same index.
        int[] links = {R.id.termsTV, R.id.privacyPolicyTv};
        int[] urls = {R.string.terms_url, R.string.privacy_policy_url};
        for (int i = 0; i < links.length; i++) {
            TestApp.page(main).getView().findViewById(links[i]).performClick();
            // The intent started by the settings page is replayed to build the browser, as the
            // system would.
            BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            WebView web = (WebView) browser.findViewById(R.id.webview);
            assertEquals(app.getString(urls[i]), shadowOf(web).getLastLoadedUrl());

            // Progress below 100 shows the percentage text. At 100 the text is hidden, and the
            // activity stays open either way.
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
            TextView progress = (TextView) browser.findViewById(R.id.progTv);
            assertEquals("40%", progress.getText().toString());
            assertEquals(View.VISIBLE, progress.getVisibility());
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            assertEquals(View.GONE, progress.getVisibility());
            assertFalse(browser.isFinishing());
        }

        // With no target extra, or with a target value it does not know, the browser finishes at
        // once.
        assertTrue(Robolectric.buildActivity(BrowserActivity.class).setup().get().isFinishing());
        Intent unknown = new Intent(app, BrowserActivity.class).putExtra("BROWSER_TARGET_EXTRA", "FAQ");
        assertTrue(Robolectric.buildActivity(BrowserActivity.class, unknown).setup().get().isFinishing());
    }

    @Test
    public void contactSupportMailsTheZippedLogOrAsksForAMailApp() throws Exception {
        TestApp.search(main, "nurse"); // the results write to the log
        TestApp.bar(main).getButtons().get(4).performClick();
        View contact = TestApp.page(main).getView().findViewById(R.id.contactSupportTv);

        // With no app able to take the mail, only the setup-mail toast appears and no activity
        // starts.
        contact.performClick();
        assertEquals(app.getString(R.string.error_setup_mail_app), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // An activity is registered for ACTION_SEND_MULTIPLE with the default category and
        // text/plain, so the next click finds an app that can send the mail.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataType("text/plain");
        ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mailApp, mail);
        contact.performClick();

        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        // The first recipient is the customer-care address from resources.
        assertEquals(app.getString(R.string.email_customer_care), sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        ArrayList<Uri> attached = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The first attachment is a zip whose first entry is non-empty, which is the log written
        // by the earlier search.
        try (ZipFile zip = new ZipFile(new File(attached.get(0).getPath()))) {
            assertTrue(zip.entries().nextElement().getSize() > 0);
        }
    }

    @Test
    public void notificationsBoxStartsOrStopsTheReminder() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size()); // armed at launch
        TestApp.bar(main).getButtons().get(4).performClick();
        CheckBox box = (CheckBox) TestApp.page(main).getView().findViewById(R.id.checkBox);

        // Unchecking the box cancels the pending reminder. Idling the looper runs the change
        // handling first.
        box.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

        // The period is set to 7 so the next check can show that re-enabling resets it to 1 as it
        // arms the alarm again.
        TestApp.component().provideDatabase().saveInteger("RETENTION_CURRENT_PERIOD_DAYS", 7);
        box.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(1, TestApp.component().provideDatabase().getInt("RETENTION_CURRENT_PERIOD_DAYS", 0));
    }
}
