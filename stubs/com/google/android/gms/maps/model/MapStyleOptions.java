// Stand-in for Google Maps' MapStyleOptions: a map style read from a raw resource.
package com.google.android.gms.maps.model;

import android.content.Context;
import java.io.InputStream;
import java.util.Scanner;

/** A map style in JSON. */
public final class MapStyleOptions {
    public final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId); Scanner s = new Scanner(in, "UTF-8")) {
            return new MapStyleOptions(s.useDelimiter("\\A").hasNext() ? s.next() : "");
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to read map style " + resId, e);
        }
    }
}
