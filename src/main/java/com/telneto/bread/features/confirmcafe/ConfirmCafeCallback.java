/*
 * One Function0 class whose behavior is picked by the variant number given at construction; invoke
 * switches on that number and always returns Unit. Only variant 13 has an outside effect: it posts
 * a new SubscriptionEvent.HomeAction through the EnforcerProvider instance. Variants 18 to 28 and
 * the default read a static stable field of ProductGridViewModel, OrderDetailsComposables or
 * PaymentViewModel and then return. Every other variant returns at once.
 */
package com.telneto.bread.features.confirmcafe;

import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.features.home.HomeViewModel;
import com.telneto.bread.features.menu.productgrid.ProductGridViewModel;
import com.telneto.bread.features.orderdetails.OrderDetailsComposables;
import com.telneto.bread.features.payment.PaymentViewModel;
import com.telneto.bread.subscriptions.SubscriptionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmCafeCallback implements Function0<Unit> {
    /**
     * Fixed at construction and read on every invoke. It is not range checked, so any value
     * outside 0 to 28 takes the default branch.
     */
    public final int variant;

    public ConfirmCafeCallback(int variant) {
        this.variant = variant;
    }

    // The static field reads only make sure the owning class is loaded.
    @Override
    public final Unit invoke() {
        switch (this.variant) {
            // Variants 0 to 12 and 14 to 17 do nothing beyond returning Unit.
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                {
                    int stable = HomeViewModel.stable;
                    // A fresh event object is built on each call, so invoking variant 13 twice
                    // posts two separate events.
                    EnforcerProvider.getInstance().post(new SubscriptionEvent.HomeAction());
                    return Unit.INSTANCE;
                }
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            // Variants 18 to 21 share this body: each reads ProductGridViewModel.stable and does
            // nothing else.
            case 18:
                {
                    int stable = ProductGridViewModel.stable;
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    int stable = ProductGridViewModel.stable;
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    int stable = ProductGridViewModel.stable;
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    int stable = ProductGridViewModel.stable;
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    // Variants 22 to 27 share this body, reading OrderDetailsComposables.stable.
                    int stable = OrderDetailsComposables.stable;
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    int stable = OrderDetailsComposables.stable;
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    int stable = OrderDetailsComposables.stable;
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    int stable = OrderDetailsComposables.stable;
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    int stable = OrderDetailsComposables.stable;
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    int stable = OrderDetailsComposables.stable;
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    int stable = PaymentViewModel.stable;
                    return Unit.INSTANCE;
                }
            // The default behaves exactly like variant 28; for example, variant -1 or 40 reads
            // PaymentViewModel.stable and returns Unit.
            default:
                {
                    int stable = PaymentViewModel.stable;
                    return Unit.INSTANCE;
                }
        }
    }
}
