/*
 * Binds the signature layout, a LinearLayout root containing an EditText and two TextViews named
 * cancelButton and saveButton. Views come either from inflate, which delegates to bind, or from
 * bind on an existing view. bind returns only when all three children are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.jalratra.valnezo.R;

/**
 * View binding for layout/signature.xml.
 */
public final class SignatureBinding {
    private final LinearLayout root;

    public final EditText signatureInput;
    public final TextView cancelButton;
    public final TextView saveButton;

    private SignatureBinding(LinearLayout root, EditText signatureInput, TextView cancelButton, TextView saveButton) {
        this.root = root;
        this.signatureInput = signatureInput;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SignatureBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the view is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    public static SignatureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.signature, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SignatureBinding bind(View view) {
        int id;
        missingId: {
            // The labeled block lets each failed lookup break out with id still set to that view.
            // One throw site therefore reports whichever of signatureInput, cancelButton or
            // saveButton is missing first.
            id = R.id.signatureInput;
            EditText signatureInput = ViewBindings.findChildViewById(view, id);
            if (signatureInput == null) {
                break missingId;
            }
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
            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // another type.
            return new SignatureBinding((LinearLayout) view, signatureInput, cancelButton, saveButton);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
