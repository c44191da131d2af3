/*
 * Hosts the job details screen: it builds a DetailsComponent from the application component and an
 * ActivityModule bound to this activity, then, on a fresh start only, adds a DetailsFragment
 * carrying the job JSON from the launching intent. The fragment reaches back through
 * getComponent() while it injects itself, so the component field has to be set before any fragment
 * is attached. Fragment adds are committed and executed at once, so the fragment is in place when
 * onCreate returns.
 */
package job.search.pocket.app.ui.details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import job.search.pocket.app.R;
import job.search.pocket.app.di.HasComponent;
import job.search.pocket.app.di.components.DaggerDetailsComponent;
import job.search.pocket.app.di.components.DetailsComponent;
import job.search.pocket.app.di.modules.ActivityModule;
import job.search.pocket.app.ui._base.BaseActivity;

public class DetailsActivity extends BaseActivity implements HasComponent<DetailsComponent> {

    private static final String TAG = "MainActivity";

    /**
     * Built by inject() in each onCreate; null until then and returned as is by getComponent().
     */
    private DetailsComponent component;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // Must run before createFragment(). executePendingTransactions() attaches the fragment at
        // once, and its injectComponents() reads component, which would still be null otherwise.
        // A saved state has already restored the fragment.
        inject();
        if (savedInstanceState == null) {
            createFragment();
        }
    }

    private void createFragment() {
        // The extra is read under the fragment's own key; if the intent has none, null is passed
        // on and the fragment's init() falls back to an empty string.
        String jobUIJson = getIntent().getStringExtra(DetailsFragment.JOB_UI_OBJECT_EXTRA);
        setFragment(DetailsFragment.newInstance(jobUIJson));
    }

    private void inject() {
        component = DaggerDetailsComponent.builder()
                .applicationComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    private void setFragment(Fragment fragment) {
        boolean result = checkActivity();
        if (result) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A null fragment still commits an empty transaction.
            if (null != fragment) {
                Log.i(TAG, "setFragment: Setting new fragment: " + fragment);
                transaction.add(R.id.fragment_container, fragment);
            }
            transaction.commit();
            // Runs the add now rather than on a later main-loop pass, which is why inject() must
            // come first in onCreate.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Returns false only when the support fragment manager is null, which makes setFragment skip
     * the transaction.
     */
    private boolean checkActivity() {
        boolean result = true;
        FragmentManager manager = getSupportFragmentManager();

        if (manager == null) {
            Log.e(TAG, "setFragment: Wow, can't find FragManager in MainActivity!");
            result = false;
        }

        return result;
    }

    @Override
    public DetailsComponent getComponent() {
        return component;
    }
}
