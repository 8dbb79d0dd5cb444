/*
 * Data class holding text as a SearchScreenMarker; equal when text matches.
 */
package com.telneto.bread.features.search

data class SearchOnType(val text: String) : SearchScreenMarker
