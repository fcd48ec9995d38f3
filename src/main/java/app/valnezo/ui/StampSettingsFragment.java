package app.valnezo.ui;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import dialog.MessageDialog;
import app.dialog.SpacingDialog;
import location.LocationTracker;
import app.util.UiUtils;
import app.util2.DialogHelper;
import utils.ErrorLogger;
import app.util2.LocationNetUtil;
import app.util2.PermissionUtils;

/**
 * Settings screen for the stamp layouts. It is their LocationSource and ContainerEventCallback and
 * owns the AdManager and LocationTracker built in onCreateView.
 */
public final class StampSettingsFragment extends Fragment implements LocationSource, ContainerEventCallback {
    private StampEditorBinding binding;
    private StampSettingsActivity activity;
    private AdManager adManager;
    /**
     * May be null before onCreateView; startLocationUpdates builds one on demand, and
     * isLocationEnabled answers false meanwhile.
     */
    private LocationTracker permissionHelper;

    /**
     * Static bridges let the small listener classes reach the private lambda bodies below.
     */
    public static void retryPermissionRequest(StampSettingsFragment stampSettingsFragment, View view) {
        startLocationUpdates$lambda$5$lambda$4(stampSettingsFragment, view);
    }

    public static void showInfoDialog(StampSettingsFragment stampSettingsFragment, View view) {
        showInfoDialog$lambda$0(stampSettingsFragment, view);
    }

    public static v5.t_2 handleLocationSettingResult(StampSettingsFragment stampSettingsFragment, boolean confirmed) {
        return handleLocationSettingResult$lambda$7(stampSettingsFragment, confirmed);
    }

    /**
     * Title tap opens the info dialog. Reads binding, so it must run after onCreateView.
     */
    private final void bindClickListeners() {
        StampEditorBinding stampEditorBinding = this.binding;
        if (stampEditorBinding == null) {
            J5.m_2.t("binding");
            stampEditorBinding = null;
        }
        stampEditorBinding.title.setOnClickListener(new InfoClickListener(this));
    }

    /**
     * requireContext throws if the fragment is detached when the tap arrives.
     */
    private static final void showInfoDialog$lambda$0(StampSettingsFragment stampSettingsFragment, View view) {
        Context context = stampSettingsFragment.requireContext();
        J5.m_2.e(context, "requireContext(...)");
        new SpacingDialog(context).show();
    }

    /**
     * Builds the tracker if needed and requests a location with this fragment as source.
     * RuntimeExceptions, such as requireActivity on a detached fragment, are logged rather than
     * propagated.
     */
    private final void startLocationUpdates() {
        try {
            if (this.permissionHelper == null) {
                FragmentActivity fragmentActivity = requireActivity();
                J5.m_2.e(fragmentActivity, "requireActivity(...)");
                this.permissionHelper = new LocationTracker(fragmentActivity);
            }
            LocationTracker locationTracker2 = this.permissionHelper;
            J5.m_2.c(locationTracker2);
            LocationTracker.requestLocation$default(locationTracker2, this, false, 2, null);
        } catch (RuntimeException e) {
            ErrorLogger errorLogger = ErrorLogger.INSTANCE;
            errorLogger.logThrowable(e, true);
        }
    }

    /**
     * A permanently denied permission can no longer be requested in-app, so the retry sends the
     * user to the app's settings.
     */
    private static final void startLocationUpdates$lambda$5$lambda$4(StampSettingsFragment stampSettingsFragment, View view) {
        PermissionUtils.INSTANCE.openAppSettingsForResult(stampSettingsFragment);
    }

