/*
 * Adapts VerticalTextView.applyStamp to FontLoader's one-argument callback. The view, font style,
 * stamp and completion callback are fixed at construction, and the loaded typeface is added as the
 * last argument when the callback is invoked.
 */
package dialog;

import android.graphics.Typeface;

import com.jalratra.valnezo.customviews.VerticalTextView;
import com.jalratra.valnezo.pojo.Stamp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * FontLoader's callback for a VerticalTextView: shows the stamp once its typeface is loaded.
 */
public final class StampTypefaceCallback implements Function1<Typeface, Object> {
    private final VerticalTextView view;
    private final String fontStyle;
    private final Stamp stamp;
    private final Function0 onTextDisplayed;

    public StampTypefaceCallback(VerticalTextView view, String fontStyle, Stamp stamp, Function0 onTextDisplayed) {
        this.view = view;
        this.fontStyle = fontStyle;
        this.stamp = stamp;
        this.onTextDisplayed = onTextDisplayed;
    }

    @Override
    public Object invoke(Typeface typeface) {
        // Returns whatever applyStamp returns, because Kotlin's Function1 interface requires a
        // result.
        return VerticalTextView.applyStamp(view, fontStyle, stamp, onTextDisplayed, typeface);
    }
}
