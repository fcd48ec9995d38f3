/*
 * Checks the options menu of StampSettingsActivity without running its lifecycle. The menu is
 * inflated into a PopupMenu's Menu, and each item is selected through onOptionsItemSelected. The
 * intent it starts is read back from the shadow. Hidden items still act when selected directly, as
 * the subscription help entry shows.
 */
package com.jalratra.valnezo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.jalratra.valnezo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * onCreate stops at AdManager's hidden id, so the menu is built and handled on an activity that
 * was not created: the items that need the ad manager or the billing manager do nothing there.
 */
@RunWith(RobolectricTestRunner.class)
public class StampSettingsActivityTest {
    private final StampSettingsActivity activity = Robolectric.buildActivity(StampSettingsActivity.class).get();

    @Test
    public void menuItemsStartTheirIntents() {
        // The PopupMenu only supplies a Menu instance and is never shown here.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_subscription_help).isVisible());
        assertFalse(menu.findItem(R.id.action_privacy_options).isVisible());

        assertEquals("market://details?id=com.jalratra.valnezo", started(menu, R.id.action_rate_app).getDataString());
        assertEquals("market://search?q=pub:ExamplePublisher", started(menu, R.id.action_more_apps).getDataString());
        assertEquals("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en",
                started(menu, R.id.action_subscription_help).getDataString());
        assertEquals("https://PUBLISHER_ID.play.gamezop.com/en/intro?int-nav=1", started(menu, R.id.action_games).getDataString());
        // The started intent wraps the share in EXTRA_INTENT, and the inner intent's action is
        // what is checked.
        Intent share = started(menu, R.id.action_share_app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // These three start nothing on the uncreated activity, so the queue stays empty after each
        // one.
        for (int id : new int[] {R.id.action_add_stamp, R.id.action_remove_ads, R.id.action_privacy_options}) {
            activity.onOptionsItemSelected(menu.findItem(id));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    private Intent started(Menu menu, int id) {
        MenuItem item = menu.findItem(id);
        activity.onOptionsItemSelected(item);
        // Pops the intent, so every call sees only what this item started, or null if it started
        // nothing.
        return shadowOf(activity).getNextStartedActivity();
    }
}
