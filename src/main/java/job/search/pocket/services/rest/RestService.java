/*
 * Declares the Retrofit GET call for job search. Each argument maps to a named query parameter on
 * the apisearch path, and the parsed SearchResponse comes back as an Observable.
 */
package job.search.pocket.services.rest;

import job.search.pocket.services.model.SearchResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RestService
{

    static final String SEARCH = "apisearch";

    /**
     * The path is relative, so it resolves against the base URL of the Retrofit instance. Retrofit
     * leaves out any query parameter whose argument is null.
     */
    @GET(SEARCH)
    Observable<SearchResponse> getSearchResults(
            @Query("publisher") String publisher,
            @Query("q") String phrase,
            @Query("l") String location,
            @Query("sort") String sort,
            @Query("radius") String radius,
            @Query("jt") String jt,
            @Query("start") Integer start,
            @Query("limit") Integer limit,
            @Query("fromage") String fromage,
            @Query("filter") Integer filter,
            @Query("latlong") Integer latlong,
            @Query("co") String country,
            @Query("v") Integer v,
            @Query("format") String format);
}
