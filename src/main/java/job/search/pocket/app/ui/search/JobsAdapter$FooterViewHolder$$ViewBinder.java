/*
 * Connects FooterViewHolder to its layout for ButterKnife: bind looks up the required progressBar
 * view in source, casts it and stores it in progress, and unbind sets that field back to null.
 */
package job.search.pocket.app.ui.search;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import job.search.pocket.app.R;

public class JobsAdapter$FooterViewHolder$$ViewBinder<T extends JobsAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progress'");
    target.progress = finder.castView(view, R.id.progressBar, "field 'progress'");
  }

  @Override public void unbind(T target) {
    target.progress = null;
  }
}
