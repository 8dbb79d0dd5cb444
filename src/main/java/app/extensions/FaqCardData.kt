/*
 * Holds the title, description and two link buttons one card shows.
 */
package app.extensions

data class FaqCardData(
    val title: String,
    val description: String,
    val primaryButton: LinkOut,
    val link: LinkOut,
)
