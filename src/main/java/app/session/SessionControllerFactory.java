/*
 * Injection factory that builds a SessionController from a coroutine context, an InstallationsApi,
 * AppInfo, a SessionFetcher and a fifth dependency. get resolves the first four providers each
 * time it runs. detailsProvider is not resolved there; it is passed to DoubleCheck.a, and the
 * result reaches the controller as a dagger Lazy.
 */
package app.session;

import appinfo.AppInfo;
import coroutines.CoroutineContext;
import dagger.Lazy;
import di.DoubleCheck;
import di.Factory;
import inject.Provider;
import installations.InstallationsApi;

public final class SessionControllerFactory implements Factory {
  private final Provider dispatcherProvider;
  private final Provider installationsProvider;
  private final Provider appInfoProvider;
  private final Provider fetcherProvider;
  /**
   * Not called with get() anywhere in this class; it is only passed to DoubleCheck.a.
   */
  private final Provider detailsProvider;

  public SessionControllerFactory(
      Provider dispatcherProvider,
      Provider installationsProvider,
      Provider appInfoProvider,
      Provider fetcherProvider,
      Provider detailsProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.installationsProvider = installationsProvider;
    this.appInfoProvider = appInfoProvider;
    this.fetcherProvider = fetcherProvider;
    this.detailsProvider = detailsProvider;
  }

  public static SessionControllerFactory create(
      Provider dispatcherProvider,
      Provider installationsProvider,
      Provider appInfoProvider,
      Provider fetcherProvider,
      Provider detailsProvider) {
    return new SessionControllerFactory(
        dispatcherProvider, installationsProvider, appInfoProvider, fetcherProvider, detailsProvider);
  }

  /**
   * Static form for callers that already hold resolved dependencies; it makes a new controller on
   * every call.
   */
  public static SessionController provideController(CoroutineContext dispatcher, InstallationsApi installations, AppInfo appInfo, SessionFetcher fetcher, Lazy details) {
    return new SessionController(
        dispatcher, installations, appInfo, fetcher, details);
  }

  @Override
  public SessionController get() {
    // Each call builds a separate SessionController and resolves the four directly read providers
    // again.
    return provideController(
        (CoroutineContext) dispatcherProvider.get(),
        (InstallationsApi) installationsProvider.get(),
        (AppInfo) appInfoProvider.get(),
        (SessionFetcher) fetcherProvider.get(),
        DoubleCheck.a(detailsProvider));
  }
}
