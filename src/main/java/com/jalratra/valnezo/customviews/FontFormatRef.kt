/*
 * Function object that forwards each chosen font format string to the stamp layout's
 * onFontFormatSelected.
 */
package com.jalratra.valnezo.customviews

internal class FontFormatRef(
    private val layout: StampLayout,
) : (String) -> Unit {
    override fun invoke(format: String) = selectFontFormat(format)

    fun selectFontFormat(format: String) {
        layout.onFontFormatSelected(format)
    }
}
