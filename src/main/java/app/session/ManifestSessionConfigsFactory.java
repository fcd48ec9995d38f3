/*
 * Injection factory that turns a provided Context into a ManifestSessionConfigs. get looks up the
 * Context and builds a new instance on every call, so each call rereads the application meta-data.
 */
package app.session;

import android.content.Context;

import di.Factory;
import inject.Provider;

public final class ManifestSessionConfigsFactory implements Factory {
  private final Provider contextProvider;

  public ManifestSessionConfigsFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ManifestSessionConfigsFactory create(Provider contextProvider) {
    return new ManifestSessionConfigsFactory(contextProvider);
  }

  public static ManifestSessionConfigs provideManifestConfigs(Context context) {
    return new ManifestSessionConfigs(context);
  }

  @Override
  public ManifestSessionConfigs get() {
    return provideManifestConfigs((Context) contextProvider.get());
  }
}
