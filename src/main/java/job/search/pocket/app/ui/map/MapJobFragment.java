/*
 * Shows jobs as markers on a map, optionally focused on one job passed in its arguments.
 * onCreateView injects dependencies and subscribes to job-removed and favorite-changed events,
 * binds views, starts the map view and calls init, which requests the map asynchronously, attaches
 * the presenter and loads a banner ad. When the map arrives, setMap centers the camera, sets
 * listeners and asks the presenter for markers. addMarker places them, and allMarkersAreSet then
 * either focuses the passed job or fits the camera around all included points. Markers are kept by
 * job id so that events can replace or remove them.
 */
package job.search.pocket.app.ui.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import job.search.pocket.app.R;
import job.search.pocket.app.di.components.MainComponent;
import job.search.pocket.app.ui._base.BaseFragment;
import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.app.ui._main.MainEventService;
import job.search.pocket.app.ui._main.MainNavigator;
import job.search.pocket.app.ui.model.JobUI;
import job.search.pocket.app.utils.STR;

import rx.Subscription;

public class MapJobFragment extends BaseFragment implements MapJobView{

    private final static String TAG = "MapJobFragment";

    /**
     * Null until getMapAsync delivers the map to setMap; addMarker, allMarkersAreSet and the
     * listeners all use it.
     */
    GoogleMap map;

    @Bind(R.id.mapView)
    MapView mapView;

    @Bind(R.id.banner)
    RelativeLayout banner;

    @Inject
    MapPresenter presenter;

    @Inject
    MainNavigator navigator;

    /**
     * Markers on the map keyed by job id, so each job has at most one marker and event handlers
     * can find it by id.
     */
    Map<String, Marker> markers = new HashMap<>();

    /**
     * Collects the position of each added marker for the fit-all camera move in allMarkersAreSet.
     */
    private LatLngBounds.Builder builder = new LatLngBounds.Builder();

    private Subscription removingSubscriber;
    private Subscription favoritesSubscriber;
    private MainComponent component;

    NativeExpressAdView nativeExpressAdView;

