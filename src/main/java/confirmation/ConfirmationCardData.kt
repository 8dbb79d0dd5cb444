/*
 * Carries a card's heading, title, description and its one action button.
 */
package confirmation

data class ConfirmationCardData(
    val cardTitle : String,
    val title : String,
    val description: String,
    val actionButton: Action
)
