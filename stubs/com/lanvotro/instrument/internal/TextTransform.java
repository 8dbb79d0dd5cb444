// Stand-in for the instrument SDK's text transform type (TextTransform), absent from the first commit: a step that
// rewrites a captured text.
package com.lanvotro.instrument.internal;

/** Rewrites a text. */
public interface TextTransform {
    String apply(String text);
}
