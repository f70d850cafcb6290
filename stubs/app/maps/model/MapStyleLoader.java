// Stands in for the Maps SDK's MapStyleOptions.loadRawResourceStyle: a style from a raw resource.
package app.maps.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class MapStyleLoader {

    public static MapStyleOptions load(Context context, int rawRes) {
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new Resources.NotFoundException("Failed to read resource " + rawRes + ": " + e);
        }
    }
}
