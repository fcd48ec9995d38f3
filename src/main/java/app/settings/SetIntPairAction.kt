/*
 * Picks one of six key sets by `which` and passes the two integers to `scope.j` with them. Pairs
 * one to five use a separate key for each integer, with first passed before second.
 */
package app.settings

import c0.c_2

class SetIntPairAction(
    private val which: Int,
    private val first: Int,
    private val second: Int,
) {
    suspend fun invokeCoroutine(scope: c_2) {
        // There is no else branch, so a `which` outside 1..6 makes no call. For which = 6, first =
        // 3 and second = 7, the single call gets the string "3,7".
        when (which) {
            1 -> {
                scope.j(SettingsStore.Keys.pairOneFirstKey(), first)
                scope.j(SettingsStore.Keys.pairOneSecondKey(), second)
            }
            2 -> {
                scope.j(SettingsStore.Keys.pairTwoFirstKey(), first)
                scope.j(SettingsStore.Keys.pairTwoSecondKey(), second)
            }
            3 -> {
                scope.j(SettingsStore.Keys.pairThreeFirstKey(), first)
                scope.j(SettingsStore.Keys.pairThreeSecondKey(), second)
            }
            4 -> {
                scope.j(SettingsStore.Keys.pairFourFirstKey(), first)
                scope.j(SettingsStore.Keys.pairFourSecondKey(), second)
            }
            5 -> {
                scope.j(SettingsStore.Keys.pairFiveFirstKey(), first)
                scope.j(SettingsStore.Keys.pairFiveSecondKey(), second)
            }
            // The sixth pair is stored as one "first,second" string.
            6 -> scope.j(SettingsStore.Keys.pairSixKey(), "$first,$second")
        }
    }
}
