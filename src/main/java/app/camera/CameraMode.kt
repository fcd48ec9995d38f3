package app.camera

/** Whether stamps are set up for photos or for videos; each mode keeps its own positions. */
enum class CameraMode { PICTURE, VIDEO }
