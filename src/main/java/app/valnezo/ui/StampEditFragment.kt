package app.valnezo.ui

import android.view.View
import android.widget.CompoundButton
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.activities.StampSettingsActivity
import com.jalratra.valnezo.pojo.PictureSize
import app.dialog2.ResolutionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.StringArrays

class StampEditFragment {

    private suspend fun bindSettings() {
        triggerLoadPhotoSizeLabel()
        // Without video resolutions the camera is opened first; the front/back sizes and the
        // preview are loaded only when resolutions exist.
        if (!stampRepo.isVideoResolutionsSaved()) {
            triggerOpenCamera()
        } else {
            loadFrontSizeOf()
            loadBackSizeOf()
            triggerLoadPreview()
        }

        val fragmentActivity = activity
        // settingsActivity is set only when hosted by StampSettingsActivity; the resolution
        // dialogs below need it and throw otherwise.
        if (fragmentActivity is StampSettingsActivity) setSettingsActivity(fragmentActivity)

        triggerLoadTextLabels()

        // isChecked is set before the listener, so showing the stored value does not fire
        // TextCheckedListener.
        binding.divideResolutionSwitch.run {
            isChecked = stampRepo.isDivideResolutionEnabled()
            setOnCheckedChangeListener(TextCheckedListener(this@StampEditFragment))
        }
        binding.firstOptionRow.setOnClickListener(this)
        binding.secondOptionRow.setOnClickListener(this)
        binding.thirdOptionRow.setOnClickListener(this)

        binding.hideStampWhileCaptureSwitch.run {
            isChecked = stampRepo.isHideStampWhileCapture()
            setOnCheckedChangeListener(BoldCheckedListener(this@StampEditFragment))
        }
        binding.snapShotOptionSwitch.run {
            isChecked = stampRepo.isSnapShotOptionEnabled()
            setOnCheckedChangeListener(ItalicCheckedListener(this@StampEditFragment))
        }
        binding.cameraSoundSwitch.run {
            // Here the listener is attached first, so setting the stored value fires
            // UnderlineCheckedListener whenever it differs from the switch's current state.
            setOnCheckedChangeListener(UnderlineCheckedListener(this@StampEditFragment))
            isChecked = stampRepo.isEnableShutterSound()
        }
        binding.sizeNameText.text = StringArrays.getSizeName(requireActivity(), stampRepo.getTheme())
        binding.applyButton.setOnClickListener(ApplyClickListener(this))
        loadFlagSwitchOf()
        binding.themeNameText.text = StringArrays.getThemeName(requireContext(), stampRepo.getTouchCameraFunction())
        binding.cancelButton.setOnClickListener(CancelClickListener(this))
        binding.recordAudioSwitch.run {
            isChecked = stampRepo.isRecordAudioEnabled()
            // A click listener, not a checked listener: only user taps reach SaveClickListener,
            // not programmatic isChecked changes.
            setOnClickListener(SaveClickListener(this@StampEditFragment))
        }
        binding.positionNameText.text = StringArrays.getPositionName(requireContext(), stampRepo.getScannedDocumentFormat())
        binding.addStampOnScannedImagesSwitch.isChecked = stampRepo.isAddStampOnScannedImages()
    }

    private suspend fun loadPictureSizeList() {
        val supportedOptions = stampRepo.getBackCameraSupportedVideoResolutions()
        ResolutionDialog(settingsActivity!!, supportedOptions, selectedSize, false, PictureSizeSelectedCallback(this)).show()
    }

    private fun applyPictureSize(option: PictureSize) {
        // Picking the current size again does nothing, so no redundant save is launched.
        if (selectedSize != option) {
            binding.pictureSizeText.text = option.toString()
            selectedSize = option
            // Saved in the application scope so the write finishes even if the fragment is
            // destroyed.
            ValneZoApplication.applicationScope.launch { stampRepo.savePictureSize(selectedSize!!) }
        }
    }

    private suspend fun loadSecondPictureSizeList() {
        val list = stampRepo.getFrontSupportedVideoResolutions()
        ResolutionDialog(settingsActivity!!, list, backSize, false, PictureSizeChangedCallback(this)).show()
    }

    private fun applySecondPictureSize(option: PictureSize) {
        if (backSize != option) {
            binding.secondPictureSizeText.text = option.toString()
            backSize = option
            ValneZoApplication.applicationScope.launch { stampRepo.saveSecondPictureSize(backSize!!) }
        }
    }
    private suspend fun saveIntSetting(value: Int) {
        stampRepo.saveIntSetting(value)
    }

    private suspend fun loadSettings() {
        // Cleared first so loadAll repopulates from an empty state rather than merging with old
        // values.
        stampRepo.clearSettings()
        getSettingsRepoOf().loadAll()
    }

    private fun onRestartCameraChanged(button: CompoundButton, value: Boolean) {
        // Application scope: the task keeps running after the fragment goes away.
        ValneZoApplication.applicationScope.launch { RestartCameraTask(this@StampEditFragment, value) }
    }

    private fun onEnableSettingChanged(button: CompoundButton, value: Boolean) {
        ValneZoApplication.applicationScope.launch { EnableSettingTask(this@StampEditFragment, value) }
    }

    private fun onDisableSettingChanged(button: CompoundButton, value: Boolean) {
        ValneZoApplication.applicationScope.launch { DisableSettingTask(this@StampEditFragment, value) }
    }

    private fun onToggleSettingChanged(button: CompoundButton, value: Boolean) {
        ValneZoApplication.applicationScope.launch { ToggleSettingTask(this@StampEditFragment, value) }
    }

    private fun onBackupClick(view: View) {
        triggerShowSizeDialog()
    }

    private fun onRestoreClick(view: View) {
        triggerShowStampDialog()
    }

    private fun launchSettingsSave(view: View) {
        // Runs on the main dispatcher, so the task may touch views.
        ValneZoApplication.applicationScope.launch(Dispatchers.Main) { BindingCheckboxTask(this@StampEditFragment) }
    }
}
