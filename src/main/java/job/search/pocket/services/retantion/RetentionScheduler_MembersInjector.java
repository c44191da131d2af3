/*
 * Sets the package-private database field of a RetentionScheduler from a Database provider.
 * injectMembers rejects a null instance, while the static injectDatabase writes the field with no
 * null check.
 */
package job.search.pocket.services.retantion;

import dagger.MembersInjector;

import javax.inject.Provider;

import job.search.pocket.database.Database;

public final class RetentionScheduler_MembersInjector implements MembersInjector<RetentionScheduler> {
  private final Provider<Database> databaseProvider;

  public RetentionScheduler_MembersInjector(Provider<Database> databaseProvider) {  
    // This check runs only when Java assertions are enabled.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<RetentionScheduler> create(Provider<Database> databaseProvider) {  
    return new RetentionScheduler_MembersInjector(databaseProvider);
  }

  @Override
  public void injectMembers(RetentionScheduler instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get, so whether instances share one Database depends on the provider.
    instance.database = databaseProvider.get();
  }

  public static void injectDatabase(RetentionScheduler instance, Provider<Database> databaseProvider) {  
    instance.database = databaseProvider.get();
  }
}
