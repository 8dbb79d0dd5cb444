/*
 * Forwards the tapped star rating unchanged to the view model's openSurvey.
 */
package com.telneto.bread.views.orderconfirmation

class StarClickHandler(
    private val receiver: OrderConfirmationViewModel,
) : Function1<Int, Unit> {
    override fun invoke(star: Int) {
        receiver.openSurvey(star)
    }
}
