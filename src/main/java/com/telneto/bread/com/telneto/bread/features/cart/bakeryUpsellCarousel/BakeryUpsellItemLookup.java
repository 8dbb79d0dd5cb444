/*
 * Reads the element of items at a given index and returns null, whatever kind holds. Every one of
 * the thirteen branches, cases 0 through 11 and the default, does the same: it casts the argument
 * to Number, takes its int value, calls items.get and drops the result. The only visible effects
 * are exceptions: a non-Number argument throws ClassCastException, and under the List contract an
 * index outside 0 to size minus 1 throws IndexOutOfBoundsException. For example, with three items,
 * 2 returns null and 3 throws.
 */
package com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BakeryUpsellItemLookup implements Function1 {

    public final List items;
    /**
     * Chooses a branch but changes no outcome, since all branches behave alike; a kind outside 0
     * to 11 falls to the default.
     */
    public final int kind;

    /**
     * Arguments come as the list, then kind, the reverse of the order in which they are stored.
     */
    public BakeryUpsellItemLookup(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int iIntValue = ((Number) obj).intValue();
                this.items.get(iIntValue);
                return null;
            case 1:
                int iIntValue2 = ((Number) obj).intValue();
                this.items.get(iIntValue2);
                return null;
            case 2:
                int iIntValue3 = ((Number) obj).intValue();
                this.items.get(iIntValue3);
                return null;
            case 3:
                int iIntValue4 = ((Number) obj).intValue();
                this.items.get(iIntValue4);
                return null;
            case 4:
                int iIntValue5 = ((Number) obj).intValue();
                this.items.get(iIntValue5);
                return null;
            case 5:
                int iIntValue6 = ((Number) obj).intValue();
                this.items.get(iIntValue6);
                return null;
            case 6:
                int iIntValue7 = ((Number) obj).intValue();
                this.items.get(iIntValue7);
                return null;
            case 7:
                int iIntValue8 = ((Number) obj).intValue();
                this.items.get(iIntValue8);
                return null;
            case 8:
                int iIntValue9 = ((Number) obj).intValue();
                this.items.get(iIntValue9);
                return null;
            case 9:
                int iIntValue10 = ((Number) obj).intValue();
                this.items.get(iIntValue10);
                return null;
            case 10:
                int iIntValue11 = ((Number) obj).intValue();
                this.items.get(iIntValue11);
                return null;
            case 11:
                int iIntValue12 = ((Number) obj).intValue();
                this.items.get(iIntValue12);
                return null;
            default:
                int iIntValue13 = ((Number) obj).intValue();
                this.items.get(iIntValue13);
                return null;
        }
    }
}
