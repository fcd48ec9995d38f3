/*
 * Lets the user configure a signature stamp: whether it is on, its text, color, font size, font
 * face, position and an optional logo. Each setting is read through PrefsUtils when the view is
 * built and written back as soon as it changes. Every click first goes through AdUtils, and the
 * real action runs in the onAdClosed callback; for every row except the logo row that action is
 * clickedView. Dialog results come back through the two listener fields and onColorSelected, and
 * the logo picker returns through onActivityResult with request code 1.
 */
package com.jalratra.valnezo.fragments;

import android.app.Activity;
import androidx.fragment.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jalratra.valnezo.R;
import com.jalratra.valnezo.activities.AddFontFormat;
import com.jalratra.valnezo.activities.StampPositionActivity;
import com.jalratra.valnezo.activities.StampSettingsActivity;
import ads.AdCloseListener;
import com.jalratra.valnezo.interfaces.FontSizeSelectListener;
import com.jalratra.valnezo.interfaces.ItemSelectListener;
import com.jalratra.valnezo.utils.AdUtils;
import com.jalratra.valnezo.utils.CommonUtilities;
import com.jalratra.valnezo.utils.DialogFactory;
import com.jalratra.valnezo.utils.PrefsUtils;
import com.jalratra.valnezo.view.FontFormatSelectionDialog;
import com.jalratra.valnezo.view.FontSizeSelectionDialog;
import com.jalratra.valnezo.view.RateThisApp;

