/*
 * Dagger module that declares no bindings of its own.
 */
package job.search.pocket.app.di.modules;

@dagger.Module
public class DetailsModule {

}
