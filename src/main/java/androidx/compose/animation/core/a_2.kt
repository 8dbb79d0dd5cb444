/*
 * Runs one of eleven numbered callback bodies, or a fallback for any other tag, each time invoke
 * is called, picking the body by the integer a and reading its inputs from b through e and the
 * argument. The bodies are unrelated: some step animations or scrolls frame by frame, one adds up
 * lazy-grid item sizes, one opens a text input session, and others route reward, snackbar, upsell
 * and cafe results. Every body casts the fields to fixed types, so an instance only works with the
 * field layout its tag expects. A wrong layout throws ClassCastException. Values that must outlive
 * one call sit in Ref holders or state objects supplied by the caller, so each update is visible
 * to whoever built the instance.
 */
package androidx.compose.animation.core

import androidx.compose.foundation.gestures.o3_2
import androidx.compose.foundation.gestures.q2_2
import androidx.compose.foundation.gestures.r2_2
import androidx.compose.foundation.gestures.s2_2
import androidx.compose.foundation.gestures.u_2
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.layout.p2_2
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import app.cart.ui.AddToCartState
import app.cart.utils.CartHelper
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState as RewardsViewState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.SearchCafesResponse
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.cart.SubscribeDrawerShowJob
import com.telneto.bread.features.cart.rewards.RewardsAndOffersState
import com.telneto.bread.features.cart.rewards.DefaultRewardsHandler
import com.telneto.bread.features.cart.rewards.ErrorState
import com.telneto.bread.features.cart.rewards.RewardItem
import com.telneto.bread.features.cart.rewards.RewardsSingletonD
import com.telneto.bread.features.cart.rewards.RewardsSingletonE
import com.telneto.bread.features.cart.rewards.RewardsSingletonF
import com.telneto.bread.features.pdp.upsell.applyUpsellProgram
import com.telneto.bread.features.pdp.upsell.UpsellDrawerDisplayHelper
import com.telneto.bread.features.pdp.upsell.UpsellDrawerViewModel
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
import com.telneto.bread.network.featureflags.types.UpsellDrawerFeatureFlag
import com.telneto.bread.network.models.CafesModel
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.views.accounthub.AccountHubRewardsRefresher as AccountHubAction
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONArray
import homerewards.HomeRewardsState

/**
 * Shared callback object; [a] selects which callback body runs, the other fields hold its captured values.
 */
class a_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : Function1<Any?, Any?> {

    /**
     * Fixes the tag at 9 and stores the arguments in a different order from the parameters: b is
     * the helper, c the flag, d the callback and e the customization information, which is where
     * case 9 reads them.
     */
    constructor(
        helper: UpsellDrawerDisplayHelper,
        currentFlag: UpsellDrawerFeatureFlag,
        customizationInformation: CustomizationInformation?,
        callback: Function1<Any?, Any?>
    ) : this(9, helper, currentFlag, callback, customizationInformation)

    /**
     * Fixes the tag at 4 with b holding the sizes list, c the counter, d the items list and e the
     * measure result, matching the casts in case 4.
     */
    constructor(
        sizes: ArrayList<*>,
        counter: Ref.IntRef,
        items: List<*>,
        index: Int,
        measureResult: LazyGridMeasureResult
    ) : this(4, sizes, counter, items, measureResult)

