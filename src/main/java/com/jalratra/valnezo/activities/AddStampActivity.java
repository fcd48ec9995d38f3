/*
 * Opens a gallery photo with the current stamps drawn over it, lets the user change their time and
 * texts, and saves a stamped copy. onCreate binds the layout, gets ValneZoViewModel, observes its
 * stamp list and save status, and wires stamp taps to date and text dialogs whose answers go back
 * into the view model. Saving goes through an optional confirmation dialog and
 * AdManager.showAdIfUnderLimit, then addStamp shows progress and asks the view model for a
 * stamper. When the save status arrives the progress bar is hidden and the screen either finishes
 * with RESULT_OK or shows a toast.
 */
package com.jalratra.valnezo.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ads.AdCountType;
import ads.AdManager;
import app.binding.DrawStampBinding;
import app.callbacks.AddStampActivitySupplier;
import app.callbacks.AddStampCallback;
import app.callbacks.AddStampClickListener;
import app.callbacks.AddStampSignatureClickListener;
import app.callbacks.AddStampConfirmClickListener;
import app.callbacks.AddStampDateMapper;
import app.callbacks.AddStampDefaultSupplier;
import app.callbacks.AddStampDialogClickListener;
import app.callbacks.AddStampLocationClickListener;
import app.callbacks.AddStampImageTask;
import app.callbacks.AddStampIntegerMapper;
import app.callbacks.AddStampListSupplier;
import app.callbacks.AddStampNameMapper;
import app.callbacks.AddStampObserver;
import app.callbacks.AddStampPositionMapper;
import app.callbacks.AddStampResultMapper;
import app.callbacks.AddStampAdClosedCallback;
import app.callbacks.AddStampSaveObserver;
import app.callbacks.AddStampStringMapper;
import app.settings.ValneZoPreferences;
import app.util.DialogHelper;
import app.util.DisplayUtils;
import app.util.MediaSaver;

import com.jalratra.valnezo.R;
import com.jalratra.valnezo.pojo.Image;
import com.jalratra.valnezo.pojo.SaveImageStatus;
import com.jalratra.valnezo.pojo.StampPosition;

import java.util.Calendar;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import valnezo.save.ImageStamper;
import valnezo.viewmodel.ValneZoViewModel;

/** Draws the stamps over a gallery photo, lets the user edit them and saves a stamped copy. */
public final class AddStampActivity extends AppCompatActivity {
    /**
     * Holds createIntent, which attaches the photo under EXTRA_IMAGE for onCreate to read back.
     */
    public static final Companion Companion = new Companion();
    private static final String EXTRA_IMAGE = "extra_image";

