/*
 * Declares what RequestPresenter calls to fill the search form: one setter per request field,
 * setDistance for the parsed radius, and showAdvanced to toggle the advanced section.
 */
package job.search.pocket.app.ui.request;

import job.search.pocket.app.ui._base.BaseView;

public interface RequestView extends BaseView {
    void saveState ();

    void setWhatValue(String what);

    void setWhereValue (String where);

    void setCountryValue (String country);

    void setWithAllValue (String allWords);

    void setWithoutValue (String notWords);

    void setInTitleValue (String titleWords);

    void showAdvanced (boolean visible);

    void setJobTypeValue (String jobType);

    void setSortTypeValue (String sort);

    void setDateTypeValue (String fromAge);

    void setDistance (int distance);
}
