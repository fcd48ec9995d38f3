/*
 * Parses a decimal int and returns the default for null, blank, non-numeric or out-of-range input
 * instead of throwing; "12a" and " 5" both give the default.
 */
package app.util;

public abstract class NumberParser {
    public static int parseIntOrDefault(String input, int defaultValue) {
        try {
            return Integer.parseInt(input);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
