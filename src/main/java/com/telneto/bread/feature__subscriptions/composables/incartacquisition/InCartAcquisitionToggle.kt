/*
 * A Compose-backed Android view that offers an accept-or-decline subscription choice inside the
 * cart. Each constructor injects its three fields from the app component, so they are set before
 * the host calls setup. setup reads the cart section of the highest-priced term option, sets
 * visibility from the eligibility check on the cart item, and replaces the observable content.
 * That replacement makes Content recompose through InCartAcquisitionComposables with the new
 * texts, prices and callback.
 */
package com.telneto.bread.feature__subscriptions.composables.incartacquisition

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.adobe.marketing.mobile.internal.util.Q
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.subscriptions.SubscriptionsModel
import app.di2.DaggerAppComponent
import app.di3.ComponentHolder
import subscription.upsell.SubscriptionUpsellChecker
import java.math.BigDecimal
import javax.inject.Inject

class InCartAcquisitionToggle : AbstractComposeView {

    constructor(context: Context) : super(context) {
        (ComponentHolder.getComponent() as DaggerAppComponent).also {
            it.injectAcquisitionToggle(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        (ComponentHolder.getComponent() as DaggerAppComponent).also {
            it.injectAcquisitionToggle(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        (ComponentHolder.getComponent() as DaggerAppComponent).also {
            it.injectAcquisitionToggle(this)
        }
    }

    @Inject
    lateinit var moneyFormatter: PriceFormatter

    @Inject
    lateinit var inCartAcquisitionToggleDisplayHelper: SubscriptionUpsellChecker

    @Inject
    lateinit var subscriptionsModel : SubscriptionsModel

    /**
     * Held in Compose snapshot state, so each assignment in setup triggers recomposition; until
     * then it holds empty strings and a no-op callback.
     */
    private var content: Content by mutableStateOf(InCartAcquisitionToggle.Content())

    @Composable
    override fun Content() {
        InCartAcquisitionComposables.InCartAcquisitionContent(content, currentComposer, 0)
    }

    fun setup(cartItem: CartItem?, callback: () -> Unit) {
        // When there is no highest-price option or it has no descriptors, section is null but the
        // block still runs, so every text falls back to an empty string while visibility and
        // prices are still set.
        subscriptionsModel.getHighestPriceTermOption()?.descriptors?.cartSection.also { section ->
            visibility = inCartAcquisitionToggleDisplayHelper.isCartItemEligible(cartItem).Q()
            content = Content(
                acceptTitle = section?.title ?: "",
                acceptDescription = section?.body ?: "",
                acceptTag = section?.bugText ?: "",
                acceptPrice = "$0.00",
                declineTitle = section?.declineOption ?: "",
                declinePrice = moneyFormatter.formatWithDollar(cartItem?.totalPrice ?: BigDecimal.ZERO),
                callback
            )
        }
    }

    data class Content(
        val acceptTitle: String = "",
        val acceptDescription: String = "",
        val acceptTag: String = "",
        val acceptPrice: String = "",
        val declineTitle: String = "",
        val declinePrice: String = "",
        val callback: () -> Unit = {}
    )
}
