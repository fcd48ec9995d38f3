/*
 * Two-argument adapter that casts the first argument to Integer and forwards both arguments to
 * LanguageHelper.bridgeSetLocale.
 */
package app.util;

public final class BinaryOperationAdapter implements I5.p_2 {
    @Override
    public final Object o(Object first, Object second) {
        return LanguageHelper.bridgeSetLocale((Integer) first, second);
    }
}
