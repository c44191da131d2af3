/*
 * Shows the user's favorite jobs in a list, with a text shown when there are none. After
 * injection, init gives the fragment to the presenter as its view, builds the list adapter, and
 * then asks the presenter to load favorites, which come back through addJobs or showEmptyResult.
 * Requests to open a job's details or map come back here and go on to the navigator. Resume, pause
 * and destroy are passed on to the presenter.
 */
package job.search.pocket.app.ui.likes;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import java.util.List;

import javax.inject.Inject;

import job.search.pocket.app.R;
import job.search.pocket.app.di.components.MainComponent;
import job.search.pocket.app.ui._base.BaseFragment;
import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.app.ui._main.MainNavigator;
import job.search.pocket.app.ui.custom.CustomLayoutManager;
import job.search.pocket.app.ui.model.JobUI;
import job.search.pocket.app.ui.search.JobsAdapter;
import job.search.pocket.app.utils.SystemUtil;

public class LikesFragment extends BaseFragment implements LikesView{

    private final static String TAG = "LikesFragment";
    private JobsAdapter adapter;
    private CustomLayoutManager manager;
    private MainComponent component;

    @Bind(R.id.usersRecyclerView)
    RecyclerView usersRecyclerView;

    @Bind(R.id.emptyRes)
    TextView emptyRes;

    @Inject
    MainNavigator navigator;

    @Inject
    LikesPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_likes;
    }

    @Override
    public void init() {
        // The view must be set and the adapter built before onViewIsReady, because the presenter
        // pushes the loaded jobs straight into addJobs, which writes to the adapter.
        presenter.setView(this);
        initAdapters();
        presenter.onViewIsReady();
    }

    private void initAdapters() {
        manager = new CustomLayoutManager(getContext());
        adapter = new JobsAdapter( getContext(), presenter, SystemUtil.getScreenHeightPX(getActivity()));

        usersRecyclerView.setVisibility(View.VISIBLE);
        usersRecyclerView.setLayoutManager(manager);
        usersRecyclerView.setAdapter(adapter);

        RecyclerView.ItemAnimator animator = usersRecyclerView.getItemAnimator();
        // Only a SimpleItemAnimator has these switches; any other animator keeps its defaults.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            ((SimpleItemAnimator) animator).setChangeDuration(0);     // disable the changing animation
        }
    }

    @Override
    public void injectComponents() {
        // Casts the host to MainActivity. If the activity has no component yet, it is asked to
        // create one and the component is read again before the navigator and presenter are
        // injected.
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

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void addJobs(List<JobUI> jobs) {
        adapter.addAll(jobs);
    }

    @Override
    public void showLoader(boolean show) {

    }

    @Override
    public void showEmptyResult() {
        // The text shows when the adapter holds fewer than two items, for example zero or one, and
        // is hidden otherwise.
        emptyRes.setVisibility(adapter.getItemCount() < 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openDetails(JobUI job, boolean showMapOption) {
        navigator.openDetails(job, showMapOption);
    }

    @Override
    public void openMap(JobUI jobUI) {
        navigator.openMap(jobUI);
    }
}
