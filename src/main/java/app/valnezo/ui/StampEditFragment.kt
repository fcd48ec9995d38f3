/*
 * Shows and edits camera and stamp settings. bindSettings runs in the view lifecycle scope once
 * the view exists: it fills each switch and label from ValneZoPreferences and wires the listeners.
 * Each change is written back by a small task launched in the application scope, so the save can
 * finish after the screen is gone. When prefs report no saved video resolutions, a hidden
 * CameraView steps through front picture mode, front video and back video, with ModeSwitchTask
 * advancing one step per onCameraOpened. The nested objects are static entry points that forward
 * to the private handlers.
 */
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
import app.util.CameraSizeSelector
import com.jalratra.valnezo.R
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.activities.StampSettingsActivity
import com.jalratra.valnezo.pojo.PictureSize
import app.dialog.ResolutionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.StringArrays.INSTANCE as StringArrays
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
    /**
     * Set in onCreateView; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: StampEditBinding
    /**
     * Created on first use from the application context, so the first access must happen while the
     * fragment is attached; later accesses reuse the same instance.
     */
    private val prefs by lazy { ValneZoPreferences(requireContext().applicationContext) }
    /**
     * Stays null unless the host activity is a StampSettingsActivity. Both resolution dialogs
     * dereference it with !!.
     */
    private var settingsActivity: StampSettingsActivity? = null
    /**
     * Cached copy of the last shown or chosen back size. applyBackVideoSize compares against it to
     * skip redundant saves.
     */
    private var backVideoSize: PictureSize? = null
    private var frontVideoSize: PictureSize? = null
    /**
     * Kept so ModeSwitchTask can read the probe camera's current mode and facing on each callback.
     */
    private var cameraView: CameraView? = null

    fun getPreferences(): ValneZoPreferences = prefs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StampEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view lifecycle scope, so the binding work is cancelled if the view is
        // destroyed before it finishes.
        viewLifecycleOwner.lifecycleScope.launch { bindSettings() }
    }

    /** The three option rows: volume-button function, scanned-document format and grid. */
    override fun onClick(v: View) {
        // Row ids other than the three listed fall through the when and do nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            when (v.id) {
                R.id.firstOptionRow -> showVolumeButtonFunctionDialog()
                R.id.secondOptionRow -> showScannedDocumentFormatDialog()
                R.id.thirdOptionRow -> showGridOptionDialog()
            }
        }
    }

    private fun setSettingsActivity(activity: StampSettingsActivity) {
        settingsActivity = activity
    }

    /** The chosen back-camera video resolution. */
    private suspend fun loadBackVideoSize() {
        // A null result leaves the label text null rather than failing.
        backVideoSize = prefs.getBackCameraVideoResolution()
        binding.pictureSizeText.text = backVideoSize?.toString()
    }

    /** The chosen front-camera video resolution. */
    private suspend fun loadFrontVideoSize() {
        frontVideoSize = prefs.getFrontCameraVideoResolution()
        binding.secondPictureSizeText.text = frontVideoSize?.toString()
    }

    private suspend fun reloadBackVideoSize() {
        loadBackVideoSize()
    }

    /** The resolution rows open their pickers only once the supported resolutions are known. */
    private fun enableResolutionRows() {
        // These two buttons are enabled either directly in bindSettings when resolutions are
        // already saved, or by ModeSwitchTask once the back camera has been probed.
        binding.applyButton.isEnabled = true
        binding.cancelButton.isEnabled = true
    }

    /** Opens the hidden CameraView on the front camera in picture mode; ModeSwitchTask goes on from there. */
    private fun openCameraForResolutions() {
        val camera = binding.cameraView
        cameraView = camera
        camera.facing = Facing.FRONT
        camera.mode = Mode.PICTURE
        // The listener is added before the lifecycle owner is set, so the first onCameraOpened is
        // not missed.
        camera.addCameraListener(object : CameraListener() {
            override fun onCameraOpened(options: CameraOptions) {
                // ModeSwitchTask needs another onCameraOpened after each change of mode or facing
                // to advance. Setting mode to VIDEO and then facing to BACK is what drives the
                // second and third steps.
                viewLifecycleOwner.lifecycleScope.launch { ModeSwitchTask(options).invokeCoroutine(this) }
            }
        })
        // Tying the view to viewLifecycleOwner lets CameraView open and close the camera with that
        // lifecycle. This call is what starts the probe.
        camera.setLifecycleOwner(viewLifecycleOwner)
    }

    private suspend fun loadOptionLabels() {
        // The stored value is used directly as an array index, so it must lie within the bounds of
        // volume_button_functions.
        binding.tvVolumeButtonFunction.text = resources.getStringArray(R.array.volume_button_functions)[prefs.getVolumeButtonFunction()]
        binding.tvOpacity.text = StringArrays.getGridOptionName(requireContext(), prefs.getGridOption())
    }

    private fun bindScannedImagesSwitch() {
        // Saves go through the application scope, so a toggle is stored even if the fragment is
        // left right away.
        binding.addStampOnScannedImagesSwitch.setOnCheckedChangeListener { _, value ->
            ValneZoApplication.applicationScope.launch { AddStampOnScannedImagesTask(value).invokeCoroutine(this) }
        }
    }

    private fun showBackResolutionDialog() {
        viewLifecycleOwner.lifecycleScope.launch { openBackResolutionDialog() }
    }

    private fun showFrontResolutionDialog() {
        viewLifecycleOwner.lifecycleScope.launch { openFrontResolutionDialog() }
    }

    /**
     * Called from BackResolutionCallback when the dialog reports a pick.
     */
    private fun onBackResolutionSelected(size: PictureSize) {
        applyBackVideoSize(size)
    }

    private fun onFrontResolutionSelected(size: PictureSize) {
        applyFrontVideoSize(size)
    }

    /** Bodies of the listener classes set in bindSettings. */
    object SettingsListeners {
        /**
         * Each function forwards a listener event, along with the fragment it belongs to, to the
         * matching private handler, which these objects can reach as nested members.
         */
        @JvmStatic fun onDivideResolutionCheckedChanged(f: StampEditFragment, b: CompoundButton, value: Boolean) = f.onDivideResolutionChanged(b, value)
        @JvmStatic fun onHideStampCheckedChanged(f: StampEditFragment, b: CompoundButton, value: Boolean) = f.onHideStampWhileCaptureChanged(b, value)
        @JvmStatic fun onSnapShotCheckedChanged(f: StampEditFragment, b: CompoundButton, value: Boolean) = f.onSnapShotOptionChanged(b, value)
        @JvmStatic fun onShutterSoundCheckedChanged(f: StampEditFragment, b: CompoundButton, value: Boolean) = f.onShutterSoundChanged(b, value)
        @JvmStatic fun onRecordAudioSwitchClick(f: StampEditFragment, v: View) = f.onRecordAudioClick(v)
        @JvmStatic fun onBackResolutionRowClick(f: StampEditFragment, v: View) = f.onBackResolutionClick(v)
        @JvmStatic fun onFrontResolutionRowClick(f: StampEditFragment, v: View) = f.onFrontResolutionClick(v)
    }

    object BackResolutionChoice {
        /**
         * A new BackResolutionCallback is made per selection, and its Unit result is returned as
         * Any.
         */
        @JvmStatic fun onBackPictureSizeSelected(f: StampEditFragment, size: PictureSize): Any = f.BackResolutionCallback().invoke(size)
    }

    object FrontResolutionChoice {
        @JvmStatic fun onFrontPictureSizeSelected(f: StampEditFragment, size: PictureSize): Any = f.FrontResolutionCallback().invoke(size)
    }

    /**
     * Reads all stored values and attaches listeners. The order of isChecked and listener setup
     * decides whether a handler fires during binding.
     */
    private suspend fun bindSettings() {
        loadBackVideoSize()
        // Without video resolutions the camera is opened first; the front/back sizes are loaded
        // and the resolution rows enabled only when resolutions exist.
        if (!prefs.isVideoResolutionsSaved()) {
            openCameraForResolutions()
        } else {
            loadFrontVideoSize()
            reloadBackVideoSize()
            enableResolutionRows()
        }

        // Reads the host once; any other activity type leaves settingsActivity null.
        val fragmentActivity = activity
        if (fragmentActivity is StampSettingsActivity) setSettingsActivity(fragmentActivity)

        loadOptionLabels()

        // isChecked is set before the listener, so showing the stored value does not fire
        // DivideResolutionCheckedListener.
        binding.divideResolutionSwitch.run {
            isChecked = prefs.isDivideResolutionEnabled()
            setOnCheckedChangeListener(DivideResolutionCheckedListener(this@StampEditFragment))
        }
        binding.firstOptionRow.setOnClickListener(this)
        binding.secondOptionRow.setOnClickListener(this)
        binding.thirdOptionRow.setOnClickListener(this)

        binding.hideStampWhileCaptureSwitch.run {
            isChecked = prefs.isHideStampWhileCapture()
            setOnCheckedChangeListener(HideStampCheckedListener(this@StampEditFragment))
        }
        binding.snapShotOptionSwitch.run {
            isChecked = prefs.isSnapShotOptionEnabled()
            setOnCheckedChangeListener(SnapShotCheckedListener(this@StampEditFragment))
        }
        binding.cameraSoundSwitch.run {
            // Here the listener is attached first, so setting the stored value fires
            // ShutterSoundCheckedListener whenever it differs from the switch's current state.
            setOnCheckedChangeListener(ShutterSoundCheckedListener(this@StampEditFragment))
            isChecked = prefs.isEnableShutterSound()
        }
        binding.sizeNameText.text = StringArrays.getAppThemeName(requireActivity(), prefs.getTheme())
        // Apply and cancel get listeners here but stay disabled until enableResolutionRows runs.
        binding.applyButton.setOnClickListener(ApplyClickListener(this))
        bindScannedImagesSwitch()
        binding.themeNameText.text = StringArrays.getTouchFunctionName(requireContext(), prefs.getTouchCameraFunction())
        binding.cancelButton.setOnClickListener(CancelClickListener(this))
        binding.recordAudioSwitch.run {
            isChecked = prefs.isRecordAudioEnabled()
            // A click listener, not a checked listener: only user taps reach RecordAudioClickListener,
            // not programmatic isChecked changes.
            setOnClickListener(RecordAudioClickListener(this@StampEditFragment))
        }
        binding.positionNameText.text = resources.getStringArray(R.array.stamp_text_styles)[prefs.getScannedDocumentFormat()]
        // Set without a checked listener in between: bindScannedImagesSwitch already attached one
        // above, so this assignment fires AddStampOnScannedImagesTask when the stored value
        // differs from the switch state.
        binding.addStampOnScannedImagesSwitch.isChecked = prefs.isAddStampOnScannedImages()
    }

    /**
     * Shows only the sizes prefs hold for the back camera, with the current backVideoSize marked
     * as the starting choice.
     */
    private suspend fun openBackResolutionDialog() {
        val supportedOptions = prefs.getBackCameraSupportedVideoResolutions()
        // Requires bindSettings to have stored a StampSettingsActivity; otherwise the !! throws.
        ResolutionDialog(settingsActivity!!, supportedOptions, backVideoSize, false, PictureSizeSelectedCallback(this)).show()
    }

    private fun applyBackVideoSize(option: PictureSize) {
        // Choosing the size already shown updates nothing and writes nothing.
        if (backVideoSize != option) {
            binding.pictureSizeText.text = option.toString()
            backVideoSize = option
            // The save runs in the application scope and reads backVideoSize when the coroutine
            // executes.
            ValneZoApplication.applicationScope.launch { prefs.saveBackCameraVideoResolution(backVideoSize!!) }
        }
    }

    private suspend fun openFrontResolutionDialog() {
        val list = prefs.getFrontSupportedVideoResolutions()
        // Same flow as the back dialog, but with the front size list and frontVideoSize.
        ResolutionDialog(settingsActivity!!, list, frontVideoSize, false, PictureSizeChangedCallback(this)).show()
    }

    /**
     * Mirrors applyBackVideoSize for the front camera: skip on equal, else update the label and
     * field, then save.
     */
    private fun applyFrontVideoSize(option: PictureSize) {
        if (frontVideoSize != option) {
            binding.secondPictureSizeText.text = option.toString()
            frontVideoSize = option
            ValneZoApplication.applicationScope.launch { prefs.saveFrontCameraVideoResolution(frontVideoSize!!) }
        }
    }

    /**
     * The button argument is ignored; only the new checked value is passed on.
     */
    private fun onDivideResolutionChanged(button: CompoundButton, value: Boolean) {
        ValneZoApplication.applicationScope.launch { DivideResolutionTask(value).invokeCoroutine(this) }
    }

    private fun onHideStampWhileCaptureChanged(button: CompoundButton, value: Boolean) {
        ValneZoApplication.applicationScope.launch { HideStampWhileCaptureTask(value).invokeCoroutine(this) }
    }

    private fun onSnapShotOptionChanged(button: CompoundButton, value: Boolean) {
        ValneZoApplication.applicationScope.launch { SnapShotOptionTask(value).invokeCoroutine(this) }
    }

    private fun onShutterSoundChanged(button: CompoundButton, value: Boolean) {
        ValneZoApplication.applicationScope.launch { ShutterSoundTask(value).invokeCoroutine(this) }
    }

    private fun onBackResolutionClick(view: View) {
        showBackResolutionDialog()
    }

    private fun onFrontResolutionClick(view: View) {
        showFrontResolutionDialog()
    }

    private fun onRecordAudioClick(view: View) {
        // Launched on Dispatchers.Main, unlike the other saves, which use the application scope's
        // default dispatcher.
        ValneZoApplication.applicationScope.launch(Dispatchers.Main) { RecordAudioTask().invokeCoroutine(this) }
    }


    /**
     * Function-typed inner class, so it reaches the fragment's private members through its outer
     * instance.
     */
    private inner class BackResolutionCallback : (PictureSize) -> Unit {
        override fun invoke(size: PictureSize) {
            updateBackVideoSize(size)
        }

        private fun updateBackVideoSize(size: PictureSize) {
            onBackResolutionSelected(size)
        }
    }

    private inner class FrontResolutionCallback : (PictureSize) -> Unit {
        override fun invoke(size: PictureSize) {
            updateFrontVideoSize(size)
        }

        private fun updateFrontVideoSize(size: PictureSize) {
            onFrontResolutionSelected(size)
        }
    }

    /**
     * Carries the switch value into a coroutine; saveShutterSound does the actual write.
     */
    private inner class ShutterSoundTask(val enabled: Boolean) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            saveShutterSound(enabled)
        }
    }

    private inner class RecordAudioTask {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            saveRecordAudioSwitch()
        }
    }

    private inner class AddStampOnScannedImagesTask(val enabled: Boolean) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            prefs.saveAddStampOnScannedImages(enabled)
        }
    }

    /**
     * Both size labels are reloaded after the save, so they show whatever prefs return once divide
     * resolution has changed.
     */
    private inner class DivideResolutionTask(val enabled: Boolean) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            prefs.saveDivideResolution(enabled)
            loadBackVideoSize()
            loadFrontVideoSize()
        }
    }

    private inner class HideStampWhileCaptureTask(val enabled: Boolean) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            prefs.saveHideStampWhileCapture(enabled)
        }
    }

    private inner class SnapShotOptionTask(val enabled: Boolean) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            prefs.saveSnapShotOption(enabled)
        }
    }

    // Front picture mode: store the sizes and switch to video; video mode: filter sizes, then close or flip to the back camera
    private inner class ModeSwitchTask(val options: CameraOptions) {
        /**
         * Example pass: front+PICTURE stores picture sizes and switches to VIDEO. front+VIDEO
         * filters, loads back sizes and flips to BACK. back+VIDEO filters, enables the buttons and
         * closes. A state of back+PICTURE matches neither branch and does nothing.
         */
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            // The options argument is used only in this branch. The video branch reads
            // cameraView.cameraOptions instead, which reflects the camera open at that moment.
            if (cameraView!!.mode == Mode.PICTURE && cameraView!!.facing == Facing.FRONT) {
                // Stored before loadFrontVideoSize so that the reload runs after the save.
                prefs.saveFrontSupportedSizes(options.supportedPictureSizes)
                loadFrontVideoSize()
                cameraView!!.mode = Mode.VIDEO
            } else if (cameraView!!.mode == Mode.VIDEO) {
                // Runs for both front and back in video mode, with nullable size and aspect lists
                // passed through as they are.
                CameraSizeSelector.applyAspectFilters(
                    requireActivity(),
                    cameraView!!.facing,
                    cameraView!!.cameraOptions?.supportedVideoSizes,
                    cameraView!!.cameraOptions?.supportedVideoAspectRatios
                )
                // A back camera in video mode ends the pass by enabling the resolution rows and closing. A
                // front camera loads back sizes first, then flips to the back camera.
                if (cameraView!!.facing != Facing.FRONT) {
                    enableResolutionRows()
                    // Closing ends the probe, so no further onCameraOpened arrives to restart
                    // ModeSwitchTask.
                    cameraView!!.close()
                } else {
                    reloadBackVideoSize()
                    cameraView!!.facing = Facing.BACK
                }
            }
        }
    }
}
