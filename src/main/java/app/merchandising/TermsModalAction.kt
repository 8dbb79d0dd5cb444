/*
 * Lets a view-model action be passed as a plain function; either kind opens the terms modal.
 */
package app.merchandising

class TermsModalAction(
    val viewModel: MerchandisingViewModel,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            0 -> this.viewModel.showTermsModal()
            else -> this.viewModel.showTermsModal()
        }
    }
}
