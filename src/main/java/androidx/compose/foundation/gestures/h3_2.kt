/*
 * Implements one Function2 whose body is chosen by the integer tag a, fixed at construction, while
 * b and c carry the two captured values that each branch casts to its own types. Callers build an
 * instance with a tag and its captures, and the runtime later invokes it with two arguments whose
 * meaning depends on the tag. Those arguments can be float or offset pairs for accumulation, a
 * layout scope with constraints, a Composer with changed bits, a menu scope with a Context, or a
 * slot index with a stored value. The composable branches either forward to a composable with
 * fixed changed flags or call D when M returns false. Several branches write to a captured Ref, so
 * successive calls build up state in it.
 */
package androidx.compose.foundation.gestures

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.x9_2
import androidx.compose.material.z9_2
import androidx.compose.runtime.Composer

import com.telneto.bread.common.models.CartItem
import cartrefresh.CartRefresh
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutOption
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutRows
import com.telneto.bread.com.telneto.bread.features.checkout.ContactsRowData
import com.telneto.bread.com.telneto.bread.features.checkout.InstructionsRowData
import com.telneto.bread.com.telneto.bread.features.checkout.OptionSelectHandler
import com.telneto.bread.com.telneto.bread.features.checkout.PaymentMethodListData
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierCallbacks
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItem
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsCardComposables
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsListComposables
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.OrderConfirmationContent
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.OrderConfirmationState
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.SavingsSectionData
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.RecoveryScreen
import com.telneto.bread.com.telneto.bread.views.scanning.ScanningComposables
import com.telneto.bread.common.animation.confetti.ConfettiComposables
import com.telneto.bread.common.animation.confetti.ConfettiViewModel
import com.telneto.bread.common.composables.layout.CardLayoutData
import com.telneto.bread.common.models.points.TierType
import composition.ComposableBlock
import composition.ComposableBlocks
import composition.RemovalTracker
import constraints.ConstraintsValue
import contextmenu.ClassificationMenuItem
import contextmenu.MenuData
import contextmenu.MenuHost
import derived.DerivedStates
import geometry.OffsetValue
import menuscope.MenuScope
import recompose.ChangedFlags
import textrange.TextRangeValue
import theme.ThemedContent

import kotlin.jvm.internal.Ref

/**
 * Shared two-argument lambda; [a] selects which body runs, [b] and [c] hold its captured values.
 */
class h3_2 : Function2<Any?, Any?, Any?> {
    /**
     * Stores the tag first, then the two captures in order; the tag alone decides which branch
     * invoke runs.
     */
    constructor(value: Int, p1: Any?, p2: Any?) {
        a = value
        b = p1
        c = p2
    }

    /**
     * Same assignment with the tag as the last argument; the third parameter is never read.
     */
    constructor(p1: Any?, p2: Any?, unused: Int, value: Int) {
        a = value
        b = p1
        c = p2
    }

    /**
     * Fixes the tag at 9 and stores the float reference in b and the other value in c, the order
     * in which branch 9 reads them.
     */
    constructor(p1: androidx.compose.material.d_2, p2: Ref.FloatRef) {
        a = 9
        b = p2
        c = p1
    }

