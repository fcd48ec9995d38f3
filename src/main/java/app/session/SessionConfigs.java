/*
 * Value holder for one set of session settings, with every field final and nullable. equals,
 * hashCode and toString are all built from the same five fields in the same order, so instances
 * with equal fields behave as one key in maps and sets.
 */
package app.session;

import internal.Intrinsics;

/** Defines configuration values for sessions. */
public final class SessionConfigs {
  private final Boolean sessionEnabled;
  private final Double sessionSamplingRate;
  /**
   * A plain Integer, unlike the Duration that ManifestSessionConfigs returns; this class does not
   * fix its unit.
   */
  private final Integer sessionRestartTimeout;
  private final Integer cacheDuration;
  private final Long cacheUpdatedTime;

  public SessionConfigs(
      Boolean sessionEnabled,
      Double sessionSamplingRate,
      Integer sessionRestartTimeout,
      Integer cacheDuration,
      Long cacheUpdatedTime) {
    this.sessionEnabled = sessionEnabled;
    this.sessionSamplingRate = sessionSamplingRate;
    this.sessionRestartTimeout = sessionRestartTimeout;
    this.cacheDuration = cacheDuration;
    this.cacheUpdatedTime = cacheUpdatedTime;
  }

  public final Integer getCacheDuration() {
    return this.cacheDuration;
  }

  public final Long getCacheUpdatedTime() {
    return this.cacheUpdatedTime;
  }

  public final Boolean getSessionEnabled() {
    return this.sessionEnabled;
  }

  public final Integer getSessionRestartTimeout() {
    return this.sessionRestartTimeout;
  }

  public final Double getSessionSamplingRate() {
    return this.sessionSamplingRate;
  }

  @Override
  public boolean equals(Object other) {
    // Fields are checked in declaration order, and the first mismatch returns false. A null other
    // fails the instanceof test and also returns false.
    if (this == other) return true;
    if (!(other instanceof SessionConfigs)) return false;
    SessionConfigs otherConfig = (SessionConfigs) other;
    if (!Intrinsics.b(this.sessionEnabled, otherConfig.sessionEnabled)) return false;
    if (!Intrinsics.b(this.sessionSamplingRate, otherConfig.sessionSamplingRate)) return false;
    if (!Intrinsics.b(this.sessionRestartTimeout, otherConfig.sessionRestartTimeout)) return false;
    if (!Intrinsics.b(this.cacheDuration, otherConfig.cacheDuration)) return false;
    if (!Intrinsics.b(this.cacheUpdatedTime, otherConfig.cacheUpdatedTime)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A 31-multiplier fold over the five fields, in the same order as equals, with null counted as
    // 0. When all fields are null the result is 0. When only sessionEnabled is true, the result is
    // 1231 × 31⁴ = 1,136,854,351.
    int result = this.sessionEnabled == null ? 0 : this.sessionEnabled.hashCode();
    result = 31 * result + (this.sessionSamplingRate == null ? 0 : this.sessionSamplingRate.hashCode());
    result = 31 * result + (this.sessionRestartTimeout == null ? 0 : this.sessionRestartTimeout.hashCode());
    result = 31 * result + (this.cacheDuration == null ? 0 : this.cacheDuration.hashCode());
    result = 31 * result + (this.cacheUpdatedTime == null ? 0 : this.cacheUpdatedTime.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Null fields print as the text null.
    return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", sessionRestartTimeout=" + this.sessionRestartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ")";
  }
}
