package app.click

/**
 * Exposes the SingleClickListener that callers should attach to their views.
 */
interface SingleClickListenerProvider {
    val telnetoSingleClickListener: SingleClickListener
}
