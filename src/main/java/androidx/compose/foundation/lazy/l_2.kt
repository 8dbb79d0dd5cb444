/*
 * Runs a two-argument body chosen by a, called with a composer and an int of change flags. Bodies
 * 0 to 2 render one item of a lazy list, grid or pager. Each finds the interval covering the index
 * b, subtracts that interval's a to get a local index, and invokes the interval's item content
 * with it. The remaining bodies each call one screen composable with the captured object c, and
 * most of them pass flags derived from b through ej.a_2.e0. If a does not match the type of c, the
 * call fails at the cast.
 */
package androidx.compose.foundation.lazy

import androidx.compose.runtime.b2_2
import categorycard.CardData
import cards.CardViews
import cartitem.CartItemData
import cartmodels.CartSectionData
import com.telneto.bread.features.cart.composables.CartSummary
import com.telneto.bread.features.cart.composables.CartItem
import app.cart.ui.CheckoutSummary
import com.telneto.bread.account.otp.PhoneConfirmationState
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutPaymentMethod
import com.telneto.bread.com.telneto.bread.features.checkout.DismissCallback
import com.telneto.bread.com.telneto.bread.features.checkout.PaymentMethodViews
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.pointsBalanceHeader
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsCardState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsCard
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.renderHowToEarnContent
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.perkRow
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.ChallengeContent
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.ChallengeViews
import com.telneto.bread.common.composables.layout.LayoutContent
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.RecentsAndFavoritesDisclaimer
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.common.models.mixandmatch.MixAndMatchMerchCard
import com.telneto.bread.common.models.points.HowToEarn
import com.telneto.bread.common.models.points.Perk
import com.telneto.bread.common.models.points.CalraNex
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanSummaryCardData
import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.CafeSearchComposablesKt
import com.telneto.bread.features.cart.rewards.OfferCardState
import com.telneto.bread.features.cart.rewards.RewardsState
import com.telneto.bread.features.cart.rewards.RewardCard
import com.telneto.bread.features.resetpassword.ResetPasswordContent
import com.telneto.bread.features.resetpassword.viewmodel.ResetPasswordState
import com.telneto.bread.views.composables.LayoutViews
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryViews
import app.dorlavel.MerchCardContent
import app.extensions.WhatsIncludedFeature
import app.calranex.CalraNexItem
import recoverymodels.RecoveryDetailsData
import sections.DetailData
import sections.RecoveryData
import sections.SectionData
import sections.SectionViews
import wrappers.ContentWrapperViews

/**
 * Two-argument composable lambda bodies merged into one class; [a] selects the body, [b] is the
 * captured int and [c] the captured object.
 */
class l_2 : Function2<Any?, Any?, Any?> {
    /**
     * Values 0 to 27 each have their own branch; any other value runs the final RecoveryDetails
     * branch.
     */
    @JvmField val a: Int
    @JvmField val b: Int
    @JvmField val c: Any?

    constructor(number: Int, function: Function<*>, unusedFlags: Int, kind: Int) {
        a = kind
        b = number
        c = function
    }

