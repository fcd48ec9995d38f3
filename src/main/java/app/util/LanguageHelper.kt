/*
 * Lets the user pick the app language and applies it through AppCompat's per-app locale API.
 * loadLanguageIfNeeded offers the selection dialog once, and showLanguageDialog lists
 * main_language_values. The chosen index goes to applyLocaleAt: index 0 applies an empty locale
 * list, so the system language is used, and any other index applies the tag at the same position
 * in sub_language_values. currentLocale reads back the language in effect.
 */
package app.util

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.dialog.TitledSelectionDialog
import app.settings.ValneZoPreferences
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.ArrayList
import java.util.Locale

 object LanguageHelper {
     // Only the language part of the selected application locale is returned
     val currentLocale: Locale
         get() = runBlocking {
                // With no app locale set, the device default is returned whole. Otherwise country
                // and variant are dropped, so a selection of pt-BR yields plain pt.
                if (AppCompatDelegate.getApplicationLocales().isEmpty) {
                    Locale.getDefault()
                } else {
                    val locale = AppCompatDelegate.getApplicationLocales()[0]
                    if (locale == null) Locale.getDefault() else Locale(locale.language)
                }
            }
    /**
     * A finishing activity returns before the shown flag is saved, so the dialog is offered again
     * on a later call. Otherwise the flag is saved before showing, and the dialog must be
     * confirmed, with the first language value preselected.
     */
    fun loadLanguageIfNeeded(context: Context)
    {
        ValneZoApplication.applicationScope.launch {
            val preferences = ValneZoPreferences()
            if (preferences.isAppLanguageSelectedShown()) return@launch

            if (context is Activity && context.isFinishing) {
                return@launch
            }

            val flagPreferences = ValneZoPreferences()
            flagPreferences.saveAppLanguageSelectedShown()
            showLanguageDialog(context, true, context.resources.getStringArray(R.array.main_language_values)[0])
        }
    }
    /**
     * mustConfirm also makes the dialog non-cancelable. The callback passes only the position, and
     * that position indexes sub_language_values, so both arrays must list languages in the same
     * order.
     */
    fun showLanguageDialog(context: Context, mustConfirm: Boolean, selectedValue: String) {
        val languagesList = context.resources.getStringArray(R.array.main_language_values)
        val languageNames: MutableList<String> = ArrayList(languagesList.asList())
        val selectionDialog = TitledSelectionDialog(context, R.string.language, languageNames, selectedValue, mustConfirm, { position, _ -> applyLocaleAt(position) })
        if (mustConfirm) {
            selectionDialog.setCancelable(false)
        }
        selectionDialog.show()
    }

    fun applyLocaleAt(position: Int)
    {
        // Index 0 clears the app locale so the system language applies. Position 2, for example,
        // applies the tag at index 2 of sub_language_values.
        val appLocale: LocaleListCompat = if (position == 0) {
            LocaleListCompat.getEmptyLocaleList()
        } else {
            val languageTags: List<CharSequence> = ArrayList(ValneZoApplication.appContext.resources.getStringArray(R.array.sub_language_values).asList())
            LocaleListCompat.forLanguageTags(languageTags[position] as String)
        }
        AppCompatDelegate.setApplicationLocales(appLocale)
    }
}
