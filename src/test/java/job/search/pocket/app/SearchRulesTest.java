/*
 * Robolectric tests for the search rules. The first test fetches through SearchInteractor with a
 * blocked id saved, and checks the id is missing from the emitted page, the job cache and nothing
 * else changes in the paging. The second test feeds JobsAdapter made-up jobs and checks where ad
 * rows land relative to the jobs and the trailing loader row.
 */
package job.search.pocket.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import job.search.pocket.app.ui.model.JobUI;
import job.search.pocket.app.ui.search.JobsAdapter;
import job.search.pocket.app.ui.search.SearchInteractor;
import job.search.pocket.database.Database;
import job.search.pocket.services.rest.SearchRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    @Before
    public void setUp() throws Exception {
        TestApp.useApiStandIn();
    }

    @Test
    public void blockedJobsAreNeverStoredNorShown() throws Exception {
        Database database = TestApp.component().provideDatabase();
        SearchRequest request = new SearchRequest();
        request.setKeys_Or("developer");
        database.saveCurrentSearchRequest(request);
        // The id is blocked before any fetch, so it must be filtered out of the very first
        // response.
        database.addItemToSavedList(Database.BLOCKED_LIST, "a3f1c0de5b7e0002");

        SearchInteractor interactor = TestApp.component().provideSearchInteractor();
        List<List<JobUI>> pages = new ArrayList<>();
        // Each emitted page is collected, and the wait below ends once the first page arrives.
        interactor.getJobs().subscribe(pages::add);
        TestApp.waitFor(() -> !pages.isEmpty());

        assertEquals(9, pages.get(0).size());
        // Row 1 is checked by id to pin the order of the page once the blocked job is dropped.
        assertEquals("a3f1c0de5b7e0005", pages.get(0).get(1).getId());
        assertNull(database.getSavedJob("a3f1c0de5b7e0002"));
        // The cache holds the same 9 jobs that were emitted, with nothing stored for the blocked
        // id.
        assertEquals(9, database.getAllJobs().size());
        assertTrue(interactor.doesMoreResultsExist());
    }

    @Test
    public void adRowsFollowTheFirstJobAndEveryStepAfterIt() {
        // 396 px is three 132 dp ad heights on this screen, so an ad follows every 4th job
        JobsAdapter adapter = new JobsAdapter(RuntimeEnvironment.getApplication(), null, 396);
        List<JobUI> batch = jobs(10);
        adapter.addAll(batch);

        // Ten jobs plus three ad rows make 13 rows, and one more is the loader row.
        assertEquals(13 + 1, adapter.getItemCount());
        for (int i = 0; i < batch.size(); i++) {
            // Ads sit at rows 1, 6 and 11: one right after the first job, then one after each
            // following four jobs. Ten jobs therefore give 3 ads.
            assertEquals("row " + i, i == 1 || i == 6 || i == 11, batch.get(i).isAds());
        }

        List<JobUI> small = jobs(2);
        adapter.addAll(small);
        // Two more jobs add two rows and no ad: 13 + 2 = 15 rows, plus the loader row.
        assertFalse(small.get(0).isAds() || small.get(1).isAds());
        assertEquals(15 + 1, adapter.getItemCount());
    }

    /**
     * Made-up jobs with ids job0, job1 and so on, and every other field left at its default.
     */
    private static List<JobUI> jobs(int count) {
        List<JobUI> jobs = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            JobUI job = new JobUI();
            job.setId("job" + i);
            jobs.add(job);
        }
        return jobs;
    }
}
