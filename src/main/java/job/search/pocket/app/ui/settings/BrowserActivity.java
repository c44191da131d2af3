/*
 * Shows either the terms page or the privacy policy page in a JavaScript-enabled WebView, chosen
 * by a string extra on the launching intent. While the page loads, a percentage label, a loading
 * label and a progress bar report progress. The activity closes itself when the extra is missing
 * or names neither page.
 */
package job.search.pocket.app.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import job.search.pocket.app.R;
import job.search.pocket.app.ui._base.BaseActivity;
import job.search.pocket.app.utils.AppConstants;

public class BrowserActivity extends BaseActivity {

  private static final String TAG = "BrowserActivity";

  /**
   * These are the only accepted values of the target extra, and SettingsFragment sends one of
   * them.
   */
  public static final String PRIVACY = "PRIVACY";
  public static final String TERMS = "TERMS";

  @Bind(R.id.progTv)
  TextView progTv;

  @Bind(R.id.loadingTv)
  TextView loadingTv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);
    // Binding must follow setContentView, because the binder looks up progTv and loadingTv in the
    // inflated layout.
    ButterKnife.bind(this);
    WebView myWebView = findViewById(R.id.webview);

    myWebView.getSettings().setJavaScriptEnabled(true);

    String target = getIntent().getStringExtra(AppConstants.BROWSER_TARGET_EXTRA);

    // With no extra there is nothing to show, so the activity closes and returns before any URL is
    // loaded or the client is set.
    if (target == null) {
      finish();
      return;
    }

    switch (target) {
      case TERMS:
        myWebView.loadUrl(getResources().getString(R.string.terms_url));
        break;
      case PRIVACY:
        myWebView.loadUrl(getResources().getString(R.string.privacy_policy_url));
        break;
      // An unknown target closes the activity without loading any page.
      default:
        finish();
        break;
    }

    myWebView.setWebChromeClient(new WebChromeClient() {

      @Override
      public void onProgressChanged(WebView view, int progress) {

        // Update the progress indicator with page loading progress
        progTv.setText(progress + "%");
        // Below 100 all three indicators stay visible; for example, progress 42 shows "42%". At
        // exactly 100 all three are hidden.
        if (progress < 100) {
          progTv.setVisibility(View.VISIBLE);
          loadingTv.setVisibility(View.VISIBLE);
          findViewById(R.id.progressBarSpl).setVisibility(View.VISIBLE);
        } else if (progress == 100) {
          progTv.setVisibility(View.GONE);
          loadingTv.setVisibility(View.GONE);
          findViewById(R.id.progressBarSpl).setVisibility(View.GONE);
        }
      }
    });
  }
}
