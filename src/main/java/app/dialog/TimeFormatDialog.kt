/*
 * Builds a custom date pattern from five groups (year, month, day, weekday, time), each with a
 * component spinner, a checkbox and, except for time, a separator spinner. Checking a box turns
 * that group's current spinner values into one text piece and stores it in selectedParts under the
 * group's key. Later spinner changes only replace pieces of groups that are already checked. After
 * each change the pieces are joined and previewed, and the save button reads the pattern back out
 * of the preview text, stores it and passes it to the callback.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.Toast
import app.adapter.SimpleSpinnerAdapter
import app.binding.TimeFormatBinding
import app.settings.SettingsStore
import app.util.UiUtils
import app.util.DateFormats
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.pojo.DateComponent
import kotlinx.coroutines.launch

/**
 * Dialog for building a custom date/time pattern. The user picks year,
 * month, day, weekday and time components (plus separators and show/hide toggles),
 * and the resulting pattern is saved and passed to [onSelectTimeFormat].
 *
 * Each component group is keyed by an integer so a checkbox or spinner id
 * maps back to its slot in the pattern.
 */
class TimeFormatDialog(
    context: Context,
    private val onSelectTimeFormat: (String) -> Unit
) : Dialog(context, 2131951916) {
    private lateinit var binding: TimeFormatBinding

    /**
     * Holds pieces in insertion order, so buildFormatText joins them in the order the boxes were
     * checked, not in key order. Replacing the piece for an existing key keeps its place, while
     * unchecking and checking again moves the group to the end. For example, checking day and then
     * year gives the day piece followed by the year piece.
     */
    private val selectedParts: LinkedHashMap<Int, String> = LinkedHashMap()

    /**
     * These keys only identify a group's slot and do not decide output order. Year uses
     * yearKey (0).
     */
    private val monthKey: Int = 1
    private val dayKey: Int = 2
    private val weekdayKey: Int = 3
    private val timeKey: Int = 4
    private var yearKey: Int = 0

    /**
     * Shared by all spinners, including any initial selection after an adapter is set;
     * refreshSelection ignores unchecked groups, so such calls change nothing.
     */
    private val spinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>, view: View?,
            position: Int, id: Long
        ) {
            refreshSelection(parent.id)
        }

        override fun onNothingSelected(parent: AdapterView<*>) {}
    }


    /*
     * check box listener
     */
    private val checkListener = CompoundButton.OnCheckedChangeListener { checkBox, isChecked ->
        updateSelection(checkBox.id, isChecked)
    }


    private fun updateSelection(
        id: Int,
        isChecked: Boolean
    ) {
        // The checkbox id must appear in its group's branch of resolveSpinnerValue; any other id
        // gives null and leaves the map and the preview untouched.
        val part = resolveSpinnerValue(id)
        part?.let {
            val group = it.first
            if (group != null) {
                if (isChecked) {
                    selectedParts[group] = it.second
                } else {
                    selectedParts.remove(group)
                }
            }
            binding.formatPreview.setText(DateFormats.previewPattern(buildFormatText()))
        }
    }

    // Updates an already selected group when one of its spinners changes.
    private fun refreshSelection(id: Int) {
        val part = resolveSpinnerValue(id)
        part?.let {
            val group = it.first
            if (group != null) {
                // A spinner change never adds a group; only checking its box does.
                if (selectedParts.containsKey(group)) {
                    selectedParts[group] = it.second
                    binding.formatPreview.setText(DateFormats.previewPattern(buildFormatText()))
                }
            }
        }
    }

    /**
     * Pieces are joined with nothing between them, so separators come only from each piece's own
     * trailing separator. An empty map gives an empty string.
     */
    private fun buildFormatText(): String {
        var text = ""
        for (part in selectedParts.values) {
            text += part
        }
        return text
    }

    private fun resolveSpinnerValue(id: Int): Pair<Int?, String>? {
        // Each branch matches the ids belonging to one group and takes that group's component, its
        // separator and its key. The time group has no separator spinner and always uses a single
        // space.
        val triple = when (id) {
            2131296417, // day
            2131296908,
            2131296909 -> {
                Triple(binding.daySpinner.selectedItem, binding.daySeparatorSpinner.selectedItem, dayKey)
            }

            2131296424, // month
            2131296911,
            2131296912 -> {
                Triple(binding.monthSpinner.selectedItem, binding.monthSeparatorSpinner.selectedItem, monthKey)
            }

            2131296429, // time
            2131296913 -> {
                Triple(binding.timeSpinner.selectedItem, DateComponent(" "), timeKey)
            }

            2131296431, // weekday
            2131296914,
            2131296915 -> {
                Triple(binding.weekdaySpinner.selectedItem, binding.weekdaySeparatorSpinner.selectedItem, weekdayKey)
            }
            2131296432, // year
            2131296916,
            2131296917 -> {
                Triple(binding.yearSpinner.selectedItem, binding.yearSeparatorSpinner.selectedItem, yearKey)
            }

            else -> Triple(null, null, null)
        }

        // Both selections must be DateComponent, so the else branch or a spinner with no selection
        // yields null. A separator of "none", in any letter case, adds nothing; any other
        // separator is appended, so a component "dd" with separator "-" gives "dd-", and a time
        // piece always ends in a space.
        if (triple.first is DateComponent && triple.second is DateComponent) {
            val component = triple.first as DateComponent
            val separator = triple.second as DateComponent
            val newFormat: String
            if (separator.componentValue.equals("none", true)) {
                newFormat = component.componentValue
            } else {
                newFormat = component.componentValue + separator.componentValue
            }
            return Pair(triple.third, newFormat)
        }
        return null
    }

    private fun bindSpinners() {
        // Each component spinner gets its own list from DateFormats, and each separator spinner is
        // filled from getSeparators.
        binding.yearSpinner.adapter = SimpleSpinnerAdapter(
            context,
            DateFormats.getYearComponents()
        )
        binding.yearSpinner.onItemSelectedListener = spinnerListener

        binding.yearSeparatorSpinner.adapter = SimpleSpinnerAdapter(
            context,
            DateFormats.getSeparators()
        )
        binding.yearSeparatorSpinner.onItemSelectedListener = spinnerListener

        binding.monthSpinner.adapter = SimpleSpinnerAdapter(
            context,
            DateFormats.getMonthComponents()
        )
        binding.monthSpinner.onItemSelectedListener = spinnerListener

        binding.monthSeparatorSpinner.adapter = SimpleSpinnerAdapter(
            context,
            DateFormats.getSeparators()
        )
        binding.monthSeparatorSpinner.onItemSelectedListener = spinnerListener

        binding.daySpinner.adapter = SimpleSpinnerAdapter(
            context,
            DateFormats.getDayComponents()
        )
        binding.daySpinner.onItemSelectedListener = spinnerListener

        binding.daySeparatorSpinner.adapter = SimpleSpinnerAdapter(
            context,
            DateFormats.getSeparators()
        )
        binding.daySeparatorSpinner.onItemSelectedListener = spinnerListener

        binding.weekdaySpinner.adapter = SimpleSpinnerAdapter(
            context,
            DateFormats.getWeekdayComponents()
        )
        binding.weekdaySpinner.onItemSelectedListener = spinnerListener

        binding.weekdaySeparatorSpinner.adapter = SimpleSpinnerAdapter(
            context,
            DateFormats.getSeparators()
        )
        binding.weekdaySeparatorSpinner.onItemSelectedListener = spinnerListener

        binding.timeSpinner.adapter = SimpleSpinnerAdapter(
            context,
            DateFormats.getTimeComponents()
        )
        binding.timeSpinner.onItemSelectedListener = spinnerListener
    }

    private fun bindCheckBoxes() {

        // All five checkboxes share one listener, which tells the groups apart by checkbox id.
        binding.yearCheckBox.setOnCheckedChangeListener(checkListener)
        binding.monthCheckBox.setOnCheckedChangeListener(checkListener)
        binding.dayCheckBox.setOnCheckedChangeListener(checkListener)
        binding.weekdayCheckBox.setOnCheckedChangeListener(checkListener)
        binding.timeCheckBox.setOnCheckedChangeListener(checkListener)

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.saveButton.setOnClickListener {
            // An empty preview shows a toast and keeps the dialog open; otherwise the dialog
            // closes before the pattern is read.
            val previewText = binding.formatPreview.text
            if (previewText.isEmpty()) {
                UiUtils.showToast(context, 2131886464, Toast.LENGTH_LONG)
                return@setOnClickListener
            }

            dismiss()

            // The pattern is the trimmed second line of the preview text, so this depends on
            // previewPattern putting it there. With fewer than two lines nothing is saved and the
            // callback is not called, though the dialog has already closed.
            val lines: List<String> = previewText.split("\n")
            lines.apply {
                if (size < 2) {
                    return@setOnClickListener
                }
                val pattern = lines[1].trim()
                // The same pattern is stored both as the custom time format and as the date
                // format. The write runs in the application scope, so it outlives the dialog, and
                // the callback does not wait for it.
                ValneZoApplication.applicationScope.launch {
                    val repository = SettingsStore()
                    repository.saveCustomTimeFormat(pattern)
                    repository.saveDateFormat(pattern)
                }
                onSelectTimeFormat(pattern)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = TimeFormatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both calls come after the binding is assigned, since they read the lateinit binding.
        bindSpinners()
        bindCheckBoxes()
    }
}
