/*
 * Binds the time_format layout, a LinearLayout root with a preview TextView, five CheckBoxes, nine
 * Spinners and two TextViews named cancelButton and saveButton. Both inflate overloads hand the
 * created view to bind. bind resolves all seventeen children in a fixed order and either builds
 * the binding or throws NullPointerException naming the first missing view. Every field is final
 * and set once in the private constructor, so a binding's views never change after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.jalratra.valnezo.R;

/**
 * View binding for layout/time_format.xml.
 */
public final class TimeFormatBinding {
    private final LinearLayout root;

    public final TextView formatPreview;
    public final CheckBox yearCheckBox;
    public final CheckBox monthCheckBox;
    public final CheckBox dayCheckBox;
    public final CheckBox weekdayCheckBox;
    public final CheckBox timeCheckBox;
    /**
     * Year, month, day and weekday each have a value spinner and a separator spinner; timeSpinner
     * has no separator partner.
     */
    public final Spinner yearSpinner;
    public final Spinner yearSeparatorSpinner;
    public final Spinner monthSpinner;
    public final Spinner monthSeparatorSpinner;
    public final Spinner daySpinner;
    public final Spinner daySeparatorSpinner;
    public final Spinner weekdaySpinner;
    public final Spinner weekdaySeparatorSpinner;
    public final Spinner timeSpinner;
    public final TextView cancelButton;
    public final TextView saveButton;

    /**
     * Parameters follow the field order exactly and bind passes them positionally. Swapping two
     * arguments of the same type would still compile but would cross the fields.
     */
    private TimeFormatBinding(LinearLayout root, TextView formatPreview, CheckBox yearCheckBox, CheckBox monthCheckBox, CheckBox dayCheckBox, CheckBox weekdayCheckBox, CheckBox timeCheckBox, Spinner yearSpinner, Spinner yearSeparatorSpinner, Spinner monthSpinner, Spinner monthSeparatorSpinner, Spinner daySpinner, Spinner daySeparatorSpinner, Spinner weekdaySpinner, Spinner weekdaySeparatorSpinner, Spinner timeSpinner, TextView cancelButton, TextView saveButton) {
        this.root = root;
        this.formatPreview = formatPreview;
        this.yearCheckBox = yearCheckBox;
        this.monthCheckBox = monthCheckBox;
        this.dayCheckBox = dayCheckBox;
        this.weekdayCheckBox = weekdayCheckBox;
        this.timeCheckBox = timeCheckBox;
        this.yearSpinner = yearSpinner;
        this.yearSeparatorSpinner = yearSeparatorSpinner;
        this.monthSpinner = monthSpinner;
        this.monthSeparatorSpinner = monthSeparatorSpinner;
        this.daySpinner = daySpinner;
        this.daySeparatorSpinner = daySeparatorSpinner;
        this.weekdaySpinner = weekdaySpinner;
        this.weekdaySeparatorSpinner = weekdaySeparatorSpinner;
        this.timeSpinner = timeSpinner;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static TimeFormatBinding inflate(LayoutInflater inflater) {
        // The view is created without a parent, so it gets no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static TimeFormatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, and parent only supplies layout params. addView attaches
        // the root when attachToParent is true, which throws on a null parent.
        View view = inflater.inflate(R.layout.time_format, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TimeFormatBinding bind(View view) {
        int id;
        // The labeled block is the single exit for failures. Each lookup sets id first, and a null
        // result breaks out here so the code after the block can name that id.
        missingId: {
            id = R.id.formatPreview;
            TextView formatPreview = ViewBindings.findChildViewById(view, id);
            if (formatPreview == null) {
                break missingId;
            }
            // Checkboxes are checked in the order year, month, day, weekday, time. If more than
            // one is missing, only the earliest in this order is reported.
            id = R.id.yearCheckBox;
            CheckBox yearCheckBox = ViewBindings.findChildViewById(view, id);
            if (yearCheckBox == null) {
                break missingId;
            }
            id = R.id.monthCheckBox;
            CheckBox monthCheckBox = ViewBindings.findChildViewById(view, id);
            if (monthCheckBox == null) {
                break missingId;
            }
            id = R.id.dayCheckBox;
            CheckBox dayCheckBox = ViewBindings.findChildViewById(view, id);
            if (dayCheckBox == null) {
                break missingId;
            }
            id = R.id.weekdayCheckBox;
            CheckBox weekdayCheckBox = ViewBindings.findChildViewById(view, id);
            if (weekdayCheckBox == null) {
                break missingId;
            }
            id = R.id.timeCheckBox;
            CheckBox timeCheckBox = ViewBindings.findChildViewById(view, id);
            if (timeCheckBox == null) {
                break missingId;
            }
            // The spinners follow, each value spinner checked before its separator, for example
            // yearSpinner before yearSeparatorSpinner.
            id = R.id.yearSpinner;
            Spinner yearSpinner = ViewBindings.findChildViewById(view, id);
            if (yearSpinner == null) {
                break missingId;
            }
            id = R.id.yearSeparatorSpinner;
            Spinner yearSeparatorSpinner = ViewBindings.findChildViewById(view, id);
            if (yearSeparatorSpinner == null) {
                break missingId;
            }
            id = R.id.monthSpinner;
            Spinner monthSpinner = ViewBindings.findChildViewById(view, id);
            if (monthSpinner == null) {
                break missingId;
            }
            id = R.id.monthSeparatorSpinner;
            Spinner monthSeparatorSpinner = ViewBindings.findChildViewById(view, id);
            if (monthSeparatorSpinner == null) {
                break missingId;
            }
            id = R.id.daySpinner;
            Spinner daySpinner = ViewBindings.findChildViewById(view, id);
            if (daySpinner == null) {
                break missingId;
            }
            id = R.id.daySeparatorSpinner;
            Spinner daySeparatorSpinner = ViewBindings.findChildViewById(view, id);
            if (daySeparatorSpinner == null) {
                break missingId;
            }
            id = R.id.weekdaySpinner;
            Spinner weekdaySpinner = ViewBindings.findChildViewById(view, id);
            if (weekdaySpinner == null) {
                break missingId;
            }
            id = R.id.weekdaySeparatorSpinner;
            Spinner weekdaySeparatorSpinner = ViewBindings.findChildViewById(view, id);
            if (weekdaySeparatorSpinner == null) {
                break missingId;
            }
            // The time spinner is the last spinner looked up and has no separator spinner after
            // it.
            id = R.id.timeSpinner;
            Spinner timeSpinner = ViewBindings.findChildViewById(view, id);
            if (timeSpinner == null) {
                break missingId;
            }
            // cancelButton and saveButton are resolved last, so an error about either means every
            // earlier child was found.
            id = R.id.cancelButton;
            TextView cancelButton = ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.saveButton;
            TextView saveButton = ViewBindings.findChildViewById(view, id);
            if (saveButton == null) {
                break missingId;
            }
            // Reached only when all seventeen lookups succeeded. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new TimeFormatBinding((LinearLayout) view, formatPreview, yearCheckBox, monthCheckBox, dayCheckBox, weekdayCheckBox, timeCheckBox, yearSpinner, yearSeparatorSpinner, monthSpinner, monthSeparatorSpinner, daySpinner, daySeparatorSpinner, weekdaySpinner, weekdaySeparatorSpinner, timeSpinner, cancelButton, saveButton);
        }
        // getResourceName turns the failed id into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
