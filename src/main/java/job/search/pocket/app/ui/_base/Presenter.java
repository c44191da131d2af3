/*
 * Lifecycle hooks a screen forwards to its presenter on resume, pause and destroy.
 */
package job.search.pocket.app.ui._base;

public interface Presenter {

    void onResume();

    void onPause();

    void onDestroy();
}
