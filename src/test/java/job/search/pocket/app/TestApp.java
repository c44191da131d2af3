package job.search.pocket.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solvovia.lover.custom.view.PureBottomNavigation;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import job.search.pocket.app.application.AndroidApplication;
import job.search.pocket.app.di.components.ApplicationComponent;
import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.app.ui.splash.SplashActivity;
import job.search.pocket.services.rest.RetrofitAdapter;

import jobsearchapi.JobSearchServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app the way the launcher does, against the job search API stand-in.
 */
public final class TestApp {

    private static JobSearchServer server;

    private TestApp() {
    }

    /** Points the app at the stand-in API, started once for the whole run. */
    public static void useApiStandIn() throws IOException {
        if (server == null) {
            server = JobSearchServer.start(0, Paths.get("stubs/job-search-api/jobs.tsv"));
        }
        RetrofitAdapter.HOST = server.baseUrl();
    }

    public static ApplicationComponent component() {
        return ((AndroidApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    /** Launches SplashActivity and follows the intent it starts to MainActivity. */
    public static ActivityController<MainActivity> launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    public static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public static PureBottomNavigation bar(MainActivity activity) {
        return activity.findViewById(R.id.mainTabsRefactored);
    }

    public static RecyclerView list(MainActivity activity) {
        return page(activity).getView().findViewById(R.id.usersRecyclerView);
    }

    /** Submits the search form with what filled in and waits for the first results. */
    public static void search(MainActivity main, String what) throws InterruptedException {
        View form = page(main).getView();
        ((EditText) form.findViewById(R.id.what)).setText(what);
        form.findViewById(R.id.button).performClick();
        RecyclerView list = list(main);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
    }

    /** The row at the position of the shown list, laid out. */
    public static View card(MainActivity main, int position) {
        RecyclerView list = list(main);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out on a phone-sized screen. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Scrolls down the way a finger does, a little at a time, to the end of the list. */
    public static void scrollToEnd(RecyclerView list) {
        layout(list);
        for (int i = 0; i < 500 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 40);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that ends on another thread. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
