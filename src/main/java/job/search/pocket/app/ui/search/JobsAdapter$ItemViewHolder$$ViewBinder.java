/*
 * Connects the eleven fields of an ItemViewHolder to the views of its job card layout for
 * ButterKnife. bind runs when the holder is built and fills every field that setItem later uses,
 * and unbind undoes it. The job widgets and the banner container are looked up together, so the
 * card layout must contain every one of these ids, even for rows that only show an ad.
 */
package job.search.pocket.app.ui.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import job.search.pocket.app.R;

public class JobsAdapter$ItemViewHolder$$ViewBinder<T extends JobsAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view by id in source, failing with the quoted field name if it is
   * absent, and then casts it to the type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.descriptionTv, "field 'descriptionTv'");
    target.descriptionTv = finder.castView(view, R.id.descriptionTv, "field 'descriptionTv'");
    view = finder.findRequiredView(source, R.id.cityTv, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.cityTv, "field 'cityTv'");
    view = finder.findRequiredView(source, R.id.companyTv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.companyTv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.dateTv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.dateTv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.mapBtn, "field 'mapBtn'");
    target.mapBtn = finder.castView(view, R.id.mapBtn, "field 'mapBtn'");
    view = finder.findRequiredView(source, R.id.favoriteBtn, "field 'favoriteBtn'");
    target.favoriteBtn = finder.castView(view, R.id.favoriteBtn, "field 'favoriteBtn'");
    view = finder.findRequiredView(source, R.id.mapImg, "field 'mapImg'");
    target.mapImg = finder.castView(view, R.id.mapImg, "field 'mapImg'");
    view = finder.findRequiredView(source, R.id.likeImg, "field 'likeImg'");
    target.likeImg = finder.castView(view, R.id.likeImg, "field 'likeImg'");
    view = finder.findRequiredView(source, R.id.jobView, "field 'jobView'");
    target.jobView = finder.castView(view, R.id.jobView, "field 'jobView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  /**
   * Clears all eleven references so the holder no longer points at its views; setItem would fail
   * on a holder after this.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.descriptionTv = null;
    target.cityTv = null;
    target.companyTv = null;
    target.dateTv = null;
    target.mapBtn = null;
    target.favoriteBtn = null;
    target.mapImg = null;
    target.likeImg = null;
    target.jobView = null;
    target.banner = null;
  }
}
