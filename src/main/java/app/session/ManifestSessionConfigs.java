/*
 * Reads session settings from the application's meta-data bundle once, in the constructor, and
 * answers each SessionConfigProvider getter from that snapshot. A getter returns null when its key
 * is absent, so callers can tell an unset value from a stored false, 0 or 0.0. fetchSessionConfigs
 * does no work of its own and defers to the interface default.
 */
package app.session;

import internal.DefaultConstructorMarker;
import internal.Intrinsics;
import time.Duration;
import time.DurationKt;
import time.DurationUnit;
import coroutines.Continuation;

import android.content.Context;
import android.os.Bundle;

/** Manages session configurations retrieved from the app Manifest. */
public final class ManifestSessionConfigs implements SessionConfigProvider {
  private static final Companion Companion = new Companion(null);
  /**
   * Snapshot taken in the constructor and never null, so the getters need no null check before
   * containsKey.
   */
  private final Bundle metaData;

  public ManifestSessionConfigs(Context appContext) {
    try {
      Intrinsics.f(appContext, "appContext");
      Bundle bundle =
          appContext
              .getPackageManager()
              .getApplicationInfo(appContext.getPackageName(), 128)
              .metaData;
      if (bundle == null) {
        bundle = Bundle.EMPTY;
      }
      this.metaData = bundle;
    } catch (Throwable thrown) {
      // getApplicationInfo declares a checked exception; it is passed on unchecked.
      throw sneakyThrow(thrown);
    }
  }

  @Override // SessionConfigProvider
  public Boolean getSessionEnabled() {
    return metaData.containsKey("firebase_sessions_enabled")
        ? Boolean.valueOf(metaData.getBoolean("firebase_sessions_enabled"))
        : null;
  }

  @Override // SessionConfigProvider
  public Duration getSessionRestartTimeout() {
    // The stored value is an int count of seconds, so 1800 gives a 30-minute timeout. It is
    // converted with DurationKt.toDuration before being passed to Duration.g.
    return metaData.containsKey("firebase_sessions_sessions_restart_timeout")
        ? Duration.g(
            DurationKt.toDuration(metaData.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnit.SECONDS))
        : null;
  }

  @Override // SessionConfigProvider
  public Double getSessionSamplingRate() {
    return metaData.containsKey("firebase_sessions_sampling_rate")
        ? Double.valueOf(metaData.getDouble("firebase_sessions_sampling_rate"))
        : null;
  }

  @Override
  public Object fetchSessionConfigs(Continuation continuation) {
    return SessionConfigProvider.DefaultImpls.fetchSessionConfigs(this, continuation);
  }

  /**
   * The unchecked cast to the type variable T is erased at runtime, so any Throwable, checked or
   * not, is rethrown unchanged and unwrapped. The RuntimeException return type only lets callers
   * write throw sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /** Companion object for [ManifestSessionConfigs]. */
  private static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
