/*
 * ActionLambda bundles many unrelated zero-argument callbacks into one class. Each instance stores
 * an integer kind and up to three captured values. invoke() switches on the kind, casts the
 * captured values back to the types that branch expects, and runs that branch's work. The
 * constructors only fill the four fields: the composer constructor fixes kind 8, the two
 * ChallengeData constructors fix 12 and 13, and the general constructors take the kind from the
 * caller. Callers must pass values whose runtime types match that kind's casts, or invoke throws
 * ClassCastException. Kind 23 builds a kind-22 instance itself as a modal's CTA handler, and every
 * kind outside 0 to 28 falls through to the search-submit branch.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.c7_2
import androidx.compose.foundation.gestures.p_2
import androidx.compose.foundation.gestures.s_2
import androidx.compose.foundation.gestures.w_2
import androidx.compose.foundation.gestures.x_2
import androidx.compose.foundation.layout.i2_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.m_2
import androidx.compose.foundation.pager.z_2
import androidx.compose.foundation.text.c0_2
import androidx.compose.foundation.text.selection.c2_2
import androidx.compose.material.BottomSheetState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.p1_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.m2_2
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.l2_2
import androidx.lifecycle.z1_2
import campuscard.CampusCardCache
import com.adobe.marketing.mobile.internal.util.i_2
import com.braze.models.inappmessage.InAppMessageBase
import com.telneto.bread.R
import com.telneto.bread.account.features.signin.OtpDeliveryType as SignInType
import com.telneto.bread.account.features.signin.SignInViewModel
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemVariantView as CustomizationGroup
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemView as CustomizationModifierItem
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationCallback as CustomizationsCallback
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsManager as CustomizationsViewModel
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierGroupView as ModifierGroupHeader
import com.telneto.bread.com.telneto.bread.features.customizations.FlagDescComparator as ModifierItemComparator
import com.telneto.bread.com.telneto.bread.features.customizations.VariantSelectRef as ModifierSelectionHandler
import com.telneto.bread.com.telneto.bread.features.home.rewards.ChallengeData
import com.telneto.bread.common.composables.managers.NetworkManager as DialogManager
import com.telneto.bread.common.composables.managers.ExecuteParams as DialogRequest
import com.telneto.bread.common.composables.managers.SnackbarManager as MessageManager
import com.telneto.bread.common.extensions.isMixAndMatchCombo as isMixAndMatchItem
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.DisclaimerData
import com.telneto.bread.common.models.MerchandiseModals
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.getPdpCartNavData
import com.telneto.bread.common.views.WebActivity
import com.telneto.bread.features.auth.twofactorauth.CancelFunction as ResetCodeAction
import com.telneto.bread.features.auth.twofactorauth.BackToConfirmPhoneFunction as VerifyCodeAction
import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewState
import com.telneto.bread.features.cart.CartViewModel
import com.telneto.bread.features.cart.bakeryUpsellDrawer.DispatchingLambda as DrawerActionLambda
import com.telneto.bread.features.cart.rewards.OfferDetailsData
import com.telneto.bread.features.cart.rewards.RewardCartActions
import com.telneto.bread.features.confirmcafe.ConfirmCafeCallback
import com.telneto.bread.features.confirmcafe.composables.CafeChangeEvent
import com.telneto.bread.features.confirmcafe.composables.CafeConfirmedEvent
import com.telneto.bread.features.deeplink.DispatchingCallback as ActivityActionLambda
import com.telneto.bread.features.home.HomeActivityScopedAction as CloseDrawerAction
import com.telneto.bread.features.home.NavDrawerItemReference as DrawerItemSelectAction
import com.telneto.bread.features.home.HomeClickHandler
import com.telneto.bread.features.home.NavDrawerItemHandler as ItemClickAction
import com.telneto.bread.features.home.NavDrawerItem
import com.telneto.bread.features.home.rewards.ActivateOfferJob as OfferToggleCoroutine
import com.telneto.bread.features.home.rewards.HomeRewardsViewModel as RewardsViewModel
import com.telneto.bread.features.menu.combo.ComboActivity
import com.telneto.bread.com.telneto.bread.features.menu.productgrid.ComboConversionHelper as ComboConversionPrompt
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.menu.productgrid.ProductGridViewModel
import com.telneto.bread.features.menu.productgrid.ScrollToSubcategory
import com.telneto.bread.features.orderdetails.SheetCollapseAction as CollapseBottomSheetCoroutine
import com.telneto.bread.features.payment.PaymentViewModel as PaymentFragment
import com.telneto.bread.features.payment.screens.deletecampuscard.RemoveCampusCardActivity
import com.telneto.bread.features.payment.screens.deletecampuscard.deleteCampusCardCoroutine as RemoveCampusCardCoroutine
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import com.telneto.bread.features.recentsandfavorites.RecentsTab as FavoritesTab
import com.telneto.bread.features.recentsandfavorites.layouts.ScrollResetEffect as ScrollToTopCoroutine
import com.telneto.bread.features.search.SearchOnDismissDoneOrEnter as SearchSubmitted
import com.telneto.bread.features.search.MenuSearchViewState as SearchViewState
import com.telneto.bread.network.utils.getMenuMerchandiseModals
import com.telneto.bread.views.mixandmatch.MixAndMatchActivity
import k2.a0_2
import k2.b0_2
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import kotlinx.coroutines.launch

/**
 * Deferred action whose behaviour is selected by [kind]; the captured values are held in
 * [receiver], [firstArg] and [secondArg].
 */
