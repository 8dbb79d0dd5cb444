/*
 * Builds the display data for the annual plan summary card from the shared SubscriptionsModel,
 * turning its price, discount, taxes, totals and next-charge details into formatted strings and a
 * PricingTier. The init block fills both dependencies before summaryState is created, and
 * summaryState holds the card built at construction. buildSummaryCardData reads the model afresh
 * on each call but does not update summaryState itself.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import androidx.compose.runtime.mutableStateOf
import app.di3.ComponentHolder as AppInjector
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.subscriptions.SubscriptionsModel
import com.telneto.bread.common.models.SubscriptionTiersContent
import java.math.BigDecimal
import javax.inject.Inject
import promo2.PricingTier

class AnnualPlanSummaryBuilder {

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel

    @Inject
    lateinit var moneyFormatter: PriceFormatter

    init {
        subscriptionsModel = AppInjector.component.subscriptionsModelProvider.get()
        moneyFormatter = PriceFormatter()
    }

    val summaryState =
        mutableStateOf(buildSummaryCardData())

    fun buildSummaryCardData(): AnnualPlanSummaryCardData {
        val productPrice = subscriptionsModel.getDefaultTermOption()?.subscriptionPrice ?: BigDecimal.ZERO
        val price = PriceFormatter.formatPriceAuto(productPrice)
        val discountAmount = subscriptionsModel.priceResponse?.discountAmount ?: BigDecimal.ZERO
        // compareTo ignores scale, so 0.00 counts as zero where equals would not. A zero discount
        // gives an empty string, while 5 gives "-" followed by formatWithDollar's text for 5.
        val discountPrice = if (discountAmount.compareTo(BigDecimal.ZERO) == 0) {
            ""
        } else {
            val formattedPrice =
                subscriptionsModel.priceResponse?.discountAmount ?: BigDecimal.ZERO

            "-${moneyFormatter.formatWithDollar(formattedPrice)}"
        }
        // Takes the title of the first component whose type is summary; a missing content,
        // component list or match yields an empty title.
        val summaryTitle = subscriptionsModel.registrationContent()?.components?.find {
            it.type == SubscriptionTiersContent.ComponentType.summary
        }?.title.orEmpty()

        val activePlanBlockData = PricingTier(
            tag = subscriptionsModel.priceResponse?.promoDescription.orEmpty(),
            tierName = subscriptionsModel.getDefaultProgramOption()?.name.orEmpty(),
            tierDescription = subscriptionsModel.getDefaultTermOption()?.descriptors?.featuresSummary.orEmpty(),
            tierPricing = price!!,
            note = subscriptionsModel.getDefaultTermOption()?.termOptionName
        )

        val subtotal = moneyFormatter.formatWithDollar(subscriptionsModel.subtotal())
        val taxes = moneyFormatter.formatWithDollar(subscriptionsModel.getTaxAmount())
        val total = moneyFormatter.formatWithDollar(subscriptionsModel.total())

        // Describe the next charge only when both its amount and its date are known.
        val model = subscriptionsModel
        var totalDescription: StringResource? = null
        if (model.priceResponse?.nextPaymentAmount != null && model.priceResponse?.nextPaymentDate != null) {
            totalDescription = StringResource(
                R.string.next_charge_notify_text,
                model.moneyFormatter.formatWithDollar(model.priceResponse?.nextPaymentAmount),
                model.dateUtils.getSubscriptionDate(model.priceResponse?.nextPaymentDate)
            )
        }

        // When no next charge is known, totalDescription falls back to the R.string.empty
        // resource, so the card always receives a non-null StringResource.
        val summaryCardData = AnnualPlanSummaryCardData(
            title = summaryTitle,
            subtotal = subtotal,
            discount = discountPrice,
            taxes = taxes,
            total = total,
            totalDescription = totalDescription ?: StringResource(R.string.empty),
            activePlanBlockData = activePlanBlockData,
        )
        return summaryCardData
    }
}
