/*
 * Turns a latitude/longitude pair in degrees into one display string, in one of five styles chosen
 * by an integer code: signed decimal, degrees-minutes-seconds, degrees-minutes, unsigned decimal
 * with hemisphere letters, or UTM. formatCoordinates dispatches on the code and returns an empty
 * string for an unknown code, which formatOrPlaceholder replaces with a string resource from the
 * given Context. Each style other than signed decimal catches any exception and falls back to
 * signed decimal, so callers get a string rather than an error. The class holds no state and is
 * used through one shared instance.
 */
package app.geo;

import kotlin.text.StringsKt;

import android.content.Context;
import android.location.Location;

import java.util.List;

import np.NPFog;

public final class CoordinateFormatter {

    /**
     * The constructor is private, so every caller goes through this one object.
     */
    public static final CoordinateFormatter instance = new CoordinateFormatter();

    private CoordinateFormatter() {
    }

    /**
     * Codes are 1 decimal, 2 degrees-minutes-seconds, 3 degrees-minutes, 4 decimal with hemisphere
     * letters, and 5 UTM; any other code yields an empty string rather than an exception.
     */
    public final String formatCoordinates(double lat, double lon, int formatType) {
        switch (formatType) {
            case 1:
                return formatDecimal(lat, lon);
            case 2:
                return formatDegreesMinutesSeconds(lat, lon);
            case 3:
                return formatDegreesMinutes(lat, lon);
            case 4:
                return formatDecimalHemisphere(lat, lon);
            case 5:
                return formatUtm(lat, lon);
            default:
                return "";
        }
    }

    public final String formatOrPlaceholder(Context context, double lat, double lon, int formatType) {
        String formatted = formatCoordinates(lat, lon, formatType);
        // An empty result comes only from an unknown format code, because every known style falls
        // back to decimal output when it fails.
        if (formatted.length() == 0) {
            return context.getString(NPFog.d(2125103855));
        } else {
            return formatted;
        }
    }

    private final String formatDecimal(double lat, double lon) {
        // Seven fractional digits keep the sign, so -33.5 gives -33.5000000; the two values are
        // joined by two spaces.
        String formattedLat = String.format("%.7f", lat);
        String formattedLon = String.format("%.7f", lon);
        return formattedLat + "  " + formattedLon;
    }

    private final String formatDecimalHemisphere(double lat, double lon) {
        try {
            // The sign is dropped here and carried by the hemisphere letter instead, so -12.5, 45
            // gives 12.5000000S 45.0000000E.
            String formattedLat = String.format("%.7f", Math.abs(lat));
            String formattedLon = String.format("%.7f", Math.abs(lon));
            return formattedLat + hemisphereNS(lat) + " " + formattedLon + hemisphereEW(lon);
        } catch (Exception e) {
            return formatDecimal(lat, lon);
        }
    }

    private final String formatDegreesMinutes(double lat, double lon) {
        try {
            // Location.convert with format 1 yields degrees and decimal minutes joined by a colon,
            // so the split gives two parts: 33.5 becomes 33 and 30. Taking the absolute value
            // first keeps a minus sign out of the degrees, since the N/S letter carries it.
            String latConverted = Location.convert(Math.abs(lat), 1);
            List latParts = StringsKt.split(latConverted, new String[]{":"}, false, 0);
            String latDeg = (String) latParts.get(0);
            String latMin = (String) latParts.get(1);
            String latHem = hemisphereNS(lat);
            String lonConverted = Location.convert(Math.abs(lon), 1);
            List lonParts = StringsKt.split(lonConverted, new String[]{":"}, false, 0);
            String lonDeg = (String) lonParts.get(0);
            String lonMin = (String) lonParts.get(1);
            String lonHem = hemisphereEW(lon);
            return latDeg + "°" + latMin + "'" + latHem + " " + lonDeg + "°" + lonMin + "'" + lonHem;
        } catch (Exception e) {
            return formatDecimal(lat, lon);
        }
    }

    private final String formatDegreesMinutesSeconds(double lat, double lon) {
        try {
            // Format 2 yields degrees, minutes and seconds joined by colons, giving three parts:
            // 33.5125 gives 33, 30 and 45. Any conversion or indexing failure lands in the catch
            // below.
            String latConverted = Location.convert(Math.abs(lat), 2);
            List latParts = StringsKt.split(latConverted, new String[]{":"}, false, 0);
            String latDeg = (String) latParts.get(0);
            String latMin = (String) latParts.get(1);
            String latSec = (String) latParts.get(2);
            String latHem = hemisphereNS(lat);
            String lonConverted = Location.convert(Math.abs(lon), 2);
            List lonParts = StringsKt.split(lonConverted, new String[]{":"}, false, 0);
            String lonDeg = (String) lonParts.get(0);
            String lonMin = (String) lonParts.get(1);
            String lonSec = (String) lonParts.get(2);
            String lonHem = hemisphereEW(lon);
            return latDeg + "°" + latMin + "'" + latSec + "\"" + latHem + " " + lonDeg + "°" + lonMin + "'" + lonSec + "\"" + lonHem;
        } catch (Exception e) {
            return formatDecimal(lat, lon);
        }
    }

