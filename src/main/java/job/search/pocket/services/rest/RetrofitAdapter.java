package job.search.pocket.services.rest;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the RestService for the job search API at HOST.
 */
public class RetrofitAdapter {

    /**
     * The public job search API, unless the system property jobsearch.api.host names another one
     * (such as the stand-in in stubs/job-search-api). It ends with a slash.
     */
    public static String HOST = System.getProperty("jobsearch.api.host", "http://api.indeed.com/ads/");

    public RestService getService() {
        return new Retrofit.Builder()
                .baseUrl(HOST)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RestService.class);
    }
}
