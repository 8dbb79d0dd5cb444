package com.telneto.bread.com.telneto.bread.views.scanning

/**
 * Calling it always runs navigateToPaymentMethods with false.
 */
class NavigateToPaymentDetailsRef(@JvmField val receiver: ScanAndEarnViewModel) : () -> Unit {
	override fun invoke() {
		receiver.navigateToPaymentMethods(false)
	}
}
