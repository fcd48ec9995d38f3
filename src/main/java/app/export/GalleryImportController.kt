/*
 * Runs a document scan that can import pages from the gallery, then saves the result with or
 * without a stamp. requestGalleryAccess sets up the ML Kit scanner from the saved format and
 * launches it through the launcher registered at construction. A successful result reaches
 * showAddStampDialog, which either asks the user or reuses the stored stamp choice. runImportFlow
 * then saves on the IO dispatcher, turning the progress callback on before and off after, and may
 * end with an alert naming the folders written. Flags written from the dialogs' checkboxes decide
 * whether each dialog appears on later scans.
 */
package app.export

import android.app.Activity
import android.content.IntentSender
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.dialog.CheckboxDialog
import app.settings.ValneZoPreferences
import android.widget.Toast
import app.util.UiUtils
import app.util.FilePathResolver
import app.util.MediaSaver
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.jalratra.valnezo.ValneZoApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import np.NPFog
import valnezo.save.ImageSaver

class GalleryImportController(
    val activity: AppCompatActivity,
    activityResultCaller: ActivityResultCaller,
    val onShowBackgroundProgress: (Boolean) -> Unit
) {
    private val preferences: ValneZoPreferences = ValneZoPreferences()
    /**
     * Registered while the controller is being built, because the Activity Result API only accepts
     * registrations before the caller reaches the started state. The controller therefore has to
     * be created while its owner is initialising. Every result is handed to onActivityResult.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        activityResultCaller.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { activityResult -> onActivityResult(activityResult) }

    private fun onActivityResult(activityResult: ActivityResult) {
        // A cancelled or failed scan ends here, with nothing saved and no dialog. On success the
        // result is parsed, and the stamp question runs on the main thread because it may open a
        // dialog.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val result = GmsDocumentScanningResult.fromActivityResultIntent(activityResult.data)
            activity.lifecycleScope.launch(Dispatchers.Main) {
                showAddStampDialog(result)
            }
        }
    }

    private fun appendGalleryNameHighlight(
        sb: SpannableStringBuilder,
        textToHighlight: String
    ) {
        // The path is formatted into a resource string and then bolded by searching the builder
        // with indexOf. The span therefore covers the first match counted from the start of the
        // whole builder, not from where this text was appended.
        sb.append(activity.getString(2131886570, textToHighlight))
        sb.setSpan(
            StyleSpan(Typeface.BOLD),
            sb.indexOf(textToHighlight),
            sb.indexOf(textToHighlight) + textToHighlight.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    private fun appendDocumentsNameHighlight(
        sb: SpannableStringBuilder,
        textToHighlight: String
    ) {
        // Same approach as the gallery line, using the documents resource string and path.
        sb.append(activity.getString(2131886571, textToHighlight))
        sb.setSpan(
            StyleSpan(Typeface.BOLD),
            sb.indexOf(textToHighlight),
            sb.indexOf(textToHighlight) + textToHighlight.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    // saveType 1 keeps only the page images, 2 only the PDF, any other value both
    private suspend fun saveStampedSuspend(scanResult: GmsDocumentScanningResult?, saveType: Int) {
        withContext(Dispatchers.IO) {
            // A null result, or one without pages, skips all page work. The scanner's own PDF is
            // still handled below.
            val pages = scanResult?.pages
            if (pages != null) {
                val pageUris = ArrayList(
                    pages
                        .map { it.imageUri }
                )
                // Pages are stamped first, and the PDF is rebuilt from the stamped copies. For
                // saveType 2 those copies are deleted only after the PDF export, so swapping these
                // steps would leave an empty PDF.
                val stampedUris = ImageSaver.saveStampedImages(pageUris)
                // Worked case: saveType 2 with three pages gives three stamped URIs and one PDF
                // built from them, and then all three images are deleted. saveType 1 stops after
                // stamping. An empty stamped list skips the PDF export.
                if ((saveType == 0 || saveType == 2) && stampedUris.isNotEmpty()) {
                    PdfExporter.exportToPdf(activity, stampedUris)
                }
                if (saveType == 2) {
                    for (item in stampedUris) {
                        MediaSaver.deleteUri(activity, item)
                    }
                }
            }
            // The scanner's PDF file is deleted in every mode, because any PDF this path keeps is
            // the one rebuilt from the stamped pages.
            val document = scanResult?.pdf
            if (document != null)
                FilePathResolver.INSTANCE.getFile(ValneZoApplication.appContext, document.uri)
                    ?.delete()
            return@withContext
        }
    }

    private suspend fun saveUnstampedSuspend(scanResult: GmsDocumentScanningResult?, saveType: Int) {
        withContext(Dispatchers.IO) {
            val pages = scanResult?.pages
            if (pages != null) {
                if (saveType == 0 || saveType == 1) {
                    val resultUriList = ArrayList<Uri?>()
                    // Each page image is copied into the gallery, and pages whose copy returns
                    // null are left out of the collected list.
                    for (item in pages) {
                        val copiedUri: Uri? = MediaSaver
                            .copyImageToGallery(activity, item.imageUri, true)
                        if (copiedUri != null)
                            resultUriList.add(copiedUri)
                    }
                }
                if (saveType == 0 || saveType == 2)
                    // For formats that include a PDF, the scanner's PDF is exported unchanged.
                    // saveType 1 skips this step.
                    scanResult.pdf?.run {
                        MediaSaver.exportDocument(activity, uri, true)
                    }
            }
            return@withContext
        }
    }

    private suspend fun showSaveDialog(saveType: Int) {
        // Progress is hidden before the early returns, so the spinner clears even when no alert is
        // shown.
        onShowBackgroundProgress(false)
        if (activity.isFinishing) {
            return
        }
        // Once the user ticks the checkbox on this alert, the flag is turned off and later saves
        // stop here.
        if (!preferences.isShowStampAddedOnDocumentAlert()) {
            return
        }
        val dcimCameraPath = MediaSaver.getDcimCameraPath()
        val documentsCameraPath = MediaSaver.getDocumentsCameraPath()
        val sb = SpannableStringBuilder()
        // The message names only the folders this saveType wrote to. Any value other than 1 or 2
        // lists both folders, on two lines.
        when (saveType) {
            1 -> {
                appendGalleryNameHighlight(sb, dcimCameraPath)
            }
            2 -> {
                appendDocumentsNameHighlight(sb, documentsCameraPath)
            }
            else -> {
                appendGalleryNameHighlight(sb, dcimCameraPath)
                sb.append("\n")
                appendDocumentsNameHighlight(sb, documentsCameraPath)
            }
        }
        (CheckboxDialog.Builder.Companion as CheckboxDialog.Builder.Companion).withMessage(sb)
            .setNegativeText(2131886433)
            .setCheckboxVisible(true)
            .setPositiveClick { isDoNotAskAgainChecked -> scheduleClearSaveFlagIfNeeded(isDoNotAskAgainChecked) }
            .create(activity)
            .show()
    }

    private fun scheduleClearSaveFlagIfNeeded(isDoNotAskAgainChecked: Boolean) {
        // Leaving the box unchecked keeps the alert enabled. The preference write runs in its own
        // coroutine on the activity's lifecycle scope.
        if (isDoNotAskAgainChecked) {
            activity.lifecycleScope.launch {
                preferences.saveShowStampAddedOnDocumentAlert(false)
            }
        }
    }

    private fun runImportFlow(addStampRequested: Boolean, scanResult: GmsDocumentScanningResult?) {
        // Saving runs on IO, while the progress callback and the final alert switch to Main
        // because they touch the UI. The format is read once here and passed to both the save and
        // the alert, so the two agree.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                onShowBackgroundProgress(true)
            }
            val saveType = preferences.getScannedDocumentFormat()
            if (addStampRequested) {
                saveStampedSuspend(scanResult, saveType)
            } else {
                saveUnstampedSuspend(scanResult, saveType)
            }
            withContext(Dispatchers.Main) {
                showSaveDialog(saveType)
            }
        }
    }

    private suspend fun showAddStampDialog(scanResult: GmsDocumentScanningResult?) {
        // With the confirmation turned off, the stored stamp choice is applied without any dialog.
        if (!preferences.isShowAddStampOnDocumentConfirmation()) {
            runImportFlow(preferences.isAddStampOnScannedImages(), scanResult)
            return
        }
        val message = activity.getString(NPFog.d(2125103894))
        val dialog = (CheckboxDialog.Builder.Companion as CheckboxDialog.Builder.Companion).withMessage(message)
            .setNegativeText(2131886569)
            .setPositiveText(2131886414)
            .setCheckboxVisible(true)
            .setPositiveClick { isDoNotAskAgainChecked -> onAddStampChosen(scanResult, isDoNotAskAgainChecked) }
            .setNegativeClick { isDoNotAskAgainChecked -> onNoStampChosen(scanResult, isDoNotAskAgainChecked) }
            .create(activity)
        // The dialog cannot be cancelled because only its two buttons call runImportFlow;
        // dismissing it any other way would drop the scan.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun onAddStampChosen(scanResult: GmsDocumentScanningResult?, isDoNotAskAgainChecked: Boolean) {
        // The import starts at once, and the flags are written afterwards in a separate coroutine.
        // Later scans then skip the question and use true as the stamp choice.
        runImportFlow(true, scanResult)
        if (isDoNotAskAgainChecked) {
            activity.lifecycleScope.launch {
                preferences.saveShowAddStampOnDocumentConfirmation(false)
                preferences.saveAddStampOnScannedImages(true)
            }
        }
    }

    private fun onNoStampChosen(scanResult: GmsDocumentScanningResult?, isDoNotAskAgainChecked: Boolean) {
        // Mirror of onAddStampChosen, storing false as the remembered choice.
        runImportFlow(false, scanResult)
        if (isDoNotAskAgainChecked) {
            activity.lifecycleScope.launch {
                preferences.saveShowAddStampOnDocumentConfirmation(false)
                preferences.saveAddStampOnScannedImages(false)
            }
        }
    }

    private fun launchIntentSender(intentSender: IntentSender) {
        intentSenderLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
    }

    private fun showErrorToast(e: Exception) {
        // The exception itself is not shown; the user gets a long toast from a fixed string
        // resource.
        UiUtils.showToast(activity, 2131886555, Toast.LENGTH_LONG)
    }

    fun requestGalleryAccess() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val options = GmsDocumentScannerOptions.Builder().setGalleryImportAllowed(true)
            val mode = preferences.getScannedDocumentFormat()
            // 101 = JPEG pages, 102 = PDF
            if (mode == 1) {
                // Format 1 needs only page images. Every other format also asks for JPEG pages,
                // because the stamped path rebuilds the PDF from them.
                options.setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG)
            } else {
                options.setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG, GmsDocumentScannerOptions.RESULT_FORMAT_PDF)
            }
            options.setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
            val scanner = GmsDocumentScanning.getClient(options.build())
            // The start intent is fetched asynchronously. On success it goes to the registered
            // launcher; on failure the user sees the error toast.
            scanner.getStartScanIntent(activity)
                .addOnSuccessListener { intentSender -> launchIntentSender(intentSender) }
                .addOnFailureListener { e -> showErrorToast(e) }
        }
    }
}
