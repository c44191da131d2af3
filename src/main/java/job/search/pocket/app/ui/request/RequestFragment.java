/*
 * Job search form with a simple part (what, where, country) and an advanced panel (extra keywords,
 * job type, sort, date posted, distance) that a toggle shows or hides. The setXxxValue and
 * setDistance methods fill the form. saveState sends the fields back to the presenter on every
 * pause and before each search. Each spinner maps a position between a display-name array and a
 * code array in the same order. The search button validates the form, saves it, tells the
 * presenter and opens the search screen through the navigator.
 */
package job.search.pocket.app.ui.request;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import job.search.pocket.app.R;
import job.search.pocket.app.di.components.MainComponent;
import job.search.pocket.app.ui._base.BaseFragment;
import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.app.ui._main.MainNavigator;
import job.search.pocket.app.utils.GeoUtil;

public class RequestFragment extends BaseFragment implements RequestView {

    @Bind(R.id.space1) LinearLayout space1;
    @Bind(R.id.space2) LinearLayout space2;
    @Bind(R.id.space3) LinearLayout space3;

    @Bind(R.id.what) EditText what;
    @Bind(R.id.where) EditText where;
    @Bind(R.id.country) Spinner country;
    @Bind(R.id.advancedBtn) TextView advancedBtn;
    @Bind(R.id.simpleBtn) TextView simpleBtn;

    @Bind(R.id.advancedLay) LinearLayout advancedLay;
    @Bind(R.id.withAll) EditText withAll;
    @Bind(R.id.without) EditText without;
    @Bind(R.id.inTitle) EditText inTitle;
    @Bind(R.id.jobType) Spinner jobType;
    @Bind(R.id.sort) Spinner sort;
    @Bind(R.id.date) Spinner date;
    @Bind(R.id.distanceSeekBar) SeekBar distanceSeekBar;
    @Bind(R.id.distanceTv) TextView distanceTv;

    @Bind(R.id.button) Button button;

    @Inject
    RequestPresenter presenter;
    @Inject
    MainNavigator navigator;

