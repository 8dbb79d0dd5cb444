/*
 * Kind-switched Function2 that holds one captured value and uses it according to its kind.
 * Depending on the kind, it renders a composable, binds a Stripe card view to a view model,
 * compares two rectangles or two names, or checks a coroutine context element against a flow's
 * collect context. The kind is fixed at construction, and every branch casts p1, p2 and captured
 * to the types it expects, so a mismatch throws ClassCastException. Composable kinds return Unit;
 * kind 12 returns the RectMatcher result, kind 14 an Int accumulator, and the default branch the
 * Collator comparison.
 */
package com.telneto.bread.views.mixandmatch

import accountsummary.AccountSummaryCardData
import account.AccountSummaryCard
import addressedit.SaveAddressCheckbox
import android.graphics.RectF
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.o0_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import cafemap.MapProperties
import app.combo.SelectedSide
import app.combo.SideChoice
import app.orderui.ComposeUtils
import coroutineutil.ScopeCoroutine
import com.telneto.bread.common.views.OnboardingViewState
import com.telneto.bread.feature__subscriptions.composables.incartacquisition.InCartAcquisitionComposables
import com.telneto.bread.feature__subscriptions.composables.incartacquisition.InCartAcquisitionToggle
import com.telneto.bread.feature__subscriptions.composables.incartacquisition.InCartAcquisitionToggle.Content
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.Offer as OfferItem2
import com.telneto.bread.features.profile.settings.securityPreferences.ToggleRowState
import com.telneto.bread.features.recentsandfavorites.FavoriteCardData
import com.telneto.bread.features.recentsandfavorites.RecentCardData
import com.telneto.bread.views.composables.ComposeHelpersKt
import com.telneto.bread.views.orderconfirmation.recovery.ShowProperties
import com.telneto.bread.views.orderconfirmation.recovery.UpcomingChargesMainPanel
import com.telneto.bread.views.composables.OfferCard
import com.telneto.bread.views.composables.SettingsComposables
import com.stripe.android.camera.framework.util.g_2
import com.stripe.android.view.CardFormView
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.c1_2
import com.stripe.android.view.k1_2
import com.stripe.android.view.r1_2
import com.stripe.android.view.s0_2
import geometry.RectMatcher
import java.text.Collator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.internal.w_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.orderconfirmation.ManageSubscriptionsSectionData
import app.orderconfirmation.ManageSubscriptionsSection
import app.onboarding.ViewStateContent
import app.orderui.OrderFlowState
import promo.ProgramOption
import promo2.AppliedPromosBlockData
import promo2.AppliedPromosBlock
import app.cart.product.FavoritesCards
import app.cart.product.FavoritesCard
import app.rewards.showRewardModal
import app.rewards.RewardsChoiceModalData
import sorting.NameOrder
import sorting.NamedItem
import app.extensions.WhatsIncludedCard
import app.extensions.PaidCtaBlockData
import app.extensions.LandingContent
import app.extensions.USCWhatsIncludedCardData as WhatsIncludedCardData
import app.subscriptions.ui.UpcomingChargesCardData

