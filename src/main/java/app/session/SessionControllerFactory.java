package app.session;

import appinfo.AppInfo;
import coroutines.CoroutineContext;
import dagger.Lazy;
import di.DoubleCheck;
import di.Factory;
import inject.Provider;
import installations.InstallationsApi;

/**
 * Builds a new SessionController on every get(). Four providers are read immediately, and the
 * fifth is handed over without being read.
 */
public final class SessionControllerFactory implements Factory {
  private final Provider configsProvider;
  private final Provider clockProvider;
  private final Provider dispatcherProvider;
  private final Provider fetcherProvider;
  private final Provider detailsProvider;

  public SessionControllerFactory(
      Provider configsProvider,
      Provider clockProvider,
      Provider dispatcherProvider,
      Provider fetcherProvider,
      Provider detailsProvider) {
    this.configsProvider = configsProvider;
    this.clockProvider = clockProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.fetcherProvider = fetcherProvider;
    this.detailsProvider = detailsProvider;
  }

  public static SessionControllerFactory create(
      Provider configsProvider,
      Provider clockProvider,
      Provider dispatcherProvider,
      Provider fetcherProvider,
      Provider detailsProvider) {
    return new SessionControllerFactory(
        configsProvider, clockProvider, dispatcherProvider, fetcherProvider, detailsProvider);
  }

  public static SessionController provideController(CoroutineContext dispatcher, InstallationsApi clock, AppInfo configs, SessionFetcher fetcher, Lazy details) {
    return new SessionController(
        dispatcher, clock, configs, fetcher, details);
  }

  @Override
  public SessionController get() {
    // detailsProvider is passed wrapped as a Lazy rather than read here, so its value is not
    // requested when the controller is built.
    return provideController(
        (CoroutineContext) configsProvider.get(),
        (InstallationsApi) clockProvider.get(),
        (AppInfo) dispatcherProvider.get(),
        (SessionFetcher) fetcherProvider.get(),
        DoubleCheck.a(detailsProvider));
  }
}
