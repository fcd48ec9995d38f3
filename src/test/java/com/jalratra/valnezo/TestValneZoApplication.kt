/*
 * runBlocking holds onCreate until the preferencesMigration job joins, so no activity or test body
 * reads settings before the job ends.
 */
package com.jalratra.valnezo

import kotlinx.coroutines.runBlocking

/** The app for tests (robolectric.properties): each test starts once the start's settings migration is done. */
class TestValneZoApplication : ValneZoApplication() {
    override fun onCreate() {
        super.onCreate()
        runBlocking { preferencesMigration.join() }
    }
}
