// Stand-in for Adobe Mobile SDK's TargetParameters and its Builder.
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

/** Parameters sent with Target requests. */
public class TargetParameters {
    /** Serializer reference as the shrunk callers pass it. */
    public static final Object e = new Object();

    public final Map<String, String> parameters;

    TargetParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    /** The parameters a builder holds (compiled callers build them this way). */
    public TargetParameters(Builder builder) {
        this(builder.build().parameters);
    }

    /** The parameters as the request event carries them. */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("parameters", new HashMap<>(parameters));
        return map;
    }

    /** Builds parameters. */
    public static class Builder {
        private final Map<String, String> parameters = new HashMap<>();

        public Builder parameters(Map<String, String> values) {
            if (values != null) parameters.putAll(values);
            return this;
        }

        public TargetParameters build() {
            return new TargetParameters(new HashMap<>(parameters));
        }
    }
}
