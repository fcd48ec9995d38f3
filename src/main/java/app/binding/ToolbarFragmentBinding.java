/*
 * Binds a layout with a ConstraintLayout root that holds a Toolbar, a FragmentContainerView, title
 * and subtitle text views and several dividers, together with the ConstraintLayout helpers Barrier
 * and Group. Views come in through inflate, which creates the tree and passes its root on, or
 * through bind given an existing root; bind resolves all eleven children by ID before it
 * constructs anything. When a child is absent, the first one missing in ID order triggers a
 * NullPointerException naming its resource, so a built binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import np.NPFog;

/**
 * All fields are final and set once by the private constructor, which only bind calls after every
 * lookup succeeded.
 */
public final class ToolbarFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helper views, and they are required by ID here just
   * like the visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  /**
   * Fields are assigned by name, so the parameter order matters only to the positional call in
   * bind, which must match it; several parameters share the View and TextView types, so a swap
   * would still compile.
   */
  private ToolbarFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Group group,
      @NonNull ImageView icon, @NonNull View divider, @NonNull LinearLayout linearLayout,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull View separator1, @NonNull View separator2) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.fragmentContainer = fragmentContainer;
    this.group = group;
    this.icon = icon;
    this.divider = divider;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.separator1 = separator1;
    this.separator2 = separator2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true; otherwise
   * parent.addView throws after the layout was inflated.
   */
  @NonNull
  public static ToolbarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource ID is the value NPFog.d returns for this constant; attachToRoot is false
    // so that root stays the inflated view and not the parent.
    View root = inflater.inflate(NPFog.d(2125759395), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already inside parent when bind runs, so a missing
    // child leaves it attached while the exception propagates.
    return bind(root);
  }

  /**
   * Lookups run in ascending ID order, and id is set before each one so that on failure it names
   * the view that was not found; a found view of the wrong class instead fails with
   * ClassCastException at the typed assignment.
   */
  @NonNull
  public static ToolbarFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first view that was not found.
    int id;
    missingId: {
      id = 2131296379;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296563;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131296583;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131296653;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296654;
      // divider, separator1 and separator2 are typed as plain View, so any view class under these
      // IDs is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296680;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131296995;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131297016;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297103;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297123;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = 2131297140;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven lookups, so a root of
      // another class fails with ClassCastException rather than the missing-view message.
      return new ToolbarFragmentBinding((ConstraintLayout) rootView, barrier, fragmentContainer,
          group, icon, divider, linearLayout, toolbar, titleText, subtitleText, separator1,
          separator2);
    }
    // id still holds the ID of the failed lookup; getResourceName throws
    // Resources.NotFoundException instead if the root's resources cannot resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
