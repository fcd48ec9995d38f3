/*
 * Binds a small layout of one ImageView and one TextView under a ConstraintLayout root, through
 * the same inflate-then-bind path as the other bindings here; both children are required.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import np.NPFog;

public final class ImageTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource ID is the value NPFog.d returns for this constant; with attachToRoot
    // false, parent only supplies layout params, and a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(NPFog.d(2125759251), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only at construction, after both lookups, so a root of
   * another class passes the lookups and then fails with ClassCastException.
   */
  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first view that was not found.
    int id;
    missingId: {
      id = 2131296947;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296949;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ImageTextBinding((ConstraintLayout) rootView, icon, title);
    }
    // id still holds whichever of the two IDs was not found, either the icon's or the title's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
