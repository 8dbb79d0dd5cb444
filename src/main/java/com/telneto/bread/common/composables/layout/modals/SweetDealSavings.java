/*
 * Provides a fixed read-only list of DiscountFee entries, built once when the class loads.
 */
package com.telneto.bread.common.composables.layout.modals;

import java.util.List;

import com.telneto.bread.common.extensions.StringResource;

import kotlin.collections.CollectionsKt;

public abstract class SweetDealSavings {

    /**
     * Three entries, each pairing the same label StringResource with the same amount
     * StringResource.
     */
    public static final List items = CollectionsKt.listOf(new DiscountFee(new StringResource("Sweet Deal Savings"), new StringResource("-$1.99")), new DiscountFee(new StringResource("Sweet Deal Savings"), new StringResource("-$1.99")), new DiscountFee(new StringResource("Sweet Deal Savings"), new StringResource("-$1.99")));
}
