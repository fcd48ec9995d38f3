/*
 * Hosts five stamp layouts from StampEditorBinding and acts as their ContainerEventCallback and,
 * for stampTwo, their location source. onCreateView inflates the binding, builds the AdManager and
 * LocationTracker and wires the layouts; onViewCreated then attaches the title click and the
 * banner. A logo pick runs through pickImage, whose request code 1 comes back in onActivityResult
 * and lands on stampThree. Location updates start on request, after a granted permission request
 * 102, or on activity results 2, 108 and 110. Small listener classes reach the private handlers
 * through public static bridges, and any binding access before onCreateView throws.
 */
package app.valnezo.ui;

import android.app.Activity;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jalratra.valnezo.activities.StampSettingsActivity;
import com.jalratra.valnezo.customviews.StampLayout;

import ads.AdManager;
import app.binding.StampEditorBinding;
import callbacks.ContainerEventCallback;
import callbacks.LocationSource;
import app.dialog.CheckboxDialog;
import app.dialog.SpacingDialog;
import location.LocationTracker;
import app.util.UiUtils;
import app.util.DialogHelper;
import app.util.ErrorLogger;
import app.util.LocationNetUtil;
import app.util.PermissionUtils;

public final class StampSettingsFragment extends Fragment implements LocationSource, ContainerEventCallback {
    /**
     * Set in onCreateView and never cleared here. Every read checks it for null and throws
     * Kotlin's uninitialized-property exception, so each method that touches it must run after
     * onCreateView.
     */
    private StampEditorBinding binding;
    /**
     * Set by either onAttach overload only when the host is a StampSettingsActivity; any other
     * host leaves it null.
     */
    private StampSettingsActivity activity;
    /**
     * Created in onCreateView and destroyed in onDestroy. Before onCreateView it is null, and
     * every lifecycle use checks for that.
     */
    private AdManager adManager;
    /**
     * Created in onCreateView, and again by startLocationUpdates if it is still null;
     * isLocationEnabled reports false while it is null.
     */
    private LocationTracker locationTracker;

    /**
     * Public bridge for PermissionRetryClickListener, forwarding to the private handler that opens
     * the app settings.
     */
    public static void retryPermissionRequest(StampSettingsFragment stampSettingsFragment, View view) {
        openAppSettings(stampSettingsFragment, view);
    }

    /**
     * Public bridge for InfoClickListener, which bindClickListeners puts on the title view.
     */
    public static void showInfoDialog(StampSettingsFragment stampSettingsFragment, View view) {
        showSpacingDialog(stampSettingsFragment, view);
    }

    /**
     * Public bridge for the no-internet dialog's positive click. The flag is passed along, but the
     * handler does not read it, so settings open either way.
     */
    public static kotlin.Unit onNoInternetDialogConfirmed(StampSettingsFragment stampSettingsFragment, boolean confirmed) {
        return openInternetSettings(stampSettingsFragment, confirmed);
    }

    /**
     * Called from onViewCreated, after onCreateView has set binding, so the guard below does not
     * throw on that path.
     */
    private final void bindClickListeners() {
        StampEditorBinding stampEditorBinding = this.binding;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached; the same guard recurs wherever binding is read.
        if (stampEditorBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampEditorBinding = null;
        }
        stampEditorBinding.title.setOnClickListener(new InfoClickListener(this));
    }

    /**
     * Needs the fragment to be attached, because requireContext throws otherwise; a new dialog is
     * built on every click.
     */
    private static final void showSpacingDialog(StampSettingsFragment stampSettingsFragment, View view) {
        Context context = stampSettingsFragment.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        new SpacingDialog(context).show();
    }

    /**
     * Shared by the permission-result, activity-result and requestLocationUpdates paths. A
     * RuntimeException from requireActivity, the tracker constructor or the start call is logged
     * through ErrorLogger with true and then swallowed. Callers therefore carry on, and the
     * tracker may stay null.
     */
    private final void startLocationUpdates() {
        try {
            if (this.locationTracker == null) {
                FragmentActivity fragmentActivity = requireActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
                this.locationTracker = new LocationTracker(fragmentActivity);
            }
            LocationTracker locationTracker = this.locationTracker;
            // Cannot fail here, because the branch above assigns the field whenever it was null.
            kotlin.jvm.internal.Intrinsics.checkNotNull(locationTracker);
            locationTracker.startLocationUpdatesForFragment(this, false);
        } catch (RuntimeException e) {
            ErrorLogger.INSTANCE.logThrowable(e, true);
        }
    }

