package ads;

/**
 * Preference keys for the ad counters and ad display flags.
 */
public final class AdKeys {

    public static final AdKeys INSTANCE = new AdKeys();

    private AdKeys() { }

    /**
     * Each key is built from a fixed string name. Keep the names distinct, because two counters
     * with the same name would read and write one value.
     */
    private static final c0.f_2.a_2 prefSnapClickKey =
            c0.i_2.e( "pref_snap_click_count_key");

    private static final c0.f_2.a_2 prefSettingsClickKey =
            c0.i_2.e( "pref_settings_click_count_key");

    private static final c0.f_2.a_2 showInterstitialKey =
            c0.i_2.e( "ShowInterstitialAd");

    private static final c0.f_2.a_2 showAppOpenKey =
            c0.i_2.e( "ShowAppOpenAd");

    public c0.f_2.a_2 getShowAppOpenKey() {
        return showAppOpenKey;
    }

    public c0.f_2.a_2 getSettingsClickKey() {
        return prefSettingsClickKey;
    }

    public c0.f_2.a_2 getSnapClickKey() {
        return prefSnapClickKey;
    }
    public c0.f_2.a_2 getShowInterstitialKey() {
        return showInterstitialKey;
    }
}
