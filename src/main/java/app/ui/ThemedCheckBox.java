/*
 * Check box that wraps its context with ThemeWrapper, reads a button tint and a use-theme-colors
 * flag from styled attributes, and can switch its tint to one derived from theme colors. The
 * constructor applies an explicit tint at once but only records the flag. onAttachedToWindow then
 * builds the theme tint if the flag is on and c_2.b returns null. The theme tint list is computed
 * once and cached in themeTintList, so it keeps the colors resolved on first use.
 */
package app.ui;

import material.AttrIds;
import material.StyleIds;
import material.ThemeFlags;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.v_2;
import androidx.core.widget.c_2;

import color.ThemeColors;
import resources.DimensionReader;
import theme.ThemeWrapper;

/** A themed check box whose button tint can follow the Material theme colors. */
public class ThemedCheckBox extends v_2 {
  private static final int defaultStyleRes = StyleIds.DEFAULT_CHECKBOX_STYLE;
  /**
   * Each row pairs with colors[i] in getMaterialThemeColorsTintList. A ColorStateList takes the
   * first row that matches, so the order of rows must match the order of colors. A negative id
   * means that state must be absent.
   */
  private static final int[][] tintStates =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };
  /**
   * Built lazily on first use by getMaterialThemeColorsTintList, then reused for the life of the
   * view.
   */
  private ColorStateList themeTintList;
  /**
   * Set from the attribute in the constructor and by setUseMaterialThemeColors; read again in
   * onAttachedToWindow.
   */
  private boolean useMaterialThemeColors;

  public ThemedCheckBox(Context context, AttributeSet attrs) {
    // Uses ThemeFlags.CHECKBOX_STYLE_ATTR as the default style attribute, so theme styling applies
    // when the layout supplies none.
    this(context, attrs, ThemeFlags.CHECKBOX_STYLE_ATTR);
  }

  public ThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(ThemeWrapper.wrap(context, attrs, defStyleAttr, defaultStyleRes), attrs, defStyleAttr);
    // Ensure we are using the correctly themed context rather than the context that was passed in.
    context = getContext();
    TypedArray attributes =
        com.google.android.material.internal.k_2.i(
            context,
            attrs,
            AttrIds.MATERIAL_CHECK_BOX_STYLEABLE,
            defStyleAttr,
            defaultStyleRes);
    // hasValue guards the call, so without a buttonTint attribute c_2.d is not called here.
    if (attributes.hasValue(AttrIds.BUTTON_TINT)) {
      c_2.d(this, DimensionReader.getColorStateList(context, attributes, AttrIds.BUTTON_TINT));
    }
    useMaterialThemeColors = attributes.getBoolean(AttrIds.USE_MATERIAL_THEME_COLORS, false);
    // Must come after the last read from attributes; a recycled TypedArray may not be used again.
    attributes.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (themeTintList == null) {
      int colorControlActivated = ThemeColors.getColor(this, ThemeFlags.COLOR_PRIMARY_ATTR);
      int colorOnSurface = ThemeColors.getColor(this, ThemeFlags.COLOR_ON_SURFACE_ATTR);
      int colorSurface = ThemeColors.getColor(this, ThemeFlags.COLOR_SURFACE_ATTR);
      int[][] tintStates = ThemedCheckBox.tintStates;
      int[] colors = new int[tintStates.length];
      // Each state color is ThemeColors.layer of colorSurface with a theme color and a factor.
      // Checked uses the primary color at 1.0 and enabled unchecked uses on-surface at 0.54. Both
      // disabled rows use on-surface at 0.38, so they get the same color.
      int checkedColor =
          ThemeColors.layer(colorSurface, colorControlActivated, 1.0F);
      int defaultColor =
          ThemeColors.layer(colorSurface, colorOnSurface, 0.54F);
      int disabledColor =
          ThemeColors.layer(colorSurface, colorOnSurface, 0.38F);
      int disabledUncheckedColor =
          ThemeColors.layer(colorSurface, colorOnSurface, 0.38F);
      colors[0] = checkedColor;
      colors[1] = defaultColor;
      colors[2] = disabledColor;
      colors[3] = disabledUncheckedColor;
      themeTintList = new ColorStateList(tintStates, colors);
    }
    return themeTintList;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The view may be inflated with the Material theme colors attribute set to true. In this case,
    // the tint list is loaded lazily from the current theme colors, unless a tint is already set.
    if (useMaterialThemeColors && c_2.b(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * true builds or reuses the cached theme tint and passes it to c_2.d; false passes null to
   * c_2.d. onAttachedToWindow also calls this with true.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      c_2.d(this, getMaterialThemeColorsTintList());
    } else {
      c_2.d(this, null);
    }
  }
}