    public static MapJobFragment newInstance(JobUI job) {
        MapJobFragment fragment = new MapJobFragment();

        Bundle args = new Bundle();
        args.putString(STR.JOB_UI_OBJECT_EXTRA, new Gson().toJson(job));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void init() {
        mapView.getMapAsync(googleMap -> setMap(googleMap));

        presenter.setView(this);
        initAds();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: injection supplies the presenter used in init, binding fills mapView and
        // banner, and MapView must receive onCreate before getMapAsync is called.
        injectComponents();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mapView.onCreate(savedInstanceState);
        init();
        return view;
    }

    final void setMap(GoogleMap googleMap) {
        this.map = googleMap;
        map.getUiSettings().setMyLocationButtonEnabled(false);
        try {
            // CameraUpdateFactory needs the maps library initialized; a failure here is only
            // printed, and setup continues.
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(presenter.getMapCenter(), 12);
        map.moveCamera(zoom);
        setListeners();
        // Listeners are set before markers are requested, so markers respond to taps as soon as
        // they appear.
        presenter.getMarkers();
    }

    @Override
    public void allMarkersAreSet() {
        boolean isJobMap = false;
        JobUI job = null;

        try {
            // Missing arguments, a parse failure or a null result all leave job null, which
            // selects the fit-all branch.
            job = new Gson().fromJson(getArguments().getString(STR.JOB_UI_OBJECT_EXTRA, ""), JobUI.class);
        } catch (Exception e) {
            Log.i(TAG, "arguments are empty");
        }

        if( job != null) {
            isJobMap = true;
        }

        if (isJobMap) {
            Marker focus = this.markers.get(job.getId());
            // The passed job may not be among the loaded markers, so it is added here, which also
            // includes its point in the bounds.
            if (focus == null) {
                focus = addMarker(job);
            }
            focus.showInfoWindow();
            map.animateCamera(CameraUpdateFactory.newLatLng(focus.getPosition()), 250, null);
        } else {
            try {
                // build throws when no point was ever included, for example when no markers were
                // added; the exception is printed and the camera stays where it is. The 20 is the
                // padding in pixels around the bounds.
                LatLngBounds bounds = builder.build();
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setListeners() {

        map.setOnInfoWindowClickListener(marker -> {
            Log.d(TAG, "setOnInfoWindowClickListener");
            // The tag is the JobUI stored in addMarker, so each info window opens its own job's
            // details.
            navigator.openDetails((JobUI) marker.getTag(), false);
        });

        map.setOnMarkerClickListener(marker -> {
            Log.d(TAG, "setOnMarkerClickListener");
            // Returning false keeps the map's default handling, which centers on the marker and
            // opens its info window.
            return false;
        });
    }

    @Override
    public Marker addMarker(JobUI jobUI) {
        // Dropping any marker with the same id first keeps one marker per job when a job is added
        // again, for example after a favorite change.
        removeMarker(jobUI.getId());
        Marker marker = map.addMarker(new MarkerOptions()
                .position(new LatLng(jobUI.getLatitude(), jobUI.getLongitude()))
                .title(jobUI.getSnipet())
                .snippet(jobUI.getCompany())
                    .icon(BitmapDescriptorFactory.defaultMarker(jobUI.isFavorite() ? 60 : 0)));

        marker.setTag(jobUI);
        this.markers.put(jobUI.getId(), marker);
        this.builder.include(new LatLng(jobUI.getLatitude(), jobUI.getLongitude()));
        return marker;
    }

    @Override
    public void removeMarker(String jobId) {
        Marker marker = this.markers.get(jobId);
        if (marker != null) {
            markers.remove(jobId);
            marker.remove();
        }
    }

    public void changeMarker(JobUI job) {
        Marker marker = this.markers.get(job.getId());
        // Only jobs already on the map are redrawn; addMarker replaces the old marker and takes
        // its color from the job's new favorite flag.
        if (marker != null) {
            markers.remove(marker);
            addMarker(job);
        }
    }

    @Override
    public void removeAllMarkers() {
        for (Map.Entry<String, Marker> entry : this.markers.entrySet()) {
            entry.getValue().remove();
        }
        markers = new HashMap<>();
    }

    @Override
    public void injectComponents() {
        component = ((MainActivity)getActivity()).getComponent();
        if (component == null) {
            ((MainActivity)getActivity()).inject();
            component = ((MainActivity)getActivity()).getComponent();
        }
        component.inject(this);

        // These subscriptions live until onDestroyView, which unsubscribes them; onCreateView
        // makes them again.
        MainEventService mainEventService = getAppComponent().getMainEventService();
        // A job removed elsewhere loses its marker, and a favorite change redraws the job's marker
        // in its new color.
        removingSubscriber = mainEventService.subscribeRemovedChanges().subscribe(job -> {
            removeMarker(job.getId());
        });
        favoritesSubscriber = mainEventService.subscribeFavoriteChanges().subscribe(job -> {
            changeMarker(job);
        });
    }

    @Override
    public void onResume() {
        // MapView needs each lifecycle call forwarded from its host to start, stop and release the
        // map.
        mapView.onResume();
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        // Ends both event subscriptions made in injectComponents, so events no longer reach
        // markers of a view that is gone.
        removingSubscriber.unsubscribe();
        favoritesSubscriber.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The subscriptions already ended in onDestroyView. This check covers a destroy that comes
        // before the view was ever made.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    private void initAds() {
        nativeExpressAdView = new NativeExpressAdView(getContext());
        // The ad is full screen width by 80 dp high and sits in the bound banner container;
        // requests from the emulator are marked as test requests.
        nativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 80));
        nativeExpressAdView.setAdUnitId(getContext().getResources().getString(R.string.narrow_banner_ad_unit_id));
        AdRequest req = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        nativeExpressAdView.loadAd(req);
        banner.addView(nativeExpressAdView);
    }
}
