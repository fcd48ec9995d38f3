/*
 * The host implements these; they return nothing, so any outcome must reach the layout some other
 * way.
 */
package callbacks

import com.jaredrummler.android.colorpicker.ColorPickerDialog

/**
 * What a stamp layout asks of the screen that holds it: picking an image, showing a colour picker,
 * and checking the network before a lookup.
 */
interface ContainerEventCallback {
    fun pickImage()

    fun showColorPickerDialog(colorPickerDialog: ColorPickerDialog)

    fun checkInternetConnection()
}
