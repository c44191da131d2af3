/*
 * Works out where the map should be centered. It reads the saved search request from the Database
 * and asks GeoUtil to turn that request's country and location into a LatLng, using the Android
 * Context.
 */
package job.search.pocket.app.ui.map;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

import job.search.pocket.app.di.PerActivity;
import job.search.pocket.app.utils.GeoUtil;
import job.search.pocket.database.Database;
import job.search.pocket.services.rest.SearchRequest;

@PerActivity
public class MapsInteractor {

    private static final String TAG = "MapsInteractor";

    private Database storage;
    private Context context;

    @Inject
    public MapsInteractor(Context context, Database storage) {
        this.storage = storage;
        this.context = context;
    }

    /**
     * Assumes the storage already holds a search request, since its country and location are read
     * without a check.
     */
    public LatLng getMapCenter(){
        SearchRequest request = storage.getSearchRequest();
        return GeoUtil.getLocationByName(context, request.getCountry(), request.getLocation());
    }
}