class MultiCaseFunction2 private constructor(val kind: Int, val captured: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * The offer becomes captured with kind 10, which renders OfferCard; stateHolder and flags are
     * not kept.
     */
    constructor(offer: OfferItem2, stateHolder: MutableState<*>, flags: Int) : this(10, offer)

    constructor(captured: Any?, i1: Int) : this(i1, captured)

    /**
     * Only i2 selects the kind: (data, 0, 8) gives kind 8, where data must be a SelectedSide.
     */
    constructor(captured: Any?, i1: Int, i2: Int) : this(i2, captured)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Declared outside the when but written only in kind 14; it is null at the start of every
        // invoke call.
        var emittingJob: Job? = null
        return when (kind) {
            0 -> {
                val p = p1 as Composer
                val state = this.captured as MixAndMatchState
                // Like kinds 6, 15 and 25, this passes the Composer on, but its flags come from
                // updateChangedFlags(9) rather than 1.
                MixAndMatchComposables.SodiumWarningWithState(state, p, ComposeUtils.updateChangedFlags(9))
                Unit
            }
            1 -> {
                val owner = p1 as k0_2
                val viewModel = p2 as r1_2
                val view = this.captured as CardFormView
                val n = view.n
                // Q is called only when the view's n is set and differs from viewModel.g, so an
                // equal or null value triggers nothing; kind 1 launches no collection afterwards.
                if (n != null && viewModel.g != n) {
                    viewModel.Q(view.n)
                }
                Unit
            }
            2 -> {
                val owner = p1 as k0_2
                val viewModel = p2 as r1_2
                val widget = this.captured as CardInputWidget
                val z = widget.z
                if (z != null && viewModel.g != z) {
                    viewModel.Q(widget.z)
                }
                val flow = viewModel.f
                val minState = Lifecycle.State.STARTED
                // The coroutine runs in the owner's lifecycleScope, so it is tied to that owner;
                // s0_2 receives the owner, STARTED, viewModel.f and the widget.
                owner.lifecycleScope.launch(block = s0_2(owner, minState, flow, null, widget))
                Unit
            }
            3 -> {
                val owner = p1 as k0_2
                val viewModel = p2 as r1_2
                val widget = this.captured as CardMultilineWidget
                val u = widget.u
                if (u != null && viewModel.g != u) {
                    viewModel.Q(widget.u)
                }
                val flow = viewModel.f
                val minState = Lifecycle.State.STARTED
                // Same shape as kind 2, but the launched block comes from c1_2 with the multiline
                // widget.
                owner.lifecycleScope.launch(block = c1_2(owner, minState, flow, null, widget))
                Unit
            }
            4 -> {
                val owner = p1 as k0_2
                val viewModel = p2 as r1_2
                val flow = viewModel.f
                val minState = Lifecycle.State.STARTED
                // Unlike kinds 2 and 3, this kind pushes no initial value to Q and only hands
                // viewModel.f to launch.
                owner.lifecycleScope.launch(block = k1_2(owner, minState, flow, null, this.captured as CardNumberEditText))
                Unit
            }
            5 -> {
                val p = p1 as Composer
                val i = this.captured as PaidCtaBlockData
                // Kinds 5, 7 through 11, 13 and 16 through 24 call their composable with only the
                // captured value, taking nothing from p or p2.
                LandingContent(i)
                Unit
            }
            6 -> {
                val p = p1 as Composer
                val c = this.captured as ProgramOption
                g_2.k(c, p, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            7 -> {
                val p = p1 as Composer
                val t = this.captured as WhatsIncludedCardData
                WhatsIncludedCard(t)
                Unit
            }
            8 -> {
                val p = p1 as Composer
                val g = this.captured as SelectedSide
                SideChoice(g)
                Unit
            }
            9 -> {
                val p = p1 as Composer
                val h = this.captured as OrderFlowState
                h.renderSteps()
                Unit
            }
            10 -> {
                val p = p1 as Composer
                val e = this.captured as OfferItem2
                OfferCard(e)
                Unit
            }
            11 -> {
                val p = p1 as Composer
                val j = this.captured as UpcomingChargesCardData
                UpcomingChargesMainPanel(j)
                Unit
            }
            12 -> {
                val firstRect = p1 as RectF
                val secondRect = p2 as RectF
                val firstBounds = o0_2.x(firstRect)
                val secondBounds = o0_2.x(secondRect)
                (this.captured as RectMatcher).matches(firstBounds, secondBounds)
            }
            13 -> {
                val p = p1 as Composer
                // The cast checks only the n2_2 type, not its Boolean argument, since generic
                // arguments are erased at runtime.
                val isSavingAddressToProfile = this.captured as n2_2<Boolean>
                SaveAddressCheckbox(isSavingAddressToProfile)
                Unit
            }
            14 -> {
                // Acts as a fold step: p1 is the running count, and p2 is one element of the
                // emitting context, looked up by key in the captured collect context.
                var intValue = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val element1 = (this.captured as w_2).collectContext.get(key)
                // Only the Job key gets the parent walk; every other key is matched by identity
                // alone.
                if (key === Job.Key) {
                    val collectJob = element1 as Job?
                    var currentJob: Job? = element as Job
                    // Walk up through scope coroutines to the nearest real parent job
                    while (currentJob != null) {
                        // The walk stops at the collect job itself or at the first job that is not
                        // a ScopeCoroutine; only ScopeCoroutine parents are climbed. Example: a
                        // ScopeCoroutine whose parent is the collect job J ends with emittingJob =
                        // J.
                        if (currentJob === collectJob || currentJob !is ScopeCoroutine) {
                            emittingJob = currentJob
                            break
                        }
                        val scopeCoroutine = currentJob as ScopeCoroutine
                        // With no parent the walk ends with null, and that result matches
                        // only when the collect context has no job.
                        val parent = scopeCoroutine.parent
                        if (parent != null) {
                            currentJob = parent
                            continue
                        }
                        currentJob = null
                    }
                    // The job found by the walk must be the very job of the collect context; any
                    // other job, including null against a non-null collect job, throws
                    // IllegalStateException.
                    if (emittingJob !== collectJob) {
                        throw IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emittingJob + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                            .toString())
                    }
                    // When the walk ends at null and the collect context has no job, the key
                    // passes the check but adds no count.
                    if (collectJob != null) {
                        intValue++
                    }
                } else if (element !== element1) {
                    // An element that is not the same instance as in the collect context,
                    // including one the collect context lacks, sets the count to Int.MIN_VALUE,
                    // and later increments leave it negative. Example: with collect context {Job
                    // J, dispatcher D}, folding emitting context {J, D} from 0 gives 2. Folding
                    // {J, D2} gives Int.MIN_VALUE if J comes first, or Int.MIN_VALUE + 1 if D2
                    // does.
                    intValue = Int.MIN_VALUE
                } else {
                    intValue++
                }
                intValue
            }
            15 -> {
                val p = p1 as Composer
                val y = this.captured as ToggleRowState
                SettingsComposables.preferenceRow(y, p, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            16 -> {
                val p = p1 as Composer
                val q = this.captured as OnboardingViewState
                ViewStateContent(q)
                Unit
            }
            17 -> {
                val p = p1 as Composer
                val c = this.captured as MapProperties<*>
                ShowProperties(c)
                Unit
            }
            18 -> {
                val p = p1 as Composer
                val h = this.captured as ManageSubscriptionsSectionData
                ManageSubscriptionsSection(h)
                Unit
            }
            19 -> {
                val p = p1 as Composer
                val favorite = this.captured as FavoriteCardData
                FavoritesCard(favorite)
                Unit
            }
            20 -> {
                val p = p1 as Composer
                val recent = this.captured as RecentCardData
                FavoritesCards(recent)
                Unit
            }
            21 -> {
                val p = p1 as Composer
                val c = this.captured as RewardsChoiceModalData
                showRewardModal(c)
                Unit
            }
            22 -> {
                val p = p1 as Composer
                val a = this.captured as AccountSummaryCardData
                AccountSummaryCard(a)
                Unit
            }
            23 -> {
                val p = p1 as Composer
                val d = this.captured as AppliedPromosBlockData
                AppliedPromosBlock(d)
                Unit
            }
            24 -> {
                val p = p1 as Composer
                val toggle = this.captured as InCartAcquisitionToggle
                toggle.Content()
                Unit
            }
            25 -> {
                val p = p1 as androidx.compose.runtime.Composer
                val a = this.captured as Content
                InCartAcquisitionComposables.InCartAcquisitionContent(a, p, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            else -> {
                val d = p1 as NamedItem
                val d2 = p2 as NamedItem
                val order = NameOrder.INSTANCE
                val b1 = d.name
                val b2 = d2.name
                (this.captured as Collator).compare(b1, b2)
            }
        }
    }
}
