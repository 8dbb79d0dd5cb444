package com.telneto.bread.features.cafesearch.screens.cafesearch

/** The café search's body while a search is active: the [content] it shows. */
class SearchContent(private val content: () -> Unit) : () -> Unit {
    override fun invoke() = content()
}
