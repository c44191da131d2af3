/*
 * Callbacks a view exposes for loading progress, completion and error messages.
 */
package job.search.pocket.app.ui._base;

public interface BaseView {

    void loadComplete();

    void showLoading(String label);

    void showError(String message);
}
