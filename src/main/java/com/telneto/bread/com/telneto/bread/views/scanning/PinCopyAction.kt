/*
 * Zero-argument action that passes the card's access PIN to the callback.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

class PinCopyAction(val callback: (String) -> Unit, val card: ScanCard) : Function0<Unit> {
    override fun invoke() {
        callback(card.accessPin)
    }
}
