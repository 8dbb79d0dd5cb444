/*
 * Offers a shared, stateless Function1 for the How It Works screens that ignores its input and
 * always returns null.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks;

import kotlin.jvm.functions.Function1;

public final class HowItWorksNullLambda implements Function1 {

    public static final HowItWorksNullLambda INSTANCE = new HowItWorksNullLambda();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
