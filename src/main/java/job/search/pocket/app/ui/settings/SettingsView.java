/*
 * Interface with no methods; SettingsFragment implements it so SettingsPresenter can hold it as
 * its view.
 */
package job.search.pocket.app.ui.settings;

public interface SettingsView{

}
