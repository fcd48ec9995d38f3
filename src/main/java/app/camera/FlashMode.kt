/*
 * Flash settings, each carrying an Int code. Only AUTO is defined, with code 2.
 */
package app.camera

/** The stored flash setting; AUTO is the default until one is saved. */
enum class FlashMode(val value: Int) {
    AUTO(2)
}
