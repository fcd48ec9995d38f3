/*
 * Holds, as a single shared instance, the four integer DataStore Preferences keys for ad click
 * counters and ad display flags. Each getter returns the same static key object every time, so
 * reads and writes through these getters always address the same stored entry.
 */
package ads;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Preference keys for the ad counters and ad display flags.
 */
public final class AdKeys {

    public static final AdKeys INSTANCE = new AdKeys();

    private AdKeys() { }

    /**
     * The string is the name the value is stored under, so data written earlier is found only
     * while this name stays the same.
     */
    private static final Preferences.Key<Integer> prefSnapClickKey =
            PreferencesKeys.intKey("pref_snap_click_count_key");

    private static final Preferences.Key<Integer> prefSettingsClickKey =
            PreferencesKeys.intKey("pref_settings_click_count_key");

    private static final Preferences.Key<Integer> showInterstitialKey =
            PreferencesKeys.intKey("ShowInterstitialAd");

    private static final Preferences.Key<Integer> showAppOpenKey =
            PreferencesKeys.intKey("ShowAppOpenAd");

    /**
     * The key objects are static, so getters on any AdKeys reference return the same keys.
     */
    public Preferences.Key<Integer> getShowAppOpenKey() {
        return showAppOpenKey;
    }

    public Preferences.Key<Integer> getSettingsClickKey() {
        return prefSettingsClickKey;
    }

    public Preferences.Key<Integer> getSnapClickKey() {
        return prefSnapClickKey;
    }
    public Preferences.Key<Integer> getShowInterstitialKey() {
        return showInterstitialKey;
    }
}
