package job.search.pocket.app;

import android.view.View;

import com.solvovia.lover.custom.view.PureBottomNavigation;

import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.services.rest.RetrofitAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, as the launcher does, and prints what the first screen shows. Run by
 * the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() {
        MainActivity main = TestApp.launch().get();
        PureBottomNavigation bar = TestApp.bar(main);
        int chosen = -1;
        for (int i = 0; i < bar.getButtons().size(); i++) {
            if (bar.getButtons().get(i).getImage_().getVisibility() == View.VISIBLE) {
                chosen = i;
            }
        }
        System.out.println("Screen: " + main.getClass().getSimpleName()
                + ", page: " + TestApp.page(main).getClass().getSimpleName()
                + ", bottom bar: " + (bar.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + ", chosen tab: " + chosen + " of " + bar.getButtons().size()
                + ", job search API: " + RetrofitAdapter.HOST);
    }
}