    private MainComponent component;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_request;
    }

    /**
     * Keeps the soft keyboard hidden when the form appears, and gives the presenter this view
     * before any button listener can fire.
     */
    @Override
    public void init() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        presenter.setView(this);

        advancedBtn.setOnClickListener(view -> showAdvanced(true));
        simpleBtn.setOnClickListener(view -> showAdvanced(false));
        button.setOnClickListener(view -> searchRequestClicked());
    }

    /**
     * If the activity has not built its component yet, the fragment asks it to inject first and
     * then reads the component again. This lets component.inject fill presenter and navigator. The
     * casts assume the host activity is a MainActivity.
     */
    @Override
    public void injectComponents() {
        component = ((MainActivity)getActivity()).getComponent();
        if (component == null) {
            ((MainActivity)getActivity()).inject();
            component = ((MainActivity)getActivity()).getComponent();
        }
        component.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Saving on every pause keeps typed input even when the user leaves without searching.
     * saveState runs before presenter.onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveState();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Advanced mode shows advancedLay and hides advancedBtn and all three spacers; simple mode
     * does the reverse. simpleBtn is not toggled here. The chosen mode is also reported to the
     * presenter.
     */
    @Override
    public void showAdvanced(boolean visible){
        advancedBtn.setVisibility(visible? GONE : VISIBLE);
        advancedLay.setVisibility(visible ? VISIBLE : GONE);

        space1.setVisibility(visible ? GONE : VISIBLE);
        space2.setVisibility(visible ? GONE : VISIBLE);
        space3.setVisibility(!visible ? VISIBLE : GONE);

        presenter.setAdvancedOpenedByUser(visible);
    }

    /**
     * The seek bar position is capped at 100 by getRadiusProgress, while the label shows
     * presenter.getRadius(). The unit is the miles string when GeoUtil reports country "US" (case
     * ignored), otherwise the km string.
     */
    @Override
    public void setDistance(int radius){
        distanceSeekBar.setProgress(getRadiusProgress(radius));

        String country = GeoUtil.getCountry(getContext());
        String unit = getResources().getString(R.string.km);
        if ("US".equalsIgnoreCase(country)) {
            unit = getResources().getString(R.string.miles);
        }
        distanceTv.setText(presenter.getRadius() + " " + unit);

        // The anonymous listener needs a final copy because unit is reassigned above. While
        // dragging, the label shows the raw progress, e.g. 40 followed by the chosen unit.
        final String units = unit;
        distanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                distanceTv.setText(progress + " " + units);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Advanced mode is judged from the panel's visibility at call time. In simple mode, the
     * advanced text fields are sent as empty strings and the job type, sort, date and distance as
     * RequestPresenter defaults, so hidden values are not kept. The arguments must stay in the
     * order of presenter.saveState.
     */
    @Override
    public void saveState(){
        boolean adv = advancedLay.getVisibility() == VISIBLE;

        String whatS = what.getText() != null? what.getText().toString() : "";
        String whereS = where.getText() != null? where.getText().toString(): "";
        String countryS = getCountryCodeSelected();
        String withAllS = adv && withAll.getText() != null? withAll.getText().toString(): "";
        String withoutS = adv && without.getText() != null? without.getText().toString(): "";
        String inTitleS = adv && inTitle.getText() != null? inTitle.getText().toString(): "";
        String jobTypeS = adv? getJobTypeCodeSelected(): RequestPresenter.JOB_CODE_DEFAULT;
        String sortS = adv? getSortCodeSelected(): RequestPresenter.SORT_CODE_DEFAULT;
        String dateS = adv? getDateCodeSelected(): RequestPresenter.DATE_CODE_DEFAULT;
        // The distance is sent as the seek bar progress in text form, e.g. "25".
        String distance = adv? String.valueOf(distanceSeekBar.getProgress()): String.valueOf(RequestPresenter.RADIUS_VAL_DEFAULT);

        presenter.saveState(whatS, whereS, countryS, withAllS, withoutS, inTitleS, jobTypeS, sortS, dateS, distance);
    }

    /**
     * Clamps only the upper end: 250 becomes 100, 30 stays 30, and a negative value passes through
     * unchanged.
     */
    private int getRadiusProgress(int radius){
        return radius > 100? 100: radius;
    }

    @Override
    public void setWhatValue(String value){
        this.what.setText(value);
    }
    @Override
    public void setWhereValue(String value) {
        this.where.setText(value);
    }
    @Override
    public void setWithAllValue(String value) {
        this.withAll.setText(value);
    }
    @Override
    public void setWithoutValue(String value) {
        this.without.setText(value);
    }
    @Override
    public void setInTitleValue(String value) {
        this.inTitle.setText(value);
    }
    @Override
    public void setCountryValue(String code){
        setSpinnerValue(country, R.array.countries_list, R.array.countries_list_code, code);
    }
    @Override
    public void setJobTypeValue(String code){
        setSpinnerValue(jobType, R.array.job_types, R.array.job_types_codes, code);
    }
    @Override
    public void setSortTypeValue(String code){
        setSpinnerValue(sort, R.array.sort_types, R.array.sort_types_codes, code);
    }
    @Override
    public void setDateTypeValue(String code){
        setSpinnerValue(date, R.array.date_posted, R.array.date_posted_codes, code);
    }

    private String getCountryCodeSelected(){
        return getSpinnerCodeSelected(country, R.array.countries_list_code);
    }

    private String getJobTypeCodeSelected(){
        return getSpinnerCodeSelected(jobType, R.array.job_types_codes);
    }

    private String getSortCodeSelected(){
        return getSpinnerCodeSelected(sort, R.array.sort_types_codes);
    }

    private String getDateCodeSelected(){
        return getSpinnerCodeSelected(date, R.array.date_posted_codes);
    }

    /**
     * The closed spinner uses spinner_item and its open list uses the platform dropdown layout;
     * the entries come from the given string-array resource.
     */
    private void initSpinner(Spinner spinner, int valueList){
        // Create an ArrayAdapter using the string array and the spinner item layout

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                valueList, R.layout.spinner_item);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * The spinner is filled lazily on first use, when its adapter is null or empty. The given code
     * is uppercased and looked up in codesList, and the spinner selects that index, which relies
     * on the display and code arrays sharing their order. Example: codes {"A","B"} with
     * spinnerCode "b" selects position 1. An unknown code leaves the selection unchanged.
     * spinnerCode must not be null, since toUpperCase is called on it.
     */
    public void setSpinnerValue(Spinner spinner, int valueList, int codesList, String spinnerCode){
        SpinnerAdapter adapter = spinner.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            initSpinner(spinner, valueList);
            adapter = spinner.getAdapter();
        }

        String[] codes = getResources().getStringArray(codesList);
        ArrayList<String> list = new ArrayList<>(Arrays.asList(codes));
        int index = list.indexOf(spinnerCode.toUpperCase());
        if(index != -1){
            spinner.setSelection(index);
        }
    }

    /**
     * This is the reverse of setSpinnerValue: the selected position indexes the code array. No
     * selection yields "". The code array must be at least as long as the display list, otherwise
     * a selected position could fall past its end.
     */
    private String getSpinnerCodeSelected(Spinner spinner, int codesList) {
        String code;

        final int position = spinner.getSelectedItemPosition();
        if (position == AdapterView.INVALID_POSITION) {
            code = "";
        } else {
            String[] codes = getResources().getStringArray(codesList);
            code = codes[position];
        }
        return code;
    }

    /**
     * If validation fails, nothing is saved and the screen stays. Otherwise saveState runs before
     * newSearchInvoked and openSearch, so the presenter has the current form before the search
     * starts.
     */
    private void searchRequestClicked(){
        if (validate()) {
            saveState();
            presenter.newSearchInvoked();
            navigator.openSearch();
        }
    }

    /**
     * Text is checked with isEmpty and is not trimmed, so input made only of spaces counts as
     * filled.
     */
    private boolean validate(){
        boolean valid = true;
        boolean adv = advancedLay.getVisibility() == VISIBLE;
        String whatS = this.what.getText() != null? this.what.getText().toString(): "";
        String withAllS = adv && this.withAll.getText() != null? this.withAll.getText().toString(): "";
        String inTitleS = adv && this.inTitle.getText() != null? this.inTitle.getText().toString(): "";

        // A search needs at least one of what, withAll or inTitle; where, country and the spinners
        // are not checked. Like saveState, withAll and inTitle count only in advanced mode, and
        // the error always shows on what.
        if(whatS.isEmpty() && withAllS.isEmpty() && inTitleS.isEmpty()){
            // The error is shown on the what field alone, because it is the field that is always
            // visible.
            this.what.setError(getString(R.string.empty));
            valid = false;
        }
        return valid;
    }
}
