/*
 * A two-value choice of camera side, BACK or FRONT.
 */
package app.camera

enum class CameraFacing { BACK, FRONT }
