/*
 * Builds a CombinedSessionConfigs from two SessionConfigProvider sources, one for manifest values
 * and one for remote values, each taken from an injected provider. Every call to get resolves both
 * providers and passes their values to provideCombined, which makes a new combined object each
 * time.
 */
package app.session;

import di.Factory;
import inject.Provider;

public final class CombinedSessionConfigsFactory implements Factory {
  private final Provider manifestConfigsProvider;
  private final Provider remoteConfigsProvider;

  public CombinedSessionConfigsFactory(Provider manifestConfigsProvider, Provider remoteConfigsProvider) {
    this.manifestConfigsProvider = manifestConfigsProvider;
    this.remoteConfigsProvider = remoteConfigsProvider;
  }

  public static CombinedSessionConfigsFactory create(Provider manifestConfigsProvider, Provider remoteConfigsProvider) {
    return new CombinedSessionConfigsFactory(manifestConfigsProvider, remoteConfigsProvider);
  }

  public static CombinedSessionConfigs provideCombined(SessionConfigProvider manifestConfigs, SessionConfigProvider remoteConfigs) {
    return new CombinedSessionConfigs(
        manifestConfigs, remoteConfigs);
  }

  @Override
  public CombinedSessionConfigs get() {
    // Both casts throw ClassCastException if a provider yields anything other than a
    // SessionConfigProvider.
    return provideCombined((SessionConfigProvider) manifestConfigsProvider.get(), (SessionConfigProvider) remoteConfigsProvider.get());
  }
}
