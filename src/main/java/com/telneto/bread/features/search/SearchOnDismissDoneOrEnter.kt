/*
 * Data class carrying text as a SearchScreenMarker; equality compares text.
 */
package com.telneto.bread.features.search

data class SearchOnDismissDoneOrEnter(val text: String) : SearchScreenMarker
