package app.util2

fun String.parseIntOrDefault(defaultValue: Int): Int = NumberParser.parseIntOrDefault(this, defaultValue)
