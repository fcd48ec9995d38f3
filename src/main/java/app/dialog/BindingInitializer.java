/*
 * A Function0 that, when invoked, builds a LogoTextBinding by calling
 * DrawStampLayout.createBinding with the stored context and layout.
 */
package app.dialog;

import android.content.Context;

import app.binding.LogoTextBinding;

import com.jalratra.valnezo.customviews.DrawStampLayout;

import kotlin.jvm.functions.Function0;

/**
 * The lazy initializer of DrawStampLayout's binding.
 */
public final class BindingInitializer implements Function0<LogoTextBinding> {
    private final Context context;
    private final DrawStampLayout layout;

    public BindingInitializer(Context context, DrawStampLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    /**
     * Each call creates a fresh binding; any reuse is up to the code that holds this initializer.
     */
    @Override
    public LogoTextBinding invoke() {
        return DrawStampLayout.createBinding(context, layout);
    }
}
