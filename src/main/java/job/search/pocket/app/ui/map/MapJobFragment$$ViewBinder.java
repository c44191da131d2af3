/*
 * Binds the map view and the banner container from the inflated layout into the map fragment, and
 * nulls both on unbind. Both lookups are required, so a missing id or a view of another type makes
 * bind fail.
 */
package job.search.pocket.app.ui.map;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;

import job.search.pocket.app.R;

public class MapJobFragment$$ViewBinder<T extends job.search.pocket.app.ui.map.MapJobFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.mapView, "field 'mapView'");
    view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (RelativeLayout) finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
    target.banner = null;
  }
}