public class SignatureStampFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Fallback text whenever "SignatureStampText" has not been saved yet; onCreateView and the
     * edit dialog in clickedView both fall back to it.
     */
    public static final String DEFAULT_SIGNATURE = "Signature";
    SwitchCompat switchStamp;
    LinearLayout llStampColor;
    TextView txtDateFormatLabel, txtFontSize, txtFontFormat, txtDateFormat;

    ImageView imgGetMoreFont, imgSelectedColor;
    LinearLayout llFontSize;
    /**
     * Set only when the host is a StampSettingsActivity; clickedView resolves it again before each
     * use, and the listener fields and dialogs pass it as their context.
     */
    StampSettingsActivity stampSettingsActivity;
    /**
     * Cached once in onCreateView to fill the two labels; the edit dialog saves new text through a
     * local variable of the same name, so this field keeps the value it had at view creation.
     */
    String signature;
    /**
     * Holds the current color so the picker opens on it; onColorSelected replaces it.
     */
    int signatureStampColor;
    LinearLayout llLogo;
    ImageView ivLogo;
    CheckBox cbAddLogo;


    public SignatureStampFragment() {
    }

    /**
     * Created in onCreateView; onPause, onResume and onDestroy forward to it, so they rely on the
     * view having been created.
     */
    AdUtils adUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signature_settings, container, false);
        adUtils = new AdUtils(getActivity());

        if (getActivity() instanceof StampSettingsActivity)
            stampSettingsActivity = (StampSettingsActivity) getActivity();
        // Read before initViews because initViews writes this text into both txtDateFormat and
        // txtFontFormat.
        signature = PrefsUtils.getString(getActivity(), "SignatureStampText", DEFAULT_SIGNATURE);
        initViews(view);
        return view;
    }

    /**
     * Finds each row, fills it from stored prefs and registers this fragment as the click listener
     * for every row; the logo checkbox gets its own inline listener instead.
     */
    private void initViews(View v) {
        switchStamp = v.findViewById(R.id.switchStamp);
        // The listener is attached before setChecked, so a stored value of true changes the switch
        // from off and fires onCheckedChanged, which writes the same value back and logs an event.
        switchStamp.setOnCheckedChangeListener(this);
        switchStamp.setChecked(PrefsUtils.getBoolean(getActivity(), "SignatureStampEnabled", false));
        txtDateFormatLabel = v.findViewById(R.id.txtDateFormatLabel);
        // The layout uses date-format ids, and these two lines relabel it for the signature stamp,
        // so llDateFormat and txtDateFormat hold the signature text.
        switchStamp.setText(R.string.signature_stamp);
        txtDateFormatLabel.setText(R.string.signature);

        llStampColor = v.findViewById(R.id.llStampColor);
        llStampColor.setOnClickListener(this);
        imgSelectedColor = v.findViewById(R.id.imgSelectedColor);
        signatureStampColor = PrefsUtils.getInt(getActivity(), "SignatureStampColor", Color.parseColor("#FADC4F"));
        imgSelectedColor.setBackgroundColor(signatureStampColor);
        txtDateFormat = v.findViewById(R.id.txtDateFormat);
        txtDateFormat.setText(signature);
        v.findViewById(R.id.llDateFormat).setOnClickListener(this);

        llFontSize = v.findViewById(R.id.llFontSize);
        llFontSize.setOnClickListener(this);
        txtFontSize = v.findViewById(R.id.txtFontSize);
        // 14 is the default size here and in the font size case of clickedView, so both show the
        // same number before any size is saved.
        txtFontSize.setText(String.valueOf(PrefsUtils.getInt(getActivity(), "SignatureFontSize", 14)));

        v.findViewById(R.id.llFontFormat).setOnClickListener(this);
        txtFontFormat = v.findViewById(R.id.txtFontFormat);
        String selectedFont = PrefsUtils.getString(getActivity(), "SignatureFontFormat", "OpenSans-Regular.ttf");
        // The font row previews the signature text drawn in the chosen typeface, not the font file
        // name.
        CommonUtilities.setTypeFace(getActivity(), selectedFont, txtFontFormat);
        txtFontFormat.setText(signature);
        imgGetMoreFont = v.findViewById(R.id.imgGetMoreFont);
        imgGetMoreFont.setOnClickListener(this);

        v.findViewById(R.id.llStampPosition).setOnClickListener(this);
        llLogo = v.findViewById(R.id.llLogo);
        llLogo.setOnClickListener(this);
        ivLogo = v.findViewById(R.id.ivLogo);
        // A null bitmap under "tag_logo" means no logo is stored, so ivLogo keeps its layout
        // image.
        if (PrefsUtils.getBitmap(getActivity(), "tag_logo") != null) {
            ivLogo.setImageBitmap(PrefsUtils.getBitmap(getActivity(), "tag_logo"));
        }
        cbAddLogo = v.findViewById(R.id.cbAddLogo);
        cbAddLogo.setChecked(PrefsUtils.getBoolean(getActivity(), "tag_add_logo", false));
        // The flag is saved before the check, so ticking the box with no stored logo saves true
        // and then opens the picker; cancelling the picker leaves the flag true with no logo.
        cbAddLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsUtils.putBoolean(getActivity(), "tag_add_logo", isChecked);
                if (PrefsUtils.getBitmap(getActivity(), "tag_logo") == null && isChecked) {
                    selectImage();
                }
            }
        });

    }

    @Override
    public void onClick(final View v) {
        // The logo row uses the showInterstitialAdEverytime variant and every other row uses
        // showInterstitialAd; in both cases the action runs only in onAdClosed.
        if (v.getId() == R.id.llLogo) {
            adUtils.showInterstitialAdEverytime(new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    Answers.getInstance().logCustom(new CustomEvent("Signature Logo"));
                    selectImage();
                }
            });
        } else {
            adUtils.showInterstitialAd(new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    clickedView(v);
                }
            });
        }

    }

    private void clickedView(View v) {
        // Resolved again here because the host may have changed since onCreateView.
        if (getActivity() instanceof StampSettingsActivity)
            stampSettingsActivity = (StampSettingsActivity) getActivity();
        RateThisApp.onCreate(getActivity());

        Intent intent;
        switch (v.getId()) {
            case R.id.llDateFormat:
                Answers.getInstance().logCustom(new CustomEvent("Signature Stamp value"));
                LayoutInflater li = LayoutInflater.from(stampSettingsActivity);
                View signatureInputView = li.inflate(R.layout.signature_input_view, null);
                final EditText edtSignature = signatureInputView.findViewById(R.id.edtSignature);
                edtSignature.setText(PrefsUtils.getString(stampSettingsActivity, "SignatureStampText", DEFAULT_SIGNATURE));
                // Puts the cursor after the existing text so typing appends to it.
                edtSignature.setSelection(edtSignature.getText().length());
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String signature = edtSignature.getText().toString();
                        // Empty input only sets an error on the field; the text is saved and both
                        // labels are updated only when it is non-empty.
                        if (TextUtils.isEmpty(signature)) {
                            edtSignature.setError(getString(R.string.please_enter_sgnature));
                        } else {
                            dialog.dismiss();
                            PrefsUtils.putString(stampSettingsActivity, "SignatureStampText", signature);
                            txtDateFormat.setText(signature);
                            txtFontFormat.setText(signature);
                        }

                    }
                };
                DialogFactory.showCustomAlertDialog(stampSettingsActivity, signatureInputView, R.string.enter_signature, -1, -1, listener);
                break;
            case R.id.imgGetMoreFont:
                Answers.getInstance().logCustom(new CustomEvent("Signature Stamp more font"));
                intent = new Intent(stampSettingsActivity, AddFontFormat.class);
                startActivity(intent);
                break;
            case R.id.llStampColor:
                Answers.getInstance().logCustom(new CustomEvent("Signature Stamp color"));
                // Skips the picker while the host is finishing, since adding a fragment then has
                // no visible effect.
                if (!stampSettingsActivity.isFinishing()) {
                    ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                            .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                            .setAllowPresets(false)
                            .setColor(signatureStampColor)
                            .setShowAlphaSlider(true)
                            .create();
                    FragmentTransaction ft = stampSettingsActivity.getSupportFragmentManager().beginTransaction();
                    ft.add(dialog, null);
                    // commitAllowingStateLoss lets the dialog be added even after the host has
                    // saved its state; in that case the addition is not kept in the saved state.
                    ft.commitAllowingStateLoss();
                }
                break;
            case R.id.llFontFormat: {
                Answers.getInstance().logCustom(new CustomEvent("Signature Stamp font format"));
                // The dialog previews the saved text rather than the cached field, so an edit made
                // in this session shows up.
                String signatureText = PrefsUtils.getString(stampSettingsActivity, "SignatureStampText", DEFAULT_SIGNATURE);
                String font = PrefsUtils.getString(stampSettingsActivity, "SignatureFontFormat", "OpenSans-Regular.ttf");
                new FontFormatSelectionDialog(stampSettingsActivity, signatureText, font, fontFormatSelectListener).show();
                break;
            }
            case R.id.llStampPosition:
                Answers.getInstance().logCustom(new CustomEvent("Signature Stamp font position"));
                intent = new Intent(stampSettingsActivity, StampPositionActivity.class);
                intent.putExtra("AdjustStampType", 1);
                startActivity(intent);
                break;
            case R.id.llFontSize:
                Answers.getInstance().logCustom(new CustomEvent("Signature Stamp font size"));
                int size = PrefsUtils.getInt(stampSettingsActivity, "SignatureFontSize", 14);
                new FontSizeSelectionDialog(stampSettingsActivity, fontSizeSelectListener, size).show();
                break;
        }
    }

    /**
     * Builds a chooser that offers ACTION_GET_CONTENT and, as an extra initial choice, ACTION_PICK
     * from MediaStore images; request code 1 must match the check in onActivityResult.
     */
    private void selectImage() {
        Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getIntent.setType("image/*");

        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        Intent chooserIntent = Intent.createChooser(getIntent, "Select Image");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});

        startActivityForResult(chooserIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored, as is an OK result that carries
        // no uri.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data == null || data.getData() == null) return;

            // Glide decodes the uri into a bitmap off the main thread and then into ivLogo. For
            // example, on success the bitmap is stored under "tag_logo" and the checkbox is
            // checked; its listener then saves "tag_add_logo" as true and, finding a logo now
            // stored, does not reopen the picker.
            Glide.with(requireActivity()).asBitmap().load(data.getData()).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false leaves failure handling to Glide; nothing is stored and the
                    // checkbox stays unchanged.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    PrefsUtils.putBitmap(requireActivity(), "tag_logo", resource);
                    cbAddLogo.setChecked(true);
                    // Returning false lets Glide still set the bitmap on ivLogo after it has been
                    // saved.
                    return false;
                }
            }).into(ivLogo);
        }
    }

    /**
     * The item is cast to String, the font file name, which is then saved and applied to the
     * preview label; any other item type makes the cast throw.
     */
    ItemSelectListener fontFormatSelectListener = new ItemSelectListener() {
        @Override
        public void onSelect(int position, Object item) {
            String font = (String) item;
            PrefsUtils.putString(stampSettingsActivity, "SignatureFontFormat", font);
            CommonUtilities.setTypeFace(stampSettingsActivity, font, txtFontFormat);
        }
    };


    /**
     * Only the size is used; position is ignored. The size is saved and shown on the font size
     * row.
     */
    FontSizeSelectListener fontSizeSelectListener = new FontSizeSelectListener() {
        @Override
        public void onSelect(int position, int size) {
            PrefsUtils.putInt(stampSettingsActivity, "SignatureFontSize", size);
            txtFontSize.setText(String.valueOf(size));
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Also runs when initViews restores a stored true, not only on user taps.
        RateThisApp.onCreate(getActivity());
        PrefsUtils.putBoolean(getActivity(), "SignatureStampEnabled", isChecked);
        // Logs the new state as 1 or 0 so the event attribute stays numeric.
        Answers.getInstance().logCustom(new CustomEvent("Signature Enable changed").putCustomAttribute("Enabled", isChecked ? 1 : 0));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Receives a picked color, saves it and updates the swatch. If the field is null, it re-finds the
     * swatch from the current view. When no view exists, only the color is saved.
     */
    public void onColorSelected(int dialogId, @ColorInt int color) {
        signatureStampColor = color;
        PrefsUtils.putInt(getActivity(), "SignatureStampColor", color);
        // The swatch may be looked up again here because this method is public and can be called
        // while the field is still null.
        if (imgSelectedColor == null && getView() != null)
            imgSelectedColor = getView().findViewById(R.id.imgSelectedColor);
        if (imgSelectedColor != null)
            imgSelectedColor.setBackgroundColor(color);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded after super; adUtils must exist, which holds once onCreateView has run.
        adUtils.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adUtils.onResume();
    }

    @Override
    public void onDestroy() {
        // adUtils is released before the fragment finishes its own teardown in super.onDestroy.
        adUtils.onDestroy();
        super.onDestroy();
    }
}