    /**
     * Created on the first getAdManager call, not with the activity, by the supplier given this
     * activity.
     */
    private final Lazy adManager = LazyKt.lazy(new AddStampActivitySupplier(this));
    private final Lazy preferences = LazyKt.lazy(new AddStampDefaultSupplier());
    private DrawStampBinding binding;
    private ValneZoViewModel viewModel;
    /**
     * Becomes true when the user answers the confirmation dialog with its checkbox ticked; it
     * lives in this object only, so a new instance starts at false and asks again.
     */
    private boolean skipConfirmation;

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context, Image image) {
            return new Intent(context, AddStampActivity.class).putExtra(EXTRA_IMAGE, image);
        }
    }

    public static final class ImageHandler {
        private ImageHandler() {
        }

        /**
         * Reads the icon's on-screen bounds when called, so it must run after the icon has been
         * laid out; before that the bounds can be empty.
         */
        public static void handleImage(AddStampActivity activity, Image image) {
            activity.viewModel.initPreview(image, DisplayUtils.INSTANCE.getImageDisplayBounds(activity, activity.binding.icon), false);
        }
    }

    public static final class Handlers {
        private Handlers() {
        }

        public static final class Click {
            private Click() {
            }

            /**
             * Closes the screen with no result set, so nothing is saved.
             */
            public static void onClick(AddStampActivity activity, View view) {
                activity.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so layout parameters on the root tag are dropped;
        // setContentView then sizes the root to fill the window.
        binding = DrawStampBinding.bind(getLayoutInflater().inflate(R.layout.add_stamp, null));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new AddStampNavigationClickListener(this));
        // Scoped to this activity, so the same view model and its stamps survive a rotation; both
        // observers are removed when the activity is destroyed.
        viewModel = new ViewModelProvider(this).get(ValneZoViewModel.class);
        viewModel.getStampsLiveData().observe(this, new AddStampObserver(this));
        viewModel.getSaveStatusLiveData().observe(this, new AddStampSaveObserver(this));
        binding.stampLayout.setTimeStampClickListener(new AddStampClickListener(this));
        binding.stampLayout.setSignatureStampClickListener(new AddStampSignatureClickListener(this));
        binding.stampLayout.setLocationStampClickListener(new AddStampLocationClickListener(this));
        binding.stampLayout.setPositionUpdateListener(new AddStampPositionMapper(this));
        binding.stampLayout.setOnDoubleTapListener(new AddStampIntegerMapper(this));
        Image image = getIntent().getParcelableExtra(EXTRA_IMAGE);
        // Opened from the stamp settings there is no photo: initPreview and the stamper both take
        // a null image, so nothing is drawn and a save reports FailedWithBaseImageNull.
        if (image != null) {
            // The photo shows at once from a sampled decode; a null decode leaves the icon empty.
            binding.icon.setImageBitmap(MediaSaver.INSTANCE.decodeUriSampled(this, image.getUri()));
            // post defers the preview set-up until the queue reaches it, after the first layout
            // pass, so the icon bounds read then are real.
            binding.icon.post(new AddStampImageTask(this, image));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_stamp, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here; every other item gets the default handling.
        if (item.getItemId() != R.id.add_stamp_save) {
            return super.onOptionsItemSelected(item);
        }
        // With the dialog turned off, a save goes straight to the same ad step the confirm button
        // takes.
        if (skipConfirmation) {
            getAdManager().showAdIfUnderLimit(AdCountType.CommonCount.INSTANCE, 10, new AddStampAdClosedCallback(this));
            return true;
        }
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(R.string.dont_show_again);
        // The positive button gets no listener here and is wired below, so tapping it does not
        // dismiss the dialog by itself; onConfirmClick dismisses it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.add_stamp_confirm)
                .setView(checkBox)
                .setPositiveButton(R.string.add_stamp_save, null)
                .setNegativeButton(R.string.cancel, new AddStampDialogClickListener(this, checkBox))
                .show();
        // getButton returns the button only once the dialog is shown, which is why this comes
        // after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new AddStampConfirmClickListener(dialog, this, checkBox));
        return true;
    }

    private AdManager getAdManager() {
        return (AdManager) adManager.getValue();
    }

    /**
     * The progress bar stays up until onSaveStatusChanged hides it; the stamp texts are read from
     * the layout at this moment, and the third argument is null.
     */
    private void addStamp() {
        binding.progressBar.setVisibility(View.VISIBLE);
        viewModel.addStampOnImage(binding.stampLayout.getTimeStampText(), binding.stampLayout.getLocationStampText(), null, new AddStampResultMapper(this));
    }

    /**
     * Builds a new AdManager on every call; the lazy field keeps the one instance this activity
     * uses.
     */
    public static Object createAdManager(AddStampActivity activity) {
        return new AdManager(activity);
    }

    public static Object createPreferences() {
        return new ValneZoPreferences();
    }

    /**
     * Starts the save; continueAfterAd does exactly the same.
     */
    public static void onAddStampAdClosed(AddStampActivity activity) {
        activity.addStamp();
    }

    public static void continueAfterAd(AddStampActivity activity) {
        activity.addStamp();
    }

    /**
     * The picked date and time are handled by AddStampDateMapper, bound to this activity.
     */
    public static void onTimeStampClick(AddStampActivity activity, View view) {
        DialogHelper.INSTANCE.showDateTimePicker(activity, new AddStampDateMapper(activity));
    }

    public static void onSignatureStampClick(AddStampActivity activity, View view) {
        // The edit box starts filled with the signature stamp's current text.
        DialogHelper.INSTANCE.showEditTextDialog(activity, -1, activity.binding.stampLayout.getSignatureStampText(), new AddStampNameMapper(activity));
    }

    public static void onLocationStampClick(AddStampActivity activity, View view) {
        // Prefilled with the location stamp's current text; the edited text goes to
        // AddStampStringMapper.
        DialogHelper.INSTANCE.showEditTextDialog(activity, -1, activity.binding.stampLayout.getLocationStampText(), new AddStampStringMapper(activity));
    }

    /**
     * Returns Unit to fit a Kotlin function type; the new time goes to the view model, not
     * straight to the layout.
     */
    public static Object onDateSelected(AddStampActivity activity, Calendar calendar) {
        activity.viewModel.setStampTime(calendar);
        return Unit.INSTANCE;
    }

    public static Object onSignatureTextEntered(AddStampActivity activity, String name) {
        activity.viewModel.setSignatureText(name);
        return Unit.INSTANCE;
    }

    public static Object onLocationTextEntered(AddStampActivity activity, String text) {
        activity.viewModel.setLocationText(text, false);
        return Unit.INSTANCE;
    }

    public static Object onStampDoubleTap(AddStampActivity activity, Integer stampType) {
        activity.binding.stampLayout.setSelectedStampType(stampType);
        return Unit.INSTANCE;
    }

    // The view model has no member that takes a moved position, so a move shows on screen only.
    public static Object onStampPositionSelected(AddStampActivity activity, StampPosition stampPosition) {
        activity.binding.stampLayout.setSelectedStampType(stampPosition.getStampType());
        return Unit.INSTANCE;
    }

    /**
     * Dismisses the dialog first, records the checkbox for later saves, then runs the ad step
     * ahead of the save.
     */
    public static void onConfirmClick(AlertDialog dialog, AddStampActivity activity, CheckBox checkBox, View view) {
        dialog.dismiss();
        activity.skipConfirmation = checkBox.isChecked();
        activity.getAdManager().showAdIfUnderLimit(AdCountType.CommonCount.INSTANCE, 10, new AddStampCallback(activity));
    }

    /**
     * Cancel also records the checkbox, so ticking it and cancelling still skips the dialog on the
     * next save attempt.
     */
    public static void onCancelClick(AddStampActivity activity, CheckBox checkBox, DialogInterface dialog, int which) {
        activity.skipConfirmation = checkBox.isChecked();
        dialog.dismiss();
    }

    public static void onListChanged(AddStampActivity activity, List list) {
        // Redraws the given stamps at the view model's preview dimension, with a supplier bound to
        // the same list.
        activity.binding.stampLayout.addStampsToLayout(list, false, activity.viewModel.getPreviewDimension(), 0, new AddStampListSupplier(activity, list));
    }

    /**
     * Makes the stamp layout visible; returns Unit to fit a Kotlin function type.
     */
    public static Object showStampLayout(AddStampActivity activity, List list) {
        activity.binding.stampLayout.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }

    /**
     * Hands the finished stamper to the view model, which saves the stamped image.
     */
    public static Object onStamperResult(AddStampActivity activity, ImageStamper stamper) {
        activity.viewModel.saveStampedImage(stamper);
        return Unit.INSTANCE;
    }

    /**
     * The progress bar is hidden for every status. Only Success sets RESULT_OK and closes; any
     * other status, FailedWithBaseImageNull included, shows a toast and keeps the screen open for
     * another try.
     */
    public static void onSaveStatusChanged(AddStampActivity activity, SaveImageStatus status) {
        activity.binding.progressBar.setVisibility(View.GONE);
        if (status instanceof SaveImageStatus.Success) {
            activity.setResult(RESULT_OK);
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.add_stamp_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
