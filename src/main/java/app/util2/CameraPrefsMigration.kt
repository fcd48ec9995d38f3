package app.util2

import c0.c_2
import c0.i_2
import m4.a_2
import P4.b_2

object CameraPrefsMigration {
    
    object FlashStep {

        fun c_2.launch() {
            // Each step ends by passing its own key with true to j; GridStep passes a location key
            // rather than a version key.
            j(getMigrationVersion101Key(), true)
        }
    }

    object FrontCameraResolutionsStep {

        fun c_2.launch() {
            val key = i_2.g("prefs_supported_front_camera_resolutions")
            // i runs on the resolutions key before the version-71 key reaches j.
            i(key)
            j(getMigrationVersion71Key(), true)
        }
    }

    object GridStep {

        fun c_2.launch() {
            j(getLocationMigrationVersion35Key(), true)
        }

    }

    object ResolutionStep {

        fun c_2.launch() {

            j(getMigrationVersion91Key(), true)
        }
    }

    object ZoomStep {

        fun c_2.launch() {
            j(getMigrationVersion52Key(), true)

        }
    }

    object AutoFocusStep {

        fun c_2.launch() {
            j(getMigrationIndexKey(), true)
        }
    }

    // Captures the generic type ArrayList<b_2> at runtime
    class ResolutionListType : a_2<ArrayList<b_2>>()
}
