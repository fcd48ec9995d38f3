/*
 * Inflates the stamp card layout and looks up each of its views once, so callers reach them as
 * final fields instead of calling findViewById. The constructor resolves every id through find,
 * which stops at the first missing view and names its id. A layout that lacks any listed view
 * therefore fails at inflation rather than later with a null field. inflate always inflates
 * detached, adds the view itself when asked to attach, and then wraps the root, which must be a
 * ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalratra.valnezo.R;
import com.jalratra.valnezo.customviews.VerticalTextView;

/**
 * View binding for layout/stamp_layout.xml, the body of one StampLayout card.
 */
public final class StampLayoutBinding {
    /**
     * The inflated layout's top view; every other field is a descendant of it.
     */
    private final ConstraintLayout root;
    public final LinearLayout settingsLayout;
    public final LinearLayout textOptionsLayout;
    public final LinearLayout positionLayout;
    public final LinearLayout addressOptionsLayout;
    public final ImageView expandArrow;
    public final TextView addressLineCheck;
    public final TextView fullAddressCheck;
    public final ImageView stampIcon;
    public final SwitchCompat enableSwitch;
    public final TextView formatDescription;
    public final TextView addressFormatDescription;
    public final TextView pictureTitle;
    public final TextView picturePositionValue;
    public final TextView videoPositionValue;
    public final TextView textSizeValue;
    public final TextView opacityValue;
    public final TextView fontStyleValue;
    public final TextView customText;
    public final TextView previewText;
    public final TextView addressText;
    public final TextView shadowColorPreview;
    public final TextView shotOnLabel;
    /**
     * Declared as the app's VerticalTextView, so the generic find returns that type. A view of
     * another class at this id fails with ClassCastException on assignment.
     */
    public final VerticalTextView stampText;
    public final ImageView colorPreview;
    public final SeekBar opacitySeekBar;
    public final LinearLayout formatLayout;
    public final LinearLayout textSizeLayout;
    public final LinearLayout fontLayout;
    public final LinearLayout picturePositionLayout;
    public final LinearLayout textColorLayout;
    public final LinearLayout fontStyleLayout;
    public final LinearLayout shadowColorLayout;
    public final TextView clearShadowButton;
    public final LinearLayout videoPositionLayout;
    public final LinearLayout coordinateFormatLayout;

    /**
     * Private, so instances come only from inflate, which supplies a root of the right type.
     */
    private StampLayoutBinding(ConstraintLayout root) {
        this.root = root;
        // Each lookup searches the whole tree under root. The order of the lookups doesn't matter,
        // but the first id that isn't found stops construction.
        settingsLayout = find(root, R.id.settingsLayout);
        textOptionsLayout = find(root, R.id.textOptionsLayout);
        positionLayout = find(root, R.id.positionLayout);
        addressOptionsLayout = find(root, R.id.addressOptionsLayout);
        expandArrow = find(root, R.id.expandArrow);
        addressLineCheck = find(root, R.id.addressLineCheck);
        fullAddressCheck = find(root, R.id.fullAddressCheck);
        stampIcon = find(root, R.id.stampIcon);
        enableSwitch = find(root, R.id.enableSwitch);
        formatDescription = find(root, R.id.formatDescription);
        addressFormatDescription = find(root, R.id.addressFormatDescription);
        pictureTitle = find(root, R.id.pictureTitle);
        picturePositionValue = find(root, R.id.picturePositionValue);
        videoPositionValue = find(root, R.id.videoPositionValue);
        textSizeValue = find(root, R.id.textSizeValue);
        opacityValue = find(root, R.id.opacityValue);
        fontStyleValue = find(root, R.id.fontStyleValue);
        customText = find(root, R.id.customText);
        previewText = find(root, R.id.previewText);
        addressText = find(root, R.id.addressText);
        shadowColorPreview = find(root, R.id.shadowColorPreview);
        shotOnLabel = find(root, R.id.shotOnLabel);
        stampText = find(root, R.id.stampText);
        colorPreview = find(root, R.id.colorPreview);
        opacitySeekBar = find(root, R.id.opacitySeekBar);
        formatLayout = find(root, R.id.formatLayout);
        textSizeLayout = find(root, R.id.textSizeLayout);
        fontLayout = find(root, R.id.fontLayout);
        picturePositionLayout = find(root, R.id.picturePositionLayout);
        textColorLayout = find(root, R.id.textColorLayout);
        fontStyleLayout = find(root, R.id.fontStyleLayout);
        shadowColorLayout = find(root, R.id.shadowColorLayout);
        clearShadowButton = find(root, R.id.clearShadowButton);
        videoPositionLayout = find(root, R.id.videoPositionLayout);
        coordinateFormatLayout = find(root, R.id.coordinateFormatLayout);
    }

    /**
     * The generic return type lets each field assignment choose its view class. Inside this method
     * the cast is erased, so the type is actually checked at the caller's assignment.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        // getResourceName gives the id in package:type/entry form, such as
        // "<package>:id/expandArrow", so the message names exactly which view the layout lacks.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static StampLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when asked to attach, so layout params come from
        // parent but the view is added only afterwards. In that case parent must not be null.
        View view = inflater.inflate(R.layout.stamp_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast requires stamp_layout's root element to be a ConstraintLayout; anything else
        // throws ClassCastException before any lookup runs.
        return new StampLayoutBinding((ConstraintLayout) view);
    }
}
