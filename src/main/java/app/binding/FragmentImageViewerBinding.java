/*
 * Binds the fragment_image_viewer layout, a ConstraintLayout root holding one ViewPager2, either
 * by inflating it or by wrapping an existing view through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalratra.valnezo.R;

/**
 * Binding of layout fragment_image_viewer: the gallery viewer's pager.
 */
public final class FragmentImageViewerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout params. When attachToParent
    // is true, addView attaches it, and a null parent would throw.
    View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageViewerBinding bind(@NonNull View rootView) {
    // Only one child is required, so the pager id is used directly in the message instead of a
    // tracked id. A root that is not a ConstraintLayout fails at the cast below with
    // ClassCastException.
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.viewPager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentImageViewerBinding((ConstraintLayout) rootView, viewPager);
  }
}
