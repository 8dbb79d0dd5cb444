package com.telneto.bread.views.orderconfirmation

// kind 0 and 2 forward to the view model, kind 1 goes through the authentication helper.
class OrderConfirmationActivityAction(
    private val activity: OrderConfirmationActivity,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Any kind other than 0 or 1 falls through to onNeedHelpClicked, so an unknown kind never
        // throws.
        when (kind) {
            0 -> activity.viewModel.onDoneClicked()
            1 -> activity.authenticationHelper
                .showHealthCheckOrContinue(activity, activity, false)
            else -> activity.viewModel.onNeedHelpClicked()
        }
    }
}
