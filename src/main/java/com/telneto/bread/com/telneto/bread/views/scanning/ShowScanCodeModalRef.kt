/*
 * Function object that forwards its string argument to showScanCodeModal.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

class ShowScanCodeModalRef(@JvmField val receiver: ScanAndEarnViewModel) : (String) -> Unit {
	override fun invoke(p0: String) {
		receiver.showScanCodeModal(p0)
	}
}
