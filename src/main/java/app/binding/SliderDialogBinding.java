/*
 * Binds the slider_dialog layout, a LinearLayout root holding a title TextView, a SeekBar, two
 * ImageViews and a TextView named btnReset. Either inflate overload builds the view and hands it
 * to bind. bind resolves the five children in the order tvTitle, ivStartIcon, seekBar, ivEndIcon,
 * btnReset, and throws NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.jalratra.valnezo.R;

/**
 * View binding for layout/slider_dialog.xml.
 */
public final class SliderDialogBinding {
    private final LinearLayout root;

    public final TextView tvTitle;
    public final ImageView ivStartIcon;
    public final SeekBar seekBar;
    public final ImageView ivEndIcon;
    public final TextView btnReset;

    private SliderDialogBinding(LinearLayout root, TextView tvTitle, ImageView ivStartIcon, SeekBar seekBar, ImageView ivEndIcon, TextView btnReset) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.ivStartIcon = ivStartIcon;
        this.seekBar = seekBar;
        this.ivEndIcon = ivEndIcon;
        this.btnReset = btnReset;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SliderDialogBinding inflate(LayoutInflater inflater) {
        // Without a parent, the dialog content gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static SliderDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach. addView below attaches only when attachToParent is
        // true, so parent must be non-null in that case.
        View view = inflater.inflate(R.layout.slider_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SliderDialogBinding bind(View view) {
        int id;
        // id is updated before each lookup. When a lookup returns null and breaks out, the
        // resource name fetched after the block is therefore that of the view that failed.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.ivStartIcon;
            ImageView ivStartIcon = ViewBindings.findChildViewById(view, id);
            if (ivStartIcon == null) {
                break missingId;
            }
            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(view, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.ivEndIcon;
            ImageView ivEndIcon = ViewBindings.findChildViewById(view, id);
            if (ivEndIcon == null) {
                break missingId;
            }
            id = R.id.btnReset;
            TextView btnReset = ViewBindings.findChildViewById(view, id);
            if (btnReset == null) {
                break missingId;
            }
            return new SliderDialogBinding((LinearLayout) view, tvTitle, ivStartIcon, seekBar, ivEndIcon, btnReset);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