    /**
     * Read on every invoke: values 0 through 28 have their own branches and any other value falls
     * to the confetti branch at the end.
     */
    val a: Int
    /**
     * Its type depends on a, for example a Ref in the accumulating branches or the content block
     * in the composable wrappers.
     */
    val b: Any?
    val c: Any?

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch casts p1, p2, b and c to the types it needs, so a mismatched tag and
        // capture fails with a ClassCastException.
        when (a) {
            0 -> {
                // p1 is the new float value; p2 is only cast, which checks its type, and is
                // otherwise unused.
                val delta = p1 as Float
                (p2 as Float)
                val ref = b as Ref.FloatRef
                val previous = ref.element
                // Only the change since the stored value goes to e, and e's result is added back
                // onto that stored value. For example, stored 10 and new 25 send 15, and if e
                // returns 15 the ref becomes 25.
                ref.element = (c as o3_2).e(delta - previous) + previous
                return Unit
            }

            1 -> {
                val available = p1 as OffsetValue
                (p2 as OffsetValue)
                val ref = b as Ref.LongRef
                // The ref holds the offset already dispatched, so subtracting it from the reported
                // total leaves only the part not yet handed on.
                val remaining = OffsetValue.minus(available.packedValue, ref.element)
                val source = androidx.compose.ui.input.nestedscroll.l_2.b
                val consumed = (c as s2_2).b(source, remaining)
                // The value returned for the remaining offset is added to the running total, so
                // the next call dispatches only newer movement.
                ref.element = OffsetValue.plus(ref.element, consumed)
                return Unit
            }

            2 -> {
                val scope = p1 as androidx.compose.ui.layout.l3_2
                val constraints = p2 as ConstraintsValue
                // Combines the layout scope with the packed constraints into the object that
                // branch 3 later passes to the content block.
                val boxScope = androidx.compose.foundation.layout.d0_2(scope, constraints.packedValue)
                // A nested instance with tag 3 defers the content call, so the block receives that
                // scope object only when run through scope.o.
                val content = h3_2(3, c as ComposableBlock, boxScope)
                // The list returned by scope.o for the wrapped content is passed, with the same
                // packed constraints, to the measure call on b, and that result is returned.
                val measurables = scope.o(Unit, ComposableBlock(-431986394, content, true))
                return (b as androidx.compose.ui.layout.l1_2).measure_3p2s80s(scope, measurables, constraints.packedValue)
            }

            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // M gets bit 0 of changed and a flag that is false only when the two low bits
                // equal 2. Changed 2 gives false, while 0, 1 or 3 give true; when M returns false,
                // D is called instead of the content.
                if (composer.M(changed and 1, (changed and 3) != 2)) {
                    (b as ComposableBlock).invoke(c as androidx.compose.foundation.layout.d0_2, composer, 0)
                } else {
                    composer.D()
                }

                return Unit
            }

            4 -> {
                val value = p1 as Float
                (p2 as Float)
                val ref = b as Ref.FloatRef
                // Like branch 0, but the ref advances only by what e returns. Value 30 with ref 20
                // sends 10, and if e returns 4 the ref becomes 24, so the other 6 is offered again
                // on the next call.
                val delta = value - ref.element
                val consumed = (c as androidx.compose.foundation.pager.g0_2).a.e(delta)
                ref.element += consumed
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.M(changed and 1, (changed and 3) != 2)) {
                    val provider = b as androidx.compose.foundation.text.contextmenu.provider.g_2
                    // A new derived state is built only when V reports the provider changed or the
                    // remembered slot holds o_2.b; otherwise the stored state is reused.
                    val providerChanged = composer.V(provider)
                    var remembered = composer.g()
                    if (providerChanged || remembered === androidx.compose.runtime.o_2.b) {
                        // derivedOf wraps an n_2 built from the provider; the state's value is
                        // cast to MenuData below.
                        remembered = DerivedStates.derivedOf(
                            androidx.compose.foundation.text.contextmenu.internal.n_2(provider)
                        )
                        // Writes the new state back to the slot that g read, so later passes reuse
                        // it until the provider changes.
                        composer.O(remembered)
                    }
                    // The state's current value must be MenuData; it is handed to o_2.a together
                    // with the host from c.
                    val data = (remembered as androidx.compose.runtime.State).value as MenuData
                    androidx.compose.foundation.text.contextmenu.internal.o_2.a(
                        c as MenuHost,
                        data,
                        composer,
                        0
                    )
                } else {
                    composer.D()
                }

