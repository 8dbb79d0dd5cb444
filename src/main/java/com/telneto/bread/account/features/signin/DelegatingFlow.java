/*
 * A Flow whose collect behaviour is picked by the type code given at construction, with upstream
 * and argument cast to whatever that branch needs. Types 0 and 1 wrap the downstream collector in
 * a ForwardingCollector or a NavItemFilterCollector and collect an upstream StateFlow. Type 2
 * wraps it with a Rect and collects any upstream Flow. Type 3 and every other value combine an
 * upstream Flow array through one shared combining helper, with a d_2 or a SignInStateCombiner
 * transform. All three fields are final, so one instance always runs the same branch.
 */
package com.telneto.bread.account.features.signin;

import android.graphics.Rect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.telneto.bread.com.telneto.bread.utils.NavItemFilterCollector;
import com.telneto.bread.common.views.bottomNav.BottomNavActivity;
import com.stripe.android.stripecardscan.cardscan.m_2;
import com.stripe.android.uicore.utils.d_2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.l1_2;
import kotlinx.coroutines.flow.m1_2;
import kotlinx.coroutines.flow.n1_2;

public final class DelegatingFlow implements Flow {
    // Selects which of the merged flow implementations collect runs.
    public final int type;
    public final Object upstream;
    public final Object argument;

    public DelegatingFlow(int type, Object upstream, Object argument) {
        this.type = type;
        this.upstream = upstream;
        this.argument = argument;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Any type outside 0 to 3, negative values included, goes to the default branch rather
        // than failing.
        switch (type) {
            case 0:
                {
                    // Wraps the downstream collector with the SignInFlowHandler before collecting
                    // the upstream StateFlow.
                    ForwardingCollector forwardingCollector = new ForwardingCollector(collector, (SignInFlowHandler) argument);
                    Object result = ((StateFlow) upstream).collect(forwardingCollector, continuation);
                    // When the upstream collect suspends, the COROUTINE_SUSPENDED marker is passed
                    // back so the coroutine is resumed later; any other result means collection
                    // finished and is reported as Unit.
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
            case 1:
                {
                    // Here upstream must be a StateFlow and argument a BottomNavActivity; other
                    // types fail with ClassCastException at the cast.
                    NavItemFilterCollector navItemFilterCollector = new NavItemFilterCollector(collector,
                            (BottomNavActivity) argument);
                    Object result = ((StateFlow) upstream).collect(navItemFilterCollector, continuation);
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
            case 2:
                {
                    m_2 rectCollector = new m_2(collector, (Rect) argument);
                    Object result = ((Flow) upstream).collect(rectCollector, continuation);
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
            case 3:
                {
                    // Types 3 and default differ only in the transform; both need upstream to be a
                    // Flow array and pass the same n1_2.a instance.
                    n1_2 arrayFactory = n1_2.a;
                    l1_2 combineTransform = new l1_2(null, (d_2) argument);
                    Object result = kotlinx.coroutines.flow.internal.b_2.a((Flow[]) upstream, arrayFactory,
                            combineTransform, collector, continuation);
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
            default:
                {
                    n1_2 arrayFactory = n1_2.a;
                    m1_2 combineTransform = new m1_2(null, (SignInStateCombiner) argument);
                    Object result = kotlinx.coroutines.flow.internal.b_2.a((Flow[]) upstream, arrayFactory,
                            combineTransform, collector, continuation);
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
        }
    }
}
