/*
 * Gives every page a fixed creation order and one loading dialog. onCreateView runs
 * injectComponents first, then inflates getLayoutId(), binds the views, and calls init() last, so
 * init can use both injected members and bound views. loadingDialog is the only state, and
 * showLoading and showError dismiss any open dialog first, so at most one dialog is tracked.
 */
package job.search.pocket.app.ui._base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import job.search.pocket.app.application.AndroidApplication;
import job.search.pocket.app.di.components.ApplicationComponent;

/**
 * Base of every page: injects, inflates getLayoutId(), binds the views, then calls init(). Shows
 * the loading and error states of BaseView.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Null whenever no dialog is shown, which makes repeated loadComplete calls do nothing.
     */
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void init();

    public abstract void injectComponents();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        injectComponents();
        // Passing false leaves attaching the view to the fragment manager.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void showLoading(String label) {
        loadComplete();
        loadingDialog = ProgressDialog.show(getContext(), null, label, true);
    }

    @Override
    public void loadComplete() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showError(String message) {
        loadComplete();
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Needs the fragment attached to an activity whose application is an AndroidApplication.
     */
    protected ApplicationComponent getAppComponent() {
        return ((AndroidApplication) getActivity().getApplication()).getApplicationComponent();
    }
}
