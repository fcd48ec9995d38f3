package app.valnezo.ui

import app.util2.CameraSizeSelector
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.jalratra.valnezo.pojo.PictureSize
import kotlinx.coroutines.CoroutineScope

class ValneZoFragment {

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
            stampRepo.saveToggleSetting(enabled)
        }
    }

    private inner class BindingCheckboxTask {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            // The checkbox state is read when the task runs, not when it is created.
            stampRepo.saveCheckboxSetting(binding.checkBox.isChecked)
        }
    }

    private inner class ToggleOptionTask(val enabled: Boolean) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            stampRepo.saveToggleOption(enabled)
        }
    }

    private inner class RestartCameraTask(val enabled: Boolean) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            // The setting is saved first, so both reloads that follow run after it.
            stampRepo.saveRestartCameraSetting(enabled)
            triggerLoadPhotoSizeLabel()
            loadFrontSizeOf()
        }
    }

    private inner class EnableSettingTask(val enabled: Boolean) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            stampRepo.saveEnableSetting(enabled)
        }
    }

    private inner class DisableSettingTask(val enabled: Boolean) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            stampRepo.saveDisableSetting(enabled)
        }
    }

    // Front picture mode: store the sizes and switch to video; video mode: filter sizes, then close or flip to the back camera
    private inner class ModeSwitchTask(val options: CameraOptions) {
        suspend fun invokeCoroutine(scope: CoroutineScope) {
            // Only front-facing picture mode stores sizes; back-facing picture mode matches
            // neither branch and does nothing.
            if (cameraView!!.mode == Mode.PICTURE && cameraView!!.facing == Facing.FRONT) {
                // Stored before loadFrontSizeOf so that the reload runs after the save.
                stampRepo.saveFrontSupportedSizes(options.k())
                loadFrontSizeOf()
                // Switching to video comes last, after the front sizes are saved and reloaded.
                cameraView!!.mode = Mode.VIDEO
            } else if (cameraView!!.mode == Mode.VIDEO) {
                CameraSizeSelector.applyAspectFilters(
                    requireActivity(),
                    cameraView!!.facing,
                    cameraView!!.previewStreamAvailableSizes,
                    cameraView!!.cameraOptions?.l()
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
