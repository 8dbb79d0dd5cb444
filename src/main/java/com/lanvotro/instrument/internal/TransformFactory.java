package com.lanvotro.instrument.internal;

import org.json.JSONObject;

/**
 * Factory that creates text
 * transforms from a JSON configuration object.
 *
 * <p>Supported transforms:</p>
 * <ul>
 *   <li>{@code {"case": "u"}} → uppercase</li>
 *   <li>{@code {"case": "l"}} → lowercase</li>
 *   <li>{@code {"regex": "...", "replacement": "..."}} → regex replace</li>
 * </ul>
 *
 * @see TextTransform
 * @see RegexReplaceTransform
 * @see CaseTransform
 */
public final class TransformFactory {

    /**
     * "regex" wins when both keys are present. A null config, or one with neither key, returns
     * null, so callers must check for it.
     */
    public static TextTransform create(JSONObject config) {
        if (config != null) {
            if (config.has("regex")) {
                return new RegexReplaceTransform(config);
            } else if (config.has("case")) {
                return new CaseTransform(config);
            }
        }
        return null;
    }
}
