/*
 * Adapts a two-argument Kotlin function to DeliveryInitiationFragment.onAddressChosen. The first
 * argument is cast to Boolean and the second to Address, and they are handed over in reversed
 * order, address first and flag second.
 */
package com.telneto.bread.views;

import com.telneto.bread.common.models.Address;

import kotlin.jvm.functions.Function2;

public final class DeliveryAddressCallback implements Function2 {
    public final DeliveryInitiationFragment fragment;

    public DeliveryAddressCallback(DeliveryInitiationFragment deliveryInitiationFragment) {
        this.fragment = deliveryInitiationFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        Address newAddress = (Address) obj2;
        DeliveryInitiationFragment fragment = this.fragment;
        fragment.onAddressChosen(newAddress, bool);
        // Returns null rather than Unit, so a Kotlin caller receives null as the result.
        return null;
    }
}
