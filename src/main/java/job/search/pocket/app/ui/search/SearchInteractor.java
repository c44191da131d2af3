/*
 * Fetches job search results page by page, saves them in the local Database and tracks paging
 * state between calls. getJobs sends the stored search request starting at currentEnd, and the
 * response updates currentEnd and currentTotal. Each result becomes a JobUI and is saved unless it
 * is already stored or blocked; blocked ids are filtered out before the page is emitted as one
 * list. doesMoreResultsExist compares the two counters, reset starts paging again at zero, and
 * favorite and blacklist changes go straight to the database.
 */
package job.search.pocket.app.ui.search;

import android.util.Log;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import job.search.pocket.app.ui.model.JobUI;
import job.search.pocket.database.Database;
import job.search.pocket.services.model.Result;
import job.search.pocket.services.model.SearchResponse;
import job.search.pocket.services.rest.API;
import job.search.pocket.services.rest.SearchRequest;

import rx.Observable;

@Singleton
public class SearchInteractor {
    private static final String TAG = "SearchInteractor";

    private Database storage;
    private API api;

    /**
     * Offset of the next page to request, taken from each response's end value.
     */
    private int currentEnd = 0;
    /**
     * Total count reported by the server; the starting 20 keeps doesMoreResultsExist true before
     * the first response, and reset restores it.
     */
    private int currentTotal = 20;

    @Inject
    public SearchInteractor(API api, Database storage) {
        this.storage = storage;
        this.api = api;
    }

    public Observable<List<JobUI>> getJobs() {

        Log.i(TAG, "create search request/ from: " + currentEnd);
        SearchRequest request = storage.getSearchRequest();
        // The request is read from storage on every call, and only its start offset is changed
        // here.
        request.setStart(currentEnd);
        // parseResult updates the paging counters inside this map, once per response, as a side
        // effect.
        return api.getSearchResults(request)
                .map(response ->  {
                    return parseResult(response);
                })
                .flatMapIterable(list -> list)
                .map(item-> {
                    return convert(item);
                })
                .map(job-> {
                    return store(job);
                })
                .filter(job -> !storage.isItemInSavedList(Database.BLOCKED_LIST, job.getId()))
                .toList();

    }

    public List<JobUI> getFavoriteJobs() {
        return storage.getAllJobs(true);
    }

    public boolean doesMoreResultsExist() {
        return currentEnd < currentTotal;
    }

    private List<Result> parseResult(SearchResponse result) {
        // Example: end 40 with total 120 keeps more results available; an empty or null result
        // list sets total to end, 40 and 40, so no further page is requested.
        currentEnd = result.getEnd();
        currentTotal = result.getTotalResults();
        if (result.getResults() == null || result.getResults().isEmpty())
            currentTotal = currentEnd;
        return result.getResults();
    }

    private JobUI store(JobUI job) {
        // Blocked ids are never saved (getJobs then drops them). A job that is already saved is
        // not overwritten, so its stored favorite flag stays. The job is returned in every case.
        if (!storage.isItemInSavedList(Database.BLOCKED_LIST, job.getId())) {
            JobUI oldJob = storage.getSavedJob(job.getId());
            if (oldJob == null )
                 storage.saveJob(job);
        }
        return job;
    }

    private JobUI convert(Result result) {
        JobUI job = new JobUI();
        job.setSnipet(result.getJobtitle());
        job.setCountry(result.getCountry());
        job.setCity(result.getCity());
        job.setCompany(result.getCompany());
        job.setDescription(result.getSnippet());
        job.setId(result.getJobkey());
        job.setUpdated(result.getFormattedRelativeTime());
        job.setServer_url(result.getUrl());
        job.setLatitude(result.getLatitude());
        job.setLongitude(result.getLongitude());
        return job;
    }

    private JobUI setFavorite(JobUI job) {
        JobUI oldJob = storage.getSavedJob(job.getId());
        if (oldJob != null) {
            job.setFavorite(true);
        }
        return job;
    }

    /**
     * Paging restarts at offset 0, and saved jobs that are not favorites are removed from storage.
     */
    public void reset() {
        currentEnd = 0;
        currentTotal = 20;
        storage.removeAllNotFavoriteJobs();
    }

    /**
     * The id goes on the blocked list first, then its saved copy is deleted; store and the filter
     * in getJobs keep it out of later pages.
     */
    public void saveToBlackList(String jobId) {
        storage.addItemToSavedList(Database.BLOCKED_LIST, jobId);
        storage.deleteJob(jobId);
    }

    /**
     * Only a job that is already saved is updated; an unknown id does nothing.
     */
    public void removeFromFavorite(String jobId) {
        JobUI job = storage.getSavedJob(jobId);
        if (job != null) {
            job.setFavorite(false);
            storage.saveJob(job);
        }
    }

    public void saveFavorite(JobUI job) {
        // The flag is set on the object passed in, which is then saved.
        job.setFavorite(true);
        storage.saveJob(job);
    }

    public List<JobUI> getCachedJobs() {
        return storage.getAllJobs(false);
    }
}