    /**
     * Wires the five stamp layouts. The ad manager is passed only when present, while container
     * callbacks are always set. Needs binding.
     */
    private final void configureStampLayouts() {
        AdManager adManager = this.adManager;
        if (adManager != null) {
            StampEditorBinding stampEditorBinding = this.binding;
            if (stampEditorBinding == null) {
                J5.m_2.t("binding");
                stampEditorBinding = null;
            }
            stampEditorBinding.stampFive.setAdManager(adManager);
            StampEditorBinding stampEditorBinding3 = this.binding;
            if (stampEditorBinding3 == null) {
                J5.m_2.t("binding");
                stampEditorBinding3 = null;
            }
            stampEditorBinding3.locationStampLayout.setAdManager(adManager);
            StampEditorBinding stampEditorBinding4 = this.binding;
            if (stampEditorBinding4 == null) {
                J5.m_2.t("binding");
                stampEditorBinding4 = null;
            }
            stampEditorBinding4.stampFour.setAdManager(adManager);
            StampEditorBinding stampEditorBinding5 = this.binding;
            if (stampEditorBinding5 == null) {
                J5.m_2.t("binding");
                stampEditorBinding5 = null;
            }
            stampEditorBinding5.stampThree.setAdManager(adManager);
            StampEditorBinding stampEditorBinding6 = this.binding;
            if (stampEditorBinding6 == null) {
                J5.m_2.t("binding");
                stampEditorBinding6 = null;
            }
            stampEditorBinding6.stampOne.setAdManager(adManager);
        }
        StampEditorBinding stampEditorBinding7 = this.binding;
        if (stampEditorBinding7 == null) {
            J5.m_2.t("binding");
            stampEditorBinding7 = null;
        }
        stampEditorBinding7.stampFive.setContainerEventCallback(this);
        StampEditorBinding stampEditorBinding8 = this.binding;
        if (stampEditorBinding8 == null) {
            J5.m_2.t("binding");
            stampEditorBinding8 = null;
        }
        stampEditorBinding8.stampFour.setContainerEventCallback(this);
        StampEditorBinding stampEditorBinding9 = this.binding;
        if (stampEditorBinding9 == null) {
            J5.m_2.t("binding");
            stampEditorBinding9 = null;
        }
        stampEditorBinding9.locationStampLayout.setContainerEventCallback(this);
        StampEditorBinding stampEditorBinding10 = this.binding;
        if (stampEditorBinding10 == null) {
            J5.m_2.t("binding");
            stampEditorBinding10 = null;
        }
        stampEditorBinding10.stampThree.setContainerEventCallback(this);
        StampEditorBinding stampEditorBinding11 = this.binding;
        if (stampEditorBinding11 == null) {
            J5.m_2.t("binding");
            stampEditorBinding11 = null;
        }
        stampEditorBinding11.stampOne.setContainerEventCallback(this);
        StampEditorBinding stampEditorBinding12 = this.binding;
        if (stampEditorBinding12 == null) {
            J5.m_2.t("binding");
            stampEditorBinding12 = null;
        }
        // Only the location layout gets this fragment as location helper, and it is set before its
        // first refresh.
        stampEditorBinding12.locationStampLayout.setLocationRequestHelper(this);
        StampEditorBinding stampEditorBinding13 = this.binding;
        if (stampEditorBinding13 == null) {
            J5.m_2.t("binding");
            stampEditorBinding13 = null;
        }
        StampLayout locationStampLayout = stampEditorBinding13.locationStampLayout;
        J5.m_2.e(locationStampLayout, "locationStampLayout");
        StampLayout.refreshLocation$default(locationStampLayout, null, 1, null);
    }

    /**
     * Used as the positive-button handler of the no-internet dialog, so the flag is not read and
     * internet settings always open.
     */
    private static final v5.t_2 handleLocationSettingResult$lambda$7(StampSettingsFragment stampSettingsFragment, boolean confirmed) {
        UiUtils.openInternetSettings(stampSettingsFragment);
        return v5.t_2.a;
    }

