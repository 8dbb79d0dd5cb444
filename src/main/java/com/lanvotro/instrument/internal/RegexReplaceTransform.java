package com.lanvotro.instrument.internal;

import org.json.JSONObject;

/**
 * Applies a regex find-and-replace on text.
 *
 * <p>The transform is specified with keys {@code "regex"} (the search pattern) and
 * {@code "replacement"} (the substitution string).
 *
 * @see CaseTransform
 * @see TransformFactory
 */
public final class RegexReplaceTransform implements TextTransform {

    private String pattern;
    private String replacement;

    public RegexReplaceTransform(JSONObject config) {
        // Missing keys become "". The pattern is compiled on every apply, so an invalid regex
        // throws there. "$" and "\" in the replacement are treated specially by replaceAll.
        this.pattern = config.optString("regex");
        this.replacement = config.optString("replacement");
    }

    @Override
    public String apply(String text) {
        return text.replaceAll(pattern, replacement);
    }

}
