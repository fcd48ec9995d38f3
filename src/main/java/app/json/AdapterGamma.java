/*
 * Wraps the static JsonValues.readGamma as a ValueReader, handing it the same JsonReader and
 * returning its result.
 */
package app.json;

import android.util.JsonReader;

import java.io.IOException;

public final class AdapterGamma implements JsonValues.ValueReader {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        return JsonValues.readGamma(reader);
    }
}
