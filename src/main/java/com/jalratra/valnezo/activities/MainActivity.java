/*
 * Runs the camera screen. It restores flash, timer and facing from stored preferences, wires the
 * preview, option panels and icons, and lays the view model's stamps over the preview. A capture
 * passes through an ad gate and an optional countdown to the camera listener. From there it is
 * either saved at once or shown in a review dialog, and the view model reports the save back as a
 * status that updates the thumbnail. Much of the logic sits in static methods that take the
 * activity as their first argument and share its fields: countdown, review dialog, last image URI
 * and orientation. Settings are read with blocking calls and written with launches nobody waits
 * for.
 */
package com.jalratra.valnezo.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.jalratra.valnezo.R;
import com.jalratra.valnezo.customviews.DrawStampLayout;
import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;
import com.jalratra.valnezo.pojo.Dimension;
import com.jalratra.valnezo.pojo.Image;
import com.jalratra.valnezo.pojo.SaveImageStatus;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;

import java.util.Collections;
import java.util.List;

import ads.AdCountType;
import ads.AdManager;
import app.binding.CameraBinding;
import app.brarovio.BraroVioManager;
import app.callbacks.MainActivityLocationNeededObserver;
import app.callbacks.MainActivityReviewSaveClickListener;
import app.callbacks.MainActivityCameraRunnable;
import app.callbacks.MainActivityCancelClickListener;
import app.callbacks.MainActivityCaptureClickListener;
import app.callbacks.MainActivityFlashCheckedListener;
import app.callbacks.MainActivityTimerCheckedListener;
import app.callbacks.MainActivityDeleteClickListener;
import app.callbacks.MainActivityDismissClickListener;
import app.callbacks.MainActivityCameraErrorDismissListener;
import app.callbacks.MainActivityEditClickListener;
import app.callbacks.MainActivityEventCallback;
import app.callbacks.MainActivityReviewDismissListener;
import app.callbacks.MainActivityLabelSupplier;
import app.callbacks.MainActivityLaunchRunnable;
import app.callbacks.MainActivityListObserver;
import app.callbacks.MainActivityListSupplier;
import app.callbacks.MainActivityLocationTrackerSupplier;
import app.callbacks.MainActivityViewImageAdCallback;
import app.callbacks.MainActivityLoadRunnable;
import app.callbacks.MainActivityGalleryClickListener;
import app.callbacks.MainActivityCaptureAdCallback;
import app.callbacks.MainActivityPreviewClickListener;
import app.callbacks.MainActivityAdManagerSupplier;
import app.callbacks.MainActivityImportAdCallback;
import app.callbacks.MainActivityRefreshRunnable;
import app.callbacks.MainActivityRefreshTask;
import app.callbacks.MainActivityReloadRunnable;
import app.callbacks.MainActivitySettingsAdCallback;
import app.callbacks.MainActivityResultMapper;
import app.callbacks.MainActivitySaveStatusObserver;
import app.callbacks.MainActivityCountdownTickMapper;
import app.callbacks.MainActivityShutterBlinkMapper;
import app.callbacks.MainActivityShareClickListener;
import app.callbacks.MainActivityTimeStampClickListener;
import app.callbacks.MainActivitySignatureStampClickListener;
import app.callbacks.MainActivityStampSupplier;
import app.callbacks.MainActivityGalleryAdCallback;
import app.callbacks.MainActivityStateSupplier;
import app.callbacks.MainActivityPreferencesSupplier;
import app.callbacks.MainActivityUnlockClickListener;
import app.callbacks.MainActivityShareAdCallback;
import app.camera.CameraFacing;
import app.dialog.RateThisApp;
import app.export.GalleryImportController;
import app.settings.SettingsStore;
import app.settings.ValneZoPreferences;
import app.util.ImageShareUtils;
import app.util.UiUtils;
import app.util.DialogHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import location.LocationTracker;
import valnezo.save.ImageStamper;
import valnezo.viewmodel.ValneZoViewModel;

