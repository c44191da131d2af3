/*
 * Connects DetailsFragment's eight view fields to the views of its layout and clears them again.
 * bind() looks each view up by id in the given source through the Finder, which fails with the
 * quoted field description if the id is absent, then casts it to the field's declared type.
 * unbind() sets every field back to null so the fragment stops referencing those views.
 */
package job.search.pocket.app.ui.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import job.search.pocket.app.R;

public class DetailsFragment$$ViewBinder<T extends job.search.pocket.app.ui.details.DetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    // castView reports a failure against the same id and description when the found view is not a
    // WebView; the other casts below work the same way.
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    target.backBtn = (FrameLayout) finder.castView(view, R.id.backBtn, "field 'backBtn'");
    view = (View) finder.findRequiredView(source, R.id.delBtn, "field 'delBtn'");
    target.delBtn = (FrameLayout) finder.castView(view, R.id.delBtn, "field 'delBtn'");
    view = (View) finder.findRequiredView(source, R.id.delImg, "field 'delImg'");
    target.delImg = (ImageView) finder.castView(view, R.id.delImg, "field 'delImg'");
    view = (View) finder.findRequiredView(source, R.id.likeBtn, "field 'likeBtn'");
    target.likeBtn = (FrameLayout) finder.castView(view, R.id.likeBtn, "field 'likeBtn'");
    view = (View) finder.findRequiredView(source, R.id.dislike, "field 'dislike'");
    target.dislike = (ImageView) finder.castView(view, R.id.dislike, "field 'dislike'");
    view = (View) finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = (ImageView) finder.castView(view, R.id.like, "field 'like'");
  }

  @Override
  public void unbind(T target) {
    // Any use of these fields between this call and the next bind() finds null.
    target.webView = null;
    target.progressBar = null;
    target.backBtn = null;
    target.delBtn = null;
    target.delImg = null;
    target.likeBtn = null;
    target.dislike = null;
    target.like = null;
  }
}
