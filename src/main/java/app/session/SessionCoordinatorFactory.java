package app.session;

import appinfo.AppInfo;
import coroutines.CoroutineContext;
import di.Factory;
import inject.Provider;

/**
 * get() resolves both providers on every call and returns a new SessionCoordinator each time.
 * newInstance builds one from values that are already resolved.
 */
public final class SessionCoordinatorFactory implements Factory {
  private final Provider repositoryProvider;
  private final Provider dispatcherProvider;

  public SessionCoordinatorFactory(Provider repositoryProvider, Provider dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SessionCoordinatorFactory create(Provider repositoryProvider, Provider dispatcherProvider) {
    return new SessionCoordinatorFactory(repositoryProvider, dispatcherProvider);
  }

  public static SessionCoordinator newInstance(AppInfo repository, CoroutineContext dispatcher) {
    return new SessionCoordinator(repository, dispatcher);
  }

  @Override
  public SessionCoordinator get() {
    return newInstance((AppInfo) repositoryProvider.get(), (CoroutineContext) dispatcherProvider.get());
  }
}