    private static final void openAppSettings(StampSettingsFragment stampSettingsFragment, View view) {
        PermissionUtils.INSTANCE.openAppSettingsForResult(stampSettingsFragment);
    }

    /**
     * The ad manager reaches all five layouts only when it exists, which onCreateView ensures
     * before calling this; the callback registration below runs in any case. Only stampTwo gets
     * this fragment as its location request helper, and its location text is refreshed with null
     * once the wiring is done.
     */
    private final void configureStampLayouts() {
        AdManager adManager = this.adManager;
        if (adManager != null) {
            StampEditorBinding stampEditorBinding = this.binding;
            if (stampEditorBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                stampEditorBinding = null;
            }
            stampEditorBinding.stampFive.setAdManager(adManager);
            StampEditorBinding stampEditorBinding3 = this.binding;
            if (stampEditorBinding3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                stampEditorBinding3 = null;
            }
            stampEditorBinding3.stampTwo.setAdManager(adManager);
            StampEditorBinding stampEditorBinding4 = this.binding;
            if (stampEditorBinding4 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                stampEditorBinding4 = null;
            }
            stampEditorBinding4.stampFour.setAdManager(adManager);
            StampEditorBinding stampEditorBinding5 = this.binding;
            if (stampEditorBinding5 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                stampEditorBinding5 = null;
            }
            stampEditorBinding5.stampThree.setAdManager(adManager);
            StampEditorBinding stampEditorBinding6 = this.binding;
            if (stampEditorBinding6 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                stampEditorBinding6 = null;
            }
            stampEditorBinding6.stampOne.setAdManager(adManager);
        }
        StampEditorBinding stampEditorBinding7 = this.binding;
        if (stampEditorBinding7 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampEditorBinding7 = null;
        }
        stampEditorBinding7.stampFive.setContainerEventCallback(this);
        StampEditorBinding stampEditorBinding8 = this.binding;
        if (stampEditorBinding8 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampEditorBinding8 = null;
        }
        stampEditorBinding8.stampFour.setContainerEventCallback(this);
        StampEditorBinding stampEditorBinding9 = this.binding;
        if (stampEditorBinding9 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampEditorBinding9 = null;
        }
        stampEditorBinding9.stampTwo.setContainerEventCallback(this);
        StampEditorBinding stampEditorBinding10 = this.binding;
        if (stampEditorBinding10 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampEditorBinding10 = null;
        }
        stampEditorBinding10.stampThree.setContainerEventCallback(this);
        StampEditorBinding stampEditorBinding11 = this.binding;
        if (stampEditorBinding11 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampEditorBinding11 = null;
        }
        stampEditorBinding11.stampOne.setContainerEventCallback(this);
        StampEditorBinding stampEditorBinding12 = this.binding;
        if (stampEditorBinding12 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampEditorBinding12 = null;
        }
        stampEditorBinding12.stampTwo.setLocationRequestHelper(this);
        StampEditorBinding stampEditorBinding13 = this.binding;
        if (stampEditorBinding13 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampEditorBinding13 = null;
        }
        StampLayout locationStampLayout = stampEditorBinding13.stampTwo;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locationStampLayout, "locationStampLayout");
        locationStampLayout.refreshLocationText(null);
    }

    /**
     * Returns Unit so that onNoInternetDialogConfirmed can pass it straight through as its own
     * result.
     */
    private static final kotlin.Unit openInternetSettings(StampSettingsFragment stampSettingsFragment, boolean confirmed) {
        UiUtils.openInternetSettings(stampSettingsFragment);
        return kotlin.Unit.INSTANCE;
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 1) {
            // Requests 2, 108 and 110 restart location updates whatever the result code. For
            // example, request 108 with RESULT_CANCELED still calls startLocationUpdates, while
            // request 1 with RESULT_CANCELED and any other request code do nothing.
            if (requestCode == 2 || requestCode == 108 || requestCode == 110) {
                startLocationUpdates();
                return;
            }
        } else if (resultCode == Activity.RESULT_OK) {
            StampEditorBinding stampEditorBinding = this.binding;
            if (stampEditorBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                stampEditorBinding = null;
            }
            // Request 1 is the chooser from pickImage. A null intent still calls setLogoImage,
            // passing null instead of skipping the call.
            stampEditorBinding.stampThree.setLogoImage(intent != null ? intent.getData() : null);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);
        if (activity instanceof StampSettingsActivity) {
            this.activity = (StampSettingsActivity) activity;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof StampSettingsActivity) {
            this.activity = (StampSettingsActivity) getActivity();
        }
    }

    /**
     * Order matters: adManager and locationTracker are built before configureStampLayouts, so the
     * layouts always receive a non-null ad manager here. A new tracker replaces any earlier one on
     * each view creation.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        StampEditorBinding stampEditorBindingInflate = StampEditorBinding.inflate(inflater, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stampEditorBindingInflate, "inflate(...)");
        // Must be assigned before configureStampLayouts below, which reads binding through the
        // guard and would otherwise throw.
        this.binding = stampEditorBindingInflate;
        FragmentActivity fragmentActivity = requireActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
        this.adManager = new AdManager(fragmentActivity);
        FragmentActivity fragmentActivity2 = requireActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentActivity2, "requireActivity(...)");
        this.locationTracker = new LocationTracker(fragmentActivity2);
        configureStampLayouts();
        StampEditorBinding stampEditorBinding = this.binding;
        if (stampEditorBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampEditorBinding = null;
        }
        // The returned view is the binding's ScrollView root. Because the inflate call passed
        // false, container only supplies layout parameters and the view is not attached to it
        // here.
        ScrollView root = stampEditorBinding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // Releases the ad manager before the superclass teardown; the field still holds the
        // destroyed instance afterwards.
        AdManager adManager = this.adManager;
        if (adManager != null) {
            adManager.destroy();
        }
        super.onDestroy();
    }

    /**
     * Acts only while the fragment is added and the device has no network. The dialog's positive
     * button opens internet settings through NoInternetDialogCallback.
     */
    @Override
    public void checkInternetConnection() {
        if (isAdded()) {
            Context context = requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            if (LocationNetUtil.INSTANCE.isNetworkConnected(context)) {
                return;
            }
            // The message and both button labels come from string resources. Only the positive
            // button gets a handler here, NoInternetDialogCallback bound to this fragment.
            String message = getString(2131886454);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            CheckboxDialog.Builder builder = CheckboxDialog.Builder.Companion.withMessage(message).setNegativeText(2131886219).setPositiveText(2131886185).setPositiveClick(new NoInternetDialogCallback(this));
            Context context2 = requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
            // A new dialog is created and shown on each call made while offline; nothing here
            // tracks one that is already visible.
            builder.create(context2).show();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        AdManager adManager = this.adManager;
        if (adManager != null) {
            FragmentActivity fragmentActivity = requireActivity();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
            adManager.resume(fragmentActivity);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissions, "permissions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 102 is handled; every other request code ends after the superclass call.
        if (requestCode == 102) {
            FragmentActivity fragmentActivity = requireActivity();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
            // Reads the current permission state through LocationTracker rather than grantResults,
            // and starts updates as soon as the permission is held.
            if (LocationTracker.Companion.hasLocationPermission(fragmentActivity)) {
                startLocationUpdates();
                return;
            }
            FragmentActivity fragmentActivity2 = requireActivity();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentActivity2, "requireActivity(...)");
            // When the denial is not judged permanent, nothing further happens. A permanent denial
            // builds a layout dialog whose button uses PermissionRetryClickListener, which leads
            // to the app settings.
            if (PermissionUtils.INSTANCE.isPermissionPermanentlyDenied(fragmentActivity2, permissions, grantResults)) {
                FragmentActivity fragmentActivity3 = requireActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentActivity3, "requireActivity(...)");
                DialogHelper.INSTANCE.createLayoutDialog(fragmentActivity3, 2131886186, -1, 2131886435, null, new PermissionRetryClickListener(this));
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        AdManager adManager = this.adManager;
        if (adManager != null) {
            FragmentActivity fragmentActivity = requireActivity();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
            adManager.pause(fragmentActivity);
        }
        // Each resume re-runs refreshPositions on all five stamp layouts, in the order five, four,
        // two, three, one.
        StampEditorBinding stampEditorBinding = this.binding;
        StampEditorBinding stampEditorBinding2 = null;
        if (stampEditorBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampEditorBinding = null;
        }
        stampEditorBinding.stampFive.refreshPositions();
        StampEditorBinding stampEditorBinding3 = this.binding;
        if (stampEditorBinding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampEditorBinding3 = null;
        }
        stampEditorBinding3.stampFour.refreshPositions();
        StampEditorBinding stampEditorBinding4 = this.binding;
        if (stampEditorBinding4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampEditorBinding4 = null;
        }
        stampEditorBinding4.stampTwo.refreshPositions();
        StampEditorBinding stampEditorBinding5 = this.binding;
        if (stampEditorBinding5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            stampEditorBinding5 = null;
        }
        stampEditorBinding5.stampThree.refreshPositions();
        StampEditorBinding stampEditorBinding6 = this.binding;
        if (stampEditorBinding6 == null) {
            // The same guard written as if/else; the outcome matches every other read of binding.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            stampEditorBinding2 = stampEditorBinding6;
        }
        stampEditorBinding2.stampOne.refreshPositions();
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        // Runs after super.onStop, and only once onCreateView has created the ad manager; it then
        // asks for an app-open ad with the host activity.
        AdManager adManager = this.adManager;
        if (adManager != null) {
            FragmentActivity fragmentActivity = requireActivity();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
            adManager.showAppOpenAd(fragmentActivity);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs after onCreateView, so binding and adManager are both set; listeners are bound
        // first, then the banner goes into the binding's frame container.
        bindClickListeners();
        AdManager adManager = this.adManager;
        if (adManager != null) {
            StampEditorBinding stampEditorBinding = this.binding;
            if (stampEditorBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                stampEditorBinding = null;
            }
            FrameLayout flInlineAdContainer = stampEditorBinding.frame;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(flInlineAdContainer, "flInlineAdContainer");
            adManager.showBanner(flInlineAdContainer);
        }
    }

    @Override
    public void pickImage() {
        // Builds a chooser over a GET_CONTENT request for any image type, and offers a MediaStore
        // PICK intent as an extra initial choice. Request code 1 routes the answer to
        // onActivityResult, which puts the chosen URI on stampThree's logo.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        Intent intent2 = new Intent(Intent.ACTION_PICK);
        intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        Intent intentCreateChooser = Intent.createChooser(intent, "Select Image");
        intentCreateChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent2});
        startActivityForResult(intentCreateChooser, 1);
    }

    @Override
    public boolean isLocationEnabled() {
        // Delegates to the tracker; with no tracker it reports false rather than creating one.
        LocationTracker locationTracker = this.locationTracker;
        if (locationTracker != null) {
            return locationTracker.isLocationEnabled();
        }
        return false;
    }

    /**
     * Skipped while the host is finishing. ColorPickerDialog goes through the host's
     * FragmentManager, and commitAllowingStateLoss avoids an exception after
     * state is saved, at the cost of losing the dialog on restore.
     */
    @Override
    public void showColorPickerDialog(ColorPickerDialog colorPickerDialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorPickerDialog, "colorPickerDialog");
        if (requireActivity().isFinishing()) {
            return;
        }
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        // Added with a null tag, so the dialog cannot be looked up by tag through the
        // FragmentManager later.
        transaction.add(colorPickerDialog, null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void requestLocationUpdates(kotlin.jvm.functions.Function1 onLocationUpdate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onLocationUpdate, "onLocationUpdate");
        // Starts updates first, which also creates the tracker if it is missing, and then installs
        // the listener. The null check covers a start that failed and left the tracker unset; in
        // that case the listener is not registered.
        startLocationUpdates();
        LocationTracker locationTracker = this.locationTracker;
        if (locationTracker != null) {
            locationTracker.setListener(onLocationUpdate);
        }
    }
}
