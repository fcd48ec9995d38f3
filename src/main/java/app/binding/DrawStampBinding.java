/*
 * Binds a layout whose ConstraintLayout root holds an icon, a progress bar, a DrawStampLayout and
 * a Toolbar, using the same inflate-then-bind flow as the other bindings in this package. Here the
 * root itself serves as contentLayout, so getRoot() and contentLayout return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalratra.valnezo.customviews.DrawStampLayout;

import np.NPFog;

public final class DrawStampBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DrawStampLayout stampLayout;

  @NonNull
  public final Toolbar toolbar;

  private DrawStampBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull DrawStampLayout stampLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.stampLayout = stampLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawStampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, or parent.addView
   * throws after inflation.
   */
  @NonNull
  public static DrawStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource ID is the value NPFog.d returns for this constant; with attachToRoot
    // false, parent only supplies layout params.
    View root = inflater.inflate(NPFog.d(2125759393), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four required lookups, with the root cast placed between the first and the second, so a root
   * that is not a ConstraintLayout fails with ClassCastException only after the icon was found.
   */
  @NonNull
  public static DrawStampBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first view that was not found.
    int id;
    missingId: {
      id = 2131296627;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // contentLayout is not looked up by ID; it is the root itself, cast once here and again at
      // construction.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131296816;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131296849;
      DrawStampLayout stampLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampLayout == null) {
        break missingId;
      }

      id = 2131296994;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DrawStampBinding((ConstraintLayout) rootView, icon, contentLayout, progressBar,
          stampLayout, toolbar);
    }
    // id holds the ID of the lookup that returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
