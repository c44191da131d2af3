/*
 * Dagger module listed by MainComponent; it declares no bindings.
 */
package job.search.pocket.app.di.modules;

@dagger.Module
public class MainModule {

}
