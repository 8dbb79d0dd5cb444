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
