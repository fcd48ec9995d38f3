/*
 * Binds views that a layout inflates straight into a caller-given parent, so the binding's root is
 * that parent rather than a view of its own. inflate attaches the layout to parent and then binds
 * parent itself; bind requires two LogoImageView and four VerticalTextView children and throws a
 * NullPointerException naming the first one missing. There is no getRoot() and no cast, so bind
 * accepts any View as root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jalratra.valnezo.customviews.LogoImageView;
import com.jalratra.valnezo.customviews.VerticalTextView;

public final class LogoTextBinding {
  /**
   * Typed as plain View and never cast; after inflate it is the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LogoImageView logoPrimary;

  @NonNull
  public final LogoImageView logoSecondary;

  @NonNull
  public final VerticalTextView textOne;

  @NonNull
  public final VerticalTextView textThree;

  @NonNull
  public final VerticalTextView textTwo;

  @NonNull
  public final VerticalTextView textFour;

  private LogoTextBinding(@NonNull View rootView, @NonNull LogoImageView logoPrimary,
      @NonNull LogoImageView logoSecondary, @NonNull VerticalTextView textOne,
      @NonNull VerticalTextView textTwo, @NonNull VerticalTextView textThree,
      @NonNull VerticalTextView textFour) {
    this.rootView = rootView;
    this.logoPrimary = logoPrimary;
    this.logoSecondary = logoSecondary;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.textFour = textFour;
  }

  /**
   * There is no variant without a parent, because the content is always added into parent.
   */
  @NonNull
  public static LogoTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not checked at runtime, so a null parent is rejected
    // here, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so bind has to search
    // parent itself; searching the returned view instead would not find these children.
    inflater.inflate(2131493036, parent);
    return bind(parent);
  }

  @NonNull
  public static LogoTextBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first view that was not found.
    int id;
    // The lookups follow ascending ID order, which puts textTwo before textThree, although the
    // fields declare textThree first.
    missingId: {
      id = 2131296631;
      LogoImageView logoPrimary = ViewBindings.findChildViewById(rootView, id);
      if (logoPrimary == null) {
        break missingId;
      }

      id = 2131296641;
      LogoImageView logoSecondary = ViewBindings.findChildViewById(rootView, id);
      if (logoSecondary == null) {
        break missingId;
      }

      id = 2131297038;
      VerticalTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131297047;
      VerticalTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131297072;
      VerticalTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131297089;
      VerticalTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // The constructor takes textOne through textFour in numeric order, matching this positional
      // argument list.
      return new LogoTextBinding(rootView, logoPrimary, logoSecondary, textOne, textTwo,
          textThree, textFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
