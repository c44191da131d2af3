/*
 * Binds the likes screen's recycler view and empty-result text from the inflated layout into the
 * fragment's fields, and clears them on unbind. Each lookup is required, so a layout that lacks
 * either id, or holds a view of another type there, makes bind fail.
 */
package job.search.pocket.app.ui.likes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import job.search.pocket.app.R;

public class LikesFragment$$ViewBinder<T extends job.search.pocket.app.ui.likes.LikesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.usersRecyclerView, "field 'usersRecyclerView'");
    target.usersRecyclerView = (RecyclerView) finder.castView(view, R.id.usersRecyclerView, "field 'usersRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.emptyRes, "field 'emptyRes'");
    target.emptyRes = (TextView) finder.castView(view, R.id.emptyRes, "field 'emptyRes'");
  }

  @Override public void unbind(T target) {
    target.usersRecyclerView = null;
    target.emptyRes = null;
  }
}
