package job.search.pocket.app.ui._base;

import android.support.v4.app.FragmentActivity;

import job.search.pocket.app.application.AndroidApplication;
import job.search.pocket.app.di.components.ApplicationComponent;

/**
 * Base of every screen: gives access to the application-wide component.
 */
public class BaseActivity extends FragmentActivity {

    protected ApplicationComponent getAppComponent() {
        return ((AndroidApplication) getApplication()).getApplicationComponent();
    }
}
