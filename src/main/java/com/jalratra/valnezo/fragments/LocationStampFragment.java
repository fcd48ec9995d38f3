/*
 * Edits the location stamp's settings and stores each change through PrefsUtils as soon as the
 * user makes it. onCreateView loads the stored values into fields, and initViews binds them to
 * rows in a layout that is shared with the date/time screen. Every row click first goes through an
 * interstitial ad, and the row's action runs only after the ad closes. A location fix arrives
 * through gotLocation, which starts GetAddress to turn the coordinates into text using the area,
 * city, state and country flags. That text fills the format dialog's preview, or, when no location
 * is stored yet, becomes the saved current location. Color clicks and switch changes read
 * stampSettingsActivity, so the host is expected to be StampSettingsActivity.
 */
package com.jalratra.valnezo.fragments;

import android.app.Activity;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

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
import com.jalratra.valnezo.interfaces.LocationResult;
import com.jalratra.valnezo.services.LocationProvider;
import com.jalratra.valnezo.utils.AdUtils;
import com.jalratra.valnezo.utils.CommonUtilities;
import com.jalratra.valnezo.utils.DialogFactory;
import com.jalratra.valnezo.utils.PrefsUtils;
import com.jalratra.valnezo.view.FontFormatSelectionDialog;
import com.jalratra.valnezo.view.FontSizeSelectionDialog;
import com.jalratra.valnezo.view.RateThisApp;

public class LocationStampFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, LocationResult {
    /**
     * Public so other code can reach it. onRequestPermissionsResult builds a new one if this is
     * null before it requests a location.
     */
    public LocationProvider locationProvider;
    TextView txtCurrentLocation, txtDateFormatLabel;
    ProgressBar pLocation;
    /**
     * Text shown as the stamp value. It holds the stored CurrentLocation or CustomLocation string,
     * depending on the CurrentLocationSelected flag.
     */
    String location;
    /**
     * Address parts passed to geocoding in GetAddress. processGpsFormat reloads them from prefs,
     * and every checkbox click overwrites them, so a background lookup uses whatever they hold
     * when it runs.
     */
    boolean isGpsStampEnabled, isArea, isCity, isState, isCountry;
    int locationStampColor;
    LinearLayout llStampColor, llFontSize;
    TextView txtFontFormat, txtFontSize, txtDateFormat;
    ImageView imgGetMoreFont, imgSelectedColor;
    SwitchCompat switchStamp;
    Activity activity;
    StampSettingsActivity stampSettingsActivity;
    AdUtils adUtils;
    /**
     * Zero means no fix has been received yet. The dialog's click listener requests a new fix when
     * either coordinate is 0.
     */
    double lat = 0, lng = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is the date/time one. initViews relabels the switch and the format row for
        // GPS.
        View view = inflater.inflate(R.layout.fragment_date_time_settings, container, false);
        adUtils = new AdUtils(getActivity());

        // Both references are also set in onAttach. They are reassigned here from getActivity so
        // that they match the current host when the view is created.
        if (getActivity() instanceof StampSettingsActivity) {
            stampSettingsActivity = (StampSettingsActivity) getActivity();
        }
        if (getActivity() != null) {
            activity = getActivity();
        }
        // Defaults to current-location mode when the flag was never stored.
        if (PrefsUtils.getBoolean(activity, "CurrentLocationSelected", true)) {
            location = PrefsUtils.getString(activity, "CurrentLocation", "");
        } else {
            location = PrefsUtils.getString(activity, "CustomLocation", "");
        }
        isGpsStampEnabled = PrefsUtils.getBoolean(activity, "LocationStampEnabled", false);
        isArea = PrefsUtils.getBoolean(activity, "AreaSelected", false);
        isCity = PrefsUtils.getBoolean(activity, "CitySelected", true);
        isState = PrefsUtils.getBoolean(getActivity(), "StateSelected", false);
        isCountry = PrefsUtils.getBoolean(getActivity(), "CountrySelected", false);

        // Passing this as the LocationResult routes each fix to gotLocation.
        locationProvider = new LocationProvider(getActivity(), this);


        initViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof StampSettingsActivity) {
            stampSettingsActivity = (StampSettingsActivity) context;
        }
        if (context != null) {
            activity = (Activity) context;
        }
    }

    /**
     * This overload sets the same fields as the Context one, so the references are filled
     * whichever overload the framework calls.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

        if (context instanceof StampSettingsActivity) {
            stampSettingsActivity = (StampSettingsActivity) context;
        }
        if (context != null) {
            activity = context;
        }

    }

    private void initViews(View view) {
        switchStamp = view.findViewById(R.id.switchStamp);
        // The listener is attached before setChecked. If the stored state is enabled, the checked
        // state changes from its default and onCheckedChanged runs during setup: it rewrites the
        // pref, logs an event and may request a location.
        switchStamp.setOnCheckedChangeListener(this);
        switchStamp.setChecked(isGpsStampEnabled);

        txtDateFormatLabel = view.findViewById(R.id.txtDateFormatLabel);


        switchStamp.setText(R.string.gps_stamp);
        txtDateFormatLabel.setText(R.string.gps_format);


        llStampColor = view.findViewById(R.id.llStampColor);
        llStampColor.setOnClickListener(this);

        imgSelectedColor = view.findViewById(R.id.imgSelectedColor);
        // Used when no color is stored. The chosen color is also the starting value of the color
        // picker.
        locationStampColor = PrefsUtils.getInt(getActivity(), "LocationStampColor", Color.parseColor("#FADC4F"));
        imgSelectedColor.setBackgroundColor(locationStampColor);

        view.findViewById(R.id.llDateFormat).setOnClickListener(this);
        txtDateFormat = view.findViewById(R.id.txtDateFormat);
        txtDateFormat.setText(location);


        llFontSize = view.findViewById(R.id.llFontSize);
        llFontSize.setOnClickListener(this);

        txtFontSize = view.findViewById(R.id.txtFontSize);
        txtFontSize.setText(String.valueOf(PrefsUtils.getInt(getActivity(), "LocationFontSize", 14)));

        view.findViewById(R.id.llFontFormat).setOnClickListener(this);
        txtFontFormat = view.findViewById(R.id.txtFontFormat);
        String fontFamily = PrefsUtils.getString(getActivity(), "LocationFontFormat", "OpenSans-Regular.ttf");
        CommonUtilities.setTypeFace(getActivity(), fontFamily, txtFontFormat);
        txtFontFormat.setText(location);

        imgGetMoreFont = view.findViewById(R.id.imgGetMoreFont);
        imgGetMoreFont.setOnClickListener(this);

        view.findViewById(R.id.llStampPosition).setOnClickListener(this);

    }

    @Override
    public void onClick(final View v) {
        // v is captured final because clickedView runs later, from the ad-closed callback, and not
        // during this click.
        adUtils.showInterstitialAd(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                clickedView(v);
            }
        });
    }

    private void clickedView(View view) {
        // Refreshed on each click so that the color branch below uses the current host.
        if (getActivity() instanceof StampSettingsActivity) {
            stampSettingsActivity = (StampSettingsActivity) getActivity();
        }

        RateThisApp.onCreate(getActivity());
        switch (view.getId()) {
            // Each case logs an Answers event before acting.
            case R.id.imgGetMoreFont:

                Answers.getInstance().logCustom(new CustomEvent("Location Stamp more font"));
                startActivity(new Intent(activity, AddFontFormat.class));

                break;
            case R.id.llDateFormat: {

                Answers.getInstance().logCustom(new CustomEvent("Location Stamp value"));

                processGpsFormat();

            }
            break;

            case R.id.llFontFormat: {

                Answers.getInstance().logCustom(new CustomEvent("Location Stamp font format"));
                String fontFormatItem = PrefsUtils.getString(activity, "LocationFontFormat", "OpenSans-Regular.ttf");
                // The current location text is passed to the dialog as the sample string that the
                // font choices are shown with.
                FontFormatSelectionDialog fontFormatSelectionDialog = new FontFormatSelectionDialog(activity, location, fontFormatItem, fontFormatSelectListener);
                fontFormatSelectionDialog.show();

                break;
            }
            case R.id.llFontSize: {
                Answers.getInstance().logCustom(new CustomEvent("Location Stamp font size"));

                int fontSize = PrefsUtils.getInt(activity, "LocationFontSize", 14);

                FontSizeSelectionDialog fontSizeSelectionDialog = new FontSizeSelectionDialog(activity, fontSizeSelectListener, fontSize);
                fontSizeSelectionDialog.show();
            }
            break;

            case R.id.llStampColor: {

                Answers.getInstance().logCustom(new CustomEvent("Location Stamp color"));
                // Stops before building a fragment transaction on a host that is finishing.
                if (stampSettingsActivity.isFinishing()) {
                    return;
                }

                ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                        .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                        .setAllowPresets(false)
                        .setColor(locationStampColor)
                        .setShowAlphaSlider(true)
                        .create();
                // commitAllowingStateLoss lets the dialog be added even after the host has saved
                // its state, where commit would throw. onColorSelected handles the color once one
                // is chosen.
                final FragmentTransaction ft = stampSettingsActivity.getSupportFragmentManager().beginTransaction();
                ft.add(dialog, null);
                ft.commitAllowingStateLoss();

            }
            break;
            case R.id.llStampPosition:
                Answers.getInstance().logCustom(new CustomEvent("Location Stamp position"));
                Intent adjustLocationStampIntent = new Intent(activity, StampPositionActivity.class);
                adjustLocationStampIntent.putExtra("AdjustStampType", 2);

                startActivity(adjustLocationStampIntent);


                break;
            default:
                break;
        }

    }

    /**
     * Builds the dialog for choosing between the current address (with part checkboxes) and a
     * typed custom location. If current mode is stored, it may start a location request, and it
     * saves everything only when OK is pressed with a non-empty value.
     */
    private void processGpsFormat() {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.gps_format_dialog, null);

        txtCurrentLocation = v.findViewById(R.id.txtCurrentLocation);
        final RadioButton rbCurrentLocation = v.findViewById(R.id.rbCurrentLocation);
        final CheckBox cbArea = v.findViewById(R.id.cbArea);
        final CheckBox cbCity = v.findViewById(R.id.cbCity);
        final CheckBox cbState = v.findViewById(R.id.cbState);
        final CheckBox cbCountry = v.findViewById(R.id.cbCountry);


        final RadioButton rbCustomLocation = v.findViewById(R.id.rbCustomLocation);
        final EditText edtCustomLocation = v.findViewById(R.id.edtCustomLocation);

        pLocation = v.findViewById(R.id.pLocation);

        boolean isCurrentLocationSelected = PrefsUtils.getBoolean(activity, "CurrentLocationSelected", true);
        if (isCurrentLocationSelected) {

            // The spinner shows only when the provider reports it can get a location. gotLocation
            // and GetAddress hide it again.
            if (locationProvider.canGetLocation()) {
                if (pLocation != null) {
                    pLocation.setVisibility(View.VISIBLE);
                }
            }
            // A new fix is requested only while the host's isGPSSettingsChecked is false.
            if (!stampSettingsActivity.isGPSSettingsChecked) {
                locationProvider.getCurrentLocation();
            }
        }


        // Reloaded from prefs so that any toggles left unsaved in an earlier dialog do not carry
        // over into this one.
        isArea = PrefsUtils.getBoolean(activity, "AreaSelected", false);
        isCity = PrefsUtils.getBoolean(activity, "CitySelected", true);
        isState = PrefsUtils.getBoolean(activity, "StateSelected", false);
        isCountry = PrefsUtils.getBoolean(activity, "CountrySelected", false);

        // Refreshes the address preview whenever an address part or the current location option is toggled
        View.OnClickListener onRbClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isArea = cbArea.isChecked();
                isCity = cbCity.isChecked();
                isState = cbState.isChecked();
                isCountry = cbCountry.isChecked();

                // With a known fix, for example lat 12.9 and lng 77.6, ticking State re-geocodes
                // those same coordinates with the new flags. A coordinate of exactly 0 on either
                // axis instead triggers a new location request.
                if (lat != 0 && lng != 0) {
                    new GetAddress().execute(lat, lng);
                } else {
                    if (locationProvider.canGetLocation()) {
                        if (pLocation != null) {
                            pLocation.setVisibility(View.VISIBLE);
                        }
                    }
                    locationProvider.getCurrentLocation();
                }
            }
        };


        // The custom radio button gets no listener, so selecting it does not refresh the preview.
        cbArea.setOnClickListener(onRbClickListener);
        cbCity.setOnClickListener(onRbClickListener);
        cbState.setOnClickListener(onRbClickListener);
        cbCountry.setOnClickListener(onRbClickListener);
        rbCurrentLocation.setOnClickListener(onRbClickListener);

        // Prefills both fields only if the keys exist, so a first-time dialog starts with empty
        // text.
        if (PrefsUtils.containsKey(activity, "CurrentLocation")) {
            String currentLocation = PrefsUtils.getString(activity, "CurrentLocation", "");
            txtCurrentLocation.setText(currentLocation);
        }
        if (PrefsUtils.containsKey(activity, "CustomLocation")) {
            String customLocation = PrefsUtils.getString(activity, "CustomLocation", "");
            edtCustomLocation.setText(customLocation);
            // Puts the cursor after the prefilled text.
            edtCustomLocation.setSelection(edtCustomLocation.getText().length());
        }
        cbArea.setChecked(isArea);
        cbCity.setChecked(isCity);
        cbState.setChecked(isState);
        cbCountry.setChecked(isCountry);

        // The two radios are set explicitly so that exactly one matches the stored mode.
        if (isCurrentLocationSelected) {
            rbCurrentLocation.setChecked(true);
            rbCustomLocation.setChecked(false);
        } else {
            rbCurrentLocation.setChecked(false);
            rbCustomLocation.setChecked(true);
        }

        // The four checkbox flags are written first, whatever mode is chosen and whether or not
        // the value passes the empty check. dismiss is called only when the chosen value is
        // non-empty.
        DialogInterface.OnClickListener okOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                PrefsUtils.putBoolean(activity, "AreaSelected", cbArea.isChecked());
                PrefsUtils.putBoolean(activity, "CitySelected", cbCity.isChecked());
                PrefsUtils.putBoolean(activity, "StateSelected", cbState.isChecked());
                PrefsUtils.putBoolean(activity, "CountrySelected", cbCountry.isChecked());
                if (rbCurrentLocation.isChecked()) {
                    String location = "";
                    if (txtCurrentLocation.getText() != null) {
                        location = txtCurrentLocation.getText().toString();
                    }
                    // The preview is empty when no address has arrived yet, for example when
                    // offline. A toast is shown instead of saving.
                    if (TextUtils.isEmpty(location)) {
                        Toast.makeText(activity, R.string.current_location_not_found, Toast.LENGTH_LONG).show();
                    } else {
                        dialog.dismiss();
                        PrefsUtils.putBoolean(activity, "CurrentLocationSelected", true);
                        txtDateFormat.setText(location);
                        txtFontFormat.setText(location);
                        // The field and the pref are updated together, so the next onCreateView
                        // shows the same text.
                        LocationStampFragment.this.location = location;
                        PrefsUtils.putString(activity, "CurrentLocation", LocationStampFragment.this.location);

                    }
                } else {

                    String location = "";
                    if (edtCustomLocation.getText() != null) {
                        location = edtCustomLocation.getText().toString();
                    }
                    // An empty custom entry shows an inline error on the field and saves nothing
                    // for the location.
                    if (TextUtils.isEmpty(location)) {
                        edtCustomLocation.setError(getString(R.string.please_enter_location));
                    } else {
                        dialog.dismiss();
                        PrefsUtils.putBoolean(activity, "CurrentLocationSelected", false);
                        txtDateFormat.setText(location);
                        txtFontFormat.setText(location);
                        LocationStampFragment.this.location = location;
                        PrefsUtils.putString(activity, "CustomLocation", LocationStampFragment.this.location);
                    }
                }
            }
        };


        // The OK handler is the only path that saves the dialog's choices.
        DialogFactory.showCustomAlertDialog(activity, v, R.string.select_gps_format, -1, -1, okOnClickListener);

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        RateThisApp.onCreate(getActivity());
        // The stored flag always follows the switch state, whether the change came from the user
        // or from setChecked in initViews.
        if (isChecked) {
            PrefsUtils.putBoolean(getActivity(), "LocationStampEnabled", true);
        } else {
            PrefsUtils.putBoolean(getActivity(), "LocationStampEnabled", false);
        }

        Answers.getInstance().logCustom(new CustomEvent("Location Enable changed")
                .putCustomAttribute("Enabled",isChecked ? 1 : 0));


        // A location is requested only when the switch turns on, current-location mode is stored,
        // and the host's isGPSSettingsChecked is false.
        if (!stampSettingsActivity.isGPSSettingsChecked && isChecked) {

            if (locationProvider != null && PrefsUtils.getBoolean(getActivity(), "CurrentLocationSelected", true))
                locationProvider.getCurrentLocation();
        }

    }

    /**
     * Saves the color, then updates the swatch. If the field is not bound yet, it is looked up
     * from the current view; with no view, only the color is saved.
     */
    public void onColorSelected(int dialogId, @ColorInt int color) {
        locationStampColor = color;
        PrefsUtils.putInt(getActivity(), "LocationStampColor", color);

        if (imgSelectedColor == null && getView() != null) {
            imgSelectedColor = getView().findViewById(R.id.imgSelectedColor);
        }
        if (imgSelectedColor != null) {
            imgSelectedColor.setBackgroundColor(color);
        }

    }

    @Override
    public void gotLocation(Location location) {

        // A null fix skips geocoding, but the spinner is still hidden below.
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();

            new GetAddress().execute(lat, lng);
        }


        if (pLocation != null) {
            pLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Requests a location again, creating the provider from the activity field if none exists yet.
     */
    public void onRequestPermissionsResult() {
        if (locationProvider == null) {
            locationProvider = new LocationProvider(activity, this);
        }

        locationProvider.getCurrentLocation();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Instance state is not saved
    }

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

        // Ad resources are released before the fragment's own teardown.
        adUtils.onDestroy();
        super.onDestroy();


    }


    /**
     * Reverse-geocodes the coordinates off the UI thread. The parameters are latitude then
     * longitude, which gotLocation and the dialog listener pass in that order.
     */
    public class GetAddress extends AsyncTask<Double, Void, String> {

        @Override
        protected String doInBackground(Double... location) {

            String response = null;
            // With no activity or no network, the result stays null, and onPostExecute shows the
            // connect-to-internet toast.
            if (activity != null && CommonUtilities.isNetworkAvailable(activity)) {
                // The four address flags are read from the fragment fields at this moment, so the
                // result reflects the most recent checkbox state.
                response = CommonUtilities.getAddressFromLocation(activity, location[0], location[1],
                        isArea, isCity, isState, isCountry);
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pLocation != null) {
                pLocation.setVisibility(View.GONE);
            }

            // Once the dialog has been opened, txtCurrentLocation is non-null and only the preview
            // is updated. Otherwise the result is saved as the current location, but only if no
            // location text is known yet.
            if (result != null) {
                if (txtCurrentLocation != null) {
                    txtCurrentLocation.setText(result);
                } else {
                    // An existing location is never overwritten here, so a stored or custom value
                    // survives background fixes until the user confirms the dialog.
                    if (TextUtils.isEmpty(location)) {
                        location = result;
                        PrefsUtils.putString(activity, "CurrentLocation", location);
                        // Guarded because the views may not be bound when the task finishes.
                        if (txtDateFormat != null && txtFontFormat != null) {
                            txtDateFormat.setText(result);
                            txtFontFormat.setText(result);
                        }

                    }
                }
            } else {
                if (activity != null) {
                    Toast.makeText(activity, "Please connect to internet to update your location", Toast.LENGTH_SHORT).show();
                }

            }

        }
    }


    /**
     * Saves the chosen font file name and restyles the sample text with it. The item is expected
     * to be a String.
     */
    ItemSelectListener fontFormatSelectListener = new ItemSelectListener() {
        @Override
        public void onSelect(int pos, Object items) {
            String fontFormatSelected = (String) items;
            PrefsUtils.putString(activity, "LocationFontFormat", fontFormatSelected);
            CommonUtilities.setTypeFace(activity, fontFormatSelected, txtFontFormat);
        }
    };

    FontSizeSelectListener fontSizeSelectListener = new FontSizeSelectListener() {
        @Override
        public void onSelect(int pos, int fontSizeSelected) {

            // Stores the selected size and shows it in the row. The default shown elsewhere is 14.
            PrefsUtils.putInt(activity, "LocationFontSize", fontSizeSelected);
            txtFontSize.setText(String.valueOf(fontSizeSelected));
        }
    };

}
