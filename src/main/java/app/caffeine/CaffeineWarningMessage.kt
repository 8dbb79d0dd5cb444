/*
 * Holds warning text plus a separate ada string, both defaulting to empty.
 */
package app.caffeine

data class CaffeineWarningMessage(
    val text: String = "",
    val ada: String = "",
)
