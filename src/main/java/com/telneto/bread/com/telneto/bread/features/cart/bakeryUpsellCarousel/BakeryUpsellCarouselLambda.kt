/*
 * Renders one cell of a lazy row or list, or one navigation destination, through a single
 * four-argument function whose branch is picked by caseIndex. Each list branch reads the item at
 * the given index from items and casts holder to the state, view model or callback that branch
 * needs. It passes both to a row composable, followed in most branches by a spacer. The item
 * branches share the same gate built from the incoming change bits, and when it is false they skip
 * their body and call composer.D() instead. Branch 7 expects items to be a ComboActivity and draws
 * the combo screen. The constructor arguments must match the branch, because each cast is only
 * checked when it runs.
 */
package com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.m2_2
import androidx.compose.foundation.text.e0_2
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.x9_2
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.o0_2
import androidx.compose.ui.text.font.k0_2
import androidx.compose.ui.w_2
import theme.AppColors
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutOptionClick
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutOptionRowKt
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutItemCallbacks
import com.telneto.bread.com.telneto.bread.features.checkout.TipOptionData
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationOptionClick
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationOptionsState
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.GraphicsLayerBlock
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.extensions.noRippleClickable
import com.telneto.bread.common.models.Address
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewModel
import com.telneto.bread.features.cart.composables.CartItemRowKt
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.features.menu.combo.ComboActivity
import com.telneto.bread.features.menu.combo.ComboActivityCallback
import com.telneto.bread.features.menu.combo.ComboActivityContent
import com.telneto.bread.features.menu.combo.ComboScreenKt
import com.telneto.bread.features.menu.combo.ComboViewModelCallback
import com.telneto.bread.features.menu.composables.sidesDrawer.SidesDrawerState
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.pdp.retiredplacard.ProductActionHandler
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardViewModel
import com.telneto.bread.views.mixandmatch.MixAndMatchItemAction
import com.telneto.bread.views.mixandmatch.MixAndMatchState
import k2.o1_2
import k2.x0_2
import app.menu.productcard.ProductCard
import app.text.style.y_2
import app.ui.typography.AppTypography
import app.cart.ui.AddItemState
import app.cart.ui.BakeryCartUpsellCarouselData
import upsell.CartUpsellCarouselState
import com.telneto.bread.common.models.UpsellItem

/**
 * Shared composable lambda body; [caseIndex] selects which lazy list item (or navigation destination) is rendered.
 */
