/*
 * Loads the current search request from RequestInteractor, copies its non-empty fields into the
 * RequestView and decides whether the advanced section is shown. setView and onResume both refresh
 * the view this way. saveState writes form values into the loaded request object, and onPause
 * hands that object back to the interactor. newSearchInvoked resets the SearchInteractor.
 */
package job.search.pocket.app.ui.request;

import javax.inject.Inject;

import job.search.pocket.app.di.PerActivity;
import job.search.pocket.app.ui._base.Presenter;
import job.search.pocket.app.ui.search.SearchInteractor;
import job.search.pocket.services.rest.SearchRequest;

@PerActivity
public class RequestPresenter implements Presenter {

    /**
     * updateContent treats these values as not customised, so a request holding only them keeps
     * the advanced section hidden.
     */
    public static final int RADIUS_VAL_DEFAULT = 100;
    public static final String SORT_CODE_DEFAULT = "relevance";
    public static final String DATE_CODE_DEFAULT = "any";
    public static final String JOB_CODE_DEFAULT = "all";

    private static final String TAG = "RequestPresenter";

    private RequestInteractor interactor;
    private SearchInteractor searchInteractor;
    private RequestView view;

    /**
     * Set by the view; when true, updateContent shows the advanced section even if every advanced
     * value is at its default.
     */
    private boolean advancedOpenedByUser = false;

    /**
     * Only updateContent assigns this, so saveState needs setView or onResume to have run first or
     * it throws a NullPointerException.
     */
    private SearchRequest searchRequest;

    @Inject
    public RequestPresenter(RequestInteractor interactor, SearchInteractor searchInteractor) {
        this.interactor = interactor;
        this.searchInteractor = searchInteractor;
    }

    /**
     * Fills the view at once from the interactor's current request.
     */
    public void setView(RequestView view) {
        this.view = view;
        updateContent();
    }

    @Override
    public void onResume() {
        updateContent();
    }

    @Override
    public void onPause() {
        saveRequestState();
    }

    @Override
    public void onDestroy() {

    }

    public void setAdvancedOpenedByUser (boolean opened) {
        advancedOpenedByUser = opened;
    }

    /**
     * Parses the radius of the last loaded request; a null request, a null radius or non-numeric
     * text gives 50, while "25" gives 25.
     */
    public int getRadius () {
        int radius = 50;
        try {
            radius = Integer.valueOf(searchRequest.getRadius());
        } catch (Exception e) {
            // keep the fallback radius
        }
        return radius;
    }

    private void saveRequestState() {
        interactor.updateRequest(searchRequest);
    }

    private void updateContent() {
        // Reloads from the interactor on each call; with no view, a null request or a null query,
        // the view is left unchanged.
        searchRequest = interactor.getCurrentRequest();
        if (view!=null && searchRequest!=null && searchRequest.getQuery()!=null) {

            String whatVal = searchRequest.getKeys_Or();
            // Null or empty fields are skipped rather than set, so the view keeps whatever it
            // already showed for them.
            if (whatVal!=null && !whatVal.isEmpty()) {
                view.setWhatValue(whatVal);
            }

            String whereVal = searchRequest.getLocation();
            if (whereVal!=null && !whereVal.isEmpty()) {
                view.setWhereValue(whereVal);
            }

            String countryVal = searchRequest.getCountry();
            if (countryVal!= null && !countryVal.isEmpty()) {
                view.setCountryValue(countryVal);
            }

            String allVal = searchRequest.getKeys_And();
            if (allVal!=null && !allVal.isEmpty()) {
                view.setWithAllValue(allVal);
            }

            String notVal = searchRequest.getKeys_Not();
            if (notVal!=null && !notVal.isEmpty()) {
                view.setWithoutValue(notVal);
            }

            String titleVal = searchRequest.getKeys_inTitle();
            if (titleVal!=null && !titleVal.isEmpty()) {
                view.setInTitleValue(titleVal);
            }

            String jobVal = searchRequest.getJobType();
            if (jobVal!=null && !jobVal.isEmpty()) {
                view.setJobTypeValue(jobVal);
            }

            String sortVal = searchRequest.getSort();
            if (sortVal!=null && !sortVal.isEmpty()) {
                view.setSortTypeValue(sortVal);
            }

            String fromAgeVal = searchRequest.getFromage();
            if (fromAgeVal!=null && !fromAgeVal.isEmpty()) {
                view.setDateTypeValue(fromAgeVal);
            }

            // Null or unparsable radius text leaves 100, the value counted as default below.
            int radiusVal = RADIUS_VAL_DEFAULT;
            try {
                radiusVal = Integer.parseInt(searchRequest.getRadius());
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.setDistance(radiusVal);

            // True only when every advanced field is empty or at its default, e.g. jobType "all",
            // sort "relevance", fromage "any", radius "100" and no and/not/title words; radius
            // "25" alone makes it false.
            boolean allIsDefault = (allVal==null || allVal.isEmpty()) && (notVal==null || notVal.isEmpty())
                    && (titleVal == null || titleVal.isEmpty()) && (jobVal==null || jobVal.isEmpty() || jobVal.equals(JOB_CODE_DEFAULT))
                    && (sortVal==null || sortVal.isEmpty() || sortVal.equals(SORT_CODE_DEFAULT)) && (fromAgeVal==null
                    || fromAgeVal.isEmpty() || fromAgeVal.equals(DATE_CODE_DEFAULT)) && (radiusVal == RADIUS_VAL_DEFAULT);

            // A user-opened section stays open; otherwise it opens only when some advanced value
            // is customised.
            if (advancedOpenedByUser) {
                view.showAdvanced(true);
            } else {
                view.showAdvanced(!allIsDefault);
            }

        }
    }

    /**
     * Overwrites all ten fields, even with null or empty values; nothing reaches the interactor
     * until onPause.
     */
    public void saveState (String what, String where, String country, String all, String not, String inTitle,
                           String jobType, String sort, String fromage, String radius) {
        searchRequest.setKeys_Or(what);
        searchRequest.setLocation(where);
        searchRequest.setCountry(country);
        searchRequest.setKeys_And(all);
        searchRequest.setKeys_Not(not);
        searchRequest.setKeys_inTitle(inTitle);
        searchRequest.setJobType(jobType);
        searchRequest.setSort(sort);
        searchRequest.setFromage(fromage);
        searchRequest.setRadius(radius);
    }

    public void newSearchInvoked() {
        searchInteractor.reset();
    }
}
