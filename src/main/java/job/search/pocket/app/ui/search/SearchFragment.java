/*
 * Shows paged job search results in a RecyclerView and passes list events to SearchPresenter,
 * which answers through the SearchView methods. In init the presenter gets this view first, then
 * initAdapters runs, and only then onViewIsReady, so the presenter's first addJobs call already
 * finds an adapter. Reaching the end of the list goes from AutoLoadingListener to
 * endOfTheListReached, which sets the listener's loading flag and posts loadMore;
 * showLoader(false) clears that flag again. From injectComponents until onDestroyView, removal and
 * favorite events from MainEventService are applied to the adapter.
 */
package job.search.pocket.app.ui.search;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import java.util.List;

import javax.inject.Inject;

import job.search.pocket.app.R;
import job.search.pocket.app.di.components.MainComponent;
import job.search.pocket.app.ui._base.BaseFragment;
import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.app.ui._main.MainEventService;
import job.search.pocket.app.ui._main.MainNavigator;
import job.search.pocket.app.ui.custom.CustomLayoutManager;
import job.search.pocket.app.ui.model.JobUI;
import job.search.pocket.app.utils.SystemUtil;

import rx.Subscription;

public class SearchFragment extends BaseFragment implements SearchView {
    private static final String TAG = "SearchFragment";

    @Inject
    SearchPresenter presenter;
    @Inject
    MainNavigator navigator;

    @Bind(R.id.usersRecyclerView)
    RecyclerView usersRecyclerView;
    @Bind(R.id.emptyRes)
    TextView emptyRes;

    private CustomLayoutManager manager;
    private JobsAdapter adapter;
    /**
     * Shared by endOfTheListReached and showLoader: its loading flag is set when a page is
     * requested and cleared when the presenter hides the loader.
     */
    private AutoLoadingListener listener;
    private MainComponent component;

    private Subscription removingSubscriber;
    private Subscription favoritesSubscriber;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void init() {
        initAds();
        presenter.setView(this);
        initAdapters();
        presenter.onViewIsReady();
    }

    private void initAds() {
    }

    private void initAdapters() {

        manager = new CustomLayoutManager(getContext());

        adapter = new JobsAdapter(getContext(), this.presenter, SystemUtil.getScreenHeightPX(getActivity()));

        // The second callback does nothing; only the end-of-list callback drives paging.
        listener = new AutoLoadingListener(manager,
                this::endOfTheListReached,
                pos -> {
                });

        usersRecyclerView.setVisibility(View.VISIBLE);
        usersRecyclerView.setLayoutManager(manager);
        usersRecyclerView.setAdapter(adapter);
        usersRecyclerView.addOnScrollListener(listener);
        // Change animations are switched off, so a rebound item such as a favorite toggle updates
        // in place without the default cross-fade.
        RecyclerView.ItemAnimator animator = usersRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            ((SimpleItemAnimator) animator).setChangeDuration(0);
        }

    }

    private void endOfTheListReached() {
        // The flag is set here rather than in loadMore, so it is already on for any scroll event
        // that arrives before the posted call runs.
        listener.setAlreadyLoading(true);
        Log.i(TAG, "onScrolled: getLoadingListener");
        // Posting moves the adapter change and the request to a later pass of the main looper
        // instead of running them inside the scroll callback.
        new Handler().post(() -> loadMore());

    }

    /**
     * The adapter shows its loading state first; the presenter then calls showLoader again when
     * the page arrives, fails or there is nothing more to load.
     */
    private void loadMore() {
        adapter.setLoadingNewJobs(true);
        presenter.nextResults();
    }

    @Override
    public void injectComponents() {

        // When the activity has no component yet, its inject method is called and the component is
        // read again before it is used.
        component = ((MainActivity) getActivity()).getComponent();
        if (component == null) {
            ((MainActivity) getActivity()).inject();
            component = ((MainActivity) getActivity()).getComponent();
        }

        component.inject(this);

        // These subscriptions keep the adapter reachable until onDestroyView unsubscribes them.
        MainEventService mainEventService = getAppComponent().getMainEventService();
        // Removed jobs are dropped from the adapter by id, and favorite changes pass the whole job
        // to the adapter.
        removingSubscriber = mainEventService.subscribeRemovedChanges().subscribe(job -> adapter.itemRemoved(job.getId()));
        favoritesSubscriber = mainEventService.subscribeFavoriteChanges().subscribe(job -> adapter.changeFavorite(job));
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("COMPONENT_", "SearchFragment: onResume: (this.component == null) - " + (component == null));
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        // Both subscriptions end here, before the view is torn down, so later events no longer
        // reach an adapter whose RecyclerView is gone.
        removingSubscriber.unsubscribe();
        favoritesSubscriber.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void addJobs(List<JobUI> jobs) {

        // Fewer than 2 items is the same empty test that showEmptyResult uses; with 0 or 1 items
        // before the add the list jumps back to the top, while later pages keep the current scroll
        // position.
        boolean needScroll = false;
        if (adapter.getItemCount() < 2)
            needScroll = true;

        adapter.addAll(jobs);

        if (needScroll)
            usersRecyclerView.scrollToPosition(0);

    }

    @Override
    public void showLoader(boolean show) {

        // The listener's flag is reset together with the adapter, so paging can fire again after a
        // page arrives, fails or runs out.
        listener.setAlreadyLoading(show);
        adapter.setLoadingNewJobs(show);

    }

    @Override
    public void showEmptyResult() {
        // With 0 or 1 adapter items the empty message is shown; from 2 items upward it is hidden.
        emptyRes.setVisibility(adapter.getItemCount() < 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openDetails(JobUI job, boolean showMapOption) {
        navigator.openDetails(job, showMapOption);
    }

    @Override
    public void openMap(JobUI job) {
        navigator.openMap(job);
    }

}
