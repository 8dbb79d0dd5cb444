/*
 * Implements a no-argument function that holds up to four captured values and an integer selector,
 * so one class can serve as many different callbacks. invoke branches on kind and casts first to
 * fourth to the types that branch expects. It then runs the action: updating a state holder when
 * its inputs change, building a bottom sheet state, moving a work item into the foreground,
 * handling checkout, modifier, cart and upsell clicks, combining three state flows, forwarding to
 * Braze helpers, or launching two-factor authentication. Each slot's meaning depends only on kind,
 * so callers must pair each kind with values in the matching order, or the casts throw
 * ClassCastException. All fields are set once in a constructor.
 */
package androidx.compose.animation.core

import app.cart.ui.AddToCartState
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.work.impl.foreground.SystemForegroundService
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.telneto.bread.com.telneto.bread.features.checkout.OrderSubmitButtonState
import com.telneto.bread.com.telneto.bread.features.checkout.restoreScroll
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemPressHandler
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemVariantView
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemView
import com.telneto.bread.com.telneto.bread.features.customizations.VariantSelectRef
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthActivity
import com.telneto.bread.features.cart.CartViewModel
import com.telneto.bread.features.cart.composables.QuantitySelectorData
import com.telneto.bread.features.orderdetails.SheetToggleAction
import com.telneto.bread.features.pdp.upsell.UpsellDrawerViewModel
import com.telneto.bread.features.pdp.upsell.UpsellVisible
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt
import app.compat.ResourceColors
import foreground.ForegroundIntents
import java.util.UUID
import app.model.PhoneCollection
import androidx.compose.ui.unit.Density
import com.telneto.bread.common.models.Phone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one of several captured actions, selected by [kind], using the captured values
 * [first] to [fourth].
 */
class r0_2 : Function0<Any?> {
    /**
     * Selects the branch of invoke. Values 0 through 11 have their own branches, and any other
     * value falls through to the two-factor authentication launch.
     */
    @JvmField
    val kind: Int

    /**
     * The four slots are untyped and each branch casts them itself, so their order must match what
     * that branch expects.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fixes kind to 0. The parameter order differs from slot order: state lands in third and
     * otherValue in second, matching the casts in the kind 0 branch.
     */
    constructor(value: Number?, state: o0_2, otherValue: Number?, spec: AnimationSpec<Any?>) {
        kind = 0
        first = value
        third = state
        second = otherValue
        fourth = spec
    }

