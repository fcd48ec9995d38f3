/*
 * Injection factory for SessionCoordinator. get resolves AppInfo and the coroutine context from
 * their providers and passes them to newInstance, which builds a fresh coordinator on every call.
 * Any sharing of one coordinator has to come from how this factory is wired, not from the factory
 * itself.
 */
package app.session;

import appinfo.AppInfo;
import coroutines.CoroutineContext;
import di.Factory;
import inject.Provider;

public final class SessionCoordinatorFactory implements Factory {
  private final Provider appInfoProvider;
  private final Provider dispatcherProvider;

  public SessionCoordinatorFactory(Provider appInfoProvider, Provider dispatcherProvider) {
    this.appInfoProvider = appInfoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SessionCoordinatorFactory create(Provider appInfoProvider, Provider dispatcherProvider) {
    return new SessionCoordinatorFactory(appInfoProvider, dispatcherProvider);
  }

  public static SessionCoordinator newInstance(AppInfo appInfo, CoroutineContext dispatcher) {
    return new SessionCoordinator(appInfo, dispatcher);
  }

  @Override
  public SessionCoordinator get() {
    return newInstance((AppInfo) appInfoProvider.get(), (CoroutineContext) dispatcherProvider.get());
  }
}
