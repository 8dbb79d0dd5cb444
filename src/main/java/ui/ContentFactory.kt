package ui

/**
 * Makes a piece of content on demand.
 */
fun interface ContentFactory {
    fun create(): Any?
}
