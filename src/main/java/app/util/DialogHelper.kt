/*
 * Builds and shows the app's dialogs: message and confirmation alerts, a text-entry prompt, a
 * chained date-then-time picker, a custom two-label layout dialog, and two checks that read stored
 * settings on the application scope before deciding whether to prompt. Text entry goes through
 * showCustomAlertDialog, whose positive button is rewired after show so validateAndSubmitText can
 * keep the dialog open on empty input. The date picker hands its pick to showTimePicker, which
 * passes the date and the picked time to setDateTimeOnPicker to fill one shared Calendar before
 * the callback runs. The layout dialog is shown and dismissed through DialogGuard.
 */
package app.util

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TimePicker
import app.binding.FourTextBinding
import app.settings.ValneZoPreferences
import app.settings.SettingsStore
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.R
import com.jalratra.valnezo.pojo.PictureAspectRatio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import np.NPFog

 object DialogHelper {

     /**
      * Runs on the positive click of the text prompt. An empty entry puts an error on the field
      * and leaves the dialog open. Any other entry goes to the callback, and only after that is
      * the dialog dismissed.
      */
     private fun validateAndSubmitText(
         editText: EditText,
         context: Context,
         callback: (String) -> Unit,
         dialog: DialogInterface,
         which: Int
     ) {
        val result = editText.getText().toString()
        // isEmpty is true only for zero length, so whitespace-only text such as two spaces passes
        // and is submitted as is.
        if (TextUtils.isEmpty(result)) {
            editText.setError(context.getString(NPFog.d(2125103814)))
        } else {
            callback(result)
            dialog.dismiss()
        }
    }

     /**
      * Second stage of the date-time flow. The hour and minute were captured when the date picker
      * was created, and the picked date travels through this listener's closure. The final false
      * selects the 12-hour clock layout.
      */
     private fun showTimePicker(
         context: Context,
        hourOfDay: Int,
        minute: Int,
        calendar: Calendar,
        callback: (Calendar) -> Unit,
        view: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        val timePicker =
            TimePickerDialog(context, TimePickerDialog.OnTimeSetListener { timeView, pickedHour, pickedMinute ->
                setDateTimeOnPicker(calendar, year, month, dayOfMonth, callback, timeView, pickedHour, pickedMinute)
            }, hourOfDay, minute, false)
        timePicker.show()
    }

     private fun setDateTimeOnPicker(
        calendar: Calendar,
        year: Int,
        month: Int,
        dayOfMonth: Int,
        callback: (Calendar) -> Unit,
        view: TimePicker,
        hourOfDay: Int,
        minute: Int
    ) {
        // The indexed assignment becomes Calendar.set(year, month, day, hour, minute, 0), so
        // seconds are zeroed while milliseconds keep the value from when the Calendar was created.
        // Month stays zero-based as the picker delivered it: month 2, day 5, 14:30 gives set(y, 2,
        // 5, 14, 30, 0).
        calendar[year, month, dayOfMonth, hourOfDay, minute] = 0
        callback(calendar)
    }

     /**
      * A resource value of -1 means use the default: no title, or the ok and cancel strings for
      * the buttons. The dialog cannot be cancelled by back or an outside touch. Only the negative
      * button cancels it, so the positive listener must dismiss it itself. The dialog is returned
      * so callers can adjust its window.
      */
     @JvmStatic
     fun showCustomAlertDialog(
         context: Context,
        view: View?,
        titleResource: Int,
        positiveButtonTextRes: Int,
        negativeButtonTextRes: Int,
        positiveButtonClickListener: DialogInterface.OnClickListener
    ): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(context, R.style.AlertDialog)
        if (titleResource != -1) dialogBuilder.setTitle(titleResource)
        dialogBuilder.setView(view)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(if (positiveButtonTextRes == -1) R.string.ok else positiveButtonTextRes, null)
        dialogBuilder.setNegativeButton(if (negativeButtonTextRes == -1) R.string.cancel else negativeButtonTextRes,  DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() })
        val alertDialog = dialogBuilder.create()
        alertDialog.show()
        // The positive button is wired after show() so that a click does not dismiss the dialog by itself
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { positiveButtonClickListener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE) }
        return alertDialog
    }

     /**
      * Single-button message dialog. A null title is skipped, and a null message or button text
      * falls back to a literal default. A null listener becomes a no-op, and the button still
      * closes the dialog through AlertDialog's own dismissal after a click.
      */
     @JvmStatic
     fun showSimpleDialog(
         context: Context,
        dialogTitle: String?,
        message: String?,
        okText: String?,
        listener: DialogInterface.OnClickListener?
    ) {
        val builder = AlertDialog.Builder(context)
        if (dialogTitle != null) builder.setTitle(dialogTitle)
        builder.setMessage(message ?: "Are you sure ?")
        builder.setPositiveButton(okText ?: "OK", listener ?: DialogInterface.OnClickListener { _, _ -> })
        val yesNoDialog = builder.create()
        yesNoDialog.setCancelable(false)
        yesNoDialog.show()
    }

     /**
      * Runs on the main dispatcher because it may show a dialog. The disabled flag is read from a
      * no-argument SettingsStore and shouldShowPrompt from a context-backed one. The dialog
      * appears only when the flag is clear and shouldShowPrompt is true. Its positive button
      * stores the disabled flag, so later calls return early, while cancel stores nothing.
      */
     fun showPromptIfNeeded(context: Context) {
        ValneZoApplication.applicationScope.launch(Dispatchers.Main) {
            val settings = SettingsStore()
            if (settings.isPromptDisabled()) return@launch
            val settingsUtil = SettingsStore(context.applicationContext)
            if (settingsUtil.shouldShowPrompt()) {
                showConfirmDialog(
                    context,
                    context.getString(NPFog.d(2125103704)),
                    context.getString(NPFog.d(2125103624)),
                    context.getString(NPFog.d(2125103977)),
                    context.getString(NPFog.d(2125103836)),
                    DialogInterface.OnClickListener { _, _ ->
                        ValneZoApplication.applicationScope.launch {
                            settings.setPromptDisabled(true)
                        }
                    }
                )
            }
        }
    }

     /**
      * onDecision receives false at once when prompts are disabled, when either camera resolution
      * is missing, or when the back resolution's aspect ratio matches the front one. Otherwise a
      * two-button dialog reports true for the positive choice and false for the negative one.
      */
     fun checkAspectRatio(activity: Activity, onDecision: (Boolean) -> Unit) {
        ValneZoApplication.applicationScope.launch(Dispatchers.Main) {
            val preferences = ValneZoPreferences()
            val frontPictureSize = preferences.getFrontCameraSelectedResolution()
            val backPictureSize = preferences.getBackCameraSelectedResolution()
            val settingsUtil = SettingsStore(activity.applicationContext)
            val isPromptDisabled = settingsUtil.isPromptDisabled()
            // The null checks come first so that fromPictureSize never receives a missing
            // resolution. The cast makes Kotlin read Companion as the Java static field rather
            // than the nested class of that name.
            if (isPromptDisabled || backPictureSize == null || frontPictureSize == null || (PictureAspectRatio.Companion as PictureAspectRatio.Companion).fromPictureSize(
                    backPictureSize
                )
                    .matchesPictureSize(frontPictureSize)
            ) {
                onDecision(false)
                return@launch
            }
            // Both listeners dismiss explicitly before reporting, so the callback runs with the
            // dialog already closing.
            val positiveClickListener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                onDecision(true)
            }
            val negativeClickListener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                onDecision(false)
            }
            // For a finishing activity no dialog is shown and onDecision is not called.
            showConfirmDialogWithNegative(
                activity,
                activity.getString(NPFog.d(2125103704)),
                activity.getString(NPFog.d(2125103663)),
                activity.getString(NPFog.d(2125104027)),
                activity.getString(NPFog.d(2125103701)),
                positiveClickListener,
                negativeClickListener
            )
        }
    }

    /**
     * The field is prefilled and the cursor moved to the end, so currentText "abc" puts the
     * selection at 3. Passing -1 for both button labels makes showCustomAlertDialog use ok and
     * cancel.
     */
    fun showEditTextDialog(
        context: Context,
        titleRes: Int,
        currentText: String,
        onTextEntered: (String) -> Unit
    ) {
        val layoutInflater = LayoutInflater.from(context)
        val dialogView: View = layoutInflater.inflate(NPFog.d(2125759466), null)
        val editText = dialogView.findViewById<View>(NPFog.d(2125562546)) as EditText
        editText.setText(currentText)
        editText.setSelection(editText.getText().length)
        val promptDialog = showCustomAlertDialog(
            context,
            dialogView,
            titleRes,
            -1,
            -1,
            DialogInterface.OnClickListener { dialog, which ->
                validateAndSubmitText(editText, context, onTextEntered, dialog, which)
            }
        )
        // This runs after showCustomAlertDialog has already shown the dialog. Clearing both flags
        // lets the EditText take focus and connect to the input method, and the soft input mode
        // then asks for the keyboard to be visible.
        promptDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        promptDialog.window
            ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * The current moment is read once. Its date seeds the date picker, and its hour and minute are
     * captured now to seed the later time picker. The same Calendar object is overwritten and
     * passed to the callback. Cancelling either picker means pickedDateTime is not called.
     */
    fun showDateTimePicker(context: Context, pickedDateTime: (Calendar) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val hours = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val datePicker = DatePickerDialog(
            context,
            DatePickerDialog.OnDateSetListener { view, pickedYear, pickedMonth, pickedDay ->
                showTimePicker(context, hours, minute, calendar, pickedDateTime, view, pickedYear, pickedMonth, pickedDay)
            },
            year, month, day
        )
        datePicker.show()
    }

    /**
     * Uses the same defaults as showSimpleDialog and adds a cancel button that only dismisses. For
     * a finishing Activity the dialog is built but not shown, which avoids attaching a window to
     * an activity that is going away. A Context that is not an Activity is shown without this
     * check.
     */
    fun showConfirmDialog(
        context: Context,
        dialogTitle: String?,
        message: String?,
        okText: String?,
        cancelText: String?,
        listener: DialogInterface.OnClickListener?
    ) {
        val builder = AlertDialog.Builder(context)
        if (dialogTitle != null) builder.setTitle(dialogTitle)
        builder.setMessage(message ?: "Are you sure ?")
        builder.setPositiveButton(
            okText ?: "OK", listener
                ?: DialogInterface.OnClickListener { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        )
        builder.setNegativeButton(
            cancelText ?: "Cancel",
            DialogInterface.OnClickListener { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        )
        val yesNoDialog = builder.create()
        if (context is Activity && context.isFinishing) {
            return
        }
        yesNoDialog.show()
    }

    /**
     * Differs from showConfirmDialog only in taking a negative listener. A null negative listener
     * falls back to a handler that only dismisses.
     */
    fun showConfirmDialogWithNegative(
        context: Context,
        dialogTitle: String?,
        message: String?,
        okText: String?,
        cancelText: String?,
        listener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        val builder = AlertDialog.Builder(context)
        if (dialogTitle != null) builder.setTitle(dialogTitle)
        builder.setMessage(message ?: "Are you sure ?")
        builder.setPositiveButton(okText ?: "OK", listener ?: DialogInterface.OnClickListener { dialog: DialogInterface, _: Int -> dialog.dismiss() })
        builder.setNegativeButton(cancelText ?: "Cancel", negativeListener ?: DialogInterface.OnClickListener { dialog: DialogInterface, _: Int -> dialog.dismiss() })
        val yesNoDialog = builder.create()
        if (context is Activity && context.isFinishing) {
            return
        }
        yesNoDialog.show()
    }

    /**
     * Dismisses through DialogGuard first. The optional listener then receives the positive label
     * view labelThree, not the clicked view v.
     */
    private fun onPositiveClicked(activity: Activity, dialog: Dialog, positiveButtonClickListener: View.OnClickListener?, binding: FourTextBinding, v: View) {
        DialogGuard.dismissDialog(activity,dialog)
        positiveButtonClickListener?.onClick(binding.labelThree)
    }

    /**
     * Unlike the positive path, this listener is required. It receives labelOne after the dialog
     * is dismissed through DialogGuard.
     */
    private fun onNegativeClicked(activity: Activity, dialog: Dialog, onClickListener: View.OnClickListener, binding: FourTextBinding, v: View) {
        DialogGuard.dismissDialog(activity,dialog)
        onClickListener.onClick(binding.labelOne)
    }

    /**
     * Builds a title-less Dialog from the FourTextBinding layout. labelTwo shows the title,
     * labelThree acts as the positive button and labelOne as the negative. A value of -1 for
     * either button text keeps the layout's own text. Because the dialog is not cancelable, the
     * two labels are the only way to close it. The shown dialog is returned to the caller.
     */
    fun createLayoutDialog(activity: Activity, titleResource: Int, positiveButtonTextRes: Int = -1, negativeButtonTextRes: Int = -1, positiveButtonClickListener: View.OnClickListener? = null, onClickListener: View.OnClickListener,): Dialog {
        val dialog = Dialog(activity, R.style.AlertDialog)
        // requestWindowFeature has to come before setContentView, or the platform throws when the
        // feature is requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = FourTextBinding.inflate(LayoutInflater.from(activity))
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        binding.labelTwo.setText(titleResource)

        // A transparent window background lets the layout's own background show without the
        // default dialog frame behind it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        if (positiveButtonTextRes != -1) binding.labelThree.setText(positiveButtonTextRes) else Unit
        if (negativeButtonTextRes != -1) binding.labelOne.setText(negativeButtonTextRes) else Unit

        binding.labelThree.setOnClickListener { v -> onPositiveClicked(activity, dialog, positiveButtonClickListener, binding, v) }
        binding.labelOne.setOnClickListener { v -> onNegativeClicked(activity, dialog, onClickListener, binding, v) }

        DialogGuard.showDialog(activity,dialog)

        return dialog
    }
}
