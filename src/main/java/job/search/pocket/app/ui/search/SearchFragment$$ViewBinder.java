/*
 * Looks up the two views of a SearchFragment by resource id, casts each and stores it in the
 * fragment's fields; unbind sets both fields back to null.
 */
package job.search.pocket.app.ui.search;

import android.view.View;

import butterknife.ButterKnife;

import job.search.pocket.app.R;

public class SearchFragment$$ViewBinder<T extends job.search.pocket.app.ui.search.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup is used, so a layout that lacks either id fails during bind instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.usersRecyclerView, "field 'usersRecyclerView'");
    target.usersRecyclerView = finder.castView(view, R.id.usersRecyclerView, "field 'usersRecyclerView'");
    view = finder.findRequiredView(source, R.id.emptyRes, "field 'emptyRes'");
    target.emptyRes = finder.castView(view, R.id.emptyRes, "field 'emptyRes'");
  }

  @Override public void unbind(T target) {
    target.usersRecyclerView = null;
    target.emptyRes = null;
  }
}
