/*
 * A tab-setup strategy for TabLayoutMediator that defers each tab's configuration to
 * StampSettingsActivity.onTabConfigure.
 */
package app.callbacks;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jalratra.valnezo.activities.StampSettingsActivity;

public final class StampSettingsTabConfigurationStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * One final reference is used for every tab, so all positions from 0 to the tab count minus
     * one go to the same activity.
     */
    public final StampSettingsActivity activity;

    public StampSettingsTabConfigurationStrategy(StampSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // TabLayoutMediator calls this once per tab with its zero-based position; both go
        // untouched to onTabConfigure.
        StampSettingsActivity.onTabConfigure(this.activity, tab, position);
    }
}
