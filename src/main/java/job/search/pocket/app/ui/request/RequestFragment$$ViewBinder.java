/*
 * Binds and releases RequestFragment's view fields for ButterKnife. bind looks up each layout id
 * in source and casts the found view into the matching fragment field. unbind sets the same 18
 * fields back to null, so the fragment no longer holds these views. Both methods cover the same
 * fields, so adding or removing a bound field means changing both.
 */
package job.search.pocket.app.ui.request;

import android.view.View;

import butterknife.ButterKnife;

import job.search.pocket.app.R;

public class RequestFragment$$ViewBinder<T extends RequestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.space1, "field 'space1'");
    target.space1 = finder.castView(view, R.id.space1, "field 'space1'");
    view = finder.findRequiredView(source, R.id.space2, "field 'space2'");
    target.space2 = finder.castView(view, R.id.space2, "field 'space2'");
    view = finder.findRequiredView(source, R.id.space3, "field 'space3'");
    target.space3 = finder.castView(view, R.id.space3, "field 'space3'");
    view = finder.findRequiredView(source, R.id.what, "field 'what'");
    target.what = finder.castView(view, R.id.what, "field 'what'");
    view = finder.findRequiredView(source, R.id.where, "field 'where'");
    target.where = finder.castView(view, R.id.where, "field 'where'");
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.advancedBtn, "field 'advancedBtn'");
    target.advancedBtn = finder.castView(view, R.id.advancedBtn, "field 'advancedBtn'");
    view = finder.findRequiredView(source, R.id.simpleBtn, "field 'simpleBtn'");
    target.simpleBtn = finder.castView(view, R.id.simpleBtn, "field 'simpleBtn'");
    view = finder.findRequiredView(source, R.id.advancedLay, "field 'advancedLay'");
    target.advancedLay = finder.castView(view, R.id.advancedLay, "field 'advancedLay'");
    view = finder.findRequiredView(source, R.id.withAll, "field 'withAll'");
    target.withAll = finder.castView(view, R.id.withAll, "field 'withAll'");
    view = finder.findRequiredView(source, R.id.without, "field 'without'");
    target.without = finder.castView(view, R.id.without, "field 'without'");
    view = finder.findRequiredView(source, R.id.inTitle, "field 'inTitle'");
    target.inTitle = finder.castView(view, R.id.inTitle, "field 'inTitle'");
    view = finder.findRequiredView(source, R.id.jobType, "field 'jobType'");
    target.jobType = finder.castView(view, R.id.jobType, "field 'jobType'");
    view = finder.findRequiredView(source, R.id.sort, "field 'sort'");
    target.sort = finder.castView(view, R.id.sort, "field 'sort'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.distanceSeekBar, "field 'distanceSeekBar'");
    target.distanceSeekBar = finder.castView(view, R.id.distanceSeekBar, "field 'distanceSeekBar'");
    view = finder.findRequiredView(source, R.id.distanceTv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.distanceTv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
  }

  @Override
  public void unbind(T target) {
    target.space1 = null;
    target.space2 = null;
    target.space3 = null;
    target.what = null;
    target.where = null;
    target.country = null;
    target.advancedBtn = null;
    target.simpleBtn = null;
    target.advancedLay = null;
    target.withAll = null;
    target.without = null;
    target.inTitle = null;
    target.jobType = null;
    target.sort = null;
    target.date = null;
    target.distanceSeekBar = null;
    target.distanceTv = null;
    target.button = null;
  }
}
