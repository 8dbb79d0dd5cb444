/*
 * Builds one of three drawer layouts during composition, chosen by variant. Variant 0 shows a
 * sheet through a5_2.a with a DrawerContentLambda body and the empty shared content. Variant 1
 * shows animated FarAwayDrawerData content through l0_2.b. Any other value adds a clickable layer
 * whose click runs a remembered TierStatusDrawerCallback, then shows animated TierStatusDrawerData
 * content. The constructor only stores the values, and invoke casts them per branch, so each
 * caller must match its variant to its value layout.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.animation.k2_2;
import androidx.compose.animation.l0_2;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.material.a5_2;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.l1_2;

import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutComposableLambda;
import com.telneto.bread.com.telneto.bread.features.profile.views.ComposeCallbackFunction;
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.SheetActionLambda;
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.HideTierStatusDrawerFunction;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.features.cart.CartActionLambda;
import com.telneto.bread.features.faraway.FarAwayDrawerData;
import com.telneto.bread.features.profile.communicationpreferences.CallbackDispatcher;
import com.telneto.bread.features.tierstatus.TierStatusDrawerCallback;
import com.telneto.bread.features.tierstatus.TierStatusDrawerData;

import composables.ComposableContent;
import composables.ComposableLambdaFactory;

import app.orderui.ComposeUtils;

import app.ui.typography.ColorParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Subscription drawer. */
public final class SubscriptionDrawerSection implements Function2 {
    /**
     * Chooses the branch in invoke: 0 and 1 have their own layouts, and every other value, for
     * example 2 or -1, uses the tier status layout.
     */
    public final int variant;
    /**
     * The four Object fields and function are final and set once by the constructor; only the
     * branch that reads them fixes their types.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Variant 1 passes this uncast to CheckoutComposableLambda as its third captured value; the
     * other two branches cast it as the constructor comment lists.
     */
    public final Function0 function;
    public final Object fourth;

