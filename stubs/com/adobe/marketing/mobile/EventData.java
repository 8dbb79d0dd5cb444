// Stand-in for Adobe Mobile SDK's EventData: the key/value data an event carries.
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Key/value data of an event, kept in memory. */
public class EventData {
    public final Map<String, Object> values = new HashMap<>();

    /** Puts a boolean. */
    public EventData k(String key, boolean value) {
        values.put(key, value);
        return this;
    }

    /** Puts a list of objects, kept as given. */
    public EventData q(String key, List<?> list, Object serializer) {
        values.put(key, list);
        return this;
    }

    /** Puts a wrapped value. */
    public EventData r(String key, Variant value) {
        values.put(key, value == null ? null : value.value);
        return this;
    }
}
