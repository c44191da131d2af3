/*
 * Type for the details screen's view, adding nothing to BaseView.
 */
package job.search.pocket.app.ui.details;

import job.search.pocket.app.ui._base.BaseView;

public interface DetailsView extends BaseView {
}
