package app.valnezo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.StampEditBinding
import app.settings.ValneZoPreferences
import app.util2.CameraSizeSelector
import com.jalratra.valnezo.R
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.activities.StampSettingsActivity
import com.jalratra.valnezo.pojo.PictureSize
import app.dialog2.ResolutionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.StringArrays.INSTANCE as StringArrays
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import kotlinx.coroutines.CoroutineScope

/**
 * Tab 1 of StampSettingsActivity: camera settings saved in ValneZoPreferences. The supported video
 * resolutions are probed once with a hidden CameraView.
 */
class StampEditFragment : Fragment(), View.OnClickListener {
    lateinit var binding: StampEditBinding
    private val stampRepo by lazy { ValneZoPreferences(requireContext().applicationContext) }
    private var settingsActivity: StampSettingsActivity? = null
    private var selectedSize: PictureSize? = null
    private var backSize: PictureSize? = null
    private var cameraView: CameraView? = null

    fun getRepo(): ValneZoPreferences = stampRepo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StampEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { bindSettings() }
    }

    /** The three option rows: volume-button function, scanned-document format and grid. */
    override fun onClick(v: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            when (v.id) {
                R.id.firstOptionRow -> showStampOptionsCoroutine()
                R.id.secondOptionRow -> showStampStyleDialogCoroutine()
                R.id.thirdOptionRow -> showStampTextDialogCoroutine()
            }
        }
    }

    private fun setSettingsActivity(activity: StampSettingsActivity) {
        settingsActivity = activity
    }

    /** The chosen back-camera video resolution. */
    private suspend fun triggerLoadPhotoSizeLabel() {
        selectedSize = stampRepo.getBackCameraVideoResolution()
        binding.pictureSizeText.text = selectedSize?.toString()
    }

    /** The chosen front-camera video resolution. */
    private suspend fun loadFrontSizeOf() {
        backSize = stampRepo.getFrontCameraVideoResolution()
        binding.secondPictureSizeText.text = backSize?.toString()
    }

    private suspend fun loadBackSizeOf() {
        triggerLoadPhotoSizeLabel()
    }

    /** The resolution rows open their pickers only once the supported resolutions are known. */
    private fun triggerLoadPreview() {
        binding.applyButton.isEnabled = true
        binding.cancelButton.isEnabled = true
    }

    /** Opens the hidden CameraView on the front camera in picture mode; ModeSwitchTask goes on from there. */
    private fun triggerOpenCamera() {
        val camera = binding.cameraView
        cameraView = camera
        camera.facing = Facing.FRONT
        camera.mode = Mode.PICTURE
        camera.addCameraListener(object : CameraListener() {
            override fun onCameraOpened(options: CameraOptions) {
                viewLifecycleOwner.lifecycleScope.launch { ModeSwitchTask(options).invokeCoroutine(this) }
            }
        })
        camera.setLifecycleOwner(viewLifecycleOwner)
    }

    private suspend fun triggerLoadTextLabels() {
        binding.tvVolumeButtonFunction.text = resources.getStringArray(R.array.volume_button_functions)[stampRepo.getVolumeButtonFunction()]
        binding.tvOpacity.text = StringArrays.getOpacityName(requireContext(), stampRepo.getGridOption())
    }

    private fun loadFlagSwitchOf() {
        binding.addStampOnScannedImagesSwitch.setOnCheckedChangeListener { _, value ->
            ValneZoApplication.applicationScope.launch { ToggleOptionTask(value).invokeCoroutine(this) }
        }
    }

    private fun triggerShowSizeDialog() {
        viewLifecycleOwner.lifecycleScope.launch { loadPictureSizeList() }
    }

    private fun triggerShowStampDialog() {
        viewLifecycleOwner.lifecycleScope.launch { loadSecondPictureSizeList() }
    }

    private fun onBackResolutionSelected(size: PictureSize) {
        applyPictureSize(size)
    }

    private fun onFrontResolutionSelected(size: PictureSize) {
        applySecondPictureSize(size)
    }

    /** Bodies of the listener classes set in bindSettings. */
    object SettingsBindingCoroutine {
        @JvmStatic fun onTextCheckedChanged(f: StampEditFragment, b: CompoundButton, value: Boolean) = f.onRestartCameraChanged(b, value)
        @JvmStatic fun onBoldCheckedChanged(f: StampEditFragment, b: CompoundButton, value: Boolean) = f.onEnableSettingChanged(b, value)
        @JvmStatic fun onItalicCheckedChanged(f: StampEditFragment, b: CompoundButton, value: Boolean) = f.onDisableSettingChanged(b, value)
        @JvmStatic fun onUnderlineCheckedChanged(f: StampEditFragment, b: CompoundButton, value: Boolean) = f.onToggleSettingChanged(b, value)
        @JvmStatic fun launchPickerAction(f: StampEditFragment, v: View) = f.launchSettingsSave(v)
        @JvmStatic fun onApplyClick(f: StampEditFragment, v: View) = f.onBackupClick(v)
        @JvmStatic fun onCancelClick(f: StampEditFragment, v: View) = f.onRestoreClick(v)
    }

    object PictureSizeListCoroutine {
        @JvmStatic fun onPictureSizeSelected(f: StampEditFragment, size: PictureSize): Any = f.BackResolutionCallback().invoke(size)
    }

    object SecondPictureSizeListCoroutine {
        @JvmStatic fun onSecondPictureSizeSelected(f: StampEditFragment, size: PictureSize): Any = f.FrontResolutionCallback().invoke(size)
    }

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
        binding.positionNameText.text = resources.getStringArray(R.array.stamp_text_styles)[stampRepo.getScannedDocumentFormat()]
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
            ValneZoApplication.applicationScope.launch { stampRepo.saveBackCameraVideoResolution(selectedSize!!) }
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
            ValneZoApplication.applicationScope.launch { stampRepo.saveFrontCameraVideoResolution(backSize!!) }
        }
    }

    private fun onRestartCameraChanged(button: CompoundButton, value: Boolean) {
        // Application scope: the task keeps running after the fragment goes away.
        ValneZoApplication.applicationScope.launch { RestartCameraTask(value).invokeCoroutine(this) }
    }

    private fun onEnableSettingChanged(button: CompoundButton, value: Boolean) {
        ValneZoApplication.applicationScope.launch { EnableSettingTask(value).invokeCoroutine(this) }
    }

    private fun onDisableSettingChanged(button: CompoundButton, value: Boolean) {
        ValneZoApplication.applicationScope.launch { DisableSettingTask(value).invokeCoroutine(this) }
    }

    private fun onToggleSettingChanged(button: CompoundButton, value: Boolean) {
        ValneZoApplication.applicationScope.launch { ToggleSettingTask(value).invokeCoroutine(this) }
    }

    private fun onBackupClick(view: View) {
        triggerShowSizeDialog()
    }

    private fun onRestoreClick(view: View) {
        triggerShowStampDialog()
    }

    private fun launchSettingsSave(view: View) {
        // Runs on the main dispatcher, so the task may touch views.
        ValneZoApplication.applicationScope.launch(Dispatchers.Main) { BindingCheckboxTask().invokeCoroutine(this) }
    }


    private inner class BackResolutionCallback : (PictureSize) -> Unit {
        override fun invoke(size: PictureSize) {
            triggerUpdatePhotoSize(size)
        }

        private fun triggerUpdatePhotoSize(size: PictureSize) {
            onBackResolutionSelected(size)
        }
    }

    private inner class FrontResolutionCallback : (PictureSize) -> Unit {
        override fun invoke(size: PictureSize) {
            triggerUpdateFrontSize(size)
        }

        private fun triggerUpdateFrontSize(size: PictureSize) {
            onFrontResolutionSelected(size)
        }
    }

    private inner class ToggleSettingTask(val enabled: Boolean) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            applyFlagCoroutine(enabled)
        }
    }

    private inner class BindingCheckboxTask {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            // The checkbox state is read when the task runs, not when it is created.
            applyCheckedOneCoroutine()
        }
    }

    private inner class ToggleOptionTask(val enabled: Boolean) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            stampRepo.saveAddStampOnScannedImages(enabled)
        }
    }

    private inner class RestartCameraTask(val enabled: Boolean) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            // The setting is saved first, so both reloads that follow run after it.
            stampRepo.saveDivideResolution(enabled)
            triggerLoadPhotoSizeLabel()
            loadFrontSizeOf()
        }
    }

    private inner class EnableSettingTask(val enabled: Boolean) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            stampRepo.saveHideStampWhileCapture(enabled)
        }
    }

    private inner class DisableSettingTask(val enabled: Boolean) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            stampRepo.saveSnapShotOption(enabled)
        }
    }

    // Front picture mode: store the sizes and switch to video; video mode: filter sizes, then close or flip to the back camera
    private inner class ModeSwitchTask(val options: CameraOptions) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            // Only front-facing picture mode stores sizes; back-facing picture mode matches
            // neither branch and does nothing.
            if (cameraView!!.mode == Mode.PICTURE && cameraView!!.facing == Facing.FRONT) {
                // Stored before loadFrontSizeOf so that the reload runs after the save.
                stampRepo.saveFrontSupportedSizes(options.supportedPictureSizes)
                loadFrontSizeOf()
                // Switching to video comes last, after the front sizes are saved and reloaded.
                cameraView!!.mode = Mode.VIDEO
            } else if (cameraView!!.mode == Mode.VIDEO) {
                CameraSizeSelector.applyAspectFilters(
                    requireActivity(),
                    cameraView!!.facing,
                    cameraView!!.cameraOptions?.supportedVideoSizes,
                    cameraView!!.cameraOptions?.supportedVideoAspectRatios
                )
                // A back camera in video mode ends the pass by loading the preview and closing. A
                // front camera loads back sizes first, then flips to the back camera.
                if (cameraView!!.facing != Facing.FRONT) {
                    triggerLoadPreview()
                    cameraView!!.close()
                } else {
                    loadBackSizeOf()
                    cameraView!!.facing = Facing.BACK
                }
            }
        }
    }
}
