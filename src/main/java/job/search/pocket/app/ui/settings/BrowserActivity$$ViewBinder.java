/*
 * Copies the progress and loading TextViews from the inflated layout into a BrowserActivity's
 * bound fields, and nulls both on unbind, so the activity needs no manual view lookups.
 */
package job.search.pocket.app.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import job.search.pocket.app.R;

public class BrowserActivity$$ViewBinder<T extends BrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progTv, "field 'progTv'");
    target.progTv = finder.castView(view, R.id.progTv, "field 'progTv'");
    view = finder.findRequiredView(source, R.id.loadingTv, "field 'loadingTv'");
    target.loadingTv = finder.castView(view, R.id.loadingTv, "field 'loadingTv'");
  }

  /**
   * Clearing both references lets the target let go of its views once the layout is torn down.
   */
  @Override public void unbind(T target) {
    target.progTv = null;
    target.loadingTv = null;
  }
}
