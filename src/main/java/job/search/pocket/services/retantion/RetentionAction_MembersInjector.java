/*
 * Sets the public database field of a RetentionAction from a Database provider, fetching a value
 * on each injectMembers call.
 */
package job.search.pocket.services.retantion;

import dagger.MembersInjector;

import javax.inject.Provider;

import job.search.pocket.database.Database;

public final class RetentionAction_MembersInjector implements MembersInjector<RetentionAction> {
  private final Provider<Database> databaseProvider;

  public RetentionAction_MembersInjector(Provider<Database> databaseProvider) {  
    // The assert runs only with Java assertions enabled; otherwise a null provider fails later,
    // when get is called.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<RetentionAction> create(Provider<Database> databaseProvider) {  
    return new RetentionAction_MembersInjector(databaseProvider);
  }

  @Override
  public void injectMembers(RetentionAction instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.database = databaseProvider.get();
  }
}
