/*
 * Binds a LinearLayout-rooted form holding four check boxes, an EditText, a nested LinearLayout, a
 * ProgressBar, two radio buttons, a RadioGroup and three TextViews. inflate passes the root to
 * bind, which looks up all thirteen children by id in a fixed order. The binding is built only
 * when none is missing; otherwise a NullPointerException names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import np.NPFog;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for a form of check boxes, radio buttons, an input field and text views.
 */
public final class SettingsFormBinding {
    /**
     * The form's root. It is a different view from optionsLayout below, which is a separate
     * LinearLayout found among its descendants.
     */
    private final LinearLayout root;

    public final CheckBox checkBoxOne;

    public final CheckBox checkBoxTwo;

    public final CheckBox checkBoxThree;

    public final CheckBox checkBoxFour;

    /**
     * The only editable field. Like the other views it is set once at construction and, being
     * final, is never replaced.
     */
    public final EditText inputText;

    public final LinearLayout optionsLayout;

    public final ProgressBar progressBar;

    /**
     * radioOne and radioTwo are looked up by their own ids, apart from radioGroup. The binding
     * does not check that the buttons sit inside that group, so whether they check exclusively
     * depends only on the layout.
     */
    public final RadioButton radioOne;

    public final RadioButton radioTwo;

    public final RadioGroup radioGroup;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    private SettingsFormBinding(
            LinearLayout root,
            CheckBox checkBoxOne,
            CheckBox checkBoxTwo,
            CheckBox checkBoxThree,
            CheckBox checkBoxFour,
            EditText inputText,
            LinearLayout optionsLayout,
            ProgressBar progressBar,
            RadioButton radioOne,
            RadioButton radioTwo,
            RadioGroup radioGroup,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree) {
        this.root = root;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.checkBoxFour = checkBoxFour;
        this.inputText = inputText;
        this.optionsLayout = optionsLayout;
        this.progressBar = progressBar;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioGroup = radioGroup;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * Each of the thirteen lookups is nested in the success branch of the previous one, in field
     * order from checkBoxOne to labelThree. The method throws on the first null, so the message
     * never names more than one id. With inputText and radioTwo both missing, only inputText is
     * reported and the later lookups, radioTwo included, are skipped.
     */
    public static SettingsFormBinding bind(View view) {
        // This is the first lookup; if it fails, the method goes straight to the last throw below.
        CheckBox checkBoxOne = ViewBindings.findChildViewById(view, 2131296413);
        if (checkBoxOne != null) {
            CheckBox checkBoxTwo = ViewBindings.findChildViewById(view, 2131296415);
            if (checkBoxTwo != null) {
                CheckBox checkBoxThree = ViewBindings.findChildViewById(view, 2131296416);
                if (checkBoxThree != null) {
                    CheckBox checkBoxFour = ViewBindings.findChildViewById(view, 2131296428);
                    if (checkBoxFour != null) {
                        EditText inputText = ViewBindings.findChildViewById(view, 2131296526);
                        if (inputText != null) {
                            LinearLayout optionsLayout = ViewBindings.findChildViewById(view, 2131296682);
                            if (optionsLayout != null) {
                                // Required like every other child. The binding has no optional
                                // fields, so a layout variant without this progress bar cannot be
                                // bound.
                                ProgressBar progressBar = ViewBindings.findChildViewById(view, 2131296797);
                                if (progressBar != null) {
                                    RadioButton radioOne = ViewBindings.findChildViewById(view, 2131296829);
                                    if (radioOne != null) {
                                        RadioButton radioTwo = ViewBindings.findChildViewById(view, 2131296830);
                                        if (radioTwo != null) {
                                            RadioGroup radioGroup = ViewBindings.findChildViewById(view, 2131296842);
                                            if (radioGroup != null) {
                                                TextView labelOne = ViewBindings.findChildViewById(view, 2131297023);
                                                if (labelOne != null) {
                                                    TextView labelTwo = ViewBindings.findChildViewById(view, 2131297062);
                                                    if (labelTwo != null) {
                                                        TextView labelThree = ViewBindings.findChildViewById(view, 2131297107);
                                                        if (labelThree != null) {
                                                            // Arguments follow the constructor's parameter
                                                            // order, which matches the lookup order. Swapping
                                                            // two arguments of the same type, such as two check
                                                            // boxes, would still compile but would bind the
                                                            // wrong views.
                                                            return new SettingsFormBinding(
                                                                    (LinearLayout) view,
                                                                    checkBoxOne,
                                                                    checkBoxTwo,
                                                                    checkBoxThree,
                                                                    checkBoxFour,
                                                                    inputText,
                                                                    optionsLayout,
                                                                    progressBar,
                                                                    radioOne,
                                                                    radioTwo,
                                                                    radioGroup,
                                                                    labelOne,
                                                                    labelTwo,
                                                                    labelThree);
                                                        }

                                                        // Reached only when the first twelve children were
                                                        // all found and labelThree alone is missing.
                                                        String missingId = view.getResources().getResourceName(2131297107);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                    }

                                                    String missingId = view.getResources().getResourceName(2131297062);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                }

                                                String missingId = view.getResources().getResourceName(2131297023);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            }

                                            String missingId = view.getResources().getResourceName(2131296842);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }

                                        String missingId = view.getResources().getResourceName(2131296830);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    }

                                    // Thrown when the first seven children exist but radioOne does
                                    // not; radioTwo and every lookup after it are skipped.
                                    String missingId = view.getResources().getResourceName(2131296829);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }

                                String missingId = view.getResources().getResourceName(2131296797);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }

                            String missingId = view.getResources().getResourceName(2131296682);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }

                        String missingId = view.getResources().getResourceName(2131296526);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }

                    String missingId = view.getResources().getResourceName(2131296428);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }

                String missingId = view.getResources().getResourceName(2131296416);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            String missingId = view.getResources().getResourceName(2131296415);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Thrown when checkBoxOne is missing. This is also the outcome when view has no children
        // at all.
        String missingId = view.getResources().getResourceName(2131296413);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes null and false, so the root comes back detached. With no parent to build them from,
     * its own layout_ attributes are not turned into layout params, and a container it is added to
     * later gives it that container's defaults.
     */
    public static SettingsFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the real parent but attachToParent false lets the inflater build layout
        // params from the parent. Attaching is left to the explicit addView, which needs parent to
        // be non-null when the flag is true.
        View view = inflater.inflate(NPFog.d(2125759463), parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Returns the same LinearLayout that was passed to bind.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
