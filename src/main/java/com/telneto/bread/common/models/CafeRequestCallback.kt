package com.telneto.bread.common.models

/**
 * An empty action where a callback is required: the offer modal's dismiss (kind 3; the modal
 * controller closes the modal itself), the price fetch's success (25) and the subscription drawer's
 * decline (26; the drawer button dismisses itself). Every kind does nothing when run.
 */
class CafeRequestCallback(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
