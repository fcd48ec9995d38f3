/*
 * Lets the user place, move and rotate stamps over a live camera preview and save their positions
 * separately for each camera facing. On create it asks for camera permission, wires click and drag
 * listeners, and observes StampViewModel's stamp list and its location-needed flag. When the
 * camera opens, a delayed measurement seeds a default preview Dimension if the view model has none
 * for the current facing, then applies the saved positions. Drags and moves go to the view model
 * tagged with the current facing. Save and rotate run inside AdManager callbacks, and back or
 * cancel opens a save-or-discard dialog.
 */
package com.jalratra.valnezo.activities

import android.Manifest
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import com.jalratra.valnezo.R
import com.jalratra.valnezo.pojo.Dimension
import com.jalratra.valnezo.pojo.BaseStamp
import com.jalratra.valnezo.pojo.StampPosition
import ads.AdCountType
import ads.AdManager
import app.binding.StampPositionBinding
import app.util.UiUtils
import app.export.applyRootInsets
import app.export.applyViewInsets
import app.export.setupEdgeToEdge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.NPFog
import location.LocationTracker
import app.util.CameraSizeSelector
import app.util.DialogHelper
import app.util.PermissionUtils
import app.dialog.RateThisApp
import app.camera.CameraFacing
import valnezo.viewmodel.StampViewModel

class StampPositionActivity : AppCompatActivity() {

    private var adManager: AdManager? = null
    /**
     * Set when the request-code-2 result comes back without RESULT_OK; from then on
     * locationObserver stops asking for location.
     */
    private var returnedFromSettings = false
    private var locationTracker: LocationTracker? = null
    /**
     * Set from the code-102 permission result when the denial is permanent; once true,
     * requestLocation returns at once.
     */
    private var permissionDenied = false

    private val stampViewModel: StampViewModel by viewModels()
    /**
     * Lazy, so inflation happens on first access, which is setContentView in onCreate.
     */
    private val binding: StampPositionBinding by lazy { inflateBinding() }

    /**
     * Used as the front-camera dimension; the back camera uses getPreviewDimension() instead.
     * savePosition checks it whatever the facing.
     */
    private inline val dimensionState get() = stampViewModel.dimension

    /**
     * Registered as the LocationTracker listener; each fix, null included, is passed on to the
     * view model.
     */
    fun gotLocation(location: Location?) {
        stampViewModel.onLocationChanged(location)
    }

