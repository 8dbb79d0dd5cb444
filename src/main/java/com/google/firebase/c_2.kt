package com.google.firebase

import com.adobe.marketing.mobile.AdobeCallback
import com.telneto.bread.common.SignOutCallback
import com.telneto.bread.views.CheckoutBottomSheetFragment

/**
 * The app's callbacks that do nothing, under the shrunk name their users create them by
 * (`c_2(kind)`): a Target prefetch callback that ignores its answer, a sheet-dismiss listener with
 * nothing to do, and a sign-out callback with no follow-up. [kind] tells the uses apart.
 */
class c_2(@JvmField val kind: Int) : AdobeCallback<Any?>, CheckoutBottomSheetFragment.OnDismissListener, SignOutCallback {
    override fun call(value: Any?) {}

    override fun onDismissed() {}
}
