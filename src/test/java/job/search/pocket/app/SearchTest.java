/*
 * Robolectric tests for the search form and the results page, run against the job search API
 * started by TestApp. Form fields are read and filled through view() and text(), which look ids up
 * in whichever page is shown at that moment. Paging is driven by laying out and scrolling the
 * RecyclerView, and loaderHidden() reads the spinner in the last row to tell when loading has
 * stopped. The cache read by stored() is compared with what the list shows.
 */
package job.search.pocket.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;

import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.app.ui.model.JobUI;
import job.search.pocket.app.ui.request.RequestFragment;
import job.search.pocket.app.ui.search.SearchFragment;
import job.search.pocket.services.rest.RetrofitAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.useApiStandIn();
        main = TestApp.launch().get();
    }

    @Test
    public void submittedFormShowsTheResultsAndLoadsPagesToTheEnd() throws Exception {
        TestApp.search(main, "developer");

        assertTrue(TestApp.page(main) instanceof SearchFragment);
        RecyclerView list = TestApp.list(main);
        // 10 US developer jobs of 12, three ad rows and the loader row
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 14);
        // The cache holds exactly the 10 jobs the list shows.
        assertEquals(10, stored().size());
        for (JobUI job : stored()) {
            assertTrue(job.getSnipet(), job.getSnipet().contains("Developer"));
        }

        // a fling that jumps past the second-to-last row straight to the loader row
        TestApp.layout(list);
        list.scrollBy(0, 100000);
        // 12 jobs plus ads at rows 1, 6 and 11 plus the loader row make 16 rows.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 16);
        assertEquals(12, stored().size());

        // Scrolling to the end with the last page loaded adds no rows, and the loader spinner is
        // hidden.
        TestApp.scrollToEnd(list);
        TestApp.waitFor(() -> loaderHidden(list));
        assertEquals(16, list.getAdapter().getItemCount());
        // The empty text stays hidden once results exist.
        assertEquals(View.GONE, TestApp.page(main).getView().findViewById(R.id.emptyRes).getVisibility());

        // once the page is left, its list no longer follows job events
        TestApp.bar(main).getButtons().get(2).performClick();
        TestApp.component().getMainEventService().removeChanged(stored().get(0));
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void advancedSearchIsSentAndTheFormRefillsFromIt() throws Exception {
        view(R.id.advancedBtn).performClick();
        text(R.id.withAll, "developer");
        text(R.id.without, "senior");
        ((Spinner) view(R.id.jobType)).setSelection(1); // Full-time
        view(R.id.button).performClick();

        RecyclerView list = TestApp.list(main);
        // The wait needs both a hidden spinner and at least one row besides the loader, so it
        // cannot end before the first page arrives.
        TestApp.waitFor(() -> loaderHidden(list) && list.getAdapter().getItemCount() > 1);
        // the US full-time developer jobs, less the senior ones
        assertEquals(3, stored().size());

        // Button 0 returns to the form, which must reopen in advanced mode with the values that
        // were sent.
        TestApp.bar(main).getButtons().get(0).performClick();
        assertTrue(TestApp.page(main) instanceof RequestFragment);
        assertEquals(View.VISIBLE, view(R.id.advancedLay).getVisibility());
        assertEquals("developer", ((EditText) view(R.id.withAll)).getText().toString());
        assertEquals("senior", ((EditText) view(R.id.without)).getText().toString());
        assertEquals(1, ((Spinner) view(R.id.jobType)).getSelectedItemPosition());
        // The country shows United States even though this test never set it.
        assertEquals("United States", ((Spinner) view(R.id.country)).getSelectedItem().toString());
    }

    @Test
    public void formWithoutWhatWithAllOrInTitleShowsAnErrorAndSendsNothing() {
        text(R.id.where, "Boston");
        // Only Where is filled, and that is not enough to submit.
        view(R.id.button).performClick();

        assertTrue(TestApp.page(main) instanceof RequestFragment);
        assertNotNull(((EditText) view(R.id.what)).getError());
        // The saved request's query is still empty, so nothing was sent.
        assertTrue(TestApp.component().provideDatabase().getSearchRequest().getQuery().isEmpty());

        // text left in the hidden advanced fields is not sent, so it does not count either
        view(R.id.advancedBtn).performClick();
        text(R.id.withAll, "developer");
        // Switching back to simple mode leaves withAll filled but hidden, so the submit is still
        // refused.
        view(R.id.simpleBtn).performClick();
        view(R.id.button).performClick();
        assertTrue(TestApp.page(main) instanceof RequestFragment);
        assertTrue(TestApp.component().provideDatabase().getSearchRequest().getQuery().isEmpty());
    }

    @Test
    public void noResultOrAFailedCallShowsTheEmptyText() throws Exception {
        // A term with no matching jobs ends with the empty text shown and the spinner hidden.
        assertTrue(loaderHidden(searchUntilEmptyTextShows("zookeeper")));

        // Requests go to port 1 on the loopback address so the call fails, and the failure must
        // show the same empty text.
        RetrofitAdapter.HOST = "http://127.0.0.1:1/";
        TestApp.bar(main).getButtons().get(0).performClick();
        RecyclerView failed = searchUntilEmptyTextShows("developer");
        assertTrue(loaderHidden(failed));
        // After the failed call only the loader row remains.
        assertEquals(1, failed.getAdapter().getItemCount());
    }

    /** Submits the form and waits for the results page's empty text; returns its list. */
    private RecyclerView searchUntilEmptyTextShows(String what) throws InterruptedException {
        text(R.id.what, what);
        view(R.id.button).performClick();
        // The empty view is taken from the page shown after the click, which is the results page.
        View empty = view(R.id.emptyRes);
        TestApp.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        return TestApp.list(main);
    }

    private View view(int id) {
        // The lookup runs against the page shown now, so it follows tab changes between calls.
        return TestApp.page(main).getView().findViewById(id);
    }

    private void text(int id, String value) {
        ((EditText) view(id)).setText(value);
    }

    private static List<JobUI> stored() {
        return TestApp.component().provideDatabase().getAllJobs();
    }

    /** The loader row is the last one; its spinner is hidden when no page is loading. */
    private static boolean loaderHidden(RecyclerView list) {
        // Laying the list out first creates view holders. Without it,
        // findViewHolderForAdapterPosition can return null and this method returns false.
        TestApp.layout(list);
        RecyclerView.ViewHolder loader =
                list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return loader != null
                && loader.itemView.findViewById(R.id.progressBar).getVisibility() == View.GONE;
    }
}
