/*
 * Loads the stored signature into a text field, lets the user edit it, and on save writes the
 * non-empty text through SettingsStore and hands it to the caller's callback. onCreate must assign
 * the binding before the click listeners and the loading coroutine use it. The load runs in the
 * view model's scope, while the save runs in the application-wide scope, so saving continues after
 * the dialog closes.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import app.binding.SignatureBinding
import app.settings.SettingsStore
import app.util.DialogViewModel
import com.jalratra.valnezo.ValneZoApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.NPFog

/**
 * Dialog for editing the signature shown on stamps.
 * The typed value is stored through [repository] and also passed back to
 * [onSignatureUpdate] when the dialog is saved.
 */
class SignatureDialog(
    context: Context,
    private val onSignatureUpdate: (String) -> Unit
) : Dialog(context, 2131951916) {

    private lateinit var binding: SignatureBinding
    private val viewModel by lazy { DialogViewModel() }
    val repository = SettingsStore()

    private fun saveSignature() {
        val name = binding.signatureInput.text.toString()
        if (TextUtils.isEmpty(name)) {
            // Only a zero-length value is rejected, so a value of spaces passes. The error shows
            // on the field and the dialog stays open.
            binding.signatureInput.error = context.getString(NPFog.d(2125103815))
            return
        }

        // The dialog closes before the write starts. The write runs in the application scope, so
        // closing does not cancel it, and the callback below gets the name without waiting for the
        // write to finish.
        dismiss()
        ValneZoApplication.applicationScope.launch {
            repository.saveSignature(name)
        }

        onSignatureUpdate(name)
    }

    private fun bindClickListeners() {
        binding.saveButton.setOnClickListener { saveSignature() }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = SignatureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindClickListeners()

        // Show the stored signature with the cursor at its end.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            val signature = repository.readSignature()
            binding.signatureInput.setText(signature)
            binding.signatureInput.setSelection(binding.signatureInput.length())
            binding.signatureInput.requestFocus()
        }

        // Clearing these flags lets the dialog window take focus and reach the keyboard, and the
        // mode below asks for the keyboard to be shown.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop; the lazy view model already exists here, because the loading
        // coroutine in onCreate uses it first.
        viewModel.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }
}
