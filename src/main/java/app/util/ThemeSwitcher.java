/*
 * Sets the app-wide AppCompat night mode from a theme preference string.
 */
package app.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import np.NPFog;

public final class ThemeSwitcher {

    public static final ThemeSwitcher INSTANCE = new ThemeSwitcher();

    private ThemeSwitcher() {}

    // Night modes: -1 follows the system, 1 forces light, 2 forces dark.
    public final void applyTheme(Context context, String theme) {
        // The theme is compared with three string resources whose ids come from NPFog.d. A string
        // that matches none of them leaves the current night mode unchanged, and a null theme
        // throws.
        if (theme.equals(context.getString(NPFog.d(2125103725)))) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (theme.equals(context.getString(NPFog.d(2125103970)))) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (theme.equals(context.getString(NPFog.d(2125103909)))) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }
}
