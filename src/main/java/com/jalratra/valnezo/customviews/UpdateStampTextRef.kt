/*
 * Function object passing each received string on to the stamp layout's updateStampText.
 */
package com.jalratra.valnezo.customviews

internal class UpdateStampTextRef(
    private val layout: StampLayout,
) : (String) -> Unit {
    override fun invoke(text: String) = updateText(text)

    fun updateText(text: String) {
        layout.updateStampText(text)
    }
}
