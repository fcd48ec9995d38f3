/*
 * Wraps the static JsonValues.readBeta as a ValueReader, handing it the same JsonReader and
 * returning its result.
 */
package app.json;

import android.util.JsonReader;

import java.io.IOException;

public final class AdapterBeta implements JsonValues.ValueReader {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        return JsonValues.readBeta(reader);
    }
}
