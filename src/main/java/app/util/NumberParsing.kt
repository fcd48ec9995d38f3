/*
 * Gives String an extension that delegates parsing with a fallback to NumberParser.
 */
package app.util

fun String.parseIntOrDefault(defaultValue: Int): Int = NumberParser.parseIntOrDefault(this, defaultValue)
