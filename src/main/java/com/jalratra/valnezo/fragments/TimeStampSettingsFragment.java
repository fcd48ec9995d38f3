/*
 * A settings screen for the date/time stamp. It loads stored preferences into a switch, a color
 * swatch, a date-format label, a font-size label and a font-format sample, and writes each change
 * straight back under the "TimeStampEnabled", "TimeStampColor", "TimeFormat", "TimeFontSize" and
 * "TimeFontFormat" keys. A row click first shows an interstitial ad; when the ad closes,
 * clickedView dispatches on the view id to open a dialog or activity. Dialog results come back
 * through onSelect for the date format, the two listener fields for the font, and onColorSelected
 * for the color.
 */
package com.jalratra.valnezo.fragments;

import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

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
import com.jalratra.valnezo.utils.DateUtil;
import com.jalratra.valnezo.utils.PrefsUtils;
import com.jalratra.valnezo.view.FontFormatSelectionDialog;
import com.jalratra.valnezo.view.FontSizeSelectionDialog;
import com.jalratra.valnezo.view.RateThisApp;
import com.jalratra.valnezo.view.SingleChoiceDialog;

import java.util.List;

public class TimeStampSettingsFragment extends Fragment implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener,
        ItemSelectListener {

    /**
     * Created in onCreateView; onClick relies on it, and the pause, resume and destroy callbacks
     * are forwarded to it.
     */
    AdUtils adUtils;
    private static final int DIALOG_ID = 0;
    private Handler mHandler = null;

    /**
     * The swatch showing the current stamp color; onColorSelected looks it up again if it is null.
     */
    public ImageView imgSelectedColor;

    /**
     * Set only when the host is a StampSettingsActivity; clickedView, onSelect and both listener
     * fields use it as their context.
     */
    StampSettingsActivity stampSettingsActivity;

    SwitchCompat switchStamp;
    LinearLayout llStampColor, llStampPosition, llFontSize, llFontFormat;
    ImageView imgGetMoreFont;
    TextView txtDateFormatLabel, txtDateFormat, txtFontFormat, txtFontSize;
    /**
     * Text DateUtil.format returns for the stored pattern; initViews shows it in the date-format
     * row and as sample text in the font-format row.
     */
    String currentDateFormat;
    /**
     * Cached color that seeds the picker's starting color; onColorSelected updates it so the
     * picker reopens on the last choice.
     */
    int timeStampColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_time_settings, container, false);

        adUtils = new AdUtils(getActivity());

        if (getActivity() instanceof StampSettingsActivity) {
            stampSettingsActivity = (StampSettingsActivity) getActivity();
        }

        // This must run before initViews, which writes currentDateFormat into two text views.
        currentDateFormat = DateUtil.format(PrefsUtils.getString(getActivity(), "TimeFormat", "MMM dd,yyyy hh:mm:ss a"));

        initViews(view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Same check as in onCreateView, done earlier so the field is set before the views are
        // built.
        if (context instanceof StampSettingsActivity) {
            stampSettingsActivity = (StampSettingsActivity) getActivity();
        }
    }

    private void initViews(final View rootView) {

        switchStamp = rootView.findViewById(R.id.switchStamp);
        // The listener is attached before setChecked, so restoring a stored value that differs
        // from the layout state fires onCheckedChanged, which writes that same value back and logs
        // an event.
        switchStamp.setOnCheckedChangeListener(this);
        switchStamp.setChecked(PrefsUtils.getBoolean(getActivity(), "TimeStampEnabled", true));
        txtDateFormatLabel = rootView.findViewById(R.id.txtDateFormatLabel);

        switchStamp.setText(R.string.date_time_stamp);
        txtDateFormatLabel.setText(R.string.date_format);

        llStampColor = rootView.findViewById(R.id.llStampColor);
        llStampColor.setOnClickListener(this);
        imgSelectedColor = rootView.findViewById(R.id.imgSelectedColor);
        // The color from the layout's hex string is the default when no color has been saved.
        timeStampColor = PrefsUtils.getInt(getActivity(), "TimeStampColor", Color.parseColor("#FADC4F"));
        imgSelectedColor.setBackgroundColor(timeStampColor);

        llStampPosition = rootView.findViewById(R.id.llStampPosition);
        llStampPosition.setOnClickListener(this);

        LinearLayout txtDateFormatLayout = rootView.findViewById(R.id.llDateFormat);
        txtDateFormatLayout.setOnClickListener(this);
        txtDateFormat = rootView.findViewById(R.id.txtDateFormat);
        txtDateFormat.setText(currentDateFormat);

        llFontSize = rootView.findViewById(R.id.llFontSize);
        llFontSize.setOnClickListener(this);
        txtFontSize = rootView.findViewById(R.id.txtFontSize);
        // The size shows as plain text, with 14 as the default when none is saved.
        txtFontSize.setText(String.valueOf(PrefsUtils.getInt(getActivity(), "TimeFontSize", 14)));

        llFontFormat = rootView.findViewById(R.id.llFontFormat);
        llFontFormat.setOnClickListener(this);
        txtFontFormat = rootView.findViewById(R.id.txtFontFormat);

        String selectedTypeface = PrefsUtils.getString(getActivity(), "TimeFontFormat", "OpenSans-Regular.ttf");
        // This applies the saved font file to the sample text, so the row previews the chosen
        // font.
        CommonUtilities.setTypeFace(getActivity(), selectedTypeface, txtFontFormat);

        // The font-format row uses the formatted date as its sample text; onSelect keeps it in
        // step with the date-format row.
        txtFontFormat.setText(currentDateFormat);

        imgGetMoreFont = rootView.findViewById(R.id.imgGetMoreFont);
        imgGetMoreFont.setOnClickListener(this);
    }

    /**
     * The body is empty; every setting is read from preferences again whenever the views are
     * rebuilt.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The change is saved at once; RateThisApp.onCreate runs on this and on every row click.
        PrefsUtils.putBoolean(getActivity(), "TimeStampEnabled", isChecked);
        RateThisApp.onCreate(getActivity());

        Answers.getInstance().logCustom(new CustomEvent("TimeStamp Enable changed")
                .putCustomAttribute("Enabled", isChecked ? 1 : 0));
    }

    @Override
    public void onClick(final View v) {
        // Show an interstitial ad first; the click is handled once it closes
        adUtils.showInterstitialAd(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                // The click is handled only when onAdClosed fires; v is final so this callback can
                // use it.
                clickedView(v);
            }
        });
    }

    private void clickedView(View v) {
        // The host is read again because this runs later, after the ad closes.
        if (getActivity() instanceof StampSettingsActivity) {
            stampSettingsActivity = (StampSettingsActivity) getActivity();
        }
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.imgGetMoreFont:
                RateThisApp.onCreate(stampSettingsActivity);
                Answers.getInstance().logCustom(new CustomEvent("TimeStamp More Font"));
                startActivity(new Intent(stampSettingsActivity, AddFontFormat.class));
                break;

            case R.id.llDateFormat:
                RateThisApp.onCreate(stampSettingsActivity);
                Answers.getInstance().logCustom(new CustomEvent("TimeStamp Date Format"));
                List<String> dfList = new DateUtil().getDateFormatList();

                // The chosen entry comes back through this fragment's onSelect.
                SingleChoiceDialog singleChoiceDialog = new SingleChoiceDialog(stampSettingsActivity, dfList, this);
                singleChoiceDialog.show();
                break;

            case R.id.llStampColor:
                RateThisApp.onCreate(stampSettingsActivity);
                Answers.getInstance().logCustom(new CustomEvent("TimeStamp Color"));
                // The check keeps a dialog fragment from being added to an activity that is
                // finishing.
                if (!stampSettingsActivity.isFinishing()) {
                    // A custom picker with presets off and an alpha slider, starting from the
                    // cached color.
                    ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder()
                            .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                            .setAllowPresets(false)
                            .setColor(timeStampColor)
                            .setShowAlphaSlider(true);

                    ColorPickerDialog dialog = builder.create();
                    FragmentTransaction ft = stampSettingsActivity.getSupportFragmentManager().beginTransaction();
                    ft.add(dialog, null);
                    // commitAllowingStateLoss lets the commit go through even when the ad closes
                    // after the activity has saved its state.
                    ft.commitAllowingStateLoss();
                }
                break;

            case R.id.llStampPosition:
                RateThisApp.onCreate(stampSettingsActivity);
                Answers.getInstance().logCustom(new CustomEvent("TimeStamp position"));
                Intent intent = new Intent(stampSettingsActivity, StampPositionActivity.class);
                intent.putExtra("AdjustStampType", 0);
                startActivity(intent);
                break;

            case R.id.llFontFormat:
                RateThisApp.onCreate(stampSettingsActivity);
                Answers.getInstance().logCustom(new CustomEvent("TimeStamp Font Format"));
                // Both values are read from preferences, so the dialog sees what was saved last;
                // the choice returns through fontFormatSelectListener.
                String currentDate = DateUtil.format(PrefsUtils.getString(stampSettingsActivity, "TimeFormat", "MMM dd,yyyy hh:mm:ss a"));
                String currentType = PrefsUtils.getString(stampSettingsActivity, "TimeFontFormat", "OpenSans-Regular.ttf");
                FontFormatSelectionDialog dialog = new FontFormatSelectionDialog(stampSettingsActivity, currentDate, currentType, fontFormatSelectListener);
                dialog.show();
                break;

            case R.id.llFontSize:
                RateThisApp.onCreate(stampSettingsActivity);
                Answers.getInstance().logCustom(new CustomEvent("TimeStamp Font Size"));
                // The dialog opens on the saved size, 14 by default, and reports through
                // fontSizeSelectListener.
                int fontSize = PrefsUtils.getInt(stampSettingsActivity, "TimeFontSize", 14);
                FontSizeSelectionDialog fontSizeSelectionDialog = new FontSizeSelectionDialog(stampSettingsActivity, fontSizeSelectListener, fontSize);
                fontSizeSelectionDialog.show();
                break;
        }
    }

    /**
     * The color is saved, then the swatch updated. If the field is null but the view exists, it is
     * looked up again; with no view, only the color is saved.
     */
    public void onColorSelected(int dialogId, @ColorInt int color) {
        // Updating the cache means the next picker opens on this color.
        timeStampColor = color;
        PrefsUtils.putInt(getActivity(), "TimeStampColor", color);
        if (imgSelectedColor == null && getView() != null) {
            imgSelectedColor = getView().findViewById(R.id.imgSelectedColor);
        }
        if (imgSelectedColor != null) {
            imgSelectedColor.setBackgroundColor(color);
        }
    }

    @Override
    public void onSelect(int position, Object value) {
        // Values that are not Strings are ignored.
        if (value instanceof String) {
            // Selected item is "<sample>\n<pattern>"
            String[] arrString = ((String) value).split("\n");
            // For example, "sample\nMMM dd,yyyy" splits into two parts and index 1 is the pattern;
            // an entry with no newline or with several newlines is skipped.
            if (arrString.length == 2) {
                txtDateFormat.setText(DateUtil.format(arrString[1]));
                txtFontFormat.setText(DateUtil.format(arrString[1]));
                // The raw pattern is stored rather than the formatted text, so onCreateView can
                // format it again later.
                PrefsUtils.putString(stampSettingsActivity, "TimeFormat", arrString[1]);
            }
        }
    }

    /**
     * Saves the chosen typeface file name and previews it on the font-format sample; the position
     * is unused.
     */
    ItemSelectListener fontFormatSelectListener = new ItemSelectListener() {
        @Override
        public void onSelect(int position, Object value) {
            PrefsUtils.putString(stampSettingsActivity, "TimeFontFormat", (String) value);
            CommonUtilities.setTypeFace(stampSettingsActivity, (String) value, txtFontFormat);
        }
    };

    /**
     * Saves the chosen size and updates its label; the position is unused.
     */
    FontSizeSelectListener fontSizeSelectListener = new FontSizeSelectListener() {
        @Override
        public void onSelect(int position, int value) {
            PrefsUtils.putInt(stampSettingsActivity, "TimeFontSize", value);
            txtFontSize.setText(String.valueOf(value));
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        adUtils.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adUtils.onResume();
    }

    @Override
    public void onDestroy() {
        // The ad helper is torn down before the fragment's own destroy.
        adUtils.onDestroy();
        super.onDestroy();
    }
}
