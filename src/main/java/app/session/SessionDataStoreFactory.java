/*
 * Wraps a provided DataStore in a new SessionDataStore. get casts the provider's value and
 * forwards it to provideStore. Each call yields a separate wrapper, though wrappers share one
 * store if the provider returns the same object.
 */
package app.session;

import datastore.DataStore;
import di.Factory;
import inject.Provider;

public final class SessionDataStoreFactory implements Factory {
  private final Provider dataStoreProvider;

  public SessionDataStoreFactory(Provider dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static SessionDataStoreFactory create(Provider dataStoreProvider) {
    return new SessionDataStoreFactory(dataStoreProvider);
  }

  public static SessionDataStore provideStore(DataStore dataStore) {
    return new SessionDataStore(dataStore);
  }

  @Override
  public SessionDataStore get() {
    return provideStore((DataStore) dataStoreProvider.get());
  }
}
