package job.search.pocket.app.ui.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Helper class to automatize loading of extra results when the end of the list is reached.
 */
public class AutoLoadingListener extends  RecyclerView.OnScrollListener{

    private static final String TAG = "AutoLoadingListener";

    private LinearLayoutManager layoutManager;

    /**
     * Stays true after a trigger until the caller clears it with setAlreadyLoading(false), so one
     * list end fires one load.
     */
    private boolean alreadyLoading = false;
    /**
     * Set false to stop triggering loads entirely. Scroll callbacks still run.
     */
    private boolean shouldLoad = true;

    private Action0 doOnListEnd = () -> {};
    private Action1<Integer> scrollCallback = pos -> {};

    public AutoLoadingListener(LinearLayoutManager layoutManager, Action0 doOnListEnd,
                               Action1<Integer> scrollCallback ) {
        this.layoutManager = layoutManager;
        this.doOnListEnd = doOnListEnd;
        this.scrollCallback = scrollCallback;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int currentlyVisible = layoutManager.findLastVisibleItemPosition();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Fires only on a downward scroll when the last visible position is the second-to-last
        // item or past it, e.g. position 18 or 19 of 20 items.
        if (shouldLoad && currentlyVisible >= adapter.getItemCount() - 2
                && !alreadyLoading && dy>0) {
            // Set before the callback so scroll events during the load do not fire it again.
            setAlreadyLoading(true);
            Log.i(TAG, "onScrolled: End reached, triggering callback...");
            doOnListEnd.call();
        }
        // Called with dy for every scroll event, whether or not a load was triggered.
        scrollCallback.call(dy);
        super.onScrolled(recyclerView, dx, dy);
    }

    public void setAlreadyLoading(boolean alreadyLoading) {
        this.alreadyLoading = alreadyLoading;
    }

    public void setShouldLoad(boolean shouldLoad) {
        this.shouldLoad = shouldLoad;
    }
}
