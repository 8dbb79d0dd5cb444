// Stand-in for Braze's BrazeProperties: event properties kept as JSON.
package com.braze.models.outgoing;

import org.json.JSONObject;

/** Properties of a logged event. */
public class BrazeProperties {
    private final JSONObject json;

    public BrazeProperties() {
        this(new JSONObject());
    }

    public BrazeProperties(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public BrazeProperties addProperty(String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
            // a bad key leaves the properties as they were
        }
        return this;
    }

    public int getSize() {
        return json.length();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
