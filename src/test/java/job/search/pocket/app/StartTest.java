/*
 * Robolectric tests for the start screen and the bottom bar. With no saved query the app opens on
 * the search form with the bar hidden, and with a saved query it opens on the results with the bar
 * shown. Each of the five bar buttons swaps in its own page and marks only itself as chosen, which
 * assertChosen() checks.
 */
package job.search.pocket.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solvovia.lover.custom.view.PureBottomNavigationButton;

import java.util.List;

import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.app.ui.likes.LikesFragment;
import job.search.pocket.app.ui.map.MapJobFragment;
import job.search.pocket.app.ui.request.RequestFragment;
import job.search.pocket.app.ui.search.SearchFragment;
import job.search.pocket.app.ui.settings.SettingsFragment;
import job.search.pocket.services.rest.SearchRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestApp.useApiStandIn();
    }

    @Test
    public void withoutSavedQueryTheFormShowsAndTheBarIsHidden() {
        MainActivity main = TestApp.launch().get();

        assertTrue(TestApp.page(main) instanceof RequestFragment);
        assertEquals(View.GONE, TestApp.bar(main).getVisibility());
        // The bar holds five buttons even while it is hidden.
        assertEquals(5, TestApp.bar(main).getButtons().size());
    }

    @Test
    public void withSavedQueryTheResultsShow() {
        SearchRequest request = new SearchRequest();
        request.setKeys_Or("developer");
        TestApp.component().provideDatabase().saveCurrentSearchRequest(request);

        MainActivity main = TestApp.launch().get();

        assertTrue(TestApp.page(main) instanceof SearchFragment);
        assertEquals(View.VISIBLE, TestApp.bar(main).getVisibility());
        // The results page belongs to button 1.
        assertChosen(main, 1);
    }

    @Test
    public void eachTabOpensItsPageWithOnlyItsButtonChosenAndBackFinishes() {
        MainActivity main = TestApp.launch().get();
        // Page classes are listed in button order, so pages[tab] is the page expected for that
        // button.
        Class<?>[] pages = {RequestFragment.class, SearchFragment.class, LikesFragment.class,
                MapJobFragment.class, SettingsFragment.class};

        // The visit order covers all five tabs and ends on button 0, so every click moves to a
        // different tab.
        for (int tab : new int[]{2, 3, 4, 1, 0}) {
            TestApp.bar(main).getButtons().get(tab).performClick();
            assertEquals(pages[tab], TestApp.page(main).getClass());
            assertEquals(View.VISIBLE, TestApp.bar(main).getVisibility());
            assertChosen(main, tab);
        }

        // Back from the main screen finishes it, even after several tab switches.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * The chosen button's image is VISIBLE and every other button's image is INVISIBLE, not GONE.
     */
    private static void assertChosen(MainActivity main, int chosen) {
        List<PureBottomNavigationButton> buttons = TestApp.bar(main).getButtons();
        for (int i = 0; i < buttons.size(); i++) {
            assertEquals("button " + i, i == chosen ? View.VISIBLE : View.INVISIBLE,
                    buttons.get(i).getImage_().getVisibility());
        }
    }
}
