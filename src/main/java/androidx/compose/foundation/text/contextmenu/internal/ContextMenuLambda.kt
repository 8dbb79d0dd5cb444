/*
 * r_2 is one two-argument function object that can act as several different callbacks, picked by
 * an integer tag fixed when it is built. The constructors store up to five captured values in
 * untyped fields, and invoke casts them back to the types the chosen branch needs. Most branches
 * treat p1 as a Composer and forward the captured values, plus a fixed flag value from
 * ComposeUtils.updateFlags, to a single content function. Branch 2 instead treats p1 as a layout
 * scope and p2 as Constraints and measures content. The constructor used decides which field holds
 * which value, so building an instance with the wrong tag or argument order fails with a
 * ClassCastException inside invoke.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.support.v4.media.session.b_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.u0_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.u2_2
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.layout.k1_2
import androidx.compose.ui.layout.l1_2
import androidx.compose.ui.layout.l2_2
import androidx.compose.ui.layout.l3_2
import androidx.compose.ui.layout.n1_2
import androidx.compose.ui.layout.o0_2
import applier.ApplierChecks
import app.orderconfirmation.ArriveAtCafeContent
import categorycard.CategoryItemKt
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.LayoutContentLambda
import com.telneto.bread.common.composables.layout.LayoutSlot
import com.telneto.bread.common.composables.layout.LazyListContent
import com.telneto.bread.features.auth.twofactorauth.BackFunction
import com.telneto.bread.features.auth.twofactorauth.DidEnableResultHandler
import com.telneto.bread.features.auth.twofactorauth.LoginErrorFunction
import com.telneto.bread.features.auth.twofactorauth.ToCodeEntryScreenFunction
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.ConfirmPhoneNumberViewModel
import com.telneto.bread.features.cart.CartActionLambda
import com.telneto.bread.features.confirmcafe.ConfirmCafeComposablesKt
import com.telneto.bread.features.confirmcafe.ConfirmCafeViewState
import com.telneto.bread.features.confirmcafe.composables.ContactlessDineInData
import com.telneto.bread.features.confirmcafe.composables.DeliveryData
import com.telneto.bread.features.confirmcafe.composables.RapidPickUpData
import com.telneto.bread.features.faraway.FarAwayDrawerData
import com.telneto.bread.features.menu.productgrid.AddItemToCartRef
import com.telneto.bread.features.menu.productgrid.AddMealToCartRef
import com.telneto.bread.features.menu.productgrid.CustomizeCtaPressRef
import com.telneto.bread.features.menu.productgrid.OnProductPressRef
import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import com.telneto.bread.views.orderconfirmation.CallCafeHandler
import com.telneto.bread.views.orderconfirmation.DirectionsHandler
import app.orderui.ComposeUtils
import constraints.Constraints
import runtimelambda.ComposableLambda
import app.ui.text.StateUpdateLambda

/**
 * Each instance carries one tag and five captured values. Every call to invoke runs the branch for
 * that tag, so one instance always behaves as the same callback.
 */
public class r_2 : Function2<Any?, Any?, Any?> {
    /**
     * Tags 0 to 6 each have their own branch, and any other value falls through to the else
     * branch, which reads two Strings.
     */
    @JvmField
    public val startOffset: Int

    /**
     * The five fields are reused across branches with different types. Each branch casts them in
     * its own way, so a field's meaning depends entirely on startOffset.
     */
    @JvmField
    public val arrowKey: Any?

    @JvmField
    public val disposableContent: Any?

    @JvmField
    public val arrowPanningScope: Any?

    @JvmField
    public val autoBlurEvent: Any?

    @JvmField
    public val changeMesaure: Any?

    public constructor(
        state: FarAwayDrawerData,
        onPrimaryButtonClicked: Function0<*>,
        onSecondaryButtonClicked: Function0<*>,
        onCloseClick: CartActionLambda,
        modifier: `Modifier$Companion`,
        flags: Int
    ) {
        // This constructor fixes the tag to 5 and stores onPrimaryButtonClicked in
        // disposableContent and onSecondaryButtonClicked in arrowPanningScope. Branch 5 reads them
        // back from those fields, so they reach k_2.i in the order given here. The flags argument
        // is not stored.
        startOffset = 5
        arrowKey = state
        disposableContent = onPrimaryButtonClicked
        arrowPanningScope = onSecondaryButtonClicked
        autoBlurEvent = onCloseClick
        changeMesaure = modifier
    }