class BakeryUpsellCarouselLambda(
    @JvmField val caseIndex: Int,
    @JvmField val items: Any?,
    @JvmField val holder: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * The four arguments are read by position and cast per case. Every branch except 7 takes an
     * item scope, an Int index, a composer and an Int of change bits. Branch 7 takes an AnimatedContentScope,
     * a navigation entry and a composer. Wrong types end in ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // caseIndex is fixed at construction, so one instance always takes the same branch; values
        // 0 to 8 have their own branch and any other value, negatives included, falls to the else
        // branch.
        when (caseIndex) {
            0 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty: Int
                // When the bits in 6 are zero in changed, 2 or 4 is added according to
                // composer.V(itemScope); otherwise the caller's bits are kept as they are.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.V(itemScope)) 2 else 4)
                } else {
                    dirty = changed
                }
                // The index is handled the same way on the bits in 0x30, adding 32 when
                // composer.j(index) is true and 16 when it is false.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.j(index)) 32 else 16)
                }
                // Worked example: changed 0 with both checks false gives dirty 2 or 16 = 18, and
                // 18 and 0x93 is 18, not 146, so the body runs. With changed 146, neither check
                // adds bits, 146 and 0x93 stays 146, and the else branch calls composer.D(). Bit 1
                // of dirty is the first argument.
                if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
                    // The index comes straight from the caller, so it must lie within items; an
                    // index past the end throws IndexOutOfBoundsException and an element of
                    // another type throws ClassCastException.
                    val item = (items as List<*>)[index] as AddItemState
                    composer.W(-834833596)
                    // The item is drawn with the cartRefresh value taken from holder, so holder
                    // must be a BakeryCartUpsellCarouselData in this branch.
                    com.adobe.marketing.mobile.internal.util.i_2.c(
                        item, (holder as BakeryCartUpsellCarouselData).cartRefresh, composer, 8
                    )
                    // The spacer follows every item, the last one included, because each call
                    // draws one item and then its spacer.
                    Spacers.addWidthSpacerMedium(composer, 0)
                    composer.N()
                } else {
                    composer.D()
                }
                return Unit
            }
            // Branch 1 draws TipOptionData elements and requires holder to be a
            // CheckoutItemCallbacks.
            1 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.V(itemScope)) 2 else 4)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.j(index)) 32 else 16)
                }
                if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
                    val option = (items as List<*>)[index] as TipOptionData
                    composer.W(-1548494265)
                    val state = holder as CheckoutItemCallbacks
                    // CheckoutOptionClick is built with the callbacks and the position in items,
                    // not with the option object itself.
                    CheckoutOptionRowKt.CheckoutOptionRow(option, CheckoutOptionClick(state, index), composer, 8)
                    Spacers.addWidthSpacerSmall(composer, 0)
                    composer.N()
                } else {
                    composer.D()
                }
                return Unit
            }
            2 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.V(itemScope)) 2 else 4)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.j(index)) 32 else 16)
                }
                if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
                    // Branch 2 items are plain strings; an option is marked selected only when its
                    // index equals selectedIndex.value as Int, e.g. index 3 with selectedIndex 3
                    // passes true and every other index passes false.
                    val option = (items as List<*>)[index] as String
                    composer.W(-1469351257)
                    val state = holder as CustomizationOptionsState
                    // Besides the label and the selected flag, the click handler is the only other
                    // value supplied; the remaining object positions are null.
                    com.stripe.android.camera.p_2.i(
                        null, option, index == state.selectedIndex.value.toInt(), null,
                        CustomizationOptionClick(state, index), composer, 0,
                        9
                    )
                    Spacers.addWidthSpacerSmall(composer, 0)
                    composer.N()
                } else {
                    composer.D()
                }
                return Unit
            }
            // Branch 3 requires holder to be a State whose value is a Number; every target below
            // is derived from this item's distance to that value.
            3 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.V(itemScope)) 2 else 4)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.j(index)) 32 else 16)
                }
                if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
                    val label = (items as List<*>)[index] as String
                    composer.W(-1530037321)
                    val selectedIndex = holder as State<*>
                    // Distance of this item from the selected one drives the wheel-like animation.
                    val distance = (index - (selectedIndex.value as Number).toInt()).toFloat()
                    // The rotation target is sin(0.7 × distance) × 35: the selected item gets 0,
                    // the item one step after it about 22.5 because sin 0.7 is about 0.644, and
                    // the item one step before about −22.5.
                    val rotation = androidx.compose.animation.core.h_2.b(
                        Math.sin((0.7f * distance).toDouble()).toFloat() * 35.0f, null,
                        null, composer, 3072, 22
                    )
                    // Only the selected index gets scale 1.2 and alpha 1.0; every other label gets
                    // 0.9 and 0.5.
                    val scale = androidx.compose.animation.core.h_2.b(
                        if (index == (selectedIndex.value as Number).toInt()) 1.2f else 0.9f,
                        null, null, composer, 3072, 22
                    )
                    val alpha = androidx.compose.animation.core.h_2.b(
                        if (index != (selectedIndex.value as Number).toInt()) 0.5f else 1.0f,
                        null, null, composer, 3072, 22
                    )
                    // The offset target grows by 40 per step, so an item two steps after the
                    // selected one gets 80 and two steps before gets −80.
                    val offset = androidx.compose.animation.core.h_2.b(distance * 40.0f, null, null, composer, 3072, 22)
                    val textStyle = o1_2.a(
                        AppTypography.carouselLabel, 0L, ng.b_2.E(20), null, null, 0L, null, 0, 0L, null, null, 0,
                        16777213
                    )
                    // The color follows the same selected test as scale and alpha, so all three
                    // switch together when the State value changes.
                    val color = if (index == (selectedIndex.value as Number).toInt()) AppColors.selectedText else AppColors.defaultText
                    val modifier = w_2.H0
                    composer.W(-1434799587)
                    // The four composer.V results are joined with Kotlin's non-short-circuit or,
                    // so V is called for every value each time, even when an earlier result is
                    // already true.
                    val invalid = composer.V(rotation) or composer.V(scale) or composer.V(alpha) or composer.V(offset)
                    var transform = composer.g()
                    // A new GraphicsLayerBlock is built and passed to composer.O only when invalid
                    // is true or composer.g() returned the object o_2.b; otherwise the block read
                    // back from composer.g() is used.
                    if (invalid || transform === androidx.compose.runtime.o_2.b) {
                        transform = GraphicsLayerBlock(alpha, scale, offset, rotation)
                        composer.O(transform)
                    }
                    // The stored value must be callable as (Any?) -> Unit.
                    // GraphicsLayerBlock is cast to that type here.
                    val layerBlock = transform as (Any?) -> Unit
                    composer.N()
                    // The layer block is applied through o0_2.i on the base modifier; label, color
                    // and textStyle are the other values passed to x9_2.b.
                    x9_2.b(
                        label, o0_2.i(modifier, layerBlock), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, textStyle, composer, 0, 0, 65528
                    )
                    composer.N()
                } else {
                    composer.D()
                }
                return Unit
            }
            // Branch 4 draws Address elements and requires holder to be a CafeSearchViewModel.
            4 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.V(itemScope)) 2 else 4)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.j(index)) 32 else 16)
                }
                if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
                    val address = (items as List<*>)[index] as Address
                    composer.W(-389384421)
                    val modifier = w_2.H0
                    // Branches 4 and 8 pass itemScope to c_2.b; the other item branches use it
                    // only in the change check. Here the base modifier first gets q_2.u with 10f
                    // and m2_2.d with 1.0f.
                    val itemModifier = androidx.compose.foundation.lazy.c_2.b(
                        itemScope,
                        m2_2.d(androidx.compose.foundation.layout.q_2.u(modifier, 0.0f, 10f, 1), 1.0f)
                    )
                    val actions = holder as CafeSearchViewModel
                    // The click handler e0_2 captures the view model and this address, so each row
                    // is built with its own address.
                    val clickableModifier = noRippleClickable(
                        itemModifier, false, e0_2(1, actions, address), composer, 0,
                        3
                    )
                    val builder = k2.e_2(null as Any?)
                    val boldWeight = k0_2.q
                    // The style built with k0_2.q is passed to builder.h, and the index it returns
                    // is later given to builder.f.
                    val styleIndex = builder.h(
                        x0_2(
                            0L, 0L, boldWeight, null, null, null, null, 0L, null, null, null, 0L, null, null,
                            65531
                        )
                    )
                    // The finally block makes builder.f(styleIndex) run even if reading or
                    // appending address1 throws, and address1 is the only text appended between
                    // builder.h and builder.f.
                    try {
                        val address1: String = address.address1
                        builder.c(address1)
                    } finally {
                        builder.f(styleIndex)
                    }
                    // City and state are each prefixed with a comma and a space, zip with one
                    // space, and a null part is skipped; for example address1 "A", city "B", state
                    // null, zip "C" gives "A, B C".
                    val city = address.city
                    if (city != null) {
                        builder.c(", " + city)
                    }
                    val state = address.state
                    if (state != null) {
                        builder.c(", " + state)
                    }
                    val zip = address.zip
                    if (zip != null) {
                        builder.c(" " + zip)
                    }
                    // builder.i() is called after the last append, and its result is the text
                    // handed to x9_2.c.
                    val annotatedAddress = builder.i()
                    val bodyStyle = AppTypography.body
                    val textAlign = y_2.g
                    x9_2.c(
                        annotatedAddress, clickableModifier, 0L, 0L, null, null, 0L, y_2(textAlign), 0L, 0, false, 0, 0,
                        null, null, bodyStyle, composer, 0,
                        0, 130556
                    )
                    composer.N()
                } else {
                    composer.D()
                }
                return Unit
            }
            // Branch 5 draws UpsellItem elements and requires holder to be a
            // CartUpsellCarouselState.
            5 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.V(itemScope)) 2 else 4)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.j(index)) 32 else 16)
                }
                if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = (items as List<*>)[index] as UpsellItem
                    composer.W(-291063183)
                    val state = holder as CartUpsellCarouselState
                    val listener = state.listener
                    // The same config and listener from the holder are passed with every item, so
                    // all cells built from one holder share one listener.
                    com.adobe.marketing.mobile.internal.util.g_2.d(item, state.config, listener, composer, 8)
                    Spacers.addWidthSpacerMedium(composer, 0)
                    composer.N()
                } else {
                    composer.D()
                }
                return Unit
            }
            // Branch 6 draws CartItem elements; holder is cast to a one-argument function and
            // passed unchanged to CartItemRow.
            6 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.V(itemScope)) 2 else 4)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.j(index)) 32 else 16)
                }
                if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = (items as List<*>)[index] as CartItem
                    composer.W(1983332565)
                    CartItemRowKt.CartItemRow(item, holder as (Any?) -> Unit, composer, 8)
                    Spacers.addWidthSpacerMedium(composer, 0)
                    composer.N()
                } else {
                    composer.D()
                }
                return Unit
            }
            // Branch 7 has no item index: p1 and p2 must be an AnimatedContentScope and a
            // NavBackStackEntry, p4 must still be a Number, and items must be a ComboActivity.
            7 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as androidx.navigation.NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                val activity = items as ComboActivity
                val uiState = activity.viewModel.comboState
                // sideDrawerUiState.value is read and cast on each call, so a value that is not a
                // SidesDrawerState throws ClassCastException here.
                val sidesDrawerState = activity.viewModel.sideDrawerUiState
                    .value as SidesDrawerState
                // Both action callbacks are built anew on each call, one from the activity and one
                // from its view model, each with a fixed int argument.
                val onActivityAction = ComboActivityCallback(activity, 2)
                val viewModel = activity.viewModel
                val onViewModelAction = ComboViewModelCallback(viewModel, 1)
                // The inner content is ComboActivityContent(activity, 0) passed to r1.p_2.f with a
                // fixed integer and the composer.
                val content = r1.p_2.f(1022904779, ComboActivityContent(activity, 0), composer)
                // The flags combine ModalBottomSheetState.d shifted by 15 with 0x6048. The holder passed next must
                // be a ModalBottomSheetState to match.
                val flags = (ModalBottomSheetState.d shl 15) or 0x6048
                ComboScreenKt.ComboScreen(
                    uiState, sidesDrawerState, onActivityAction, onViewModelAction, content, holder as ModalBottomSheetState,
                    composer, flags
                )
                return Unit
            }
            // Branch 8 draws ProductGridItem elements and requires holder to be a
            // RetiredPlacardViewModel; its change check adds the same bits as the other branches,
            // only with the operands written in another order.
            8 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (!composer.V(itemScope)) 2 else 4) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (!composer.j(index)) 16 else 32)
                }
                if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
                    val product = (items as List<*>)[index] as ProductGridItem
                    composer.W(-445749241)
                    val modifier = w_2.H0
                    val itemModifier = androidx.compose.foundation.lazy.c_2.b(itemScope, modifier)
                    // Padding from q_2.u with 16f is applied on top of the itemScope modifier, and
                    // this padded modifier goes only to the node, not to ProductCard.
                    val paddedModifier = androidx.compose.foundation.layout.q_2.u(itemModifier, 16f, 0.0f, 2)
                    val measurePolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false)
                    // The hash of composer.E(), composer.I() and the modifier from q_2.c are all
                    // gathered before the node is created.
                    val compositeKeyHash = composer.E().hashCode()
                    val localMap = composer.I()
                    val materializedModifier = androidx.compose.ui.q_2.c(composer, paddedModifier)
                    val nodeFactory = androidx.compose.ui.node.n_2.b_5
                    // If composer.y() is null, f6.e_2.L() is called and a NullPointerException is
                    // thrown, so nothing after this check runs.
                    if (composer.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    composer.v()
                    // composer.o() chooses between composer.A(nodeFactory) and composer.K();
                    // either way the b_2.P calls below run.
                    if (composer.o()) {
                        composer.A(nodeFactory)
                    } else {
                        composer.K()
                    }
                    // The measure policy, local map, hash and materialized modifier are each
                    // passed to b_2.P with its own n_2 field, and b_2.K with n_2.j runs between
                    // the hash and the modifier.
                    android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4)
                    android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
                    android.support.v4.media.session.b_2.P(composer, compositeKeyHash, androidx.compose.ui.node.n_2.i)
                    android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
                    android.support.v4.media.session.b_2.P(composer, materializedModifier, androidx.compose.ui.node.n_2.d_4)
                    val state = holder as RetiredPlacardViewModel
                    // The click modifier wraps the bare base modifier, and the click handler and
                    // both ProductActionHandler callbacks capture the view model and this product;
                    // the two handlers differ only by 0 and 1.
                    ProductCard(
                        product,
                        noRippleClickable(
                            modifier, false, e0_2(2, state, product), composer, 6,
                            3
                        ), ProductActionHandler(state, product, 0),
                        ProductActionHandler(state, product, 1), null, null, null, null,
                        composer, 8, 240
                    )
                    // ProductCard is emitted between the node setup above and composer.T(), while
                    // ItemSpacer is emitted only after that call.
                    composer.T()
                    Spacers.ItemSpacer(composer, 0)
                    composer.N()
                } else {
                    composer.D()
                }
                return Unit
            }
            else -> {
                // The else branch draws ProductGridItem elements for MixAndMatchState; its change
                // check writes the condition the other way round but adds 4 or 2 in the same
                // cases.
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.V(itemScope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.j(index)) 32 else 16)
                }
                if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
                    // Unlike branch 8, this branch creates no node and adds no padding;
                    // ProductCard gets its click modifier straight from the base modifier.
                    val product = (items as List<*>)[index] as ProductGridItem
                    composer.W(-1266139139)
                    val modifier = w_2.H0
                    val state = holder as MixAndMatchState
                    // The two MixAndMatchItemAction callbacks share state and product and differ
                    // only in their last argument, 0 or 1. The same pattern appears in the
                    // retired placard branch (ProductActionHandler).
                    ProductCard(
                        product,
                        noRippleClickable(
                            modifier, false, e0_2(4, state, product), composer, 6,
                            3
                        ), MixAndMatchItemAction(state, product, 0),
                        MixAndMatchItemAction(state, product, 1), null, null, null, null, composer, 8,
                        240
                    )
                    composer.N()
                } else {
                    composer.D()
                }
                return Unit
            }
        }
    }
}
