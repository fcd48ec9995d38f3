/*
 * Wraps one inflated layout whose root is a ConstraintLayout holding a CameraView, two
 * DrawStampLayout views and sets of icons, radio buttons and text views, and exposes each of them
 * as a typed, non-null field. Callers either go through inflate, which creates the view tree and
 * passes its root to bind, or pass an already inflated root straight to bind. bind resolves every
 * required child by resource ID before it builds the object, so an instance only exists once all
 * of them were found. The first missing child aborts with a NullPointerException naming its
 * resource, and the root itself is kept twice, as getRoot() and as overlayLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.otaliastudios.cameraview.CameraView;
import com.jalratra.valnezo.customviews.DrawStampLayout;

import np.NPFog;

/**
 * Every field is final and set once by the private constructor, which only bind reaches, so the
 * held views stay fixed for the life of the instance and all come from the one tree given to bind.
 */
public final class CameraBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it, and overlayLayout refers
   * to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraView;

  /**
   * Unlike overlayLayout, this ConstraintLayout is a child found by its own ID, not the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon12;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView icon9;

  @NonNull
  public final ImageView icon10;

  @NonNull
  public final ImageView icon11;

  @NonNull
  public final ImageView icon13;

  @NonNull
  public final ImageView icon14;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so overlayLayout and getRoot()
   * are always the same object.
   */
  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final RadioButton radioButton6;

  @NonNull
  public final RadioButton radioButton7;

  @NonNull
  public final RadioButton radioButton8;

  @NonNull
  public final RadioButton radioButton9;

  @NonNull
  public final RadioButton radioButton10;

  @NonNull
  public final RadioButton radioButton11;

  @NonNull
  public final RadioButton radioButton12;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup3;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final DrawStampLayout stampLayout1;

  @NonNull
  public final DrawStampLayout stampLayout2;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  /**
   * Only bind calls this, after every lookup has succeeded. Fields are assigned by name, so the
   * parameter order (icon12 after icon11, radioGroup3 before radioGroup2, textView3 and textView4
   * before textView2) may differ from the field declarations. Callers must still keep exactly this
   * order, because the arguments are passed by position and many share a type, so a swap would
   * compile and silently bind the wrong views.
   */
  private CameraBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView cameraView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameLayout,
      @NonNull Group group, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5,
      @NonNull ImageView icon6, @NonNull ImageView icon7, @NonNull ImageView icon8,
      @NonNull ImageView icon9, @NonNull ImageView icon10, @NonNull ImageView icon11,
      @NonNull ImageView icon12, @NonNull ImageView icon13, @NonNull ImageView icon14,
      @NonNull ConstraintLayout overlayLayout, @NonNull ProgressBar progressBar,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4,
      @NonNull RadioButton radioButton5, @NonNull RadioButton radioButton6,
      @NonNull RadioButton radioButton7, @NonNull RadioButton radioButton8,
      @NonNull RadioButton radioButton9, @NonNull RadioButton radioButton10,
      @NonNull RadioButton radioButton11, @NonNull RadioButton radioButton12,
      @NonNull RadioGroup radioGroup1, @NonNull RadioGroup radioGroup3,
      @NonNull RadioGroup radioGroup2, @NonNull DrawStampLayout stampLayout1,
      @NonNull DrawStampLayout stampLayout2, @NonNull ProgressBar progressBar2,
      @NonNull TabLayout tabLayout, @NonNull TextView textView1, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView2, @NonNull TextView textView5,
      @NonNull View separator1, @NonNull View separator2) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.group = group;
    this.icon1 = icon1;
    this.icon12 = icon12;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.icon10 = icon10;
    this.icon11 = icon11;
    this.icon13 = icon13;
    this.icon14 = icon14;
    this.overlayLayout = overlayLayout;
    this.progressBar = progressBar;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
    this.radioButton8 = radioButton8;
    this.radioButton9 = radioButton9;
    this.radioButton10 = radioButton10;
    this.radioButton11 = radioButton11;
    this.radioButton12 = radioButton12;
    this.radioGroup1 = radioGroup1;
    this.radioGroup3 = radioGroup3;
    this.radioGroup2 = radioGroup2;
    this.stampLayout1 = stampLayout1;
    this.stampLayout2 = stampLayout2;
    this.progressBar2 = progressBar2;
    this.tabLayout = tabLayout;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.separator1 = separator1;
    this.separator2 = separator2;
  }

  /**
   * For a binding made by inflate this is the newly inflated view, which sits in no parent unless
   * attachToParent was true.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout params from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws a NullPointerException after the layout has already been
   * inflated.
   */
  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and inflate returns the
    // inflated view itself rather than the parent; attaching is done separately below. The layout
    // resource ID is the value NPFog.d returns for this constant.
    View root = inflater.inflate(NPFog.d(2125759394), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent was true, the root is already inside parent here, so a missing child
    // makes bind throw with the view tree left attached.
    return bind(root);
  }

  /**
   * Checks each required child in a fixed order, ascending by resource ID, and sets id before each
   * lookup so that after a failure it still holds the ID that was not found. Each lookup is
   * generic, so a view whose class does not match the local's type fails with ClassCastException
   * at the assignment, not through the missing-view path.
   */
  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first view that was not found.
    int id;
    // Every null result breaks out of this labeled block to the error code after it; the return
    // inside the block is reached only when all lookups succeeded.
    missingId: {
      id = 2131296407;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = 2131296449;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296555;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131296579;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The fourteen icons are looked up in their numeric order, which here matches ascending ID
      // order.
      id = 2131296613;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131296615;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = 2131296616;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = 2131296627;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = 2131296634;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = 2131296636;
      ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = 2131296638;
      ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = 2131296639;
      ImageView icon9 = ViewBindings.findChildViewById(rootView, id);
      if (icon9 == null) {
        break missingId;
      }

      id = 2131296644;
      ImageView icon10 = ViewBindings.findChildViewById(rootView, id);
      if (icon10 == null) {
        break missingId;
      }

      id = 2131296647;
      ImageView icon11 = ViewBindings.findChildViewById(rootView, id);
      if (icon11 == null) {
        break missingId;
      }

      id = 2131296652;
      ImageView icon12 = ViewBindings.findChildViewById(rootView, id);
      if (icon12 == null) {
        break missingId;
      }

      id = 2131296659;
      ImageView icon13 = ViewBindings.findChildViewById(rootView, id);
      if (icon13 == null) {
        break missingId;
      }

      id = 2131296663;
      ImageView icon14 = ViewBindings.findChildViewById(rootView, id);
      if (icon14 == null) {
        break missingId;
      }

      // The cast happens only after the eighteen lookups above, so a root that is not a
      // ConstraintLayout fails with ClassCastException once those children were found, not with
      // the missing-view message.
      ConstraintLayout overlayLayout = (ConstraintLayout) rootView;

      id = 2131296817;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Each of the twelve radio buttons is required on its own, in addition to the radio groups
      // found below; if any one is absent from the layout, bind throws for the whole screen.
      id = 2131296823;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = 2131296824;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = 2131296825;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = 2131296826;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = 2131296827;
      RadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = 2131296828;
      RadioButton radioButton6 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton6 == null) {
        break missingId;
      }

      id = 2131296831;
      RadioButton radioButton7 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton7 == null) {
        break missingId;
      }

      id = 2131296832;
      RadioButton radioButton8 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton8 == null) {
        break missingId;
      }

      id = 2131296833;
      RadioButton radioButton9 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton9 == null) {
        break missingId;
      }

      id = 2131296834;
      RadioButton radioButton10 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton10 == null) {
        break missingId;
      }

      id = 2131296835;
      RadioButton radioButton11 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton11 == null) {
        break missingId;
      }

      id = 2131296836;
      RadioButton radioButton12 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton12 == null) {
        break missingId;
      }

      // Ascending ID order puts radioGroup3 before radioGroup2, and both the constructor call and
      // its parameter list keep that same order.
      id = 2131296841;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = 2131296843;
      RadioGroup radioGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup3 == null) {
        break missingId;
      }

      id = 2131296844;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      // stampLayout1 uses the same ID as DrawStampBinding's stampLayout, and icon5 the same as
      // DrawStampBinding's icon; each bind searches only under the root it is given, so the same
      // ID resolves to a different view in each binding.
      id = 2131296849;
      DrawStampLayout stampLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (stampLayout1 == null) {
        break missingId;
      }

      id = 2131296850;
      DrawStampLayout stampLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (stampLayout2 == null) {
        break missingId;
      }

      id = 2131296861;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = 2131296946;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The text views are found in ID order textView1, textView3, textView4, textView2,
      // textView5, which is also the order of the matching constructor parameters.
      id = 2131297023;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297025;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297026;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131297062;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297102;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Both separators are typed as plain View, so any view class carrying these IDs passes the
      // implicit cast.
      id = 2131297139;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = 2131297150;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      // Arguments go by position, so this list must stay in the constructor's parameter order. The
      // root is cast again for rootView, giving the same object already stored in overlayLayout.
      return new CameraBinding((ConstraintLayout) rootView, cameraView, contentLayout, frameLayout,
          group, icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, icon10, icon11,
          icon12, icon13, icon14, overlayLayout, progressBar, radioButton1, radioButton2,
          radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, radioButton8,
          radioButton9, radioButton10, radioButton11, radioButton12, radioGroup1, radioGroup3,
          radioGroup2, stampLayout1, stampLayout2, progressBar2, tabLayout, textView1, textView3,
          textView4, textView2, textView5, separator1, separator2);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // readable resource name for the message and throws Resources.NotFoundException instead if the
    // root's resources do not know that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing has been constructed at this point, so a failed bind leaves no partly filled binding
    // behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