/** The camera screen: the preview with the stamp overlay and the camera controls. */
public final class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Countdown lengths in seconds, in the same order as radioGroup2's buttons: button i means
     * TIMER_SECONDS[i]. The preference stores the seconds value, not the index, so onCreate
     * searches this table to find which button to check.
     */
    private static final int[] TIMER_SECONDS = {0, 3, 5, 10};

    /**
     * Each lazy is created on its first getValue() call, so these helpers exist only once some
     * path actually needs them.
     */
    private final Lazy<CameraBinding> binding = LazyKt.lazy(new MainActivityStateSupplier(this));
    private final Lazy<ValneZoPreferences> preferences = LazyKt.lazy(new MainActivityPreferencesSupplier());
    private final Lazy<SettingsStore> settingsStore = LazyKt.lazy(new MainActivityStampSupplier(this));
    private final Lazy<AdManager> adManager = LazyKt.lazy(new MainActivityAdManagerSupplier(this));
    private final Lazy<LocationTracker> locationTracker = LazyKt.lazy(new MainActivityLocationTrackerSupplier(this));
    private final Lazy<BraroVioManager> braroVioManager = LazyKt.lazy(new MainActivityLabelSupplier(this));
    /**
     * One listener instance serves the camera for the whole screen; it also keeps the latest
     * CameraOptions once the camera opens.
     */
    private final MainActivityCaptureHandler captureHandler = new MainActivityCaptureHandler(this);

    private ValneZoViewModel viewModel;
    private GalleryImportController galleryImportController;
    /**
     * The pending countdown, wrapped in a Ref so the timer built in onCaptureAdClosed can be
     * cancelled from onCancelClick; null when no countdown is pending.
     */
    private Ref.ObjectRef<CountDownTimer> countdown;
    /**
     * Non-null only from when onPictureTaken builds a review dialog until that dialog's dismiss
     * listener clears it; the review buttons dismiss through this field.
     */
    private AlertDialog reviewDialog;
    /**
     * URI of the last photo this screen saved successfully; it stays null until then, which
     * onShareAdClosed checks before sharing.
     */
    private Uri lastImageUri;
    /**
     * Last value from the camera's onOrientationChanged, 0 until the first callback; passed along
     * whenever stamps are laid out on the preview.
     */
    private int orientation;
    /**
     * Limits the edit-stamp hint to one showing per activity instance.
     */
    private boolean editHintShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraBinding b = binding();
        setContentView(b.getRoot());
        viewModel = new ViewModelProvider(this).get(ValneZoViewModel.class);
        galleryImportController = new GalleryImportController(this, this, this::showBackgroundProgress);

        // The facing is stored as its enum ordinal (the facing toggle in onClick saves it) and is
        // turned back into a Facing by index. Each of these reads blocks this thread until the
        // preferences return.
        Facing facing = Facing.values()[(int) await(c -> preferences.getValue().getCameraFacing(c))];
        // flash is both a Flash ordinal and the index of the matching radioGroup1 child, so the
        // buttons must stay in Flash enum order.
        int flash = (int) await(c -> preferences.getValue().getFlashStatus(c));
        int timer = (int) await(c -> preferences.getValue().getCameraTimer(c));
        b.cameraView.setFacing(facing);
        b.cameraView.setFlash(Flash.values()[flash]);
        // These buttons are checked before the change listeners are set below, so restoring them
        // does not save the values again or hide the panels.
        b.radioGroup1.check(b.radioGroup1.getChildAt(flash).getId());
        // A stored timer of 5 matches TIMER_SECONDS[2], so the third button is checked; a value
        // absent from the table leaves no button checked.
        for (int i = 0; i < TIMER_SECONDS.length; i++) {
            if (TIMER_SECONDS[i] == timer) b.radioGroup2.check(b.radioGroup2.getChildAt(i).getId());
        }
        // With a lifecycle owner set, the camera view opens and closes along with this activity.
        b.cameraView.setLifecycleOwner(this);
        b.cameraView.addCameraListener(captureHandler);

        // The stamp list, the location need and the save status come from the view model and are
        // delivered only while this activity is at least started.
        viewModel.getStampsLiveData().observe(this, new MainActivityListObserver(this));
        viewModel.getNeedsLocationLiveData().observe(this, new MainActivityLocationNeededObserver(this));
        viewModel.getSaveStatusLiveData().observe(this, new MainActivitySaveStatusObserver(this));

        b.radioGroup1.setOnCheckedChangeListener(new MainActivityFlashCheckedListener(this));
        b.radioGroup2.setOnCheckedChangeListener(new MainActivityTimerCheckedListener(this));
        b.icon1.setOnClickListener(this);
        b.icon2.setOnClickListener(this);
        b.icon3.setOnClickListener(this);
        b.icon4.setOnClickListener(new MainActivityEditClickListener(this));
        b.icon5.setOnClickListener(this);
        b.icon6.setOnClickListener(new MainActivityUnlockClickListener(this));
        b.icon8.setOnClickListener(new MainActivityGalleryClickListener(this));
        b.icon9.setOnClickListener(new MainActivityPreviewClickListener(this));
        b.icon10.setOnClickListener(new MainActivityCaptureClickListener(this));
        b.icon11.setOnClickListener(new MainActivityShareClickListener(this));
        b.textView5.setOnClickListener(new MainActivityCancelClickListener(this));
        b.stampLayout1.setTimeStampClickListener(new MainActivityTimeStampClickListener(this));
        b.stampLayout1.setSignatureStampClickListener(new MainActivitySignatureStampClickListener(this));
        // When ads were already removed, the remove-ads entry and banner frame are hidden from the
        // start; the banner check in applyCameraOptions then skips loading.
        if (BraroVioManager.isAdsRemoved(this)) onAdsRemoved(this);

        RateThisApp.onCreated(this);
        // Posted, so the load runs on the UI thread after onCreate returns rather than inside it.
        b.getRoot().post(new MainActivityLoadRunnable(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen from elsewhere queues a refresh on the UI thread.
        binding().getRoot().post(new MainActivityRefreshTask(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked: once location permission is held, a refresh is queued;
        // without it nothing happens.
        if (LocationTracker.Companion.hasLocationPermission(this)) {
            binding().getRoot().post(new MainActivityRefreshRunnable(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Only lazies already created are released, so closing the screen never builds the ad or
        // billing manager just to destroy it.
        if (adManager.isInitialized()) adManager.getValue().destroy();
        if (braroVioManager.isInitialized()) braroVioManager.getValue().releaseBilling();
        super.onDestroy();
    }

    /** The top-bar icons without a handler of their own: the two option panels, the facing, the scan. */
    @Override
    public void onClick(View view) {
        CameraBinding b = binding();
        if (view == b.icon1) {
            togglePanel(b.radioGroup1);
        } else if (view == b.icon2) {
            togglePanel(b.radioGroup2);
        } else if (view == b.icon3) {
            // toggleFacing returns the new facing, whose ordinal is stored for onCreate to restore
            // next time.
            Facing facing = b.cameraView.toggleFacing();
                save(this, c -> preferences.getValue().saveCameraFacing(facing.ordinal(), c));
        } else if (view == b.icon5) {
            // The import starts only from the ad callback, never directly from this tap.
            AdManager.showAdIfUnderLimitWithDefaults(adManager.getValue(), null, 0, new MainActivityImportAdCallback(this), 3, null);
        }
    }

    private void togglePanel(RadioGroup group) {
        // Each icon flips its panel between shown and gone; choosing an option in a panel hides it
        // too.
        group.setVisibility(group.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Progress callback given to GalleryImportController; it returns Unit to satisfy the Kotlin
     * function type it is passed as.
     */
    private Unit showBackgroundProgress(Boolean show) {
        binding().progressBar2.setVisibility(show ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    private CameraBinding binding() {
        return binding.getValue();
    }

    /** Writes a setting on the screen's scope, without waiting for the store. */
    private static void save(MainActivity a, Function1<Continuation<Object>, Object> call) {
        // Launched on the lifecycle scope with default start, so the caller never waits for the
        // write; that scope is cancelled when the activity is destroyed, which also stops a write
        // still in progress.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(a), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> call.invoke((Continuation<Object>) continuation));
    }

    /** Reads a setting to its end. */
    private static Object await(Function1<Continuation<Object>, Object> call) {
        try {
            // runBlocking holds the calling thread until the suspend read completes, then hands
            // back its result as Object for the caller to cast.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<Object>) continuation));
        } catch (InterruptedException e) {
            // An interrupt while waiting is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static Object inflateBinding(MainActivity a) {
        // Inflated with no parent; onCreate then makes the root the content view.
        return CameraBinding.bind(a.getLayoutInflater().inflate(R.layout.camera, null));
    }

    public static Object createPreferences() {
        return new ValneZoPreferences();
    }

    public static Object createSettingsStore(MainActivity a) {
        return new SettingsStore(a);
    }

    public static Object createAdManager(MainActivity a) {
        return new AdManager(a);
    }

    public static Object createLocationTracker(MainActivity a) {
        LocationTracker tracker = new LocationTracker(a);
        // Every fix the tracker reports goes to the view model, the same place the one-off
        // last-location result goes in onLastLocation.
        tracker.setListener(location -> {
            a.viewModel.onLocationChanged(location);
            return Unit.INSTANCE;
        });
        return tracker;
    }

    public static void onListChanged(MainActivity a, List list) {
        Dimension dimension = a.viewModel.getPreviewDimension();
        // Without a preview size the stamps have nowhere to be placed, so updates that arrive
        // before one exists are skipped.
        if (list == null || dimension == null) return;
        // Lays the stamps out against the preview size and the last orientation reported by the
        // camera.
        a.binding().stampLayout1.addStampsToLayout(list, false, dimension, a.orientation, new MainActivityListSupplier(list, a));
    }

    /** Once the stamps are on the preview, the hint that they can be edited, while the setting asks for it. */
    public static Object showEditHint(List items, MainActivity a) {
        // Three checks, cheapest first: a non-empty list, no earlier hint on this instance, then a
        // blocking read of the setting; short-circuiting reads the setting only when the first two
        // pass.
        if (!items.isEmpty() && !a.editHintShown && (boolean) await(c -> a.settingsStore.getValue().shouldShowEditStampValueSnackBar(c))) {
            a.editHintShown = true;
            UiUtils.showSnackbar(a, R.string.camera_edit_stamp_hint, R.string.camera_stamp_settings, Snackbar.LENGTH_LONG, new MainActivityEditClickListener(a));
        }
        return Unit.INSTANCE;
    }

    public static void onLocationNeededChanged(MainActivity a, Boolean locationNeeded) {
        // Both null and false leave the tracker as it is; this observer only starts updates and
        // never stops them.
        if (Boolean.TRUE.equals(locationNeeded)) a.locationTracker.getValue().startLocationUpdates(a, false);
    }

    public static void showRateDialog(MainActivity a) {
        RateThisApp.INSTANCE.showIfNeeded(a);
    }

    public static void refreshPreview(MainActivity a) {
        Dimension dimension = a.viewModel.getPreviewDimension();
        // With no preview size from an earlier start, there is nothing to restart.
        if (dimension == null) return;
        boolean front = a.binding().cameraView.getFacing() == Facing.FRONT;
        // Restarts the preview with the current time and whichever facing the camera has now.
        a.viewModel.startPreview(System.currentTimeMillis(), dimension, front ? CameraFacing.FRONT : CameraFacing.BACK);
    }

    /** After ads are removed: no remove-ads entry and no banner. */
    public static void onAdsRemoved(MainActivity a) {
        a.binding().icon6.setVisibility(View.GONE);
        a.binding().frameLayout.setVisibility(View.GONE);
    }

    public static void onFlashCheckedChanged(MainActivity a, RadioGroup group, int checkedId) {
        // A cleared group reports -1; findViewById then gives null and indexOfChild returns -1, so
        // the early return covers both that and an unknown id.
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (index < 0) return;
        // Child index i maps to Flash.values()[i], the same mapping used when unsupported modes
        // are disabled after the camera opens.
        a.binding().cameraView.setFlash(Flash.values()[index]);
        save(a, c -> a.preferences.getValue().saveFlashStatus(index, c));
        group.setVisibility(View.GONE);
    }

    public static void onTimerCheckedChanged(MainActivity a, RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (index < 0) return;
        // Saves seconds, not the index: choosing the fourth button stores 10.
        save(a, c -> a.preferences.getValue().saveCameraTimer(TIMER_SECONDS[index], c));
        group.setVisibility(View.GONE);
    }

    public static void onCaptureClick(MainActivity a, View view) {
        // The picture is taken only from the ad callback, so a tap never reaches the camera
        // directly.
        AdManager.showAdIfUnderLimitWithDefaults(a.adManager.getValue(), AdCountType.SnapClickCount.INSTANCE, 0, new MainActivityCaptureAdCallback(a), 2, null);
    }

    /** After the capture ad: the picture now, or after the timer's countdown. */
    public static void onCaptureAdClosed(MainActivity a) {
        // The timer is read again at capture time, with a blocking read, rather than taken from
        // the radio buttons.
        int seconds = (int) await(c -> a.preferences.getValue().getCameraTimer(c));
        // 0, and any negative value, skips the countdown and takes the picture at once.
        if (seconds <= 0) {
            PictureTaker.run(a);
            return;
        }
        Function1 tick = new MainActivityCountdownTickMapper(a, 1.5f);
        Ref.ObjectRef<CountDownTimer> timer = new Ref.ObjectRef<>();
        // seconds * 1000L is computed in long. A CountDownTimer does nothing until start() is
        // called; here it is only built and then handed to the posted runnable, while a.countdown
        // keeps it for cancelling.
        timer.element = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the display never shows 0 while time remains: 2400 ms left gives
                // (2400 + 999) / 1000 = 3, and 1000 ms gives 1.
                tick.invoke((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                new MainActivityTakePictureRunnable(a).run();
            }
        };
        a.countdown = timer;
        // The countdown text is shown before the timer runs and is also the tap target that
        // cancels it.
        a.binding().textView5.setVisibility(View.VISIBLE);
        a.binding().textView5.post(new MainActivityLaunchRunnable(timer));
    }

    /** One second of the countdown: the number, shown large and shrinking. */
    public static Object showCountdownTick(MainActivity a, float scale, Integer secondsLeft) {
        View text = a.binding().textView5;
        a.binding().textView5.setText(String.valueOf(secondsLeft));
        // Each tick starts at the given scale (1.5 from onCaptureAdClosed) and animates back to
        // normal size over 500 ms.
        text.setScaleX(scale);
        text.setScaleY(scale);
        text.animate().scaleX(1f).scaleY(1f).setDuration(500L);
        return Unit.INSTANCE;
    }

    public static void onCancelClick(MainActivity a, View view) {
        // Needs a guard because PictureTaker.run has already cleared the field once the count has
        // finished.
        if (a.countdown != null) a.countdown.element.cancel();
        a.countdown = null;
        a.binding().textView5.setVisibility(View.GONE);
    }

    private static void savePicture(MainActivity a, byte[] data) {
        // The spinner stays up until onSaveStatusChanged hides it, whichever way the save ends.
        a.binding().progressBar.setVisibility(View.VISIBLE);
        DrawStampLayout stamps = a.binding().stampLayout1;
        // The stamp texts and compass image are read from the overlay when saving begins, not when
        // the shutter fired, so after a review they match what the preview shows at that point.
        a.viewModel.savePhoto(data, stamps.getTimeStampText(), stamps.getLocationStampText(), true, stamps.getCompassStampImage(), new MainActivityResultMapper(a));
    }

    public static Object mapStamperResult(MainActivity a, ImageStamper stamper) {
        a.viewModel.saveStampedImage(stamper);
        return Unit.INSTANCE;
    }

    public static void onSaveStatusChanged(MainActivity a, SaveImageStatus status) {
        a.binding().progressBar.setVisibility(View.GONE);
        // Every status other than Success gets the same failure toast and leaves lastImageUri
        // unchanged.
        if (!(status instanceof SaveImageStatus.Success)) {
            Toast.makeText(a, R.string.camera_save_failed, Toast.LENGTH_LONG).show();
            return;
        }
        SaveImageStatus.Success success = (SaveImageStatus.Success) status;
        a.lastImageUri = success.getImageUri();
        // The thumbnail shows the new photo, and the stored URI is what the view and share actions
        // use.
        a.binding().icon9.setImageURI(a.lastImageUri);
        Toast.makeText(a, success.getShouldShowMessage() ? R.string.camera_saved_elsewhere : R.string.camera_photo_saved, Toast.LENGTH_SHORT).show();
    }

    public static void onReviewSaveClick(MainActivity a, byte[] data, View view) {
        // Dismissing first lets the dismiss listener clear reviewDialog; the kept bytes then go
        // down the normal save path.
        a.reviewDialog.dismiss();
        savePicture(a, data);
    }

    public static void onDeleteClick(MainActivity a, View view) {
        // Nothing has been written yet, so closing the dialog drops the photo; the toast only
        // confirms that.
        a.reviewDialog.dismiss();
        Toast.makeText(a, R.string.camera_photo_deleted, Toast.LENGTH_SHORT).show();
    }

    public static void onDismissClick(MainActivity a, View view) {
        a.reviewDialog.dismiss();
    }

    /** The camera error was acknowledged: the screen has nothing to show. */
    public static void onCameraErrorDismiss(MainActivity a, DialogInterface dialog) {
        // The dismiss listener fires whether the dialog closes by its button or by being
        // cancelled, so every way out ends the screen.
        a.finish();
    }

    public static void onStampClick(MainActivity a, View view) {
        // The picked time goes to the view model, which holds the stamp values.
        DialogHelper.INSTANCE.showDateTimePicker(a, time -> {
            a.viewModel.setStampTime(time);
            return Unit.INSTANCE;
        });
    }

    public static void onSecondStampClick(MainActivity a, View view) {
        // The dialog is prefilled with the signature the overlay currently shows.
        DialogHelper.INSTANCE.showEditTextDialog(a, R.string.camera_edit_signature, a.binding().stampLayout1.getSignatureStampText(), text -> {
            a.viewModel.setSignatureText(text);
            return Unit.INSTANCE;
        });
    }

    public static void onEditClick(MainActivity a, View view) {
        AdManager.showAdIfUnderLimitWithDefaults(a.adManager.getValue(), AdCountType.SettingsCount.INSTANCE, 0, new MainActivitySettingsAdCallback(a), 2, null);
    }

    public static void onSettingsAdClosed(MainActivity a) {
        a.startActivity(new Intent(a, StampSettingsActivity.class));
    }

    public static void onPreviewClick(MainActivity a, View view) {
        AdManager.showAdIfUnderLimitWithDefaults(a.adManager.getValue(), null, 0, new MainActivityViewImageAdCallback(a), 3, null);
    }

    public static void onViewImageAdClosed(MainActivity a) {
        ImageShareUtils.viewImage(a, a.lastImageUri);
    }

    public static void onGalleryClick(MainActivity a, View view) {
        AdManager.showAdIfUnderLimitWithDefaults(a.adManager.getValue(), null, 0, new MainActivityGalleryAdCallback(a), 3, null);
    }

    public static void onGalleryAdClosed(MainActivity a) {
        ImageGalleryActivity.Companion.start(a, 2);
    }

    public static void onShareClick(MainActivity a, View view) {
        AdManager.showAdIfUnderLimitWithDefaults(a.adManager.getValue(), null, 0, new MainActivityShareAdCallback(a), 3, null);
    }

    public static void onShareAdClosed(MainActivity a) {
        if (a.lastImageUri == null) {
            Toast.makeText(a, R.string.camera_no_photo, Toast.LENGTH_SHORT).show();
            return;
        }
        // Wraps the last saved URI in a one-item list, the form shareImages takes.
        ImageShareUtils.shareImages(a, Collections.singletonList(new Image(0L, "", a.lastImageUri, 0L, false, 0.0, 0.0, 0L, null)));
    }

    public static void onImportAdClosed(MainActivity a) {
        // Gallery access is requested only after the import ad has closed.
        a.galleryImportController.requestGalleryAccess();
    }

    public static void onUnlockClick(MainActivity a, View view) {
        // runOnUiThread runs the reload at once when already on the UI thread and queues it
        // otherwise.
        a.braroVioManager.getValue().launchPurchase(() -> a.runOnUiThread(new MainActivityReloadRunnable(a)));
    }

    public static final class MainActivityBillingProvider {
        public static Object createBillingManager(MainActivity a) {
            // Builds the billing manager with the same UI-thread reload callback that
            // onUnlockClick uses after a purchase.
            return new BraroVioManager(a, () -> a.runOnUiThread(new MainActivityReloadRunnable(a)));
        }
    }

    public static final class MainActivityCountdownStarter {
        /**
         * Starts the timer held in the Ref; the cast expects the Ref to hold a CountDownTimer.
         */
        public static void startCountdown(Ref.ObjectRef timer) {
            ((CountDownTimer) timer.element).start();
        }
    }

    /** Takes the picture with the shutter-sound and snapshot settings. */
    public static final class PictureTaker {
        public static void run(MainActivity a) {
            // Countdown state is cleared first, so a cancel tap that comes late finds nothing to
            // cancel, whether the picture came straight away or after a count.
            a.countdown = null;
            a.binding().textView5.setVisibility(View.GONE);
            CameraView camera = a.binding().cameraView;
            // The shutter sound and snapshot mode are each read with a blocking read at the moment
            // of capture.
            camera.setPlaySounds((boolean) await(c -> a.preferences.getValue().isEnableShutterSound(c)));
            if ((boolean) await(c -> a.preferences.getValue().isSnapShotOptionEnabled(c))) {
                // A snapshot is taken from the preview stream, while takePicture goes through a
                // full capture.
                camera.takePictureSnapshot();
            } else {
                camera.takePicture();
            }
        }
    }

    public static final class Dialogs {
        public static final class ButtonClick {
            public static void onClick(DialogInterface dialog, int which) {
                // Every button just closes the dialog.
                dialog.dismiss();
            }
        }
    }

    public static final class MainActivityCaptureHandler extends CameraListener {
        private final MainActivity activity;
        /**
         * Set by applyCameraOptions and read there when flash buttons are enabled.
         */
        private CameraOptions options;

        public MainActivityCaptureHandler(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCameraOpened(CameraOptions options) {
            // The options are applied 300 ms later through the camera view's queue rather than
            // inside this callback.
            activity.binding().cameraView.postDelayed(new MainActivityCameraRunnable(activity, options, this), 300L);
        }

        @Override
        public void onCameraError(CameraException exception) {
            AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(R.string.camera_error)
                    .setPositiveButton(android.R.string.ok, new DialogClickListener()).create();
            // However the error dialog closes, the screen ends.
            dialog.setOnDismissListener(new MainActivityCameraErrorDismissListener(activity));
            dialog.show();
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Only stored here; it is used the next time stamps are laid out.
            activity.orientation = orientation;
        }

        @Override
        public void onPictureShutter() {
            new MainActivityShutterBlinkMapper(activity, 0.3f).invoke(150);
        }

        @Override
        public void onPictureTaken(PictureResult result) {
            byte[] data = result.getData();
            // With review off, the bytes are saved at once and no dialog is built.
            if (!(boolean) await(c -> activity.preferences.getValue().isReviewPhotoEnabled(c))) {
                savePicture(activity, data);
                return;
            }
            View view = activity.getLayoutInflater().inflate(R.layout.camera_review, null);
            ((ImageView) view.findViewById(R.id.reviewImage)).setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            // The bytes stay with the save listener and are saved only if Save is tapped.
            view.findViewById(R.id.reviewSave).setOnClickListener(new MainActivityReviewSaveClickListener(activity, data));
            view.findViewById(R.id.reviewDelete).setOnClickListener(new MainActivityDeleteClickListener(activity));
            view.findViewById(R.id.reviewClose).setOnClickListener(new MainActivityDismissClickListener(activity));
            activity.reviewDialog = new AlertDialog.Builder(activity).setView(view).create();
            // The dismiss listener clears reviewDialog on every way the dialog can close.
            activity.reviewDialog.setOnDismissListener(new MainActivityReviewDismissListener(activity));
            activity.reviewDialog.show();
        }

        /** The camera is open: stamps for its preview, its sizes, flash modes, a location fix, the banner. */
        public static void applyCameraOptions(MainActivity a, CameraOptions options, MainActivityCaptureHandler handler) {
            handler.options = options;
            CameraBinding b = a.binding();
            CameraView camera = b.cameraView;
            boolean front = camera.getFacing() == Facing.FRONT;
            // The preview size is the camera view's position in its parent and its size at this
            // moment.
            a.viewModel.startPreview(System.currentTimeMillis(), new Dimension(camera.getX(), camera.getY(), camera.getWidth(), camera.getHeight()), front ? CameraFacing.FRONT : CameraFacing.BACK);
            // Disables each flash button whose mode the camera lacks; this relies on child i being
            // Flash.values()[i] and on there being no more buttons than Flash values.
            for (int i = 0; i < b.radioGroup1.getChildCount(); i++) {
                b.radioGroup1.getChildAt(i).setEnabled(handler.options.supports(Flash.values()[i]));
            }
            if (LocationTracker.Companion.hasLocationPermission(a)) {
                // Asks for the last known location only when permission is already held.
                LocationServices.getFusedLocationProviderClient(a).getLastLocation().addOnCompleteListener(new MainActivityEventCallback(a));
            }
            // onAdsRemoved hides this frame, so no banner loads once ads are removed.
            if (b.frameLayout.getVisibility() == View.VISIBLE) a.adManager.getValue().loadBanner(b.frameLayout);
        }

        public static void onLastLocation(MainActivity a, com.google.android.gms.tasks.Task task) {
            // A failed lookup is ignored; a successful one can still carry a null location, which
            // is passed on as it is.
            if (task.isSuccessful()) a.viewModel.onLocationChanged((Location) task.getResult());
        }

        public static void onReviewDialogDismiss(MainActivity a, DialogInterface dialog) {
            // Drops the reference so no dismissed dialog is held.
            a.reviewDialog = null;
        }

        /** The shutter's blink: the preview dims to the given alpha and comes back after the given milliseconds. */
        public static Object blinkPreview(MainActivity a, float alpha, Integer millis) {
            View preview = a.binding().cameraView;
            // Dims at once, then animates back to full opacity over the given milliseconds.
            preview.setAlpha(alpha);
            preview.animate().alpha(1f).setDuration(millis);
            return Unit.INSTANCE;
        }
    }
}
