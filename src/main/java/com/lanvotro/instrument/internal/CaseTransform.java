package com.lanvotro.instrument.internal;

import org.json.JSONObject;

/**
 * Text transform that applies an upper- or lower-case conversion.
 *
 * <p>Specified via {@code "case": "u"} (uppercase) or {@code "case": "l"} (lowercase).
 *
 * @see RegexReplaceTransform
 * @see TransformFactory
 */
public final class CaseTransform implements TextTransform {

    private String caseMode;

    public CaseTransform(JSONObject config) {
        // A missing key gives "", which leaves text unchanged. Only the exact values "u" and "l"
        // convert, and both use the default locale.
        this.caseMode = config.optString("case");
    }

    @Override
    public String apply(String text) {
        return caseMode.equals("u") ? text.toUpperCase()
            : caseMode.equals("l") ? text.toLowerCase()
            : text;
    }
}