                return Unit
            }

            6 -> {
                val composer = p1 as Composer
                (p2 as Int)
                // The incoming int is only cast; the flags passed on come from
                // ChangedFlags.update(1), so the caller's bits are not forwarded.
                val flags = ChangedFlags.update(1)
                androidx.compose.foundation.text.contextmenu.internal.o_2.a(
                    b as MenuHost,
                    c as MenuData,
                    composer,
                    flags
                )
                return Unit
            }

            7 -> {
                val composer = p1 as Composer
                (p2 as Int)
                // Same pattern with update(49), passing the drawable from c to w_2.a.
                val flags = ChangedFlags.update(49)
                (b as androidx.compose.foundation.text.contextmenu.internal.w_2).a(
                    c as Drawable,
                    composer,
                    flags
                )
                return Unit
            }

            8 -> {
                val scope = p1 as MenuScope
                val context = p2 as Context

                // b supplies editability, current text, selected range, offset mapping and the
                // classification handler; c is the coroutine scope given to the default-item
                // builder.
                val manager = b as androidx.compose.foundation.text.selection.c2_2
                val editable = manager.p()
                val text = manager.s()?.text
                var classification: TextClassification? = null

                // With no selection the mapped range stays null, so neither path below calls
                // b_2.l, though the default items are still added.
                val range = manager.x
                val transformedRange = if (range != null) {
                    val mapping = manager.b
                    // The packed range keeps its start in the high 32 bits and its end in the low
                    // 32 bits. Each end goes through mapping.e before k packs them again; for
                    // example, (3 shl 32) or 7 maps offsets 3 and 7.
                    val packed = range.packedValue
                    TextRangeValue(
                        com.stripe.android.camera.p_2.k(
                            mapping.e((packed shr 32).toInt()),
                            mapping.e((0xffffffffL and packed).toInt())
                        )
                    )
                } else {
                    null
                }
                val handler = manager.j

                // Default menu entries, added around the text-classification actions
                val defaultItems = u_2(
                    manager,
                    10,
                    c as kotlinx.coroutines.CoroutineScope,
                    context
                )
                // The classification path runs only on API 28 and above, and only when text, a
                // mapped range and a handler of type a0_2 are all present. In any other case only
                // the default items and, when text and range exist, b_2.l are used.
                if (Build.VERSION.SDK_INT >= 28 &&
                    text != null &&
                    transformedRange != null &&
                    handler != null &&
                    handler is androidx.compose.foundation.text.selection.a0_2
                ) {
                    // A cached result is looked at only when e holds a value, and e is set to null
                    // afterwards whether or not the result matched.
                    val pending = handler.e
                    if (pending.hasValue()) {
                        val info = handler.g.value as androidx.compose.foundation.text.selection.k1_2?
                        classification = if (info != null) {
                            // The cached classification is used only if both its range and its
                            // text equal the current ones; otherwise it is treated as null.
                            if (TextRangeValue.sameRange(transformedRange.packedValue, info.b) && text == info.a) {
                                info.c
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        pending.update(null)
                    }

                    // With no usable classification the menu gets the default items and then
                    // b_2.l, the same as the fallback path.
                    if (classification == null) {
                        defaultItems.invoke(scope)
                    } else {
                        val empty = classification.actions.isEmpty()
                        val hostView = handler.h
                        // Index 0 puts the first action ahead of the default items. If there are
                        // no actions, an entry with -1 is added only when the classification has
                        // an icon or label and also an intent or click listener; otherwise nothing
                        // is added here.
                        if (!empty) {
                            scope.items.add(ClassificationMenuItem(hostView, classification, 0))
                        } else {
                            if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
                                (classification.intent != null || classification.onClickListener != null)
                            ) {
                                scope.items.add(ClassificationMenuItem(hostView, classification, -1))
                            }
                        }

                        defaultItems.invoke(scope)
                        val actions: List<RemoteAction> = classification.actions
                        // Actions after the first are appended after the default items, and index
                        // 0 is skipped because it was added above. With three actions, indices 1
                        // and 2 are added here.
                        for (index in actions.indices) {
                            if (index > 0) {
                                scope.items.add(ClassificationMenuItem(hostView, classification, index))
                            }
                        }
                    }

                    // Runs last in this path, after every classification and default item, with
                    // the editability, text and mapped range.
                    android.support.v4.media.session.b_2.l(scope, context, editable, text, transformedRange.packedValue)
                } else {
                    defaultItems.invoke(scope)
                    if (text != null && transformedRange != null) {
                        android.support.v4.media.session.b_2.l(scope, context, editable, text, transformedRange.packedValue)
                    }
                }

                return Unit
            }

            9 -> {
                val start = p1 as Float
                val end = p2 as Float
                // The start goes through j.d and the end through k.d on the state held in c's
                // field a, and the start is also stored in the ref from b.
                val sliderState = (c as androidx.compose.material.s_2).a
                sliderState.j.d(start)
                sliderState.k.d(end)
                (b as Ref.FloatRef).element = start
                return Unit
            }

            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.M(changed and 1, (changed and 3) != 2)) {
                    // Passes the b field of the object in c, not the object itself, to the content
                    // block, with changed 0.
                    val content = (c as androidx.compose.material.u0_2).b
                    (b as ComposableBlock).invoke(content, composer, 0)
                } else {
                    composer.D()
                }
                return Unit
            }

            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.M(changed and 1, (changed and 3) != 2)) {
                    // rememberBlock keeps a c0_2 around the captured content under a fixed key,
                    // and that block is passed with field i of the z9_2 and flags 48.
                    x9_2.a(
                        (b as z9_2).i,
                        ComposableBlocks.rememberBlock(
                            905505767,
                            androidx.compose.material.c0_2(c as ComposableBlock, 3),
                            composer
                        ),
                        composer,
                        48
                    )
                } else {
                    composer.D()
                }
                return Unit
            }

            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Unlike the sibling wrappers, the block is invoked with changed 6 rather than 0,
                // with the j6_2 from c as its first argument.
                if (composer.M(changed and 1, (changed and 3) != 2)) {
                    (b as ComposableBlock)
                        .invoke(c as androidx.compose.material.j6_2, composer, 6)
                } else {
                    composer.D()
                }
                return Unit
            }

            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.M(changed and 1, (changed and 3) != 2)) {
                    // Passes field a of the m6_2, not the m6_2 itself, to the content block.
                    val indicatorState = (c as androidx.compose.material.m6_2).a
                    (b as ComposableBlock)
                        .invoke(indicatorState, composer, 0)
                } else {
                    composer.D()
                }

                return Unit
            }

            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.M(changed and 1, (changed and 3) != 2)) {
                    // The shapes come from k6_2.a.a applied to the o3_2 in b, and the content in c
                    // is run inside them with flags 8.
                    ThemedContent.withShapes(
                        androidx.compose.material.k6_2.a.a(b as androidx.compose.material.o3_2),
                        c as ComposableBlock,
                        composer,
                        8
                    )
                } else {
                    composer.D()
                }

                return Unit
            }

            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.M(changed and 1, (changed and 3) != 2)) {
                    // b is called as a plain three-argument function with the SnackbarData, the
                    // composer and 0.
                    val fieldState = c as androidx.compose.material.SnackbarData
                    @Suppress("UNCHECKED_CAST")
                    (b as Function3<Any?, Any?, Any?, Any?>)
                        .invoke(fieldState, composer, 0)
                } else {
                    composer.D()
                }
                return Unit
            }

            16 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.M(changed and 1, (changed and 3) != 2)) {
                    // The list in c is passed unchanged as the block's first argument.
                    val items = c as ArrayList<*>
                    (b as ComposableBlock).invoke(items, composer, 0)
                } else {
                    composer.D()
                }
                return Unit
            }

            17 -> {
                // p1 is the slot index and p2 the value stored there. k_2 values go to release,
                // r3_2 values get no call, and only m3_2 or b3_2 values are passed to q0_2.d with
                // the writer from c.
                val slot = p1 as Int
                val tracker = b as RemovalTracker
                if (p2 is androidx.compose.runtime.k_2) {
                    tracker.release(p2)
                } else if (p2 !is androidx.compose.runtime.r3_2) {
                    val writer = c as androidx.compose.runtime.composer.gapbuffer.p_2
                    if (p2 is androidx.compose.runtime.m3_2) {
                        androidx.compose.runtime.q0_2.d(writer, slot, p2)
                        // After q0_2.d, m3_2 values are also passed to forget, while b3_2 values
                        // have e called on them instead; values of any other type get no call.
                        tracker.forget(p2)
                    } else if (p2 is androidx.compose.runtime.b3_2) {
                        androidx.compose.runtime.q0_2.d(writer, slot, p2)
                        p2.e()
                    }
                }
                return Unit
            }

            18 -> {
                val composer = p1 as Composer
                (p2 as Int)
                val item = b as CartItem
                val cartRefresh = c as CartRefresh
                // Forwards the cart item and refresh to i_2.c; as in every branch from here on,
                // the caller's changed int is ignored and fixed flags come from
                // ChangedFlags.update.
                com.adobe.marketing.mobile.internal.util.i_2.c(item, cartRefresh, composer, ChangedFlags.update(9))
                return Unit
            }

            19 -> {
                val composer = p1 as Composer
                (p2 as Int)
                val column = b as androidx.compose.foundation.layout.g0_2
                val data = c as ContactsRowData
                // The column scope from b and the contact data from c go straight through with
                // update(7).
                CheckoutRows.ContactsRow(column, data, composer, ChangedFlags.update(7))
                return Unit
            }

            20 -> {
                val composer = p1 as Composer
                (p2 as Int)
                val column = b as androidx.compose.foundation.layout.g0_2
                val data = c as InstructionsRowData
                // Same shape as the contacts row, with the instructions data and update(7).
                CheckoutRows.InstructionsRow(
                    column,
                    data,
                    composer,
                    ChangedFlags.update(7)
                )
                return Unit
            }

            21 -> {
                val composer = p1 as Composer
                (p2 as Int)
                val column = b as androidx.compose.foundation.layout.g0_2
                val data = c as PaymentMethodListData
                // The payment list uses update(71) instead of the 7 used by the neighbouring rows.
                CheckoutRows.PaymentMethodList(
                    column,
                    data,
                    composer,
                    ChangedFlags.update(71)
                )
                return Unit
            }

            22 -> {
                val composer = p1 as Composer
                (p2 as Int)
                val item = b as CheckoutOption
                val onSelect = c as OptionSelectHandler
                // The option from b and its selection handler from c go through with update(9).
                CheckoutRows.CheckoutOptionRow(item, onSelect, composer, ChangedFlags.update(9))
                return Unit
            }

            23 -> {
                val composer = p1 as Composer
                (p2 as Int)
                val modifierItem = b as ModifierItem
                val flags = ChangedFlags.update(9)
                // The modifier item and its callbacks are passed to k_2.B with update(9).
                coil.util.k_2.B(modifierItem, c as ModifierCallbacks, composer, flags)
                return Unit
            }

            24 -> {
                val composer = p1 as Composer
                (p2 as Int)
                val items = b as List<*>
                val listState = c as LazyListState
                // The list state in c is passed with the items from b, so the list reads its
                // position from the caller's state.
                PointsListComposables.PointsList(items, listState, composer, ChangedFlags.update(9))
                return Unit
            }

            25 -> {
                val composer = p1 as Composer
                (p2 as Int)
                val data = c as CardLayoutData
                val flags = ChangedFlags.update(65)
                // The modifier from b comes first and the card data from c second, with
                // update(65).
                PointsCardComposables.PointsCard(
                    b as androidx.compose.ui.w_2,
                    data,
                    composer,
                    flags
                )
                return Unit
            }

            26 -> {
                val composer = p1 as Composer
                (p2 as Int)
                val state = b as OrderConfirmationState
                val savingsContent = c as SavingsSectionData.SavingsContent
                // The confirmation state and one savings entry go through with update(73).
                OrderConfirmationContent.SavingsRow(
                    state,
                    savingsContent,
                    composer,
                    ChangedFlags.update(73)
                )
                return Unit
            }

            27 -> {
                val composer = p1 as Composer
                (p2 as Int)
                val text = b as String
                val onBackPressed = c as Function0<*>
                // The text from b and the back callback from c go through unchanged with
                // update(55).
                RecoveryScreen.RecoveryHeader(text, onBackPressed, composer, ChangedFlags.update(55))
                return Unit
            }

            28 -> {
                val composer = p1 as Composer
                (p2 as Int)
                val modifier = b as androidx.compose.ui.w_2
                val tierType = c as TierType
                // The modifier from b and the tier from c go through with update(1).
                ScanningComposables.TierBadge(modifier, tierType, composer, ChangedFlags.update(1))
                return Unit
            }

            else -> {
                // Any tag outside 0 to 28 that the first two constructors set lands here. The
                // confetti composable gets the mutable state from b and the view model from c,
                // with update(71).
                val composer = p1 as Composer
                (p2 as Int)
                val currentValue = b as androidx.compose.runtime.MutableState
                val viewModel = c as ConfettiViewModel
                ConfettiComposables.Confetti(
                    currentValue,
                    viewModel,
                    composer,
                    ChangedFlags.update(71)
                )
                return Unit
            }
        }
    }
}
