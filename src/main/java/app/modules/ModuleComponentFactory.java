/*
 * Stateless singleton factory: each call to a fetches the Context held by the given container and
 * builds a fresh ModuleRegistry around it, so no registry is shared between calls.
 */
package app.modules;

import android.content.Context;

public final class ModuleComponentFactory implements x3.h_2 {

    public static final ModuleComponentFactory INSTANCE = new ModuleComponentFactory();

    private ModuleComponentFactory() {
    }

    @Override
    public final Object a(x3.e_2 container) {
        Context context = (Context) container.a(Context.class);
        return new ModuleRegistry(context);
    }
}