    /**
     * Any tag outside 0 to 10 falls through to the last branch, which passes b, c, d, e and the
     * argument on and returns that call's result. Every other branch except case 5 returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        return when (a) {
            0 -> {
                val scope = arg as l_2
                val animatable = b as e_2
                c2_2.i(scope, animatable.d)
                val valueState = scope.e
                val clamped = e_2.a(animatable, valueState.value)
                // When e_2.a gives back something other than the scope's current value, that
                // result is written to both animatable.d.b and the state in c, and the optional
                // callback d still runs. Then scope.a() is called and the BooleanRef in e is set,
                // so the caller can tell that this path was taken.
                if (clamped != valueState.value) {
                    animatable.d.b.value = clamped
                    (c as n_2).b.value = clamped
                    (d as Function1<Any?, Any?>?)?.invoke(animatable)
                    scope.a()
                    (e as Ref.BooleanRef).element = true
                } else {
                    (d as Function1<Any?, Any?>?)?.invoke(animatable)
                }
                Unit
            }
            1 -> {
                val frameTimeNanos = arg as Long
                // A non-null State inside the MutableState in b replaces the frame time as the
                // current time. Without it, the frame time itself is used.
                val override = (b as androidx.compose.runtime.MutableState<*>).value as State<*>?
                val currentTimeNanos = if (override != null) (override.value as Number).toLong() else frameTimeNanos
                val transition = c as q0_2
                val startTimeNanos = transition.d
                val animations = transition.b
                val durationScale = d as Ref.FloatRef
                val scope = e as kotlinx.coroutines.CoroutineScope
                // Long.MIN_VALUE marks a transition that has not started. The restart also happens
                // when the scale read from the coroutine context differs from the stored one. Then
                // the start moves to this frame, each animation is flagged with h so it rebases
                // its own start, and the new scale is kept.
                if (startTimeNanos == Long.MIN_VALUE || durationScale.element != c2_2.h(scope.coroutineContext)) {
                    transition.d = frameTimeNanos
                    val content = animations.a
                    val size = animations.c
                    var index = 0
                    while (index < size) {
                        (content[index] as o0_2).h = true
                        index++
                    }
                    durationScale.element = c2_2.h(scope.coroutineContext)
                }
                val scale = durationScale.element
                // A zero scale makes every animation jump straight to animation.f.c and keeps it
                // flagged. This branch also keeps the division below from ever using zero.
                if (scale == 0.0f) {
                    val content = animations.a
                    val size = animations.c
                    var index = 0
                    while (index < size) {
                        val animation = content[index] as o0_2
                        val endValue = animation.f.c
                        animation.d.value = endValue
                        animation.h = true
                        index++
                    }
                } else {
                    // Elapsed time is divided by the scale. For example, current 2_000_000_000,
                    // start 1_000_000_000 and scale 2.0 give a play time of 500_000_000.
                    val playTimeNanos = ((currentTimeNanos - transition.d) / scale).toLong()
                    val content = animations.a
                    val size = animations.c
                    var allFinished = true
                    var index = 0
                    while (index < size) {
                        val animation = content[index] as o0_2
                        // Animations already marked finished through g are skipped, though they
                        // still count toward allFinished below.
                        if (!animation.g) {
                            val owner = animation.j
                            owner.c.value = false
                            // A flagged animation takes the current play time as its own start.
                            // For example, if it is flagged at play time 300 and the next frame is
                            // at 316, its elapsed time goes 0 then 16.
                            if (animation.h) {
                                animation.h = false
                                animation.i = playTimeNanos
                            }
                            val elapsed = playTimeNanos - animation.i
                            val newValue = animation.f.f(elapsed)
                            animation.d.value = newValue
                            animation.g = animation.f.e(elapsed)
                        }
                        if (!animation.g) {
                            allFinished = false
                        }
                        index++
                    }
                    // transition.e stays true while at least one animation has not reported
                    // finished through f.e.
                    transition.e.value = !allFinished
                }
                Unit
            }
            2 -> {
                val scope = arg as l_2
                val floatValue = (scope.e.value as Number).toFloat()
                val lastValue = b as Ref.FloatRef
                // The delta is the distance moved since the last frame. c.e receives it and
                // returns the part that was consumed, and the stored last value then moves to the
                // current value.
                val delta = floatValue - lastValue.element
                val consumed = (c as o3_2).e(delta)
                lastValue.element = (scope.e.value as Number).toFloat()
                val velocity = ((scope.a as v2_2).b.invoke(scope.f) as Number).toFloat()
                (d as Ref.FloatRef).element = velocity
                // More than half a unit left unconsumed calls scope.a(). For example, a delta of
                // 10 with 9 consumed leaves 1, which triggers it.
                if (Math.abs(delta - consumed) > 0.5f) {
                    scope.a()
                }
                Unit
            }
            3 -> {
                val scope = arg as l_2
                val floatValue = (scope.e.value as Number).toFloat()
                val consumedSoFar = b as Ref.FloatRef
                // The delta is measured against the running total in b, so each frame passes on
                // only the new movement.
                val delta = floatValue - consumedSoFar.element
                if (!r2_2.a(delta)) {
                    val scrollScope = d as s2_2
                    // If r2_2.a rejects what is left after q2_2.e, scope.a() runs and the method
                    // returns early. In that case the delta is not added to the total and the
                    // predicate in e is skipped.
                    if (!r2_2.a(delta - (c as q2_2).e(scrollScope, delta))) {
                        scope.a()
                        return Unit
                    }
                    consumedSoFar.element += delta
                }
                val total = consumedSoFar.element
                // The predicate in e sees the running total after this frame. Returning true calls
                // scope.a().
                if ((e as (Any?) -> Any?).invoke(total) as Boolean) {
                    scope.a()
                }
                Unit
            }
            4 -> {
                val item = arg as p2_2
                val placeables = item.e
                // A null placeables value gives a count of zero, so a sum of 0 is still added to
                // the list.
                val count = placeables?.a() ?: 0
                var sum = 0
                for (index in 0 until count) {
                    // The orientation picks a half of each packed value. For example, (100 shl 32)
                    // or 200 adds 200 when the orientation is vertical and 100 otherwise.
                    val measureResult = e as LazyGridMeasureResult
                    val vertical = androidx.compose.foundation.gestures.Orientation.Vertical
                    // Takes the lower or upper 32 bits of the packed value depending on the orientation.
                    sum += (if (measureResult.q == vertical) item.e(index) and 0xffffffffL else item.e(index) shr 32).toInt()
                }
                val sizes = b as ArrayList<Any?>?
                sizes?.add(sum)
                val counter = c as Ref.IntRef
                // The counter goes up once per call until it equals the size of the items list,
                // and then it stays there.
                if (counter.element != (d as List<*>).size) {
                    counter.element++
                }
                Unit
            }
            5 -> {
                val state = b as LegacyTextFieldState
                // A session is opened only when state.b() is true. Otherwise the body does nothing
                // except return a new z0_2.
                if (state.b()) {
                    val ref = Ref.ObjectRef<Any?>()
                    // The ObjectRef is handed to the callback while it is still empty and is
                    // filled only after the session exists, so the callback sees the session from
                    // that point on.
                    val callback = u_2(
                        state.c,
                        4,
                        state.u,
                        ref
                    )
                    val inputService = c as androidx.compose.ui.text.input.o0_2
                    val platformService = inputService.a
                    platformService.d(
                        d as androidx.compose.ui.text.input.TextFieldValue,
                        e as androidx.compose.ui.text.input.s_2,
                        callback,
                        state.v
                    )
                    // The same session object is stored in three places: the input service's
                    // holder, the callback's ref and state.d.
                    val session = androidx.compose.ui.text.input.z0_2(inputService, platformService)
                    inputService.b.set(session)
                    ref.element = session
                    state.d = session
                }
                androidx.compose.foundation.text.z0_2()
            }
            6 -> {
                val event = arg as RewardItem
                val rewardsState = c as HomeRewardsState
                val viewState = d as RewardsViewState
                val accountHubAction = b as AccountHubAction
                // Events D and E both run the account hub action. Any RewardItem subtype that is
                // not listed matches no branch and is ignored.
                when (event) {
                    is RewardsSingletonD -> accountHubAction()
                    is RewardsSingletonE -> accountHubAction()
                    is ErrorState -> rewardsState.onError()
                    is RewardsSingletonF -> viewState.navigateToStartOrder()
                    is DefaultRewardsHandler -> {
                        // RewardsModel information is cleared before refreshRewards is called. The
                        // o_2 with tag 29 receives the view state and the RewardsAndOffersState.
                        RewardsModel.clearInformation()
                        rewardsState.refreshRewards(
                            androidx.compose.foundation.text.input.internal.selection.o_2(
                                29,
                                viewState,
                                e as RewardsAndOffersState
                            )
                        )
                    }
                }
                Unit
            }
            7 -> {
                val result = arg as SnackbarResult
                val activity = b as CartActivity
                val subscribeLauncher = c as androidx.activity.compose.m_2
                val scope = d as kotlinx.coroutines.CoroutineScope
                val sheetState = e as ModalBottomSheetState
                // A navigation result builds an intent for the activity, adds the flags only when
                // they are non-null, attaches the data's bundle and starts it through the launcher
                // in c. A shown result opens the bottom sheet in a new coroutine. Any other result
                // does nothing.
                if (result is NavigationDataState) {
                    val intent = result.data.getIntent(activity)
                    val navigationData = result.data
                    val flags = navigationData.flags
                    if (flags != null) {
                        intent.addFlags(flags.toInt())
                    }
                    intent.putExtras(navigationData.getBundle(activity))
                    subscribeLauncher.launch(intent)
                } else if (result is SnackbarResult.ShownResult) {
                    val showSheet: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { SubscribeDrawerShowJob(sheetState)() }
                    scope.launch(block = showSheet)
                }
                Unit
            }
            8 -> {
                val viewModel = b as UpsellDrawerViewModel
                val upsellProgramName = d as String
                val cartUpsellItem = e as AddToCartState
                // c is cast inside the lambda, so a wrong type there fails when the coroutine
                // runs, not during invoke. invoke returns without waiting for applyUpsellProgram.
                val addItem: suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
                    { viewModel.applyUpsellProgram(c as CartItem, upsellProgramName, cartUpsellItem) }
                viewModel.coroutineScope.launch(block = addItem)
                Unit
            }
            9 -> {
                val recommendations = arg as AdobeTargetRecommendations?
                val helper = b as UpsellDrawerDisplayHelper
                val currentFlag = c as UpsellDrawerFeatureFlag
                val callback = d as Function1<Any?, Any?>
                // Null exclusion lists count as empty.
                val modGroupExclusions = currentFlag.modGroupExclusions ?: emptyList()
                val cartManager = helper.cartModel
                val cartItems = CartHelper.getCartItems(cartManager)
                // Only the last cart item's child item ids are used, and an empty cart gives an
                // empty list.
                val last = cartItems.lastOrNull()
                val mappedChildItems =
                    last?.childItems?.map { it.itemId }?.toMutableList() ?: mutableListOf()
                // A modifier group counts as preselected when its modifierItems are non-null,
                // non-empty and share at least one modItemId with those child ids. For example,
                // children [11, 12] and a group with items [12, 30] make that group's modGroupId
                // preselected.
                val customizationInformation = e as CustomizationInformation?
                val preselectedModifierIDs = customizationInformation?.modifierGroups?.mapNotNull { group ->
                    group.modifierItems?.let { items ->
                        val templateIds = items.map { it.modItemId }
                        if (templateIds.isNotEmpty() && templateIds.any { modifierID ->
                                modifierID in mappedChildItems
                            }) group
                        else null
                    }
                }?.map { it.modGroupId } ?: emptyList()
                // An excluded modifier group or cart item means no recommendations are offered.
                if (modGroupExclusions.any { id -> preselectedModifierIDs.contains(id) }) {
                    callback.invoke(null)
                } else {
                    val itemIDExclusions = currentFlag.itemIDExclusions ?: emptyList()
                    val cartItemIds = CartHelper.getCartItems(cartManager).map { cartItem -> cartItem.itemId }
                    if (itemIDExclusions.any { id -> cartItemIds.contains(id) }) {
                        // Both exclusion paths pass null to the callback and leave
                        // upsellDrawerState untouched.
                        callback.invoke(null)
                    } else {
                        // Empty ids and ids that do not parse as Long are dropped. For example,
                        // ["101", "", "abc"] becomes [101], and null recommendations give an empty
                        // list, not null.
                        val recIds: List<Long> =
                            recommendations?.adobeRecommendations?.items?.mapNotNull { item ->
                                item.id.takeIf { it.isNotEmpty() }?.toLongOrNull()
                            } ?: emptyList()
                        // The state is written before the callback runs, so the callback gets the
                        // same list that the state now holds.
                        helper.upsellDrawerState.value = recIds
                        callback.invoke(helper.upsellDrawerState.value)
                    }
                }
                Unit
            }
            10 -> {
                // The same steps as CafesModel.fetchCafeModel's search callback: keep the fetched
                // cafe with the hours' order minimum and fee, save it, then release the latch.
                val cafeWrapper = c as Ref.ObjectRef<Cafe?>
                val cafeHoursResponse = d as CafeHoursResponse
                // A null response throws before anything is saved and before the latch is counted
                // down.
                val searchCafesResponse = arg as SearchCafesResponse? ?: throw TelnetoException()
                // The list must hold at least one cafe. An empty list throws at this index, so the
                // save and countDown are skipped.
                cafeWrapper.element = searchCafesResponse.getCafeList()[0]
                cafeWrapper.element?.minTotalOrderAmount = cafeHoursResponse.minTotalOrderAmount
                cafeWrapper.element?.deliveryFee = cafeHoursResponse.deliveryFee
                (b as CafesModel).cafeRepository.saveCafe(cafeWrapper.element)
                (e as CountDownLatch).countDown()
            }
            else -> com.braze.models.h_2.a(
                b as com.braze.managers.r_2,
                c as com.braze.storage.p_2,
                d as com.braze.analytics.a_2,
                e as JSONArray,
                arg
            )
        }
    }
}