    private fun requestLocation() {
        if (permissionDenied) return

        // The tracker is built once and reused, so later calls only restart updates on the same
        // instance.
        if (locationTracker == null) {
            locationTracker = LocationTracker(this)
            locationTracker?.listener = this::gotLocation
        }
        locationTracker?.startLocationUpdates(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On OK it retries location; any other result shows a toast and sets returnedFromSettings
        // so the location observer does not ask again.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                requestLocation()
            } else {
                Toast.makeText(this, R.string.stamp_location_required, Toast.LENGTH_LONG)
                    .show()
                returnedFromSettings = true
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Enabled from the start, so every back press, and the cancel button through onCloseClick,
     * opens the save dialog instead of finishing.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showSaveDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEdgeToEdge(this)

        setContentView(binding.root)
        applyViewInsets(binding.tvCancel)
        applyViewInsets(binding.ivFlipCamera)
        applyViewInsets(binding.ivRotateStamp)
        applyViewInsets(binding.tvSavePosition)
        applyRootInsets(binding.root)

        onBackPressedDispatcher.addCallback(this, backPressCallback)

        observeViewModel()

        // The camera starts here only when this call returns true; otherwise it starts from
        // onRequestPermissionsResult with code 106 once CAMERA is granted.
        if (PermissionUtils.INSTANCE.requestPermissionsWithRationale(
                this,
                R.string.permission_usage,
                arrayOf(Manifest.permission.CAMERA),
                106,
                null
            )
        ) {
            startCamera()
        }

        bindClickListeners()

        adManager = AdManager(this)
        // Falls back to -1 when the extra is missing; rotating then reaches the else branch of
        // onStampTypeSelected and shows an error toast.
        binding.slStampLayout.selectedStampType =
            intent?.getIntExtra("AdjustStampType", -1) ?: -1

        RateThisApp.INSTANCE.showIfNeeded(this)
        // Opens the preview with the facing the view already has; flipCamera calls this again with
        // the toggled facing.
        CameraSizeSelector.startCameraPreview(applicationContext, binding.cameraPreview, binding.cameraPreview.facing)
    }

    private fun observeViewModel() {
        stampViewModel.stampsLiveData.observe(this, stampObserver)
        stampViewModel.needsLocationLiveData.observe(this, locationObserver)
    }

    private fun startCamera() {
        // Ties camera open and close to this activity's lifecycle; the listener then starts the
        // delayed preview measurement.
        binding.cameraPreview.setLifecycleOwner(this)
        binding.cameraPreview.mapGesture(Gesture.PINCH, GestureAction.ZOOM)
        binding.cameraPreview.addCameraListener(cameraListener)
    }

    private fun bindClickListeners() {
        binding.tvSavePosition.setOnClickListener { onSavePositionClick() }
        binding.tvCancel.setOnClickListener { onCloseClick() }
        binding.ivRotateStamp.setOnClickListener { onRotateStampClick() }
        binding.ivFlipCamera.setOnClickListener { flipCamera() }
        binding.slStampLayout.setPositionUpdateListener { onStampPositionChanged(it as StampPosition) }
        binding.slStampLayout.setStampPositionXYUpdateListener { onStampPositionMoved(it as StampPosition) }
    }

    /**
     * The discard listener finishes without saving. The save listener clicks the save button, so
     * saving still goes through the ad gate in onSavePositionClick.
     */
    private fun showSaveDialog() {
        val discardListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            finish()
        }
        val saveListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            binding.tvSavePosition.performClick()
        }
        DialogHelper.showConfirmDialogWithNegative(
            this,
            getString(NPFog.d(2125103878)),
            getString(NPFog.d(2125103879)),
            getString(NPFog.d(2125103700)),
            getString(NPFog.d(2125103859)),
            discardListener,
            saveListener,
        )
    }

    /**
     * Chooses the dimension by facing. If it is still null, nothing is laid out until a later
     * emission arrives after launchPreviewMeasure has seeded one.
     */
    private val stampObserver = Observer<List<BaseStamp>?> { stampList ->
        val dim = if (binding.cameraPreview.facing == Facing.FRONT) {
            stampViewModel.dimension
        } else {
            stampViewModel.getPreviewDimension()
        }
        dim?.let { binding.slStampLayout.addStampsToLayout(stampList, false, it, 0) {} }
    }

    private fun onStampPositionMoved(stampPosition: StampPosition) {
        // Converts by enum name, so CameraFacing must have constants named like Facing's; valueOf
        // throws for any other name.
        val facing = CameraFacing.valueOf(binding.cameraPreview.facing.name)
        stampViewModel.updatePosition(facing, stampPosition)
    }

    // Fetches the location once it is needed, unless the user declined enabling it
    private val locationObserver = Observer<Boolean> {
        if (it && !returnedFromSettings) {
            requestLocation()
        }
    }

    /**
     * Measures with unspecified specs. If the current facing has no dimension yet, it seeds one
     * from the view's position and size. A preview at x 0, y 120, sized 1080 by 1440, gives
     * Dimension(0, 120, 1080f, 1440f) with the current time. applyPositions runs in both cases.
     */
    private fun launchPreviewMeasure() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.cameraPreview.measure(0, 0)
            val needsDefaultDim =
                (binding.cameraPreview.facing == Facing.BACK && stampViewModel.getPreviewDimension() == null) ||
                        (binding.cameraPreview.facing == Facing.FRONT && dimensionState == null)
            if (needsDefaultDim) {
                val defaultDim = Dimension(
                    binding.cameraPreview.x,
                    binding.cameraPreview.y,
                    binding.cameraPreview.width.toFloat(),
                    binding.cameraPreview.height.toFloat()
                )
                stampViewModel.preparePreview(
                    System.currentTimeMillis(),
                    defaultDim,
                    CameraFacing.valueOf(binding.cameraPreview.facing.name)
                )
            }
            stampViewModel.applyPositions(CameraFacing.valueOf(binding.cameraPreview.facing.name))
        }
    }

    private fun inflateBinding(): StampPositionBinding =
        StampPositionBinding.inflate(layoutInflater)

    private fun onSavePositionClick() {
        // savePosition runs only from the ad-closed callback. If adManager is null, nothing
        // is saved.
        adManager?.showAdIfUnderLimit(AdCountType.CommonCount.INSTANCE, 10) { savePosition() }
    }

    private fun savePosition() {
        // With a dimension it saves and finishes. Without one, the aspect-ratio dialog decides
        // through onBackFlipOrSave.
        if (dimensionState != null) {
            stampViewModel.saveStampPositions()
            finish()
        } else {
            DialogHelper.checkAspectRatio(this) {
                onBackFlipOrSave(it)
            }
        }
    }

    private fun onBackFlipOrSave(backAndFlip: Boolean) {
        // True flips the camera through the flip button's click listener. False saves and finishes
        // even though no dimension was set.
        if (backAndFlip) {
            binding.ivFlipCamera.performClick()
        } else {
            stampViewModel.saveStampPositions()
            finish()
        }
    }

    private fun onRotateStampClick() {
        // Rotation also runs only from the ad callback, and does nothing when adManager is null.
        adManager?.showAdIfUnderLimit(AdCountType.CommonCount.INSTANCE, 10) {
            onStampTypeSelected(binding.slStampLayout.selectedStampType)
        }
    }

    private fun closeActivity() {
        // The activity finishes before the settings screen opens, so the user does not come back
        // to this screen.
        finish()
        PermissionUtils.INSTANCE.openAppSettings(this)
    }

    /**
     * Only types 1, 2, 3 and 5 toggle orientation; any other value, -1 or 4 for example, shows an
     * error toast.
     */
    private fun onStampTypeSelected(type: Int?) {
        if (type == null) return
        when (type) {
            1 -> stampViewModel.toggleVertical(1)
            2 -> stampViewModel.toggleVertical(2)
            3 -> stampViewModel.toggleVertical(3)
            5 -> stampViewModel.toggleVertical(5)
            else -> UiUtils.showToast(this, R.string.unexpected_error, Toast.LENGTH_LONG)
        }
    }

    private fun flipCamera() {
        // toggleFacing switches the camera and returns the new facing, which picks the preview
        // size for that side.
        CameraSizeSelector.startCameraPreview(
            applicationContext,
            binding.cameraPreview,
            binding.cameraPreview.toggleFacing()
        )
        val animator = AnimatorInflater.loadAnimator(this, R.animator.flip_animator) as ObjectAnimator
        animator.target = binding.ivFlipCamera
        // Sets the duration in code to 1000 ms, overriding whatever the animator resource sets.
        animator.duration = 1000L
        animator.start()
    }

    private fun onStampPositionChanged(stampPosition: StampPosition) {
        val facing = CameraFacing.valueOf(binding.cameraPreview.facing.name)
        // Unlike onStampPositionMoved, this goes to moveStamp, with the arguments in the opposite
        // order.
        stampViewModel.moveStamp(stampPosition, facing)
    }

    private fun onCloseClick() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroy() {
        // AdManager follows the activity lifecycle: pause, resume and destroy are forwarded from
        // the matching callbacks.
        adManager?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        adManager?.pause(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, for example an interrupted request, is ignored for both request codes.
        if (grantResults.isEmpty()) return

        when (requestCode) {
            102 -> {
                // Code 102 is location. If the permission is now held, updates start; otherwise
                // only a permanent denial is recorded.
                if (LocationTracker.hasLocationPermission(this)) {
                    requestLocation()
                } else {
                    permissionDenied =
                        PermissionUtils.INSTANCE.isPermissionPermanentlyDenied(
                            this,
                            permissions,
                            grantResults
                        )
                }
            }

            106 -> {
                // startCamera runs once for each granted CAMERA entry in the result.
                permissions.forEachIndexed { index, permission ->
                    if (permission == Manifest.permission.CAMERA && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        startCamera()
                    }
                }

                // Camera permanently denied: the dialog's button closes this screen and opens the
                // app settings.
                if (PermissionUtils.INSTANCE.isPermissionPermanentlyDenied(
                        this,
                        permissions,
                        grantResults
                    )
                ) {
                    DialogHelper.showSimpleDialog(
                        this,
                        getString(R.string.permission_required),
                        getString(R.string.settings_instructions),
                        null
                    ) { _, _ -> closeActivity() }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        adManager?.resume(this)
    }

    override fun onStop() {
        super.onStop()
        // Asks for an app-open ad on every stop, including when the user leaves for settings.
        adManager?.showAppOpenAd(this)
    }

    private var cameraListener: CameraListener = object : CameraListener() {
        override fun onCameraOpened(options: CameraOptions) {
            super.onCameraOpened(options)
            // Measurement starts 300 ms after the camera opens rather than inside the callback
            // itself.
            binding.cameraPreview.postDelayed(
                { launchPreviewMeasure() },
                300L
            )
        }
    }
}
