/*
 * Handles the apply button on the promo code screen. It reads the entered code and either applies
 * it to an active subscription through a task or only validates it through the promo code manager.
 * The edit text is looked up once per view and then kept in a map. That map is cleared in
 * onDestroyView, so a recreated view is looked up again. The presenter supplies the subscription
 * model, the promo code manager and the callbacks used by both paths.
 */
package com.telneto.bread.views

import android.view.View
import com.telneto.bread.R
import com.telneto.bread.common.models.SubscriptionStatus
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.network.fetchtasks.ApplySubscriptionPromoTask
import app.core.base.promo.PromoCallback
import app.core.base.promo.PromoPresenter
import app.core.base.models.PromoCodeManager
import app.core.base.models.PromoTaskCallback
import d.a.a.r.i.ClickListener
import java.util.HashMap

class ValidatePromoCodeFragment : AddPromoCodeFragment() {
    // Child views already looked up, by id
    var viewCache: HashMap<Int, View?>? = null
    val promoPresenter = PromoPresenter()
    // Last apply task started from this screen
    private var applyTask: ApplySubscriptionPromoTask? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun createApplyListener(): ClickListener {
        return object : ClickListener() {
            override fun onClicked(v: View) {
                val fragment = this@ValidatePromoCodeFragment
                if (fragment.viewCache == null) {
                    fragment.viewCache = HashMap()
                }
                // When the fragment has no view, nothing is looked up, the cast below gives null
                // and the click does nothing.
                var cachedView: View? = fragment.viewCache!![R.id.promoCodeEditText]
                if (cachedView == null) {
                    val root = fragment.view
                    if (root != null) {
                        cachedView = root.findViewById(R.id.promoCodeEditText)
                        fragment.viewCache!![R.id.promoCodeEditText] = cachedView
                    }
                }
                val promoCodeEditText = cachedView as PBEditText?
                val promoCode = promoCodeEditText?.text?.toString()
                // Only a null code is skipped; an empty field still passes on an empty string.
                if (promoCode != null) {
                    val subscription = promoPresenter.subscriptionsModel.currentSubscription()
                    // An active subscription gets the promo applied to it; otherwise the code is only validated
                    if (subscription?.subscriptionStatus == SubscriptionStatus.ACTIVE) {
                        val promoCodeManager = promoPresenter.promoCodeManager
                        // The non-null assertion holds, because the status check above already
                        // required a non-null subscription.
                        // A click while the task is still running starts nothing new.
                        if (fragment.applyTask?.isRunning() != true) {
                            val task = ApplySubscriptionPromoTask(subscription!!, promoCode)
                            fragment.applyTask = task
                            // The shared promo state and the pending result are reset before the
                            // new task starts, and the callback is attached before call().
                            PromoCodeManager.promoState.update(null)
                            PromoCodeManager.pendingResult = null
                            task.setCallback(PromoTaskCallback(promoCodeManager))
                            task.call()
                        }
                    } else {
                        // In the validation path, the result is reported through a callback tied
                        // to the presenter.
                        val callback = PromoCallback(promoPresenter)
                        promoPresenter.promoCodeManager.validatePromoCode(promoCode, callback)
                    }
                }
            }
        }
    }
}
