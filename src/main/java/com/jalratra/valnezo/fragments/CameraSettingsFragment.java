/*
 * Shows and stores camera settings: aspect ratio, resolution, capture with the volume-down key,
 * and hiding stamps during capture. On creation it reads the supported ratios and sizes saved as
 * JSON in preferences. It moves 3:4, 9:16 and 1:1 to the front of the ratios and narrows the sizes
 * to those matching the chosen ratio through filterResolution. A tap on the ratio or resolution
 * row first goes through an interstitial ad, and the picker dialog opens once the ad closes. The
 * picked item returns through onSelect, which saves it and resets the stamp position.
 */
package com.jalratra.valnezo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;
import com.jalratra.valnezo.R;
import com.jalratra.valnezo.activities.StampSettingsActivity;
import ads.AdCloseListener;
import com.jalratra.valnezo.interfaces.ItemSelectListener;
import com.jalratra.valnezo.utils.AdUtils;
import com.jalratra.valnezo.utils.CommonUtilities;
import com.jalratra.valnezo.utils.PrefsUtils;
import com.jalratra.valnezo.view.AspectRatioDialog;
import com.jalratra.valnezo.view.ResolutionsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraSettingsFragment extends Fragment implements View.OnClickListener,
        ItemSelectListener,
        CompoundButton.OnCheckedChangeListener {

    LinearLayout llAspectRatio;
    LinearLayout llResolution;
    TextView tvAspectRatio;
    TextView tvResolutions;

    SwitchCompat switchEnableCaptureWithVolumeDown;

    /**
     * sizeList holds every supported size in reverse of its natural order. resolutionList is the
     * part of it that matches selectedAspectRatio, in the same order, and dialog positions index
     * into it.
     */
    List<Size> sizeList;
    List<Size> resolutionList;
    List<AspectRatio> aspectRatioList;

    Size selectedResolution;
    AspectRatio selectedAspectRatio;
    /**
     * Set only when the host activity is a StampSettingsActivity; the dialogs and preference saves
     * in onSelect use it as their context.
     */
    StampSettingsActivity stampSettingsActivity;
    AdUtils adUtils;
    CheckBox cbHideStamps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_settings, container, false);
        adUtils = new AdUtils(getActivity());

        if (getActivity() instanceof StampSettingsActivity) {
            stampSettingsActivity = (StampSettingsActivity) getActivity();
        }
        tvAspectRatio = view.findViewById(R.id.tvAspectRatio);
        tvResolutions = view.findViewById(R.id.tvResolutions);
        llAspectRatio = view.findViewById(R.id.llAspectRatio);
        llAspectRatio.setOnClickListener(this);
        llResolution = view.findViewById(R.id.llResolution);
        llResolution.setOnClickListener(this);

        switchEnableCaptureWithVolumeDown = view.findViewById(R.id.switchEnableCaptureWithVolumeDown);
        switchEnableCaptureWithVolumeDown.setOnCheckedChangeListener(this);

        // The listener is attached before this call, so if the restored value differs from the
        // switch's current state, onCheckedChanged fires and writes the same value back. With
        // nothing saved, the default is true.
        switchEnableCaptureWithVolumeDown.setChecked(
                PrefsUtils.getBoolean(getActivity(), "capture_with_volume_down", true));

        String aspectRatiosString = PrefsUtils.getString(getActivity(), "support_asect_ratio", "");

        Type aspectRatiosType = new TypeToken<List<AspectRatio>>() {
        }.getType();

        selectedAspectRatio = PrefsUtils.getSavedObjectFromPreference(
                getActivity(), "selected_asect_ratio", AspectRatio.class);

        selectedResolution = PrefsUtils.getSavedObjectFromPreference(getActivity(), "selected_resolutions", Size.class);

        // Gson returns null for an empty string, so a list that was never saved falls into the
        // else branch below. Ratios are handled before sizes because filterResolution needs
        // selectedAspectRatio.
        List<AspectRatio> ratios = new Gson().fromJson(aspectRatiosString, aspectRatiosType);
        aspectRatioList = new ArrayList<>(3);

        //sort aspectRatio list to put 3:4 and 9:16 and 1:1 on top of list
        if (ratios != null && !ratios.isEmpty()) {
            // Sorting then reversing gives descending order. The three favoured ratios are then
            // placed first, in the fixed order 3:4, 9:16, 1:1, when present, and the rest follow
            // in descending order. For example, a saved list of 1:1, 3:4 and 16:9 becomes 3:4,
            // 1:1, 16:9.
            Collections.sort(ratios);
            Collections.reverse(ratios);

            if (ratios.contains(AspectRatio.of(3, 4))) {
                aspectRatioList.add(AspectRatio.of(3, 4));
            }

            if (ratios.contains(AspectRatio.of(9, 16))) {
                aspectRatioList.add(AspectRatio.of(9, 16));
            }

            if (ratios.contains(AspectRatio.of(1, 1))) {
                aspectRatioList.add(AspectRatio.of(1, 1));
            }

            for (AspectRatio ratio : ratios) {
                if (!ratio.equals(AspectRatio.of(3, 4)) &&
                        !ratio.equals(AspectRatio.of(9, 16)) &&
                        !ratio.equals(AspectRatio.of(1, 1))) {

                    aspectRatioList.add(ratio);
                }
            }

            // With no saved ratio, the first entry of the reordered list becomes the default and
            // is saved at once. The list cannot be empty here, because ratios was not empty.
            if (selectedAspectRatio == null) {
                selectedAspectRatio = aspectRatioList.get(0);
                PrefsUtils.saveObjectToSharedPreference(getActivity(), "selected_asect_ratio", selectedAspectRatio);
            }

            tvAspectRatio.setText(selectedAspectRatio.toString());
        } else {
            // On this path selectedAspectRatio keeps whatever was read from preferences, and the
            // ratio label is left unset.
            Crashlytics.log("Aspect ratio list is null or empty @CameraSettingsFragment");
        }

        String resolutionsString = PrefsUtils.getString(getActivity(), "support_resolutions", "");

        Type sizeType = new TypeToken<List<Size>>() {
        }.getType();
        sizeList = new Gson().fromJson(resolutionsString, sizeType);
        if (sizeList != null) {

            Collections.sort(sizeList);
            Collections.reverse(sizeList);
            filterResolution();
        } else {
            Crashlytics.log("Size list is null @CameraSettingsFragment");
            // A missing size list is replaced by an empty one so filterResolution can still
            // iterate. The resolution list then stays empty and its label unset.
            sizeList = new ArrayList<>();
            filterResolution();
        }

        cbHideStamps = view.findViewById(R.id.cbHideStamps);
        cbHideStamps.setChecked(PrefsUtils.getBoolean(getActivity(), "hide_stamp_while_capture", false));
        cbHideStamps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsUtils.putBoolean(getActivity(), "hide_stamp_while_capture", isChecked);
            }
        });
        return view;
    }

    /**
     * Rebuilds resolutionList from the sizes in sizeList that match selectedAspectRatio, keeping
     * their order; with no selected ratio it ends up empty. If matches exist and no resolution is
     * selected, the first match is chosen and saved. An existing selection is kept even if it does
     * not match, so callers must clear one that no longer fits, as onSelect does.
     */
    private void filterResolution() {
        resolutionList = new ArrayList<>();
        for (Size resolution : sizeList) {
            if (selectedAspectRatio != null && selectedAspectRatio.matches(resolution)) {
                resolutionList.add(resolution);
            }
        }

        if (!resolutionList.isEmpty()) {
            if (selectedResolution == null) {
                selectedResolution = resolutionList.get(0);
                PrefsUtils.saveObjectToSharedPreference(getActivity(), "selected_resolutions", selectedResolution);
            }
            tvResolutions.setText(selectedResolution.toString());
        }
    }

    @Override
    public void onClick(final View view) {
        if (getActivity() instanceof StampSettingsActivity) {
            stampSettingsActivity = (StampSettingsActivity) getActivity();
        }
        // The dialog for the tapped row opens only inside onAdClosed, using the captured final
        // view to tell which row was tapped. The isFinishing check stops a dialog from being shown
        // on an activity that is already closing.
        adUtils.showInterstitialAd(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                switch (view.getId()) {
                    case R.id.llAspectRatio:
                        if (!stampSettingsActivity.isFinishing()) {
                            new AspectRatioDialog(stampSettingsActivity,
                                    aspectRatioList,
                                    selectedAspectRatio,
                                    CameraSettingsFragment.this).show();
                        }
                        break;

                    case R.id.llResolution:
                        if (!stampSettingsActivity.isFinishing()) {
                            new ResolutionsDialog(stampSettingsActivity,
                                    resolutionList,
                                    selectedResolution,
                                    CameraSettingsFragment.this).show();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onSelect(int position, Object item) {
        if (item instanceof AspectRatio) {
            if (selectedAspectRatio.equals(item)) {
                //selected aspect ratio is same as new one
                return;
            }

            tvAspectRatio.setText(item.toString());
            selectedAspectRatio = aspectRatioList.get(position);

            PrefsUtils.saveObjectToSharedPreference(stampSettingsActivity, "selected_asect_ratio", selectedAspectRatio);

            // For example, switching from 3:4 to 9:16 while a 3:4 size is selected clears that
            // size. filterResolution then picks and saves the first 9:16 size, and the stamp
            // position is reset after that.
            if (selectedResolution != null && !selectedAspectRatio.matches(selectedResolution)) {
                //new selected aspect ratio doesn't have support for selected resolution
                //so set resolution null
                selectedResolution = null;
            }
            //fetch the list of resolutions and select first item
            filterResolution();

            /**
             * Reset stamp position to default.
             * Since the aspect ratio is changied.
             * there is possibility that the bounds
             * of stamp will change due change in
             * resolution.
             * */
            CommonUtilities.resetStampPosition(stampSettingsActivity);

        } else if (item instanceof Size) {
            if (selectedResolution.equals(item)) {
                //selected resolution is same as new one
                return;
            }

            tvResolutions.setText(item.toString());
            // The label takes the dialog's item, while the stored selection is read by position
            // from resolutionList, so both must refer to the same entry.
            selectedResolution = resolutionList.get(position);

            PrefsUtils.saveObjectToSharedPreference(stampSettingsActivity, "selected_resolutions", selectedResolution);

            /**
             * Reset stamp position to default.
             * Since the resolution is changied.
             * there is possibility that the bounds
             * of stamp will change due change in
             * resolution.
             * */
            CommonUtilities.resetStampPosition(stampSettingsActivity);
        }
    }

    /**
     * Only the volume-down switch is registered with this listener; the hide-stamps checkbox saves
     * through its own anonymous listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsUtils.putBoolean(getActivity(), "capture_with_volume_down", isChecked);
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
        // AdUtils is torn down before the fragment's own onDestroy. In onPause and onResume, super
        // runs first.
        adUtils.onDestroy();
        super.onDestroy();
    }
}
