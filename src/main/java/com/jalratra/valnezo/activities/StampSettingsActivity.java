/*
 * Runs the stamp settings screen: a toolbar, a two-tab ViewPager2 linked to a TabLayout, and a
 * bottom ad banner. onCreate inflates the binding, applies edge-to-edge insets, loads the banner
 * and consent form, then builds the toolbar and tabs. Menu item visibility is worked out again on
 * each menu rebuild from the ad-removal, subscription and ad-request state. The ad manager follows
 * the lifecycle through pause, resume, stop and destroy, while a billing manager is created on
 * each resume and released on destroy.
 */
package com.jalratra.valnezo.activities;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.StampSettingsPreferencesSupplier;
import app.callbacks.StampSettingsAddStampCallback;
import app.callbacks.StampSettingsTabConfigurationStrategy;
import app.callbacks.StampSettingsMenuInvalidator;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ads.AdManager;

import app.binding.ImageTextBinding;
import databinding.StampSettingsBinding;

import app.util.UiUtils;

import app.valnezo.ui.StampEditFragment;
import app.valnezo.ui.StampSettingsFragment;

import ui.EdgeToEdgeKt;

import java.util.ArrayList;
import java.util.List;

import app.brarovio.BraroVioManager;
import billing.PurchaseFlowCallback;

import app.settings.ValneZoPreferences;

