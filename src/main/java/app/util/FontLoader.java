/*
 * Builds Typefaces for a font family and style and hands them to a callback. loadFont uses a
 * bundled asset for names ending in .ttf; for any other name it fetches the family through the
 * downloadable fonts provider on a short-lived HandlerThread. Either way, the Typeface passes
 * through createStyledTypeface, where the style string picks the Typeface style. getFontWeight and
 * requestFont turn the same style strings into a query weight and an italic flag, and
 * applyFontStyle maps other style strings onto paint flag bits. Each style is matched by comparing
 * it with a string resource read from the Context.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import kotlin.jvm.internal.Intrinsics;

import np.NPFog;

public final class FontLoader {
    public static final FontLoader INSTANCE = new FontLoader();

    private FontLoader() {
    }

    public final void loadFont(Context context, String familyName, String fontStyle, kotlin.jvm.functions.Function1 onTypefaceCreated) {
        // Asset fonts load synchronously, so the callback runs before loadFont returns; the name
        // must include .ttf and the file must sit under the fonts/ asset folder.
        if (familyName.endsWith(".ttf")) {
            onTypefaceCreated.invoke(createStyledTypeface(context, Typeface.createFromAsset(context.getAssets(), "fonts/" + familyName), fontStyle));
            return;
        }
        loadFontAsync(context, familyName, fontStyle, onTypefaceCreated);
    }

    private final void loadFontAsync(Context context, String fontName, String fontStyle, kotlin.jvm.functions.Function1 onTypefaceCreated) {
        // Both outcomes call onTypefaceCreated with a styled Typeface; on failure Typeface.create
        // receives null and returns the default family in the chosen style, so callers need no
        // separate error path.
        FontsContractCompat.FontRequestCallback callback = new FontsContractCompat.FontRequestCallback() {
            // request failed: fall back to the default typeface
            @Override
            public void onTypefaceRequestFailed(int reason) {
                onTypefaceCreated.invoke(INSTANCE.createStyledTypeface(context, null, fontStyle));
            }

            @Override
            public void onTypefaceRetrieved(Typeface typeface) {
                onTypefaceCreated.invoke(INSTANCE.createStyledTypeface(context, typeface, fontStyle));
            }
        };
        // A new thread is started on each call, and its looper backs the Handler that the fetch
        // runs on.
        HandlerThread handler = new HandlerThread("fonts");
        handler.start();
        Handler responseHandler = new Handler(handler.getLooper());
        requestFont(context, fontName, fontStyle, callback, responseHandler);
        // The fetch is already queued on the thread; it runs, then the thread ends. The callback
        // is answered on the caller's looper, not this one.
        handler.quitSafely();
    }

    /**
     * Returns the weight sent in the font query: 700 for the first and third style strings
     * checked, and 400 for the second or any other style.
     */
    private final int getFontWeight(Context context, String fontStyle) {
        // bold
        if (Intrinsics.areEqual(fontStyle, context.getString(NPFog.d(2125104006)))) {
            return 700;
        }
        // italic
        if (Intrinsics.areEqual(fontStyle, context.getString(NPFog.d(2125103968)))) {
            return 400;
        }
        // bold italic
        if (Intrinsics.areEqual(fontStyle, context.getString(NPFog.d(2125104001)))) {
            return 700;
        }
        return 400;
    }

    /**
     * Maps the style string to a Typeface style constant, with NORMAL for any string that matches
     * none of the three, null included.
     */
    public final Typeface createStyledTypeface(Context context, Typeface typeface, String fontStyle) {
        if (Intrinsics.areEqual(fontStyle, context.getString(NPFog.d(2125104006)))) {
            Typeface create = Typeface.create(typeface, Typeface.BOLD);
            return create;
        } else if (Intrinsics.areEqual(fontStyle, context.getString(NPFog.d(2125103968)))) {
            Typeface create2 = Typeface.create(typeface, Typeface.ITALIC);
            return create2;
        } else if (Intrinsics.areEqual(fontStyle, context.getString(NPFog.d(2125104001)))) {
            Typeface create3 = Typeface.create(typeface, Typeface.BOLD_ITALIC);
            return create3;
        } else {
            Typeface create4 = Typeface.create(typeface, Typeface.NORMAL);
            return create4;
        }
    }

    public final int applyFontStyle(Context context, String fontStyle, int paintFlags) {
        // strike-through flag (16) on, underline flag (8) off
        if (Intrinsics.areEqual(fontStyle, context.getString(NPFog.d(2125103731)))) {
            // -9 is ~8, so flags 8 become (8 | 16) & ~8 = 16.
            return (paintFlags | 16) & -9;
        }
        // underline flag (8) on, strike-through flag (16) off
        if (Intrinsics.areEqual(fontStyle, context.getString(NPFog.d(2125103713)))) {
            return (paintFlags | 8) & -17;
        }
        // -25 is ~24, which clears both bits, so flags 25 become 1.
        return paintFlags & -25;
    }

    public final void requestFont(Context context, String fontName, String fontStyle, FontsContractCompat.FontRequestCallback callback, Handler handler) {
        Intrinsics.checkNotNull(fontName);
        // The weight comes from getFontWeight; the second and third style strings also set italic
        // to 1.0.
        FontQueryBuilder queryBuilder = new FontQueryBuilder(fontName).setWeight(getFontWeight(context, fontStyle));
        if (Intrinsics.areEqual(fontStyle, context.getString(NPFog.d(2125103968)))
                || Intrinsics.areEqual(fontStyle, context.getString(NPFog.d(2125104001)))) {
            queryBuilder.setItalic(1.0f);
        }
        // Best effort lets the provider return the closest match instead of failing when the exact
        // weight or italic is not available.
        String queryString = queryBuilder.setBestEffort(true).build();
        // The authority and package name the Google Play services font provider; the final int is
        // the certificates array resource id this constructor expects.
        FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", queryString, 2130903040);
        Intrinsics.checkNotNull(callback);
        Intrinsics.checkNotNull(handler);
        FontsContractCompat.requestFont(context, request, callback, handler);
    }
}