    constructor(captured: Any?, number: Int, kind: Int) {
        // The two constructors differ only in argument order. m_2.d uses this one, passing the
        // item index as number and kind 0.
        a = kind
        c = captured
        b = number
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val number = this.b
        val captured = this.c
        // Every body expects p1 to be a Composer and p2 an Int, but only bodies 0 to 2 read
        // changed.
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        return when (this.a) {
            0 -> {
                // For changed 2, both arguments to M are false: the low bit is 0, and 2 and 3
                // equals 2. For changed 0, the second argument is true.
                if (composer.M(changed and 1, (changed and 3) != 2)) {
                    val composerMarker: b2_2 = androidx.compose.runtime.q_2.a
                    val provider = captured as m_2
                    // b(number) returns the interval covering the index. With an interval whose a
                    // is 10, number 13 gives local index 3.
                    val interval = provider.b.a.b(number)
                    val localIndex = number - interval.a
                    val content: r1.o_2 = (interval.c as h_2).c
                    // The content receives the provider's c as its scope, along with flags 0.
                    content.invoke(provider.c, localIndex, composer, 0)
                } else {
                    composer.D()
                }
                Unit
            }
            1 -> {
                if (composer.M(changed and 1, (changed and 3) != 2)) {
                    val composerMarker: b2_2 = androidx.compose.runtime.q_2.a
                    // This is the same lookup as body 0 but through the grid provider, and it
                    // passes the fixed scope n_2.a with flags 6 instead of a provider field with
                    // 0.
                    val interval = (captured as androidx.compose.foundation.lazy.grid.k_2).b.b
                        .b(number)
                    val localIndex = number - interval.a
                    (interval.c as androidx.compose.foundation.lazy.grid.g_2).c
                        .invoke(androidx.compose.foundation.lazy.grid.n_2.a, localIndex, composer, 6)
                } else {
                    composer.D()
                }
                Unit
            }
            2 -> {
                if (composer.M(changed and 1, (changed and 3) != 2)) {
                    val composerMarker: b2_2 = androidx.compose.runtime.q_2.a
                    val pagerProvider = captured as androidx.compose.foundation.pager.a0_2
                    // This is the same lookup through the pager provider, with the scope taken
                    // from the provider's d.
                    val interval = pagerProvider.b.c.b(number)
                    val localIndex = number - interval.a
                    val content = interval.c as androidx.compose.foundation.pager.t_2
                    val pagerScope: androidx.compose.foundation.pager.f0_2 = pagerProvider.d
                    content.b.invoke(pagerScope, localIndex, composer, 0)
                } else {
                    composer.D()
                }
                Unit
            }
            3 -> {
                // Passing number or 1 forces the low bit before e0 sees the value: number 0
                // becomes 1 and number 6 becomes 7. Most of the following bodies use the same
                // form.
                com.adobe.marketing.mobile.internal.util.h_2.x(captured as PhoneConfirmationState, composer, ej.a_2.e0(number or 1))
                Unit
            }
            4 -> {
                PaymentMethodViews.PaymentMethodRow(captured as CheckoutPaymentMethod, composer, ej.a_2.e0(number or 1))
                Unit
            }
            5 -> {
                pointsBalanceHeader(number, captured as DismissCallback)
                Unit
            }
            6 -> {
                PointsCard(captured as PointsCardState, composer, ej.a_2.e0(number or 1))
                Unit
            }
            7 -> {
                val updated = ej.a_2.e0(number or 1)
                renderHowToEarnContent(captured as HowToEarn.Content)
                Unit
            }
            8 -> {
                perkRow(captured as Perk.LineItem, composer, ej.a_2.e0(number or 1))
                Unit
            }
            9 -> {
                ChallengeViews.ChallengeCard(captured as ChallengeContent, composer, ej.a_2.e0(number or 1))
                Unit
            }
            10 -> {
                com.adobe.marketing.mobile.internal.util.g_2.b(captured as AnnualPlanSummaryCardData)
                Unit
            }
            11 -> {
                CafeSearchComposablesKt.CafeImage(captured as StringResource, composer, ej.a_2.e0(number or 1))
                Unit
            }
            12 -> {
                val updated = ej.a_2.e0(number or 1)
                CartSummary(captured as CheckoutSummary, composer, updated)
                Unit
            }
            13 -> {
                cartmodels.CartSection(captured as CartSectionData)
                Unit
            }
            14 -> {
                CartItem(captured as CartItemData)
                Unit
            }
            15 -> {
                com.telneto.bread.features.cart.rewards.RewardsSection(captured as RewardsState)
                Unit
            }
            16 -> {
                RewardCard(captured as OfferCardState)
                Unit
            }
            17 -> {
                val updated = ej.a_2.e0(number or 1)
                com.adobe.marketing.mobile.internal.util.RecentsDisclaimer(captured as RecentsAndFavoritesDisclaimer)
                Unit
            }
            18 -> {
                ResetPasswordContent(captured as ResetPasswordState)
                Unit
            }
            19 -> {
                SectionViews.Section(captured as SectionData, composer, ej.a_2.e0(number or 1))
                Unit
            }
            20 -> {
                RecoveryViews.RecoveryOffer(captured as RecoveryData, composer, ej.a_2.e0(number or 1))
                Unit
            }
            21 -> {
                WhatsIncludedFeature(
                    captured as SubscriptionTiersContent.LandingContent.FeatureItem
                )
                Unit
            }
            22 -> {
                sections.Detail(captured as DetailData)
                Unit
            }
            23 -> {
                val updated = ej.a_2.e0(number or 1)
                LayoutViews.LayoutSection(captured as LayoutContent, composer, updated)
                Unit
            }
            24 -> {
                CardViews.Card(captured as CardData, composer, ej.a_2.e0(number or 1))
                Unit
            }
            25 -> {
                // Here number is passed to ContentWrapper as an ordinary argument rather than as
                // flags, and the flags come from the constant e0(49).
                val updated = ej.a_2.e0(49)
                ContentWrapperViews.ContentWrapper(number, captured as r1.o_2, composer, updated)
                Unit
            }
            26 -> {
                CalraNexItem(captured as CalraNex.Content)
                Unit
            }
            27 -> {
                MerchCardContent(captured as MixAndMatchMerchCard, composer, ej.a_2.e0(number or 1))
                Unit
            }
            else -> {
                // Any a outside 0 to 27 lands here, so an unexpected kind fails at this cast
                // unless c happens to be a RecoveryDetailsData.
                RecoveryViews.RecoveryDetails(captured as RecoveryDetailsData, composer, ej.a_2.e0(number or 1))
                Unit
            }
        }
    }
}