class ActionLambda : Function0<Any?> {
    /**
     * Selects the branch invoke runs. Values 0 to 28 each have their own branch, and any other
     * value, negative ones included, runs the final search branch.
     */
    val kind: Int
    /**
     * The three captured values are untyped and change meaning per kind. For example, in kind 21
     * receiver is the offer and secondArg the rewards view model, while in kind 26 receiver is the
     * card. Each branch casts them on every call.
     */
    val receiver: Any?
    val firstArg: Any?
    val secondArg: Any?

    constructor(
        composer: GapComposer,
        changeList: k1.a_2,
        slotTable: androidx.compose.runtime.composer.gapbuffer.i_2,
        movableState: p1_2
    ) {
        // Fixes kind 8, so invoke runs the swap branch with this composer as receiver, the change
        // list as firstArg and the slot table as secondArg.
        this.kind = 8
        this.receiver = composer
        this.firstArg = changeList
        this.secondArg = slotTable
    }

    /**
     * General constructor: the caller supplies kind, and the three values must have the types that
     * kind's branch casts to.
     */
    constructor(receiver: Any?, kind: Int, firstArg: Any?, secondArg: Any?) {
        this.kind = kind
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Same fields, with a String secondArg placed before kind. Kinds that read secondArg as a
     * String (0, 1, 9 and the search branch) fit this overload.
     */
    constructor(receiver: Any?, secondArg: String?, kind: Int, firstArg: Any?) {
        this.kind = kind
        this.receiver = receiver
        this.secondArg = secondArg
        this.firstArg = firstArg
    }

    /**
     * Fixes kind 13. The Context in secondArg is what that branch uses to start WebActivity.
     */
    constructor(
        trackEvent: Function2<String, Map<String, Any?>, Unit>,
        challengeData: ChallengeData,
        context: Context
    ) {
        this.kind = 13
        this.receiver = trackEvent
        this.firstArg = challengeData
        this.secondArg = context
    }

    /**
     * Fixes kind 12, the primary CTA tap of a challenge card, with the tracking function as
     * receiver and the challenge as firstArg.
     */
    constructor(
        trackEvent: Function2<String, Map<String, Any?>, Unit>,
        challengeData: ChallengeData,
        rowScope: i2_2
    ) {
        this.kind = 12
        this.receiver = trackEvent
        this.firstArg = challengeData
        this.secondArg = rowScope
    }

    /**
     * The casts to generic Function and MutableState types cannot be checked at runtime, so
     * mismatched type arguments only fail later, where the values are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The whole when is the return value. Most branches end in Unit, while kinds 0, 1, 3, 4
        // and 5 return whatever their final call yields, and kind 5 can return null.
        return when (kind) {
            0 -> {
                // Passes the receiver, the in-app message and the string straight to the static a
                // and returns its result.
                com.braze.requests.d_2.a(
                    receiver as com.braze.requests.d_2,
                    firstArg as InAppMessageBase,
                    secondArg as String
                )
            }
            // Same static a as kind 0, but this overload takes a response object instead of a
            // message.
            1 -> {
                val response = firstArg as com.braze.models.response.c_2
                val text = secondArg as String
                com.braze.requests.d_2.a(receiver as com.braze.requests.d_2, response, text)
            }
            // Kind 2 drains the node's request queue from its last element, then updates the g
            // flag and finally writes R0's result into firstArg's e field.
            2 -> {
                val node = receiver as w_2
                val requests = node.f
                // Resumes pending requests, newest first, until one is not yet fully visible.
                while (true) {
                    val vector = requests.a
                    val size = vector.c
                    // An empty queue ends the loop at once, so nothing is resumed.
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // A request whose bounds provider returns null never stops the loop, so it is
                    // resumed without any T0 check.
                    val bounds = (vector.a[size - 1] as s_2).a.invoke() as w1.f_2?
                    if (if (bounds == null) false else !w_2.T0(node, bounds, 0L, 0L, 3)) {
                        break
                    }
                    val current = requests.a
                    (current.k(current.c - 1) as s_2).b.resumeWith(Result.success(Unit))
                }
                // The g flag is only cleared when e returns non-null bounds that pass the same T0
                // check used in the loop; null bounds leave it set.
                if (node.g) {
                    val focusedBounds = node.e.invoke() as w1.f_2?
                    if (focusedBounds != null && w_2.T0(node, focusedBounds, 0L, 0L, 3)) {
                        node.g = false
                    }
                }
                // The result of R0 for the p_2 in secondArg is stored on firstArg, so this
                // branch's output is that side effect, not its return value.
                val delta = w_2.R0(node, secondArg as p_2, 0L)
                (firstArg as c7_2).e = delta
                Unit
            }
            3 -> {
                // Kind 3 reads the item content from the state value at invoke time, so each call
                // works with the latest content and the current nearest range.
                val itemContent = (receiver as f0_2).value as androidx.compose.foundation.lazy.j_2
                val state = firstArg as LazyListState
                val nearestRange = state.e.e.value as IntRange
                // The key-to-index map is built only for the current nearest range, then passed
                // with the state, content and interval content to m_2, whose result is returned.
                val keyIndexMap = qa.f_2(nearestRange, itemContent)
                val intervalContent = secondArg as androidx.compose.foundation.lazy.d_2
                m_2(state, itemContent, intervalContent, keyIndexMap)
            }
            4 -> {
                // Kind 4 reads both functions from their states and calls the page-count provider
                // on every invoke, so changes after construction are picked up. Through
                // Number.toInt, any numeric count type is accepted.
                val pageContent = (receiver as MutableState<*>).value as Function4<Any?, Any?, Any?, Any?, Any?>
                val pageKey = (firstArg as MutableState<*>).value as Function1<Any?, Any?>
                val pageCount = ((secondArg as Function0<Any?>).invoke() as Number).toInt()
                z_2(pageContent, pageKey, pageCount)
            }
            // Kind 5 returns null when R0 finds no bounds. Otherwise it returns the bounds shifted
            // by the offset computed against the parent's size.
            5 -> {
                val coordinates = firstArg as m2_2
                val requester = secondArg as androidx.compose.ui.relocation.b_2
                val node = receiver as androidx.compose.foundation.relocation.h_2
                val bounds = androidx.compose.foundation.relocation.h_2.R0(node, coordinates, requester)
                if (bounds != null) {
                    val parent = node.a as w_2
                    // The message is raised only when the parent's h equals x_2.a; the computation
                    // below still runs after it.
                    if (parent.h == x_2.a) {
                        y0.d_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    val size = parent.S0()
                    // Flipping the sign bits negates both packed coordinates of the offset.
                    val offset = parent.V0(bounds, size, 0L) xor -0x7fffffff80000000L
                    bounds.j(offset)
                } else {
                    null
                }
            }
            // CoroutineStart.UNDISPATCHED makes the selection job run on the caller's thread up to
            // its first suspension before launch returns.
            6 -> {
                val start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED
                val registrar = secondArg as c2_2
                val selectionState = firstArg as MutableState<*>
                val selectionJob = c0_2(selectionState, registrar, null)
                (receiver as kotlinx.coroutines.CoroutineScope).launch(start = start, block = selectionJob)
                Unit
            }
            // Kind 7 opens only links of type a0_2; any other b0_2 subtype is ignored.
            7 -> {
                val uriHandler = secondArg as UriHandler
                val link = (firstArg as k2.g_2).a as b0_2
                if (link is a0_2) {
                    try {
                        val url = link.a
                        (uriHandler as l2_2).a(url)
                    } catch (e: IllegalArgumentException) {
                        // Links that cannot be opened are ignored.
                    }
                }
                Unit
            }
            // Kind 8 points the composer at another change list and slot table just for one C0
            // call.
            8 -> {
                val changeList = firstArg as k1.a_2
                val slotTable = secondArg as androidx.compose.runtime.composer.gapbuffer.i_2
                val composer = receiver as GapComposer
                val changes = composer.L
                val previousChangeList = changes.b
                // Temporarily swaps the composer's change list and slot table, restoring them afterwards.
                try {
                    changes.b = changeList
                    val previousSlotTable = composer.F
                    val previousN = composer.n
                    val previousU = composer.u
                    // n and u are cleared for the duration of C0 and put back in the finally
                    // below.
                    composer.n = null
                    composer.u = null
                    try {
                        composer.F = slotTable
                        val previousE = changes.e
                        try {
                            // The e flag is forced to false only during C0 and then returns to its
                            // previous value.
                            changes.e = false
                            composer.C0(null, null)
                        } finally {
                            changes.e = previousE
                        }
                    } finally {
                        composer.F = previousSlotTable
                        composer.n = previousN
                        composer.u = previousU
                    }
                } finally {
                    changes.b = previousChangeList
                }
                Unit
            }
            9 -> {
                // Kind 9 records the forgot-password analytics action before opening the
                // one-time-code flow for the string in secondArg and the chosen delivery type.
                val viewModel = receiver as SignInViewModel
                val type = firstArg as SignInType
                viewModel.analytics.trackAction("SignIn with One Time Code - Forgot Password Modal")
                viewModel.openFlow(secondArg as String, type)
                Unit
            }
            // Kind 10 fills the view model's modifierGroups map, one header per modifier group,
            // then hands the map to the callback.
            10 -> {
                val callback = firstArg as CustomizationsCallback
                val viewModel = secondArg as CustomizationsViewModel
                val information = receiver as CustomizationInformation?
                val modifierGroups = information?.modifierGroups
                // Null information or null groups add nothing, but the callback below still runs
                // with the map as it already was.
                if (modifierGroups != null) {
                    for (group in modifierGroups) {
                        // Items are sorted with the comparator only when the current order item
                        // exists and its sortModifiers is exactly true; a null order item leaves
                        // them in built order. Null entries are dropped before building in both
                        // cases.
                        val modifierItems = if (viewModel.currentOrderItem?.sortModifiers == true) {
                            viewModel.buildModifierItemUiModels(group.modifierItems.filterNotNull()).sortedWith(ModifierItemComparator())
                        } else {
                            viewModel.buildModifierItemUiModels(group.modifierItems.filterNotNull())
                        }
                        val groups = viewModel.modifierGroups
                        val name = group.name
                        val modGroupId = group.modGroupId
                        // A group counts as single-selection only when maxAllowed is exactly 1.
                        val singleSelection = group.maxAllowed == 1
                        val selectedCount = viewModel.currentOrderItem?.countSelected(group)
                        // A null selected count is treated as 0. For example, with maxAllowed 2
                        // and 2 selected, the comparison is true; with 1 selected, it is false.
                        val maxReached = f6.e_2.O((selectedCount ?: 0) >= group.maxAllowed)
                        val maxAllowed = group.maxAllowed
                        val minAllowed = group.minAllowed
                        val header = ModifierGroupHeader(name = name, id = modGroupId, isSingleItemAllowed = singleSelection, isQuantityLimitReached = maxReached, maxAllowed = maxAllowed, minAllowed = minAllowed)
                        // put replaces any existing entry whose key equals this header, so
                        // repeated runs update rather than duplicate equal headers.
                        groups.put(header, modifierItems)
                    }
                }
                // The callback receives the whole map, including entries left from earlier runs
                // that were not replaced.
                callback.invoke(viewModel.modifierGroups)
                Unit
            }
            11 -> {
                val customizationGroup = firstArg as CustomizationGroup
                val modifierItem = secondArg as CustomizationModifierItem
                (receiver as ModifierSelectionHandler).invoke(customizationGroup, modifierItem, null, false)
                Unit
            }
            12 -> {
                val challengeData = firstArg as ChallengeData
                // Kind 12 tracks "Primary CTA Tap" with the challenge's analytics attributes
                // before running the card's CTA with its deep-link URL.
                val analyticsData = challengeData.analyticsAttributes()
                (receiver as Function2<String, Map<String, Any?>, Unit>).invoke("Primary CTA Tap", analyticsData)
                val onCtaAction: ((String?) -> Unit)? = challengeData.onCardCtaTap
                if (onCtaAction != null) {
                    onCtaAction.invoke(challengeData.ctaDeepLinkUrl)
                } else {
                    challengeData.onCardCtaTap.invoke(challengeData.ctaDeepLinkUrl)
                }
                Unit
            }
            13 -> {
                val challengeData = firstArg as ChallengeData
                val context = secondArg as Context
                // Kind 13 always tracks the tap. WebActivity is started with the URL under the
                // "URL" extra only when a terms URL exists.
                val analyticsData = challengeData.analyticsAttributes()
                (receiver as Function2<String, Map<String, Any?>, Unit>).invoke("More Details link Tap", analyticsData)
                val url = challengeData.termsSecondaryCTAUrl
                if (url != null) {
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("URL", url)
                    context.startActivity(intent)
                }
                Unit
            }
            14 -> {
                // Kind 14 runs the accept action first and only then sends the nudge modal
                // analytics event with the captured context map.
                val acceptAction = receiver as Function0<Any?>
                val prompt = firstArg as ComboConversionPrompt
                val contextData = secondArg as Map<String, Any?>
                acceptAction.invoke()
                val analytics = prompt.comboConversionAnalytics
                analytics.analytics.sendEvent("YP2 Nudge Modal Primary CTA Tap", contextData)
                Unit
            }
            15 -> {
                // Kind 15 picks between two back actions based on the view state's flow flags.
                val viewState = receiver as CodeEntryViewState
                // Back returns to the phone-number screen only outside the sign-in and disable
                // flows; either flow alone cancels.
                if (!viewState.isLoginFlow && !viewState.isDisableTwoFactorAuthFlow) {
                    (firstArg as VerifyCodeAction).invoke()
                } else {
                    (secondArg as ResetCodeAction).invoke()
                }
                Unit
            }
            16 -> {
                // Kind 16 opens the screen used to edit a cart item.
                val cartViewModel = receiver as CartViewModel
                val item = secondArg as CartItem
                // For a combo, the activity is chosen by whether the promo helper treats the item
                // id as mix-and-match. The navigation data carries the sequence numbers of every
                // item in the set as a LongArray, e.g. items 3 and 5 give [3, 5]; other items use
                // the set's PDP data.
                val isCombo = i_2.Y(item)
                val itemSet = firstArg as CartItemSet
                val data: NavigationData
                if (isCombo) {
                    val menuModel = cartViewModel.orderPromoHelper
                    val activityClass = if (menuModel.isMixAndMatchItem(item.itemId)) {
                        MixAndMatchActivity::class.java
                    } else {
                        ComboActivity::class.java
                    }
                    val sequenceNumbers = itemSet.cartItemList.map { it.sequenceNum }
                    data = i_2.R(item, activityClass, null, sequenceNumbers.toLongArray())
                } else {
                    data = itemSet.getPdpCartNavData(PlacardDetailsActivity::class.java)
                }
                // Navigation always happens, with whichever data the branch above built.
                cartViewModel.navigationManager.navigate(data)
                Unit
            }
            17 -> {
                // Kinds 17 and 18 forward their event only while the state's value is true; when
                // it is false, the call does nothing.
                if ((receiver as n2_2<*>).value as Boolean) {
                    val event = secondArg as CafeConfirmedEvent
                    (firstArg as Function1<CafeConfirmedEvent, Any?>).invoke(event)
                }
                Unit
            }
            18 -> {
                if ((receiver as n2_2<*>).value as Boolean) {
                    val event = secondArg as CafeChangeEvent
                    (firstArg as Function1<CafeChangeEvent, Any?>).invoke(event)
                }
                Unit
            }
            19 -> {
                // Kinds 19 and 20 both run the selection first and close the drawer after, so the
                // item handler sees the drawer still open.
                val item = firstArg as NavDrawerItem
                (receiver as DrawerItemSelectAction).invoke(item)
                (secondArg as CloseDrawerAction).invoke()
                Unit
            }
            20 -> {
                val onItemClick = receiver as ItemClickAction
                val item = firstArg as NavDrawerItem
                val onClose = secondArg as CloseDrawerAction
                onItemClick.invoke(item)
                onClose.invoke()
                Unit
            }
            21 -> {
                val rewardsViewModel = secondArg as RewardsViewModel
                // Kind 21 either opens the cart or starts activating the offer.
                val offer = receiver as OfferDetailsData
                // Only an explicit true opens the cart. Null or false activates the offer, and a
                // null isChallenge counts as an offer.
                if (offer.isRedeemed == true) {
                    (firstArg as RewardCartActions).openCart()
                } else {
                    // A null isChallenge is treated as false.
                    val isChallenge = offer.isChallenge == true
                    // The activation coroutine runs in the scope that z1_2.a returns for the
                    // rewards view model, so this call returns before activation finishes.
                    val scope = z1_2.a(rewardsViewModel)
                    val rewardId = offer.id
                    val activate: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { OfferToggleCoroutine(isChallenge, rewardsViewModel, rewardId)(this) }
                    scope.launch(block = activate)
                }
                Unit
            }
            22 -> {
                // Kind 22 is the CTA of a merchandising modal, built by kind 23.
                val viewModel = receiver as ProductGridViewModel
                val analytics = viewModel.menuMerchandisingAnalytics
                val modal = firstArg as MerchandiseModals.Data
                // Missing CTA text or message id are tracked as empty strings.
                analytics.trackModalCta(modal.ctaText ?: "", modal.messageId ?: "")
                val subCategoryId = secondArg as Long
                // The target subcategory is sent through the view model's primary handler as a
                // ScrollToSubcategory event.
                viewModel.primaryHandler.send(ScrollToSubcategory(subCategoryId))
                Unit
            }
            23 -> {
                // Kind 23 runs after category data loads: it sets disclaimers, may show a one-time
                // modal, and then calls onFinally.
                val viewModel = receiver as ProductGridViewModel
                val subCategoryIds = firstArg as Ref.ObjectRef<*>
                val onFinally = secondArg as Function0<Any?>
                // Missing category data shows the error message, but the rest of the branch still
                // runs.
                if (viewModel.categoryData == null) {
                    MessageManager.showMessageRes(R.string.oops_error_message)
                }
                viewModel.loadStartTime = 0L
                // Category-landing disclaimers come first and the ice warning, when present, is
                // appended after them.
                val disclaimers: List<DisclaimerData> = buildList {
                    val categoryLanding = viewModel.globalConfigModel.legalDisclaimers?.menu?.categoryLanding
                    if (categoryLanding != null) {
                        addAll(categoryLanding)
                    }
                    val iceWarningText = viewModel.globalConfigModel.disclaimers?.menuCategories
                        ?.disclaimerForOrderType(viewModel.cartModel.orderType)
                        ?.iceWarning?.disclaimerText
                    // The ice warning is only shown when some listed product needs it.
                    val iceDisclaimer = if (iceWarningText != null &&
                        viewModel.categoryData?.items?.any { category ->
                            category.items.any { (it as? ProductGridItem)?.hasIceWarning == true }
                        } == true
                    ) {
                        // Example: with warning text configured but no ProductGridItem having
                        // hasIceWarning true, no ice disclaimer is added.
                        DisclaimerData(iceWarningText)
                    } else {
                        null
                    }
                    if (iceDisclaimer != null) {
                        add(iceDisclaimer)
                    }
                }
                // The PDP disclaimer is the whole order-type disclaimer object, and it may be
                // null.
                val orderTypeDisclaimer = viewModel.globalConfigModel.disclaimers?.menuCategories
                    ?.disclaimerForOrderType(viewModel.cartModel.orderType)
                val stateStore = viewModel.stateHolder
                // Both disclaimer fields are set through one copy of the current state, so every
                // other field keeps its value.
                stateStore.setState(
                    stateStore.getState().copy(
                        menuCategoryDisclaimers = disclaimers,
                        pdpDisclaimer = orderTypeDisclaimer
                    )
                )
                val modalHelper = viewModel.menuMerchandisingModalHelper
                val categoryId = viewModel.categoryTabHelper.categoryId.toString()
                // Only a one-time modal configured under this category's id string is considered,
                // and it passes through resolveModal before use.
                val modal = modalHelper.globalConfig.getMenuMerchandiseModals()
                    ?.oneTimeCategoryModals?.get(categoryId)
                    ?.let { modalHelper.resolveModal(it) }
                val destinationSubCategoryId = modal?.destinationSubCategoryId
                // The destination is checked against the list held in the ObjectRef at invoke
                // time, so an id missing from that list means no modal is shown.
                if (modal != null && destinationSubCategoryId != null &&
                    (subCategoryIds.element as List<*>).contains(destinationSubCategoryId)
                ) {
                    viewModel.menuMerchandisingAnalytics
                        .trackModalView(modal.messageId ?: "", "Category_Landing", viewModel.categoryName)
                    val messageId = modal.messageId
                    if (messageId != null) {
                        val preferencesHelper = viewModel.sharedPreferencesUtil
                        val editor = preferencesHelper.preferences.edit()
                        // Set plus returns a new set with the id added; an id already present
                        // leaves the stored set unchanged.
                        editor.putStringSet(
                            "SEEN_MERCHANDISED_MODALS",
                            preferencesHelper.getStringSet("SEEN_MERCHANDISED_MODALS") + messageId
                        )
                        editor.apply()
                    }
                    // The modal's CTA reuses this class as kind 22 with the same view model, modal
                    // and destination id.
                    val onCta = ActionLambda(viewModel, 22, modal, destinationSubCategoryId)
                    val onDismiss = DrawerActionLambda(24, viewModel, modal)
                    viewModel.menuMerchandisingModalHelper.showModal(modal, onCta, onDismiss)
                } else {
                    // The category landing is tracked only when no modal is shown.
                    viewModel.trackCategoryLanding()
                }
                // onFinally runs after both paths, but an exception earlier in the branch skips
                // it.
                onFinally.invoke()
                Unit
            }
            24 -> {
                // Kind 24 launches the bottom-sheet collapse in the given scope, passing the
                // collapse callback along.
                val coroutineScope = receiver as kotlinx.coroutines.CoroutineScope
                val bottomSheetState = firstArg as BottomSheetState
                val onCollapse = secondArg as Function0<Any?>
                val collapse: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { CollapseBottomSheetCoroutine(bottomSheetState, onCollapse as () -> Unit)(this) }
                coroutineScope.launch(block = collapse)
                Unit
            }
            25 -> {
                val fragment = receiver as PaymentFragment
                val card = firstArg as PaymentCard
                val callback = secondArg as ConfirmCafeCallback
                // Kind 25 marks the card as default with true as the second argument and the cafe
                // callback for the result.
                fragment.onDefaultCardSet(card, true, callback)
                Unit
            }
            26 -> {
                val activity = firstArg as RemoveCampusCardActivity
                val coroutineScope = secondArg as kotlinx.coroutines.CoroutineScope
                val card = receiver as PaymentCard
                // Kind 26: a card in the local cache is only removed from that cache, and the
                // activity sets its result and calls d on its back dispatcher without any network
                // request.
                if (CampusCardCache.contains(card)) {
                    (CampusCardCache.cards as MutableCollection<PaymentCard>).remove(card)
                    // Result code the caller checks for a removed campus card.
                    activity.setResult(424234)
                    activity.onBackPressedDispatcher.d()
                } else {
                    // A card missing from the cache goes through the dialog manager, which runs
                    // the removal coroutine with the activity's kind-15 action and handler 21 as
                    // its other two arguments.
                    val dialogManager = DialogManager(coroutineScope)
                    val removeCard: suspend () -> Unit? = { activity.RemoveCampusCardCoroutine(card) }
                    val activityAction = ActivityActionLambda(activity, 15)
                    val dismissAction = HomeClickHandler<Unit>(21)
                    dialogManager.start(DialogRequest<Unit?>(removeCard, { activityAction(it) }, dismissAction))
                }
                Unit
            }
            27 -> {
                val cartItem = receiver as CartItem
                val unfavorite = firstArg as Function1<Long, Any?>
                val onFavorite = secondArg as Function1<CartItem, Any?>
                // Kind 27 toggles a favorite: an existing favoriteId is removed by id, while a
                // null id adds the whole cart item.
                val favoriteId = cartItem.favoriteId
                if (favoriteId != null) {
                    unfavorite.invoke(favoriteId)
                } else {
                    onFavorite.invoke(cartItem)
                }
                Unit
            }
            28 -> {
                val tab = receiver as FavoritesTab
                val coroutineScope = firstArg as kotlinx.coroutines.CoroutineScope
                val scrollState = secondArg as ScrollState
                // Kind 28 runs the tab's click before launching the scroll to top, so the scroll
                // starts after the click handler returns.
                tab.onClick.invoke()
                val scrollToTop: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { ScrollToTopCoroutine(scrollState)() }
                coroutineScope.launch(block = scrollToTop)
                Unit
            }
            else -> {
                // The default branch submits a search.
                val viewState = receiver as SearchViewState
                val term = secondArg as String
                val focusManager = firstArg as androidx.compose.ui.focus.FocusManager
                val isSearchActive = viewState.isSearching
                // isSearching is written only when it is not already true.
                if (!(isSearchActive.value as Boolean)) {
                    isSearchActive.value = true
                }
                // Newlines are stripped only from the displayed text; the event gets the raw term,
                // so "bagel\n" shows "bagel" while SearchSubmitted still receives "bagel\n".
                viewState.searchText.value = term.replace("\n", "")
                viewState.onEvent.invoke(SearchSubmitted(term))
                // After the event is sent, the focus manager is passed to the static
                // FocusManager.a.
                androidx.compose.ui.focus.FocusManager.a(focusManager)
                Unit
            }
        }
    }
}
