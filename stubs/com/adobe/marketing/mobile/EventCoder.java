// Stand-in for Adobe Mobile SDK's EventCoder: events to and from JSON text.
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

/** Reads an event back from the JSON it was stored as. */
public final class EventCoder {
    private EventCoder() {}

    public static Event decode(String json) {
        if (json == null) return null;
        try {
            JSONObject o = new JSONObject(json);
            Event.Builder builder = new Event.Builder(o.optString("name", null), o.optString("type", null), o.optString("source", null));
            JSONObject data = o.optJSONObject("data");
            if (data != null) {
                Map<String, Object> map = new HashMap<>();
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, data.opt(key));
                }
                builder.d(map);
            }
            Event event = builder.a();
            String id = o.optString("id", null);
            if (id != null) event.b = id;
            return event;
        } catch (Exception e) {
            return null;
        }
    }

    public static Event a(String json) {
        return decode(json);
    }

}
