/*
 * Wraps SelectionDialog.createHelper as a Kotlin Function0, calling it on every invoke.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SelectionDialog.createHelper();
    }
}