    /**
     * The Object fields are cast only when invoked, so a mismatched type throws ClassCastException
     * during composition, not here. Variant 0 reads first as ModalBottomSheetState, second as SubscribeDrawerState,
     * third as UpdateDrawerState, and function and fourth as SheetActionLambda. Variant 1 reads
     * first as MutableTransitionState, second as FarAwayDrawerData, third as Function0 and fourth as
     * CartActionLambda. Default reads first and function as HideTierStatusDrawerFunction, second
     * as MutableTransitionState, third as TierStatusDrawerData and fourth as MutableState.
     */
    public SubscriptionDrawerSection(Object first, Object second, Object third, Function0 function, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.function = function;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Every branch reads all five stored values. Casting a null succeeds, so a null reaches
        // the receiving call instead of failing at the cast.
        Function0 function = this.function;
        Object second = this.second;
        Object fourth = this.fourth;
        Object third = this.third;
        Object first = this.first;
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    // This guard is shared by all three branches. With a changed value of 2 or 6
                    // the masked result is 2, and if composer.w() is also true the branch only
                    // calls D() and builds no drawer. A value of 0 or 3 always builds it.
                    if ((((Number) changedObject).intValue() & 11) == 2 && composer.w()) {
                        composer.D();
                    } else {
                        // The Modifier comes from m2_2.c on Modifier.H0 with 1.0f and is then
                        // wrapped by q_2.x; no other branch adds that wrapper.
                        Modifier modifier = androidx.compose.foundation.layout.q_2.x(m2_2.c(Modifier.H0, 1.0f));
                        androidx.compose.ui.h_2.a.getClass();
                        // Variant 0 and the default pass e_2.b with false here, while variant 1
                        // passes e_2.i.
                        l1_2 measurePolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false);
                        b2_2 locals = androidx.compose.runtime.q_2.a;
                        // Long.hashCode folds the long to an int as its high 32 bits XOR its low
                        // 32 bits: an E() of 5 gives 5, and an E() of 1L << 32 gives 1.
                        int compoundKeyHash = Long.hashCode(composer.E());
                        u2_2 localMap = composer.I();
                        Modifier materialized = androidx.compose.ui.q_2.c(composer, modifier);
                        androidx.compose.ui.node.o_2.J0.getClass();
                        Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
                        // If composer.y() is null, ComposeUtils.throwMissingComposer() runs. The
                        // throw null after it raises NullPointerException should that helper
                        // return, so no later step runs with a null.
                        if (composer.y() == null) {
                            ComposeUtils.throwMissingComposer();
                            throw null;
                        }
                        // This branch calls v() here and T() after its content, as all three
                        // branches do; content for the container is added between these two calls.
                        composer.v();
                        if (composer.o()) {
                            composer.A(nodeFactory);
                        } else {
                            composer.K();
                        }
                        // The five b_2 calls store measurePolicy, localMap, compoundKeyHash, the
                        // n_2.j entry and materialized in the same order in every branch, before
                        // any content is added.
                        android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4);
                        android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3);
                        android.support.v4.media.session.b_2.P(composer, compoundKeyHash, androidx.compose.ui.node.n_2.i);
                        android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
                        android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4);
                        androidx.compose.foundation.layout.a0_2 boxScope = androidx.compose.foundation.layout.a0_2.a;
                        // backgroundColor is derived from 0.2f and ColorParser.overlayColor on
                        // each invocation and passed as a5_2.a's seventh argument.
                        long backgroundColor = Color.b(0.2f, ColorParser.overlayColor);
                        SheetActionLambda sheetAction = (SheetActionLambda) function;
                        SheetActionLambda secondSheetAction = (SheetActionLambda) fourth;
                        SubscribeDrawerState drawerState = (SubscribeDrawerState) second;
                        UpdateDrawerState updateState = (UpdateDrawerState) third;
                        // sheetContent wraps a new DrawerContentLambda under key 1768154491,
                        // capturing second, third, function and fourth with a trailing 1; each of
                        // the three branches uses a different key.
                        ComposableContent sheetContent = ComposableLambdaFactory.create(1768154491, new DrawerContentLambda(drawerState, updateState, sheetAction, secondSheetAction, 1), composer);
                        SubscriptionDrawerComposables.instance.getClass();
                        // drawerContent is the shared wrapper around EmptyDrawerContent, whose
                        // body emits nothing of its own; it goes in a5_2.a's tenth argument.
                        ComposableContent drawerContent = SubscriptionDrawerComposables.contentComposable;
                        // ModalBottomSheetState.d is shifted past the low six bits before joining the fixed flags.
                        // For example, d = 1 adds 64.
                        int changedFlags = ModalBottomSheetState.d << 6 | 805306374;
                        a5_2.a(sheetContent, null, (ModalBottomSheetState) first, false, null, 0.0f, backgroundColor, 0L, 0L, drawerContent, composer, changedFlags, 442);
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer2 = (Composer) composerObject;
                    if ((((Number) changedObject).intValue() & 11) == 2 && composer2.w()) {
                        composer2.D();
                    } else {
                        // companion is kept because Modifier.H0 is used twice here: for the size
                        // modifier and for the aligned modifier passed to l0_2.b.
                        Modifier.Companion companion = Modifier.H0;
                        Modifier modifier = m2_2.c(companion, 1.0f);
                        androidx.compose.ui.h_2.a.getClass();
                        // In this branch the same alignment value, e_2.i, feeds both measurePolicy
                        // and alignedModifier.
                        androidx.compose.ui.m_2 alignment = androidx.compose.ui.e_2.i;
                        l1_2 measurePolicy = androidx.compose.foundation.layout.w_2.d(alignment, false);
                        b2_2 locals = androidx.compose.runtime.q_2.a;
                        int compoundKeyHash = Long.hashCode(composer2.E());
                        u2_2 localMap = composer2.I();
                        Modifier materialized = androidx.compose.ui.q_2.c(composer2, modifier);
                        androidx.compose.ui.node.o_2.J0.getClass();
                        Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
                        if (composer2.y() == null) {
                            ComposeUtils.throwMissingComposer();
                            throw null;
                        }
                        composer2.v();
                        if (composer2.o()) {
                            composer2.A(nodeFactory);
                        } else {
                            composer2.K();
                        }
                        android.support.v4.media.session.b_2.P(composer2, measurePolicy, androidx.compose.ui.node.n_2.g_4);
                        android.support.v4.media.session.b_2.P(composer2, localMap, androidx.compose.ui.node.n_2.f_3);
                        android.support.v4.media.session.b_2.P(composer2, compoundKeyHash, androidx.compose.ui.node.n_2.i);
                        android.support.v4.media.session.b_2.K(composer2, androidx.compose.ui.node.n_2.j);
                        android.support.v4.media.session.b_2.P(composer2, materialized, androidx.compose.ui.node.n_2.d_4);
                        androidx.compose.foundation.layout.a0_2 boxScope = androidx.compose.foundation.layout.a0_2.a;
                        // The enter and exit transitions are built from identical arguments,
                        // x_2.r(300, 0, null, 6) and ComposeCallbackFunction(23), so editing one
                        // without the other makes them differ.
                        EnterTransition enterTransition = k2_2.k(androidx.compose.animation.core.x_2.r(300, 0, null, 6),
                                new ComposeCallbackFunction(23));
                        ExitTransition exitTransition = k2_2.m(androidx.compose.animation.core.x_2.r(300, 0, null, 6),
                                new ComposeCallbackFunction(23));
                        // boxScope.a combines companion with e_2.i, giving the modifier that
                        // l0_2.b takes as its second argument.
                        Modifier alignedModifier = boxScope.a(companion, alignment);
                        CartActionLambda cartAction = (CartActionLambda) fourth;
                        FarAwayDrawerData drawerData = (FarAwayDrawerData) second;
                        Function0 thirdFunction = (Function0) third;
                        // this.function is read again instead of the local function; both hold the
                        // same value because the field is final.
                        Function0 capturedFunction = this.function;
                        // content wraps a CheckoutComposableLambda with a leading 4 and captures
                        // second, third, function and fourth in that order, under key -1251324288.
                        ComposableContent content = ComposableLambdaFactory.create(-1251324288, new CheckoutComposableLambda(4, drawerData, thirdFunction, capturedFunction, cartAction), composer2);
                        // first must be a MutableTransitionState here, while the default branch reads its MutableTransitionState from
                        // second.
                        l0_2.b((MutableTransitionState) first, alignedModifier, enterTransition, exitTransition, null, content, composer2, 200064, 16);
                        composer2.T();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer3 = (Composer) composerObject;
                    if ((((Number) changedObject).intValue() & 11) == 2 && composer3.w()) {
                        composer3.D();
                    } else {
                        Modifier.Companion companion = Modifier.H0;
                        Modifier modifier = m2_2.c(companion, 1.0f);
                        androidx.compose.ui.h_2.a.getClass();
                        // Unlike variant 1, measurePolicy here uses e_2.b, while the animated
                        // content below is still aligned with e_2.i.
                        l1_2 measurePolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false);
                        b2_2 locals = androidx.compose.runtime.q_2.a;
                        int compoundKeyHash = Long.hashCode(composer3.E());
                        u2_2 localMap = composer3.I();
                        Modifier materialized = androidx.compose.ui.q_2.c(composer3, modifier);
                        androidx.compose.ui.node.o_2.J0.getClass();
                        Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
                        if (composer3.y() == null) {
                            ComposeUtils.throwMissingComposer();
                            throw null;
                        }
                        composer3.v();
                        if (composer3.o()) {
                            composer3.A(nodeFactory);
                        } else {
                            composer3.K();
                        }
                        android.support.v4.media.session.b_2.P(composer3, measurePolicy, androidx.compose.ui.node.n_2.g_4);
                        android.support.v4.media.session.b_2.P(composer3, localMap, androidx.compose.ui.node.n_2.f_3);
                        android.support.v4.media.session.b_2.P(composer3, compoundKeyHash, androidx.compose.ui.node.n_2.i);
                        android.support.v4.media.session.b_2.K(composer3, androidx.compose.ui.node.n_2.j);
                        android.support.v4.media.session.b_2.P(composer3, materialized, androidx.compose.ui.node.n_2.d_4);
                        androidx.compose.foundation.layout.a0_2 boxScope = androidx.compose.foundation.layout.a0_2.a;
                        // fillMaxSize repeats the m2_2.c call on companion with 1.0f and is the
                        // base of the clickable layer, separate from the container's modifier.
                        Modifier fillMaxSize = m2_2.c(companion, 1.0f);
                        // The remember steps sit between W(740667488) and N(); V, g and O run
                        // inside them in that order.
                        composer3.W(740667488);
                        HideTierStatusDrawerFunction hideAction = (HideTierStatusDrawerFunction) first;
                        // When V returns true for hideAction, a new callback is built below even
                        // if g() holds a stored one.
                        boolean changed = composer3.V(hideAction);
                        Object remembered = composer3.g();
                        // Reuse the remembered click callback unless the action changed
                        if (changed || remembered == androidx.compose.runtime.o_2.b) {
                            // A new TierStatusDrawerCallback is also built when g() returns the
                            // o_2.b marker; in both cases it is then stored with O.
                            remembered = new TierStatusDrawerCallback(hideAction, 1);
                            composer3.O(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer3.N();
                        // The clickable layer runs onClick over fillMaxSize and passes false plus
                        // the 6 and 3 flags to clickableWithInteraction. s_2.c then wraps the
                        // layer with CallbackDispatcher(9), and w_2.a is called with it ahead of
                        // l0_2.b.
                        androidx.compose.foundation.layout.w_2.a(androidx.compose.ui.semantics.s_2.c(ModifierExtensionsKt.clickableWithInteraction(fillMaxSize,
                                false, onClick, composer3, 6, 3), false,
                                new CallbackDispatcher(9)), composer3, 0);
                        // These use the same transition arguments as variant 1, so the two
                        // branches stay in step only if both pairs are edited together.
                        EnterTransition enterTransition = k2_2.k(androidx.compose.animation.core.x_2.r(300, 0, null, 6),
                                new ComposeCallbackFunction(23));
                        ExitTransition exitTransition = k2_2.m(androidx.compose.animation.core.x_2.r(300, 0, null, 6),
                                new ComposeCallbackFunction(23));
                        Modifier alignedModifier = boxScope.a(companion, androidx.compose.ui.e_2.i);
                        HideTierStatusDrawerFunction secondHideAction = (HideTierStatusDrawerFunction) function;
                        TierStatusDrawerData drawerData = (TierStatusDrawerData) third;
                        MutableState state = (MutableState) fourth;
                        // hideAction goes both to the click callback and into this
                        // CheckoutComposableLambda, along with secondHideAction, third and fourth,
                        // under key -484992497 with a leading 9.
                        ComposableContent content = ComposableLambdaFactory.create(-484992497, new CheckoutComposableLambda(9, drawerData, hideAction, secondHideAction, state), composer3);
                        // A variant 1 value layout given to this branch already fails at the
                        // HideTierStatusDrawerFunction cast of first, before this call.
                        l0_2.b((MutableTransitionState) second, alignedModifier, enterTransition, exitTransition, null, content, composer3, 200064, 16);
                        composer3.T();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
