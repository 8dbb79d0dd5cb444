package com.telneto.bread.common.utils;

import com.google.common.base.CharMatcher;

import java.text.Normalizer;

import javax.inject.Inject;

public class TextSanitizer {
  @Inject
  public TextSanitizer() {
  }

  /** Sanitize a string to remove special characters and trim the length to no more than 50 characters. */
  public static String sanitize(String string) {
    // Null or empty input gives null. Whitespace-only input gives "", not null.
    if (string == null || string.isEmpty()) {
      return null;
    }
    String result = string.trim().replace("&", "and");
    // NFD splits accented letters into a base letter and a mark, and the filter below drops the
    // mark. For example, "Café & Co!" becomes "Cafe and Co".
    result = Normalizer.normalize(result, Normalizer.Form.NFD);
    result = CharMatcher.javaLetterOrDigit().or(CharMatcher.anyOf(",.-_ \'")).retainFrom(result);
    // The cap applies after filtering, so dropped characters don't count.
    return result.substring(0, Math.min(50, result.length()));
  }

}