    /**
     * The fifth argument goes to disposableContent, while the second to fourth go to
     * arrowPanningScope, autoBlurEvent and changeMesaure. For example, (category, onPress,
     * addItem, addMeal, customize, 6) makes branch 6 call CategoryItem(category, onPress, addItem,
     * addMeal, customize).
     */
    public constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, variant: Int) {
        startOffset = variant
        arrowKey = first
        arrowPanningScope = second
        autoBlurEvent = third
        changeMesaure = fourth
        disposableContent = fifth
    }

    /**
     * This has the same field mapping as the six-argument constructor. The extra flags value is
     * not stored.
     */
    public constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, flags: Int, variant: Int) {
        startOffset = variant
        arrowKey = first
        arrowPanningScope = second
        autoBlurEvent = third
        changeMesaure = fourth
        disposableContent = fifth
    }

    public constructor(
        firstContent: ComposableLambda,
        secondContent: ComposableLambda,
        contentHost: u0_2,
        onAction: Function0<*>,
        state: n2_2,
        flags: Int
    ) {
        // The tag is fixed to 1, with firstContent stored in autoBlurEvent and secondContent in
        // arrowKey. Branch 1 passes autoBlurEvent first, so h_2.d receives both in constructor
        // order.
        startOffset = 1
        autoBlurEvent = firstContent
        arrowKey = secondContent
        arrowPanningScope = contentHost
        disposableContent = onAction
        changeMesaure = state
    }

    // startOffset selects which composable body this lambda runs.
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        when (startOffset) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val paramInt: Int = p2 as Int
                // The body runs only if composer.M returns true when given paramInt's low bit and
                // whether its two low bits differ from 2; otherwise composer.D is called. For
                // example, paramInt 2 passes 0 and false.
                if (composer.M(paramInt and 1, (paramInt and 3) != 2)) {
                    androidx.compose.runtime.q_2.a
                    var remembered: Any? = composer.g()
                    // When composer.g() yields the sentinel o_2.b, a new StateUpdateLambda is
                    // built over the MutableState in arrowPanningScope and handed to composer.O.
                    // Any other value from composer.g() is reused as the update function.
                    if (remembered === androidx.compose.runtime.o_2.b) {
                        remembered = StateUpdateLambda(arrowPanningScope as androidx.compose.runtime.MutableState, 3)
                        composer.O(remembered)
                    }
                    val onUpdate = remembered as Function1<Any?, Unit>
                    val modifier = o0_2.j(arrowKey as androidx.compose.ui.w_2, onUpdate)
                    val measurePolicy: l1_2 = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, true)
                    val compoundKeyHash: Int = java.lang.Long.hashCode(composer.E())
                    val localMap: u2_2 = composer.I()
                    val materialized = androidx.compose.ui.q_2.c(composer, modifier)
                    val construct = androidx.compose.ui.node.n_2.b_5
                    // With a null composer.y(), ApplierChecks.invalidApplier runs and an exception
                    // is thrown, so no node is set up.
                    if (composer.y() == null) {
                        ApplierChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.v()
                    // composer.o() chooses between composer.A with the node constructor and
                    // composer.K.
                    if (composer.o()) {
                        composer.A(construct)
                    } else {
                        composer.K()
                    }
                    // The measure policy, local map, hash of composer.E() and materialized
                    // modifier are each paired with their own n_2 key through b_2. This happens
                    // before the child content below is invoked.
                    b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4)
                    b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
                    b_2.P(composer, compoundKeyHash, androidx.compose.ui.node.n_2.i)
                    b_2.K(composer, androidx.compose.ui.node.n_2.j)
                    b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4)
                    // After node setup, the content in autoBlurEvent runs with 0, then
                    // changeMesaure.b receives the action stored in disposableContent. composer.T
                    // is called only after both.
                    androidx.compose.foundation.layout.a0_2.a
                    (autoBlurEvent as ComposableLambda).invoke(composer, 0)
                    (changeMesaure as androidx.compose.foundation.text.contextmenu.provider.d_2).b(disposableContent as Function0<Unit>, composer, 6)
                    composer.T()
                } else {
                    composer.D()
                }
                return Unit
            }

            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // The incoming p2 is not read here. The flag value always comes from
                // updateFlags(55).
                val flags = ComposeUtils.updateFlags(55)
                h_2.d(
                    autoBlurEvent as ComposableLambda,
                    arrowKey as ComposableLambda,
                    arrowPanningScope as u0_2,
                    disposableContent as Function0<Unit>,
                    changeMesaure as n2_2,
                    composer,
                    flags
                )
                return Unit
            }

            2 -> {
                // Measures every item to find the tallest one, then lays out the content with that height.
                val scope = p1 as l3_2
                val constraints = p2 as Constraints
                val list = arrowKey as List<*>
                // The captured list is composed into the LayoutSlot.Measure slot through
                // LayoutContentLambda, giving one measurable per item it emits.
                val measurables = scope.o(LayoutSlot.Measure, ComposableLambda(1740100715, LayoutContentLambda(list, 0), true))
                val itemConstraints = Constraints.copyWith(constraints.value, 0, 0, 0, Int.MAX_VALUE, 3)
                var maxHeight: Int? = null
                val iterator = (measurables as Iterable<*>).iterator()
                if (iterator.hasNext()) {
                    // The .b of each measured result is compared, keeping the largest. For
                    // example, values 40, 72 and 56 give 72.
                    var max: Int = (iterator.next() as k1_2).G(itemConstraints).b
                    while (iterator.hasNext()) {
                        val height: Int = (iterator.next() as k1_2).G(itemConstraints).b
                        if (max < height) {
                            max = height
                        }
                    }
                    maxHeight = max
                }
                // An empty measurable list leaves maxHeight null, so scope.O receives 0.
                val itemHeight = scope.O(maxHeight ?: 0)
                val rowPadding = autoBlurEvent as androidx.compose.foundation.layout.w1_2
                val arrangement = changeMesaure as androidx.compose.foundation.layout.m_2
                val alignment = disposableContent as androidx.compose.ui.l_2
                val lazyListState = arrowPanningScope as LazyListState
                // The content is built from the same list plus the captured list state, padding,
                // arrangement, alignment and the measured item height. This lets every item use
                // the tallest item's height.
                val lazyListContent = LazyListContent(lazyListState, rowPadding, arrangement, alignment, list, itemHeight)
                // Only the first measurable of the Content slot is measured, with the original
                // constraints. first() throws if the slot yields nothing.
                val placeable: l2_2 = (scope.o(LayoutSlot.Content, ComposableLambda(-207256393, lazyListContent, true)).first() as k1_2).G(constraints.value)
                // The layout takes the placeable's a_7 and b as its size. This branch returns the
                // n1_2.d0 result rather than Unit.
                return n1_2.d0(scope, placeable.a_7, placeable.b, androidx.compose.foundation.layout.r_2(placeable, 8))
            }

            3 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val viewModel = arrowKey as ConfirmPhoneNumberViewModel
                // p2 is ignored, and a fixed value from updateFlags(9) is passed instead.
                val flags = ComposeUtils.updateFlags(9)
                h_2.j(
                    viewModel,
                    arrowPanningScope as DidEnableResultHandler,
                    autoBlurEvent as LoginErrorFunction,
                    changeMesaure as BackFunction,
                    disposableContent as ToCodeEntryScreenFunction,
                    composer,
                    flags
                )
                return Unit
            }

            4 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val viewState = arrowKey as ConfirmCafeViewState
                // arrowPanningScope is read as an n2_2 here, and the three data values come from
                // autoBlurEvent, changeMesaure and disposableContent in that order.
                val hasCafeHours = arrowPanningScope as n2_2
                val flags = ComposeUtils.updateFlags(37385)
                ConfirmCafeComposablesKt.ConfirmCafeContent(
                    viewState,
                    hasCafeHours,
                    autoBlurEvent as ContactlessDineInData,
                    changeMesaure as DeliveryData,
                    disposableContent as RapidPickUpData,
                    composer,
                    flags
                )
                return Unit
            }

            5 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val state = arrowKey as FarAwayDrawerData
                // The primary handler comes from disposableContent and the secondary from
                // arrowPanningScope, matching how the tag 5 constructor stored them.
                val onPrimaryButtonClicked = disposableContent as Function0<Unit>
                val onSecondaryButtonClicked = arrowPanningScope as Function0<Unit>
                val onCloseClick = autoBlurEvent as CartActionLambda
                val flags = ComposeUtils.updateFlags(1)
                k_2.i(state, onPrimaryButtonClicked, onSecondaryButtonClicked, onCloseClick, changeMesaure as `Modifier$Companion`, composer, flags)
                return Unit
            }

            6 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val category = arrowKey as ProductGridCategory
                val onPress = arrowPanningScope as OnProductPressRef
                // The argument order matches the six-argument constructor: second, third, fourth,
                // then fifth argument.
                val flags = ComposeUtils.updateFlags(9)
                CategoryItemKt.CategoryItem(
                    category,
                    onPress,
                    autoBlurEvent as AddItemToCartRef,
                    changeMesaure as AddMealToCartRef,
                    disposableContent as CustomizeCtaPressRef,
                    composer,
                    flags
                )
                return Unit
            }

            else -> {
                // Tags outside 0 to 6 land here. arrowKey and arrowPanningScope must both be
                // Strings, and both are passed as the first two arguments of Content.
                val composer = p1 as androidx.compose.runtime.Composer
                val onCallCafeClick = changeMesaure as CallCafeHandler
                val onDirectionsClick = disposableContent as DirectionsHandler
                val flags = ComposeUtils.updateFlags(513)
                val imageData = autoBlurEvent as AsyncImageData
                ArriveAtCafeContent.Content(arrowKey as String, arrowPanningScope as String, imageData, onCallCafeClick, onDirectionsClick, composer, flags)
                return Unit
            }
        }
    }
}
