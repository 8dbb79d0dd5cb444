/*
 * Holds an optional list of suggestion strings, null when omitted.
 */
package com.telneto.bread.common.models

data class SuggestedMenuSearchTerms(val suggestions: List<String>? = null)