import app.dialog.RateThisApp;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class StampSettingsActivity extends AppCompatActivity {
    /**
     * Set once in onCreate; each later read checks it and throws the Kotlin uninitialized-property
     * exception if it is null, so any view work must come after onCreate.
     */
    private StampSettingsBinding binding;
    private AdManager adManager;
    public boolean isGPSSettingsChecked;
    private BraroVioManager billingManager;
    /**
     * Kept so onActivityResult can forward results to the settings tab; it stays null until
     * setupViewPager runs.
     */
    private StampSettingsFragment settingsFragment;
    /**
     * Created on first access rather than when the activity is constructed.
     */
    private final Lazy preferences = LazyKt.lazy(new StampSettingsPreferencesSupplier());

    /**
     * Positions index the fragment list directly, so tab order is insertion order and the same
     * fragment instance is returned each time for a position; a position past the end throws
     * IndexOutOfBoundsException.
     */
    public final class TabPagerAdapter extends FragmentStateAdapter {
        private final List fragments = new ArrayList();

        public TabPagerAdapter(androidx.fragment.app.FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        }

        @Override
        public Fragment createFragment(int position) {
            return (Fragment) this.fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return this.fragments.size();
        }

        /**
         * No change notification is sent, so fragments must be added before the adapter is set on
         * the pager, as setupViewPager does.
         */
        public final void addFragment(Fragment fragment) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            this.fragments.add(fragment);
        }
    }

    // Bridges called by the lambda classes in the callbacks package.
    public static void openAddStampScreen(StampSettingsActivity stampSettingsActivity) {
        startAddStampActivity(stampSettingsActivity);
    }

    public static Unit invalidateMenuAction(StampSettingsActivity stampSettingsActivity) {
        return invalidateMenu(stampSettingsActivity);
    }

    /**
     * Each call returns a new ValneZoPreferences.
     */
    public static ValneZoPreferences createDefaultConfig() {
        return buildPreferences();
    }

    public static void onTabConfigure(StampSettingsActivity stampSettingsActivity, TabLayout.Tab tab, int position) {
        configureTab(stampSettingsActivity, tab, position);
    }

    /**
     * Returns the raw field, which is null before onCreate; callers such as the billing callback
     * do their own null check.
     */
    public static final StampSettingsBinding getBinding(StampSettingsActivity stampSettingsActivity) {
        return stampSettingsActivity.binding;
    }

    /**
     * Opens this app's store page through the market scheme; if no activity handles that scheme,
     * it opens the web store page for the same package id instead.
     */
    private final void openMarketDetails() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(1208483840);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Uses the same launch flags and ActivityNotFoundException fallback as openMarketDetails, with
     * a publisher search as the market URI.
     */
    private final void openMarketSearch() {
        Uri uri = Uri.parse("market://search?q=pub:ExamplePublisher");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(1208483840);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Has no fallback intent: if nothing can open the page, a long toast is shown instead.
     */
    private final void openSupportPage() {
        Uri uri = Uri.parse("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(1208483840);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(this, 2131886552, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs for each tab when the mediator attaches. It inflates a custom icon-and-title view for
     * the tab, then fills it for position 0 (the settings fragment) and position 1 (the edit
     * fragment), matching the order used in setupViewPager. Any other position keeps the empty
     * inflated view.
     */
    private static final void configureTab(StampSettingsActivity stampSettingsActivity, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        ImageTextBinding tabBinding = ImageTextBinding.inflate(stampSettingsActivity.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(tabBinding, "inflate(...)");
        tab.setCustomView(tabBinding.getRoot());
        if (position == 0) {
            tabBinding.icon.setImageResource(2131230960);
            tabBinding.title.setText(2131886537);
        } else if (position == 1) {
            tabBinding.icon.setImageResource(2131230918);
            tabBinding.title.setText(2131886159);
        }
    }

    /**
     * The order of steps matters: setupViewPager must set the adapter before
     * TabLayoutMediator.attach, because attach throws when the ViewPager2 has no adapter.
     */
    public final void setupToolbarAndTabs() {
        StampSettingsBinding stampSettingsBinding = this.binding;
        // Starts as null only so it is definitely assigned; it gets its value from the binding
        // after the uninitialized check.
        ViewPager2 viewPager2 = null;
        if (stampSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampSettingsBinding = null;
        }
        stampSettingsBinding.toolbar.setTitle(2131886518);
        StampSettingsBinding stampSettingsBinding2 = this.binding;
        if (stampSettingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampSettingsBinding2 = null;
        }
        setSupportActionBar(stampSettingsBinding2.toolbar);
        // getSupportActionBar can return null, so the up-button flags are set only when an action
        // bar exists; taps on it go to onSupportNavigateUp.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        androidx.appcompat.app.ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayShowHomeEnabled(true);
        }
        setupViewPager();
        StampSettingsBinding stampSettingsBinding3 = this.binding;
        if (stampSettingsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampSettingsBinding3 = null;
        }
        TabLayout tabLayout = stampSettingsBinding3.tabLayout;
        StampSettingsBinding stampSettingsBinding4 = this.binding;
        if (stampSettingsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewPager2 = stampSettingsBinding4.viewPager;
        }
        // attach creates one tab per adapter item (two here) and calls the strategy for each one
        // to set up its view.
        new TabLayoutMediator(tabLayout, viewPager2, new StampSettingsTabConfigurationStrategy(this)).attach();
    }

    /**
     * Each call makes a new adapter and new fragments and replaces settingsFragment with the new
     * settings instance, so results are forwarded to the fragment that is actually shown.
     */
    private final void setupViewPager() {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this);
        StampSettingsFragment stampSettingsFragment = new StampSettingsFragment();
        this.settingsFragment = stampSettingsFragment;
        Intrinsics.checkNotNull(stampSettingsFragment);
        tabPagerAdapter.addFragment(stampSettingsFragment);
        tabPagerAdapter.addFragment(new StampEditFragment());
        StampSettingsBinding stampSettingsBinding = this.binding;
        if (stampSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampSettingsBinding = null;
        }
        stampSettingsBinding.viewPager.setAdapter(tabPagerAdapter);
    }

    /**
     * Does nothing before the first onResume, while billingManager is still null. After a completed
     * purchase the activity finishes and starts a fresh instance, so the menu and banner are built
     * anew.
     */
    private final void launchRemoveAdsPurchase() {
        BraroVioManager braroVioManager = this.billingManager;
        if (braroVioManager != null) {
            braroVioManager.launchPurchase(new PurchaseFlowCallback() {
                @Override
                public void onPurchaseComplete() {
                    StampSettingsActivity.this.finish();
                    StampSettingsActivity.this.startActivity(new Intent(StampSettingsActivity.this, StampSettingsActivity.class));
                }
            });
        }
    }

    private final void setupBillingManager() {
        // When this manager reports a completed purchase, the menu is rebuilt so
        // onCreateOptionsMenu can hide the ad-removal items, and the banner is hidden in place
        // with no restart.
        this.billingManager = new BraroVioManager(this, new PurchaseFlowCallback() {
            @Override
            public void onPurchaseComplete() {
                StampSettingsActivity.this.invalidateOptionsMenu();
                StampSettingsBinding stampSettingsBinding = StampSettingsActivity.getBinding(StampSettingsActivity.this);
                if (stampSettingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    stampSettingsBinding = null;
                }
                // GONE, unlike INVISIBLE, also takes the banner out of the layout.
                stampSettingsBinding.llBottomBanner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens a chooser for a plain-text share with a subject and recommendation text. Any
     * exception, including a missing handler, is caught and ignored, so a failed share leaves the
     * screen unchanged.
     */
    private final void shareApp() {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "ValneZoCamera Free");
            intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=YOUR_APP_ID");
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception unused) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 2 is handled here. With RESULT_OK the result goes to the settings
        // fragment if it exists; any other result code, for example RESULT_CANCELED, shows a long
        // toast instead. Every result, code 2 included, still reaches the superclass afterwards.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                StampSettingsFragment stampSettingsFragment = this.settingsFragment;
                if (stampSettingsFragment != null) {
                    stampSettingsFragment.onActivityResult(requestCode, resultCode, intent);
                }
            } else {
                Toast.makeText(this, 2131886456, Toast.LENGTH_LONG).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as a back press, so registered back callbacks run first;
        // returning true marks the event as handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeKt.applyEdgeToEdge(this);
        StampSettingsBinding stampSettingsBinding = StampSettingsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(stampSettingsBinding, "inflate(...)");
        // The null checks after this assignment cannot fire, because checkNotNullExpressionValue
        // has already rejected a null inflate result.
        this.binding = stampSettingsBinding;
        if (stampSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampSettingsBinding = null;
        }
        setContentView(stampSettingsBinding.getRoot());
        StampSettingsBinding stampSettingsBinding2 = this.binding;
        if (stampSettingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampSettingsBinding2 = null;
        }
        Toolbar toolbar = stampSettingsBinding2.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        EdgeToEdgeKt.applyStatusBarInsets(toolbar);
        StampSettingsBinding stampSettingsBinding3 = this.binding;
        if (stampSettingsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampSettingsBinding3 = null;
        }
        LinearLayout root = stampSettingsBinding3.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        EdgeToEdgeKt.applyNavigationBarInsets(root);
        // adManager is assigned only here, yet the lifecycle methods still null-check it because
        // they may run without it.
        this.adManager = new AdManager(this);
        AdManager adManager = this.adManager;
        Intrinsics.checkNotNull(adManager);
        StampSettingsBinding stampSettingsBinding4 = this.binding;
        if (stampSettingsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampSettingsBinding4 = null;
        }
        LinearLayout bottomBanner = stampSettingsBinding4.llBottomBanner;
        Intrinsics.checkNotNullExpressionValue(bottomBanner, "llBottomBanner");
        adManager.loadBanner(bottomBanner);
        AdManager adManager2 = this.adManager;
        Intrinsics.checkNotNull(adManager2);
        adManager2.loadConsentForm(new StampSettingsMenuInvalidator(this));
        // Runs only after binding is assigned and the ad setup has been started, since it reads
        // the toolbar, tab layout and pager from the binding.
        setupToolbarAndTabs();
        RateThisApp.INSTANCE.showIfNeeded(this);
    }

    @Override
    protected void onDestroy() {
        // Each manager is released only if it exists; billingManager is still null if the activity
        // is destroyed without ever resuming.
        AdManager adManager = this.adManager;
        if (adManager != null) {
            adManager.destroy();
        }
        BraroVioManager braroVioManager = this.billingManager;
        if (braroVioManager != null) {
            braroVioManager.releaseBilling();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Every item, matched or not, falls through to the superclass, whose return value decides
        // whether the selection counts as consumed.
        switch (menuItem.getItemId()) {
            case 2131296320:
                AdManager adManager = this.adManager;
                if (adManager != null) {
                    // The add-stamp screen is reached through the callback passed here, not
                    // directly; when adManager is null, the tap does nothing.
                    AdManager.showAdIfUnderLimitWithDefaults(adManager, null, 0, new StampSettingsAddStampCallback(this), 3, null);
                    break;
                }
                break;
            // onCreateOptionsMenu makes this item visible for subscribed users; otherwise its
            // visibility comes from the menu resource.
            case 2131296328:
                openSupportPage();
                break;
            case 2131296340:
                openMarketSearch();
                break;
            // This item is hidden by onCreateOptionsMenu once ads are removed, together with the
            // remove-ads item.
            case 2131296341:
                UiUtils.openUrl(this, "https://PUBLISHER_ID.play.gamezop.com/en/intro?int-nav=1");
                break;
            case 2131296342:
                openMarketDetails();
                break;
            case 2131296343:
                // Also hidden once ads are removed. It starts the purchase flow, which needs
                // billingManager from onResume.
                launchRemoveAdsPurchase();
                break;
            case 2131296347:
                shareApp();
                break;
            // Shown only when adManager exists and reports that ads can be requested.
            case 2131296461:
                AdManager adManager2 = this.adManager;
                if (adManager2 != null) {
                    adManager2.showPrivacyOptionsForm();
                    break;
                }
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after the superclass pause; skipped when adManager was never created.
        AdManager adManager = this.adManager;
        if (adManager != null) {
            adManager.pause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager adManager = this.adManager;
        if (adManager != null) {
            adManager.resume(this);
        }
        // Runs on every resume, so billingManager is set whenever the activity is in the foreground.
        setupBillingManager();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each time the activity stops, the ad manager is asked to show an app-open ad.
        AdManager adManager = this.adManager;
        if (adManager != null) {
            adManager.showAppOpenAd(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again on each invalidateOptionsMenu. Each check only changes visibility in one
        // direction from the resource defaults. Example: with ads removed, no subscription and no
        // ad requests allowed, the remove-ads, games and privacy items are hidden, and the support
        // item keeps its resource visibility.
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(2131623939, menu);
        BraroVioManager.Companion companion = BraroVioManager.companion;
        if (companion.isAdsRemoved(this)) {
            menu.findItem(2131296343).setVisible(false);
            menu.findItem(2131296341).setVisible(false);
        }
        if (companion.readSubscribed(this)) {
            menu.findItem(2131296328).setVisible(true);
        }
        MenuItem findItem = menu.findItem(2131296461);
        AdManager adManager = this.adManager;
        // A null adManager makes this false, so the privacy item stays hidden until the ad manager
        // exists and allows requests.
        findItem.setVisible(adManager != null && adManager.canRequestAds());
        return true;
    }

    private static final ValneZoPreferences buildPreferences() {
        return new ValneZoPreferences();
    }

    /**
     * Returns Unit.INSTANCE so the call can act as the result of a Kotlin function that returns
     * Unit.
     */
    private static final Unit invalidateMenu(StampSettingsActivity stampSettingsActivity) {
        stampSettingsActivity.invalidateOptionsMenu();
        return Unit.INSTANCE;
    }

    /**
     * Starts AddStampActivity with no extras and does not request a result.
     */
    private static final void startAddStampActivity(StampSettingsActivity stampSettingsActivity) {
        stampSettingsActivity.startActivity(new Intent(stampSettingsActivity, AddStampActivity.class));
    }
}
