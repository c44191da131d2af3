/*
 * Binds a singleton DatabaseHelper built from a Context that another module in the same graph must
 * supply.
 */
package job.search.pocket.app.di.modules;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import job.search.pocket.database.DatabaseHelper;

@dagger.Module
public class ServicesModule {

    @Provides
    @Singleton
    public DatabaseHelper provideDatabaseHelper(Context context) {
        return new DatabaseHelper(context);
    }

}
