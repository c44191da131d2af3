/*
 * Fills a SettingsFragment's three TextViews and its CheckBox from the given source by resource
 * id, casting each found view to its field's type, and nulls all four on unbind. Each lookup uses
 * findRequiredView, and the quoted field name is the label used when that view cannot be found.
 */
package job.search.pocket.app.ui.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import job.search.pocket.app.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contactSupportTv, "field 'contactSupportTv'");
    target.contactSupportTv = finder.castView(view, R.id.contactSupportTv, "field 'contactSupportTv'");
    view = finder.findRequiredView(source, R.id.privacyPolicyTv, "field 'privacyPolicyTv'");
    target.privacyPolicyTv = finder.castView(view, R.id.privacyPolicyTv, "field 'privacyPolicyTv'");
    view = finder.findRequiredView(source, R.id.termsTV, "field 'termsTV'");
    target.termsTV = finder.castView(view, R.id.termsTV, "field 'termsTV'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
  }

  /**
   * Releasing all four references keeps the fragment from holding views after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.contactSupportTv = null;
    target.privacyPolicyTv = null;
    target.termsTV = null;
    target.checkBox = null;
  }
}
