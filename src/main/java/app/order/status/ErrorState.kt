/*
 * Carries the exception behind a failed status as a SealedVariant; toString labels it Error.
 */
package app.order.status

data class ErrorState(val exception: Exception) : SealedVariant(0) {

    override fun toString(): String = "Error(exception=$exception)"
}
