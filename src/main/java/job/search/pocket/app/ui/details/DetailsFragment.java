/*
 * Shows one job in a WebView, with buttons to go back, to toggle the job as a favorite and to
 * delete it. The job arrives as JSON in the fragment arguments, is parsed with Gson in init() and
 * handed to a DetailsPresenter, which holds it and writes favorite and removal changes through its
 * interactor. init() uses the injected presenter, so injectComponents() must run first, and that
 * in turn needs the hosting DetailsActivity's component to be built. On destroy, onFinish() tells
 * the MainEventService of either a removal or a net change of favorite, never both.
 */
package job.search.pocket.app.ui.details;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import javax.inject.Inject;

import job.search.pocket.app.R;
import job.search.pocket.app.di.components.DetailsComponent;
import job.search.pocket.app.ui._base.BaseFragment;
import job.search.pocket.app.ui._main.MainEventService;
import job.search.pocket.app.ui.model.JobUI;

public class DetailsFragment extends BaseFragment implements DetailsView {
    private static final String TAG = "MapJobFragment";
    public static final String JOB_UI_OBJECT_EXTRA = "JOB_UI_OBJECT_EXTRA";

    private DetailsComponent component;
    private MainEventService mainEventService;

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.backBtn)
    FrameLayout backBtn;
    @Bind(R.id.delBtn)
    FrameLayout delBtn;
    @Bind(R.id.delImg)
    ImageView delImg;
    @Bind(R.id.likeBtn)
    FrameLayout likeBtn;
    @Bind(R.id.dislike)
    ImageView dislike;
    @Bind(R.id.like)
    ImageView like;

    @Inject
    DetailsPresenter presenter;

    /**
     * Kept so that both the cancel button and onDeleteConfirmed() can dismiss the dialog built in
     * onDeleteClicked().
     */
    private AlertDialog removeDialog;

    /**
     * Set only by a confirmed delete; makes onFinish() report a removal instead of a favorite
     * change.
     */
    private boolean removed;
    /**
     * Favorite flag as parsed from the arguments, compared with the current flag in onFinish().
     */
    private boolean initialFavorites = false;

    /**
     * The job's JSON is stored under JOB_UI_OBJECT_EXTRA, and init() parses it as a JobUI.
     */
    public static DetailsFragment newInstance(String jobUIJson) {
        DetailsFragment f = new DetailsFragment();

        Bundle args = new Bundle();
        args.putString(JOB_UI_OBJECT_EXTRA, jobUIJson);
        f.setArguments(args);

        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragmant_details;
    }

    @Override
    public void init() {
        // An absent or null argument becomes an empty string before parsing.
        String jobUIJson = getArguments().getString(JOB_UI_OBJECT_EXTRA, "");

        JobUI job = null;
        try {
            job = new Gson().fromJson(jobUIJson, JobUI.class);
            presenter.setJob(job);
            initialFavorites = job.isFavorite();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        presenter.setView(this);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

                // Progress runs from 0 to 100: the bar shows while below 100, and since the second
                // test is reached only at 100 or more, it hides once loading reaches 100.
                if (progress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (progress > 95) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // The address is the job's server URL plus a fragment naming the job, so an id of 42
        // appends #job_42.
        webView.loadUrl(presenter.getJob().getServer_url() + "#job_" + presenter.getJob().getId());

        likeBtn.setOnClickListener(v -> onLikeClicked());
        delBtn.setOnClickListener(v -> onDeleteClicked());
        backBtn.setOnClickListener(v -> finish());

        // Sets the icons from the parsed favorite state before any click.
        updateLikeValue();
    }

    @Override
    public void injectComponents() {
        // The cast ties this fragment to DetailsActivity, whose component must already be built.
        component = ((DetailsActivity) getActivity()).getComponent();
        component.inject(this);
        mainEventService = getAppComponent().getMainEventService();
    }

    private void onLikeClicked() {
        // The presenter flips and stores the flag first, so the icons then show the new value.
        presenter.setFavorite();
        updateLikeValue();
    }

    private void updateLikeValue() {
        // Exactly one icon is visible: dislike when the job is not a favorite, like when it is.
        dislike.setVisibility(presenter.getJob().isFavorite() ? View.GONE : View.VISIBLE);
        like.setVisibility(presenter.getJob().isFavorite() ? View.VISIBLE : View.GONE);
    }

    private void onDeleteClicked() {
        Context context = getContext();
        // Without an attached context no dialog is shown and nothing is deleted.
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.remove_request_body);

            builder.setPositiveButton(R.string.remove,
                    (dialog, which) -> onDeleteConfirmed());
            builder.setNegativeButton(R.string.cancel,
                    (dialog, which) -> removeDialog.dismiss());
            removeDialog = builder.create();
            removeDialog.show();
        }
    }

    private void onDeleteConfirmed() {
        // removed is set before finish(), because the destruction that follows runs onFinish(),
        // which reads it.
        removeDialog.dismiss();
        removed = true;
        presenter.delete();
        finish();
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
        // Reports changes before the superclass and the presenter tear down.
        this.onFinish();
        super.onDestroy();
        presenter.onDestroy();
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void onFinish() {
        if(removed) {
            mainEventService.removeChanged(presenter.getJob());
        } else {
            // Starting unfavored and tapping like twice ends unfavored again, so no event is sent;
            // a single tap sends favoritesChanged.
            boolean currentFavorites = presenter.getJob().isFavorite();
            if(initialFavorites != currentFavorites) {
                mainEventService.favoritesChanged(presenter.getJob());
            }
        }
    }
}