    // WGS84 to UTM conversion; falls back to plain decimal output on failure.
    private final String formatUtm(double lat, double lon) {
        // e^2 = f * (2 - f) with the WGS84 flattening f
        double eccentricitySquared = (2.0 - 0.0033528106647474805) * 0.0033528106647474805;

        try {
            double eccentricity = Math.sqrt(eccentricitySquared);
            // Zones are 6 degrees wide counting from -180. For lon 13.4, 193.4 / 6 truncates to
            // 32, plus 1 gives zone 33, whose central meridian is 33 * 6 - 183 = 15 degrees.
            int zone = (int) ((lon + 180) / 6) + 1;
            double meridian = Math.toRadians(zone * 6 - 183);
            double phi = Math.toRadians(lat);
            double lambda = Math.toRadians(lon);
            double eSq = eccentricity * eccentricity;
            // Radius of curvature in the prime vertical at this latitude, from the WGS84
            // semi-major axis of 6378137 m. t, c and e1Sq are the tan-squared, scaled cos-squared
            // and second-eccentricity-squared terms of the Transverse Mercator series.
            double n = 6378137.0 / Math.sqrt(1.0 - eSq * Math.pow(Math.sin(phi), 2.0));
            double t = Math.pow(Math.tan(phi), 2.0);
            double e1Sq = eSq / (1.0 - eSq);
            double c = e1Sq * Math.pow(Math.cos(phi), 2.0);
            // Longitude offset from the zone's central meridian, scaled by cos(phi); it is 0 on
            // the central meridian.
            double a = Math.cos(phi) * (lambda - meridian);
            // term1 to term4 are the series coefficients in powers of the eccentricity that give
            // m, the meridian arc length in metres from the equator to phi.
            double term1 = 1.0 - eSq / 4.0 - 3.0 * Math.pow(eccentricity, 4.0) / 64.0 - 5.0 * Math.pow(eccentricity, 6.0) / 256.0;
            double term2 = 3.0 * Math.pow(eccentricity, 2.0) / 8.0 + 3.0 * Math.pow(eccentricity, 4.0) / 32.0 + 45.0 * Math.pow(eccentricity, 6.0) / 1024.0;
            double term3 = 15.0 * Math.pow(eccentricity, 4.0) / 256.0 + 45.0 * Math.pow(eccentricity, 6.0) / 1024.0;
            double term4 = 35.0 * Math.pow(eccentricity, 6.0) / 3072.0;
            double m = 6378137.0 * (term1 * phi - term2 * Math.sin(2.0 * phi) + term3 * Math.sin(4.0 * phi) - term4 * Math.sin(6.0 * phi));
            // 0.9996 is the UTM scale factor on the central meridian and 500000 is the false
            // easting, so a point where a is 0 gets an easting of exactly 500000.000.
            double utmEasting = 0.9996 * n * (a + (1.0 - t + c) * Math.pow(a, 3.0) / 6.0 + (5.0 - 18.0 * t + t * t + 72.0 * c - 58.0 * e1Sq) * Math.pow(a, 5.0) / 120.0) + 500000.0;
            double utmNorthing = 0.9996 * (m + Math.tan(phi) * n * (Math.pow(a, 2.0) / 2.0 + (5.0 - t + 9.0 * c + 4.0 * c * c) * Math.pow(a, 4.0) / 24.0 + (61.0 - 58.0 * t + t * t + 600.0 * c - 330.0 * e1Sq) * Math.pow(a, 6.0) / 720.0));
            // false northing for the southern hemisphere
            if (lat < 0.0) utmNorthing += 10000000.0d;

            // A latitude outside -80 to 84 throws here, and the catch then returns the decimal
            // style. The zone is zero-padded to two digits, giving output such as 33U followed by
            // easting and northing to three decimals.
            char band = utmLatitudeBand(lat);
            return String.format("%02d%s %.3f %.3f", zone, band, utmEasting, utmNorthing);
        } catch (Exception e) {
            return formatDecimal(lat, lon);
        }
    }

    public final char utmLatitudeBand(double lat) {
        // The negated range test also rejects NaN, because every comparison with NaN is false.
        if (!(-80.0 <= lat && lat <= 84.0)) {
            throw new IllegalArgumentException("Latitude out of UTM supported range (-80 to 84°)");
        } else {
            // band X spans 72 to 84 degrees, so clamp the top rows into it
            int index = Math.min((int) (lat + 80) / 8, 19);
            return "CDEFGHJKLMNPQRSTUVWX".charAt(index);
        }
    }

    private final String hemisphereNS(double latitude) {
        // Zero counts as north here and as east below, so points on the equator or the prime
        // meridian get N or E.
        return latitude < 0.0 ? "S" : "N";
    }

    private final String hemisphereEW(double longitude) {
        return longitude < 0.0 ? "W" : "E";
    }
}