    /**
     * Returns the created sheet state for kind 1, null for kind 2, the delegate's result for kinds
     * 8 to 11, and Unit for the rest.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val owner = third as o0_2
                val p0Num = first as Number?
                val otherNum = second as Number?
                if (p0Num != owner.a || otherNum != owner.b) {
                    // Reached only when either number differs by equals from what owner holds.
                    // Boxed numbers of different types count as different, so an Int 1 passed
                    // against a stored Long 1 still reruns this update.
                    owner.a = p0Num
                    owner.b = otherNum
                    val done = fourth as AnimationSpec<Any?>
                    owner.e = done
                    // The new d2_2 is built from the spec just stored, owner.c and both new
                    // numbers, with null as the last argument.
                    owner.f = d2_2(
                        done,
                        owner.c,
                        p0Num,
                        otherNum,
                        null,
                    )
                    // These three writes happen only on a change, so repeated calls with equal
                    // numbers leave them untouched.
                    owner.j.c.value = true
                    owner.g = false
                    owner.h = true
                }
                Unit
            }
            1 -> {
                // Builds and returns a new sheet state from the four slots without changing
                // anything else.
                androidx.compose.material.BottomSheetState(
                    first as androidx.compose.material.BottomSheetValue,
                    second as Density,
                    third as t2_2,
                    fourth as Function1<androidx.compose.material.BottomSheetValue, Boolean>
                )
            }
            2 -> {
                val p0 = first as androidx.work.impl.utils.t_2
                val id = second as UUID
                val info = third as androidx.work.u_2
                val context = fourth as Context
                val p0Num = id.toString()
                // The work is looked up by its id string. A missing entry, or one whose state is
                // finished, aborts with IllegalStateException before any map or service is
                // touched.
                val p_ = p0.c.j(p0Num)
                if (p_ == null || p_.state.isFinished) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val processor = p0.b
                // Holding processor.k makes the removal from g and the insertion into f one step
                // for other code that takes the same lock.
                synchronized(processor.k) {
                    androidx.work.e0_2.c()
                    val remove = processor.g.remove(p0Num) as androidx.work.impl.g1_2?
                    if (remove != null) {
                        // The lock object is created and acquired only while processor.a is null,
                        // so later moves keep using the one already held.
                        if (processor.a == null) {
                            val acquire = androidx.work.impl.utils.p_2.a(processor.b, "ProcessorForegroundLck")
                            processor.a = acquire
                            acquire.acquire()
                        }
                        // The entry moves from g to f, and the foreground service is then started
                        // for it with info. If the id was not in g, this whole block is skipped.
                        processor.f.put(p0Num, remove)
                        val intent = ForegroundIntents.startForegroundIntent(
                            processor.b,
                            RecoveryUiKt.generationalId(remove.a),
                            info
                        )
                        ResourceColors.startForegroundService(processor.b, intent)
                    }
                }
                val fieldUt = RecoveryUiKt.generationalId(p_)
                // This runs whether or not the move above happened, sending info together with the
                // work's id and generation to SystemForegroundService as an ACTION_NOTIFY intent.
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.setAction("ACTION_NOTIFY")
                intent.putExtra("KEY_NOTIFICATION_ID", info.a)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.b)
                intent.putExtra("KEY_NOTIFICATION", info.c)
                intent.putExtra("KEY_WORKSPEC_ID", fieldUt.workSpecId)
                intent.putExtra("KEY_GENERATION", fieldUt.generation)
                context.startService(intent)
                null
            }
            3 -> {
                val scope = first as kotlinx.coroutines.CoroutineScope
                val buttonState = second as OrderSubmitButtonState
                val hasReachedBottom = third as State<*>
                val scrollState = fourth as ScrollState
                // When the bottom has not been reached, restoreScroll is started in a new
                // coroutine. The click handler still runs right away, without waiting, and
                // receives the same flag.
                if (!(hasReachedBottom.value as Boolean)) {
                    scope.launch(
                        block = run {
                            val block: suspend CoroutineScope.() -> Unit = { restoreScroll(scrollState) }
                            block
                        }
                    )
                }
                val onClick = buttonState.onPlaceOrderButtonClick
                onClick.invoke(
                    hasReachedBottom.value as Boolean,
                )
                Unit
            }
            4 -> {
                val p0 = first as ModifierItemView
                val variantView = third as ModifierItemVariantView
                val done = fourth as ModifierItemPressHandler
                val stateValue = p0.quantity
                if (stateValue != null) {
                    // The count is decremented before it is checked. From 2 it drops to 1, and the
                    // variant selection is called with 1 and false. From 1 it drops to 0, and the
                    // press handler gets the item instead. A null quantity counts as 0 and also
                    // goes to the press handler.
                    stateValue.value = stateValue.value - 1
                }
                val current = p0.quantity
                if ((current?.value ?: 0) > 0) {
                    (second as VariantSelectRef).invoke(
                        variantView,
                        p0,
                        current?.value,
                        false
                    )
                } else {
                    done.invoke(p0)
                }
                Unit
            }
            5 -> {
                val viewModel = fourth as CartViewModel
                val cart = first as Cart?
                val itemSet = third as CartItemSet
                // Keeps only cart items whose itemId and id both equal those of the set's first
                // item. A null cart, null items or a set without a first item gives an empty list.
                val cartItemList: MutableList<CartItem> = cart?.items?.filter { item ->
                    val firstItem = itemSet.firstItem
                    if (firstItem != null && item.itemId == firstItem.itemId) {
                        val firstItem1 = itemSet.firstItem
                        firstItem1 != null && item.id == firstItem1.id
                    } else {
                        false
                    }
                }?.toMutableList() ?: ArrayList()
                val set = CartItemSet(cartItemList)
                val quantity = itemSet.quantity
                val isSelected = (second as QuantitySelectorData).isSelected
                // The rebuilt set keeps the old set's quantity and takes isSelected from second,
                // and true is passed along with it.
                viewModel.updateItemQuantity(
                    QuantitySelectorData(
                        quantity,
                        isSelected,
                        set
                    ),
                    true
                )
                Unit
            }
            6 -> {
                val paramCoroutineScope = first as kotlinx.coroutines.CoroutineScope
                val paramBottomSheetState = second as androidx.compose.material.BottomSheetState
                val paramOnExpand = third as Function0<Unit>
                val paramOnCollapse = fourth as Function0<Unit>
                // The sheet toggle runs in a new coroutine, so invoke returns before the toggle
                // has finished.
                paramCoroutineScope.launch(
                    block = SheetToggleAction(paramBottomSheetState, paramOnExpand, paramOnCollapse).let { toggle ->
                        val block: suspend CoroutineScope.() -> Unit = { toggle.invoke(this) }
                        block
                    }
                )
                Unit
            }
            7 -> {
                val viewModel = first as UpsellDrawerViewModel
                val upsellAnalytics = viewModel.upsellAnalytics
                val cartItem = third as CartItem?
                var products: Any? = null
                // products stays null without a cart item and is then sent as an empty string. A
                // null analytics name yields the event name "null Add to Order" but an empty
                // drawer name.
                if (cartItem != null) {
                    products = com.adobe.marketing.mobile.internal.util.i_2.N(listOf(cartItem), null)
                }
                val paramAnalytics = second as String?
                val eventName = "$paramAnalytics Add to Order"
                val eventMap = mapOf(
                    "&&products" to (products ?: ""),
                    "cd.appDrawerName" to (paramAnalytics ?: ""),
                )
                upsellAnalytics.analytics.sendEvent(
                    eventName,
                    eventMap,
                )
                // The visibility event is sent, and loading on the AddToCartState in fourth is
                // cleared, only after the analytics event.
                viewModel.eventChannel.send(UpsellVisible.INSTANCE)
                (fourth as AddToCartState).isLoading.value = false
                Unit
            }
            8 -> {
                // Reads each flow's current value once, at call time, in the order second, third,
                // fourth, and returns whatever first computes from them.
                val valueP0 = (second as kotlinx.coroutines.flow.StateFlow<*>).value
                val valueP_2 = (third as kotlinx.coroutines.flow.StateFlow<*>).value
                val valueI2 = (fourth as kotlinx.coroutines.flow.StateFlow<*>).value
                (first as Function3<Any?, Any?, Any?, Any?>).invoke(valueP0, valueP_2, valueI2)
            }
            // Kinds 9 to 11 only forward the four slots, cast as shown, and return the delegate's
            // result.
            9 -> Braze.U0(
                first as String,
                second as Braze,
                third as String,
                fourth as String,
            )
            10 -> Braze.P1(
                first as Braze,
                second as String,
                third as BrazeProperties,
                fourth as BrazeProperties,
            )
            11 -> com.braze.managers.g0_2.a(
                first as String,
                second as String,
                third as String,
                fourth as com.braze.managers.g0_2,
            )
            else -> {
                val launcher = second as androidx.activity.compose.m_2
                val context = third as Context
                (first as Function0<*>).invoke()
                val phoneCollection = PhoneCollection(
                    fourth as List<Phone>
                )
                val intent = Intent(context, TwoFactorAuthActivity::class.java)
                // The receiving activity must read the collection under this same extra key.
                intent.putExtra("phoneCollection", phoneCollection)
                launcher.launch(intent)
                Unit
            }
        }
    }
}
