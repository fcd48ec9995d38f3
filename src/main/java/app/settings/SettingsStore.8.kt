package app.settings

import c0.i_2

/**
 * The class holds no state of its own; every key lives in the nested Keys object, so callers reach
 * them as SettingsStore.Keys.
 */
class SettingsStore {

    // Preference keys for the time, signature, location, logo and compass stamps.
    object Keys {
        /**
         * As a Kotlin object, Keys builds all these vals once, on first access, and later reads
         * reuse the same instances. The factory call for each key differs (e, g, a, h), so moving
         * a key to another factory changes what it is built as, not just its name.
         */
        val timeStampXPositionKey = i_2.e("TimeStampXPosition")

        val timeStampYPositionKey = i_2.e("TimeStampYPosition")

        val timeFormatKey = i_2.g("TimeFormat")

        val timeFontSizeKey = i_2.e("TimeFontSize")

        val timeFontFormatKey = i_2.g("TimeFontFormat")

        val timeStampColorKey = i_2.e("TimeStampColor")

        val timeStampOrientationKey = i_2.e("TimeStampOrientation")

        val timeStampEnabledKey = i_2.a("TimeStampEnabled")

        val signatureStampEnabledKey = i_2.a("SignatureStampEnabled")

        val locationStampEnabledKey = i_2.a("LocationStampEnabled")

        val locationStampColorKey = i_2.e("LocationStampColor")

        val signatureStampXPositionKey = i_2.e("SignatureStampXPosition")

        val signatureTimeStampYPositionKey = i_2.e("SignatureTimeStampYPosition")

        val signatureStampTextKey = i_2.g("SignatureStampText")

        val signatureStampColorKey = i_2.e("SignatureStampColor")

        val signatureFontSizeKey = i_2.e("SignatureFontSize")

        val signatureFontFormatKey = i_2.g("SignatureFontFormat")

        val signatureStampOrientationKey = i_2.e("SignatureStampOrientation")

        val logoTagKey = i_2.g("tag_logo")

        val addLogoTagKey = i_2.a("tag_add_logo")

        val logoXPositionKey = i_2.e("LogoXPosition")

        val logoYPositionKey = i_2.e("LogoYPosition")

        val locationStampXPositionKey = i_2.e("LocationStampXPosition")

        val locationTimeStampYPositionKey = i_2.e("LocationTimeStampYPosition")

        val locationFontSizeKey = i_2.e("LocationFontSize")

        val locationFontFormatKey = i_2.g("LocationFontFormat")

        val locationStampOrientationKey = i_2.e("LocationStampOrientation")

        val dontShowAgainKey = i_2.a("dont_show_again")

        /**
         * This is the only key built with i_2.h.
         */
        val selectedFontsKey = i_2.h("SelectedFonts")

        val timeStampStampPositionKey = i_2.e("prefs_time_stamp_stamp_position")

        val frontTimeStampManualPositionKey = i_2.g("pref_front_time_stamp_manual_position")

        val videoTimeStampStampPositionKey = i_2.e("prefs_video_time_stamp_stamp_position")

        val timeStampTransparencyKey = i_2.e("pref_time_stamp_transparency")

        val timeStampShadowColorKey = i_2.e("pref_time_stamp_shadow_color")

        val fontStyleForTimeStampKey = i_2.e("pref_font_style_for_time_stamp")

        val signatureStampPositionKey = i_2.e("pref_signature_stamp_position")

        val frontSignatureStampManualPositionKey = i_2.g("pref_front_signature_stamp_manual_position")

        val videoSignatureStampPositionKey = i_2.e("pref_video_signature_stamp_position")

        val signatureStampTransparencyKey = i_2.e("pref_signature_stamp_transparency")

        val signatureStampShadowColorKey = i_2.e("pref_signature_stamp_shadow_color")

        val fontStyleForSignatureStampKey = i_2.e("pref_font_style_for_signature_stamp")

        val locationStampPositionKey = i_2.e("pref_location_stamp_position")

        val locationTextObjKey = i_2.g("pref_location_text_obj")

        val frontLocationStampManualPositionKey = i_2.g("pref_front_location_stamp_manual_position")

        val videoLocationStampPositionKey = i_2.e("pref_video_location_stamp_position")

        val geoCoordinateStampEnabledKey = i_2.a("pref_geo_coordinate_stamp_enabled")

        val frontGeoCoordinateStampManualPositionKey = i_2.g("pref_front_geo_coordinate_stamp_manual_position")

        val geoCoordinateStampXPositionKey = i_2.e("pref_geo_coordinate_stamp_x_position")

        val geoCoordinateStampYPositionKey = i_2.e("pref_geo_coordinate_stamp_y_position")

        val locationStampTransparencyKey = i_2.e("pref_location_stamp_transparency")

        val locationStampShadowColorKey = i_2.e("pref_location_stamp_shadow_color")

        val fontStyleForLocationStampKey = i_2.e("pref_font_style_for_location_stamp")

        val signatureLogoPositionKey = i_2.e("pref_signature_logo_position")

        val frontLogoStampManualPositionKey = i_2.g("pref_front_logo_stamp_manual_position")

        val videoLogoPositionKey = i_2.e("pref_video_logo_position")

        val logoTransparencyKey = i_2.e("pref_logo_transparency")

        val logoSizeKey = i_2.g("pref_logo_size")

        val compassStampEnabledKey = i_2.a("pref_is_enable_compass_stamp")

        val compassStampPositionKey = i_2.e("pref_compass_stamp_position")

        val videoCompassStampPositionKey = i_2.e("pref_video_compass_stamp_position")

        val compassStampSizeKey = i_2.g("pref_compass_stamp_size")

        val compassStampTransparencyKey = i_2.e("pref_compass_stamp_transparency")

        val frontCompassStampManualPositionKey = i_2.g("pref_front_compass_stamp_manual_position")

        val backCompassStampManualPositionKey = i_2.g("pref_back_compass_stamp_manual_position")

        val currentVersionCodeKey = i_2.e("pref_current_version_code")

        val customTimeFormatSetKey = i_2.g("pref_custom_time_format_set")

        val showPredefinedStampWarningKey = i_2.a("pref_show_predefined_stamp_warning")

        val showEditStampValueSnackBarKey = i_2.a("pref_show_edit_stamp_value_snack_bar")

        val manualPreviewDimensionKey = i_2.g("pref_manual_preview_dimension")

        // Keys built per index on each call.
        fun getRelativePositionKey(screenId: Int) =
            i_2.e("pref_relative_position_$screenId")

        /**
         * screenId is written into the name as plain decimal text. For example, 2 gives
         * "pref_relative_spacing_x_2" and -2 gives "pref_relative_spacing_x_-2". Unlike the vals
         * above, each call makes a new key object for the same name.
         */
        fun getRelativeSpacingXKey(screenId: Int) =
            i_2.e("pref_relative_spacing_x_$screenId")

        /**
         * The Y key for a screen carries the same numeric suffix as its X and position keys, so
         * all three for one screenId must be built from the same id.
         */
        fun getRelativeSpacingYKey(screenId: Int) =
            i_2.e("pref_relative_spacing_y_$screenId")
    }
}
