/*
 * Holds two object arguments and two ints, and when invoked with a Composer calls one of eleven
 * composables chosen by kind, casting p0 and p1 to the types that branch takes. Every secondary
 * constructor puts its Modifier or function reference into p1. The casts work only if each caller
 * pairs kind with matching argument types; a mismatch throws ClassCastException only when invoked.
 * Most branches pass p2 as change flags and p3 as a default mask, but some use them as ordinary
 * arguments.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.adobe.marketing.mobile.internal.util.g_2
import com.braze.jetpackcompose.banners.BannerKt
import com.telneto.bread.com.telneto.bread.features.home.rewards.CheckMarkIcon
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnInfoTappedReference
import com.telneto.bread.common.composables.layout.SnackbarHost
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationDrawerContent
import com.telneto.bread.features.cart.composables.CartSectionHeader
import com.telneto.bread.views.mixandmatch.MixAndMatchContent
import com.telneto.bread.views.mixandmatch.ProductCards
import com.telneto.bread.views.mypanerapoints.BenefitRows
import com.telneto.bread.views.orderconfirmation.StarClickHandler
import androidx.compose.ui.text.AnnotatedString as PriceText
import kotlin.jvm.internal.FunctionReferenceImpl
import app.orderconfirmation.RatingHeader
import app.cart.ui.SubHeader
import app.rewards.RewardChoiceModal
import app.rewards.RewardsChoiceModalData
import app.ui.layout2.PlanCard
import promo2.PricingTier
import app.learnmore.LearnMoreDialogData

// Restarts one of several composables with the composer and updated change flags
class ComposableRestartAdapter(
    private val p2: Int,
    private val p0: Any?,
    private val p1: Any?,
    private val p3: Int,
    private val kind: Int,
) : (Composer, Int) -> Any? {

    /**
     * This has the same field layout as the next constructor; only the parameter order differs,
     * which keeps the two signatures distinct.
     */
    constructor(modifier: Modifier, p2: Int, p3: Int, p0: Any?, kind: Int) :
        this(p2, p0, modifier, p3, kind)

    constructor(modifier: Modifier, p0: Any?, p2: Int, p3: Int, kind: Int) :
        this(p2, p0, modifier, p3, kind)

    /**
     * Stores the function reference in p1, where the branches that cast p1 to a function or
     * handler type read it.
     */
    constructor(p0: Any?, p2: Int, functionReference: FunctionReferenceImpl, p3: Int, kind: Int) :
        this(p2, p0, functionReference, p3, kind)

    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(composer: Composer, changed: Int): Any? {
        // Every branch except 7 ignores the incoming changed value and builds its flags from the
        // stored ints; any kind outside 0 to 9 falls through to PlanCard.
        when (this.kind) {
            // Setting the low bit with or 1 marks the call as forced, so the composable reruns
            // instead of skipping.
            0 -> g_2.a(this.p0 as PriceText, this.p1 as Modifier, composer, updateChangedFlags(this.p2 or 1), this.p3)
            1 -> CheckMarkIcon(this.p1 as Modifier, this.p0 as Modifier, composer, updateChangedFlags(this.p2 or 1), this.p3)
            2 -> SnackbarHost(this.p1 as Modifier, this.p0 as SnackbarHostState, composer, updateChangedFlags(this.p2 or 1), this.p3)
            // Here p2 and p3 are real arguments, so the flags are a fixed value rather than taken
            // from a field.
            3 -> PostCancellationDrawerContent(
                this.p1 as Modifier,
                this.p2,
                this.p3,
                this.p0 as Function1<Any?, Unit>,
                composer,
                updateChangedFlags(1)
            )
            4 -> CartSectionHeader(this.p0 as SubHeader, this.p1 as String?, composer, updateChangedFlags(this.p2 or 1), this.p3)
            5 -> MixAndMatchContent(
                this.p1 as Modifier,
                this.p2,
                this.p3,
                this.p0 as ProductCards,
                composer,
                updateChangedFlags(4097)
            )
            // In this branch p2 is an argument and p3 carries the change flags, and there is no
            // default mask.
            6 -> BenefitRows(
                this.p0 as List<*>,
                this.p2,
                this.p1 as OnInfoTappedReference,
                composer,
                updateChangedFlags(this.p3 or 1)
            )
            // This is the only branch whose result is returned, and it forwards changed unchanged.
            7 -> return BannerKt.a(
                this.p0 as String?,
                this.p1 as Function1<Any?, Unit>,
                this.p2,
                this.p3,
                composer,
                changed
            )
            8 -> RatingHeader(this.p0 as String, this.p2, this.p1 as StarClickHandler, composer, updateChangedFlags(this.p3 or 1))
            9 -> RewardChoiceModal(
                this.p0 as RewardsChoiceModalData,
                this.p1 as Modifier,
                composer,
                updateChangedFlags(this.p2 or 1),
                this.p3
            )

            else -> PlanCard(
                this.p0 as PricingTier,
                this.p1 as LearnMoreDialogData,
                composer,
                updateChangedFlags(this.p2 or 1),
                this.p3
            )
        }
        return Unit
    }
}
