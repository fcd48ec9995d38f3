/*
 * Holds the views of the banner_dialog layout as fields, found once so callers use them without
 * lookups. Both inflate overloads end in bind, which checks each required child and fails fast
 * when one is absent. bind casts the given view to LinearLayout, so it must be that layout's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.jalratra.valnezo.R;

/**
 * View binding for layout/banner_dialog.xml.
 */
public final class BannerDialogBinding {
    private final LinearLayout root;

    public final TextView btnNegative;
    public final TextView btnPositive;
    public final LinearLayout llBottomBanner;

    private BannerDialogBinding(LinearLayout root, TextView btnNegative, TextView btnPositive, LinearLayout llBottomBanner) {
        this.root = root;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.llBottomBanner = llBottomBanner;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static BannerDialogBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are not resolved against one.
        return inflate(inflater, null, false);
    }

    public static BannerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so inflate returns the layout root rather than the
        // parent; attaching needs a non-null parent.
        View view = inflater.inflate(R.layout.banner_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BannerDialogBinding bind(View view) {
        int id;
        // id always holds the last id tried, so after a break it names the first missing view. For
        // example, with btnPositive absent the error reports btnPositive's resource name.
        missingId: {
            id = R.id.btnNegative;
            TextView btnNegative = ViewBindings.findChildViewById(view, id);
            if (btnNegative == null) {
                break missingId;
            }
            id = R.id.btnPositive;
            TextView btnPositive = ViewBindings.findChildViewById(view, id);
            if (btnPositive == null) {
                break missingId;
            }
            id = R.id.llBottomBanner;
            LinearLayout llBottomBanner = ViewBindings.findChildViewById(view, id);
            if (llBottomBanner == null) {
                break missingId;
            }
            return new BannerDialogBinding((LinearLayout) view, btnNegative, btnPositive, llBottomBanner);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
