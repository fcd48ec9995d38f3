/*
 * Passes the key and integer given at construction to `scope.j` unchanged.
 */
package app.settings

import c0.c_2
import c0.f_2

class SetIntValueAction(
    private val key: f_2.a_2<Int>,
    private val value: Int,
) {
    suspend fun invokeCoroutine(scope: c_2) {
        scope.j(key, value)
    }
}
