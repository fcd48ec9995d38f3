package app.settings

import c0.c_2

class SetPointAction(
    private val which: Int,
    private val x: Float,
    private val y: Float,
) {
    // The point is stored as a single "x,y" string under the key chosen by `which`.
    suspend fun invokeCoroutine(scope: c_2) {
        // A which outside 1..6 matches no branch, so nothing happens. Example: x=1.5, y=2.0 gives
        // "1.5,2.0".
        when (which) {
            1 -> scope.j(SettingsStore.Keys.pointOneKey(), "$x,$y")
            2 -> scope.j(SettingsStore.Keys.pointTwoKey(), "$x,$y")
            3 -> scope.j(SettingsStore.Keys.pointThreeKey(), "$x,$y")
            4 -> scope.j(SettingsStore.Keys.pointFourKey(), "$x,$y")
            5 -> scope.j(SettingsStore.Keys.pointFiveKey(), "$x,$y")
            6 -> scope.j(SettingsStore.Keys.pointSixKey(), "$x,$y")
        }
    }
}
