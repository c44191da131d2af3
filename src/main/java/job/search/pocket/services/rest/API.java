/*
 * Runs a job search by mapping a SearchRequest onto the RestService query parameters and returning
 * the parsed response as an Rx Observable. The request runs on the io scheduler, and results
 * arrive on the Android main thread.
 */
package job.search.pocket.services.rest;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import job.search.pocket.services.model.SearchResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Singleton
public class API
{
    private Context context;

    @Inject
    public API(Context context)
    {
        this.context = context;
    }

    public static final String PUBLISHER = "YOUR_PUBLISHER_ID";
    public Observable<SearchResponse> getSearchResults(SearchRequest request)
    {
        // A new RetrofitAdapter is built on each call, and no HTTP request is sent until the
        // returned Observable is subscribed. The four trailing literals fill the filter, latlong,
        // v and format parameters.
        return new RetrofitAdapter().getService().getSearchResults(PUBLISHER,
                request.getQuery(),
                request.getLocation(),
                request.getSort(),
                request.getRadius(),
                request.getJobType(),
                request.getStart(),
                request.getLimit(),
                request.getFromage(),
                1,
                1,
                request.getCountry(),
                2,
                "json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).asObservable();
    }
}