    /**
     * Code 1 is the chooser from pickImage: only RESULT_OK (-1) loads the picked Uri into
     * stampThree, and a missing intent passes null. Codes 2, 108 and 110 restart location updates;
     * other codes, and a cancelled pick, do nothing.
     */
    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 1) {
            if (requestCode == 2 || requestCode == 108 || requestCode == 110) {
                startLocationUpdates();
                return;
            }
        } else if (resultCode == -1) {
            StampEditorBinding stampEditorBinding = this.binding;
            if (stampEditorBinding == null) {
                J5.m_2.t("binding");
                stampEditorBinding = null;
            }
            stampEditorBinding.stampThree.loadImageFromUri(intent != null ? intent.getData() : null);
        }
    }

    /**
     * Both attach overloads keep the host only if it is a StampSettingsActivity; otherwise
     * activity keeps its previous value, null on first attach.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        J5.m_2.f(activity, "activity");
        super.onAttach(activity);
        if (activity instanceof StampSettingsActivity) {
            this.activity = (StampSettingsActivity) activity;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        J5.m_2.f(context, "context");
        super.onAttach(context);
        if (context instanceof StampSettingsActivity) {
            this.activity = (StampSettingsActivity) F();
        }
    }

    /**
     * Order matters: adManager and permissionHelper are built before configureStampLayouts, so the
     * layouts always receive a non-null ad manager here. A new tracker replaces any earlier one on
     * each view creation.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        J5.m_2.f(inflater, "inflater");
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        StampEditorBinding stampEditorBindingInflate = StampEditorBinding.inflate(inflater, container, false);
        J5.m_2.e(stampEditorBindingInflate, "inflate(...)");
        this.binding = stampEditorBindingInflate;
        FragmentActivity fragmentActivity = requireActivity();
        J5.m_2.e(fragmentActivity, "requireActivity(...)");
        this.adManager = new AdManager(fragmentActivity);
        FragmentActivity fragmentActivity2 = requireActivity();
        J5.m_2.e(fragmentActivity2, "requireActivity(...)");
        this.permissionHelper = new LocationTracker(fragmentActivity2);
        configureStampLayouts();
        StampEditorBinding stampEditorBinding = this.binding;
        if (stampEditorBinding == null) {
            J5.m_2.t("binding");
            stampEditorBinding = null;
        }
        ScrollView root = stampEditorBinding.getRoot();
        J5.m_2.e(root, "getRoot(...)");
        return root;
    }

    /**
     * Destroys ads, if created, before the superclass call.
     */
    @Override // androidx.fragment.app.Fragment
    public void R0() {
        AdManager adManager = this.adManager;
        if (adManager != null) {
            adManager.destroy();
        }
        super.R0();
    }

    /**
     * Acts only when w0() returns true and the device has no network. The dialog's positive button
     * opens internet settings through LocationResultCallback.
     */
    @Override
    public void checkInternetConnection() {
        if (w0()) {
            LocationNetUtil locationNetUtil = LocationNetUtil.INSTANCE;
            Context context = requireContext();
            J5.m_2.e(context, "requireContext(...)");
            if (locationNetUtil.isNetworkConnected(context)) {
                return;
            }
            MessageDialog.Builder.Companion companion = MessageDialog.Builder.Companion;
            String message = getString(2131886454);
            J5.m_2.e(message, "getString(...)");
            MessageDialog.Builder builder = companion.withMessage(message).setNegativeText(2131886219).setPositiveText(2131886185).setPositiveClick(new LocationResultCallback(this));
            Context context2 = requireContext();
            J5.m_2.e(context2, "requireContext(...)");
            builder.create(context2).show();
        }
    }

    /**
     * Resumes ads against the host activity after the superclass call; requireActivity throws if
     * detached.
     */
    @Override // androidx.fragment.app.Fragment
    public void c1() {
        super.c1();
        AdManager adManager = this.adManager;
        if (adManager != null) {
            FragmentActivity fragmentActivity = requireActivity();
            J5.m_2.e(fragmentActivity, "requireActivity(...)");
            adManager.resume(fragmentActivity);
        }
    }

    /**
     * Handles only code 102. Granted: location updates start. Denied with no further prompt
     * allowed: a dialog offers app settings. An ordinary denial shows nothing.
     */
    @Override // androidx.fragment.app.Fragment
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        J5.m_2.f(permissions, "permissions");
        J5.m_2.f(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102) {
            LocationTracker.Companion companion = LocationTracker.Companion;
            FragmentActivity fragmentActivity = requireActivity();
            J5.m_2.e(fragmentActivity, "requireActivity(...)");
            if (companion.hasLocationPermission(fragmentActivity)) {
                startLocationUpdates();
                return;
            }
            PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
            FragmentActivity fragmentActivity2 = requireActivity();
            J5.m_2.e(fragmentActivity2, "requireActivity(...)");
            if (permissionUtils.isPermissionPermanentlyDenied(fragmentActivity2, permissions, grantResults)) {
                DialogHelper dialogHelper = DialogHelper.INSTANCE;
                FragmentActivity fragmentActivity3 = requireActivity();
                J5.m_2.e(fragmentActivity3, "requireActivity(...)");
                DialogHelper.showDialog$default(dialogHelper, fragmentActivity3, 2131886186, 0, 2131886435, null, new PermissionRetryClickListener(this), 20, null);
            }
        }
    }

    /**
     * Pauses ads, then refreshes the text preview of all five stamp layouts; binding must already
     * exist.
     */
    @Override // androidx.fragment.app.Fragment
    public void h1() {
        super.h1();
        AdManager adManager = this.adManager;
        if (adManager != null) {
            FragmentActivity fragmentActivity = requireActivity();
            J5.m_2.e(fragmentActivity, "requireActivity(...)");
            adManager.pause(fragmentActivity);
        }
        StampEditorBinding stampEditorBinding = this.binding;
        StampEditorBinding stampEditorBinding2 = null;
        if (stampEditorBinding == null) {
            J5.m_2.t("binding");
            stampEditorBinding = null;
        }
        stampEditorBinding.stampFive.updateTextPreview();
        StampEditorBinding stampEditorBinding3 = this.binding;
        if (stampEditorBinding3 == null) {
            J5.m_2.t("binding");
            stampEditorBinding3 = null;
        }
        stampEditorBinding3.stampFour.updateTextPreview();
        StampEditorBinding stampEditorBinding4 = this.binding;
        if (stampEditorBinding4 == null) {
            J5.m_2.t("binding");
            stampEditorBinding4 = null;
        }
        stampEditorBinding4.locationStampLayout.updateTextPreview();
        StampEditorBinding stampEditorBinding5 = this.binding;
        if (stampEditorBinding5 == null) {
            J5.m_2.t("binding");
            stampEditorBinding5 = null;
        }
        stampEditorBinding5.stampThree.updateTextPreview();
        StampEditorBinding stampEditorBinding6 = this.binding;
        if (stampEditorBinding6 == null) {
            J5.m_2.t("binding");
        } else {
            stampEditorBinding2 = stampEditorBinding6;
        }
        stampEditorBinding2.stampOne.updateTextPreview();
    }

    /**
     * After the superclass call, the ad manager, if any, is asked to show an app-open ad.
     */
    @Override // androidx.fragment.app.Fragment
    public void k1() {
        super.k1();
        AdManager adManager = this.adManager;
        if (adManager != null) {
            FragmentActivity fragmentActivity = requireActivity();
            J5.m_2.e(fragmentActivity, "requireActivity(...)");
            adManager.showAppOpenAd(fragmentActivity);
        }
    }

    /**
     * Runs after onCreateView, so binding and adManager are already set; the banner is placed in
     * flInlineAdContainer.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        J5.m_2.f(view, "view");
        super.onViewCreated(view, bundle);
        bindClickListeners();
        AdManager adManager = this.adManager;
        if (adManager != null) {
            StampEditorBinding stampEditorBinding = this.binding;
            if (stampEditorBinding == null) {
                J5.m_2.t("binding");
                stampEditorBinding = null;
            }
            FrameLayout flInlineAdContainer = stampEditorBinding.flInlineAdContainer;
            J5.m_2.e(flInlineAdContainer, "flInlineAdContainer");
            adManager.showBanner(flInlineAdContainer);
        }
    }

    /**
     * A chooser over GET_CONTENT, with the MediaStore PICK intent added as an extra option, offers
     * both document pickers and gallery apps. Request code 1 must match onActivityResult.
     */
    @Override
    public void pickImage() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        Intent intent2 = new Intent("android.intent.action.PICK");
        intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        Intent intentCreateChooser = Intent.createChooser(intent, "Select Image");
        // EXTRA_INITIAL_INTENTS expects a Parcelable array, hence the cast.
        intentCreateChooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) new Intent[]{intent2});
        startActivityForResult(intentCreateChooser, 1);
    }

    /**
     * Answers false while no tracker exists instead of creating one.
     */
    @Override
    public boolean isLocationEnabled() {
        LocationTracker locationTracker = this.permissionHelper;
        if (locationTracker != null) {
            return locationTracker.isLocationEnabled();
        }
        return false;
    }

    /**
     * Skipped while the host is finishing. ColorPickerDialog goes through the platform
     * FragmentManager, not the androidx one, and commitAllowingStateLoss avoids an exception after
     * state is saved, at the cost of losing the dialog on restore.
     */
    @Override
    public void showColorPickerDialog(ColorPickerDialog colorPickerDialog) {
        J5.m_2.f(colorPickerDialog, "colorPickerDialog");
        if (requireActivity().isFinishing()) {
            return;
        }
        FragmentTransaction fragmentTransactionBeginTransaction = requireActivity().getFragmentManager().beginTransaction();
        fragmentTransactionBeginTransaction.add(colorPickerDialog, (String) null);
        fragmentTransactionBeginTransaction.commitAllowingStateLoss();
    }

    /**
     * startLocationUpdates runs first so the tracker exists before the listener is attached. If it
     * failed before creating one, no listener is set.
     */
    @Override
    public void requestLocationUpdates(I5.l_2 onLocationUpdate) {
        J5.m_2.f(onLocationUpdate, "onLocationUpdate");
        startLocationUpdates();
        LocationTracker locationTracker = this.permissionHelper;
        if (locationTracker != null) {
            locationTracker.setListener(onLocationUpdate);
        }
    }
}
