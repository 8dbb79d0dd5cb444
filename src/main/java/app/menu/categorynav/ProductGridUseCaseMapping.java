/*
 * Builds a lookup array, indexed by SpecialOfferType ordinal, that maps three offer types to
 * switch case numbers 1 to 3; any other ordinal reads 0.
 */
package app.menu.categorynav;

import com.telneto.bread.features.menu.productgrid.usecases.SpecialOfferType;

public abstract class ProductGridUseCaseMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SpecialOfferType.values().length];
        // Each slot has its own guard, so a constant absent at runtime leaves only that slot at 0.
        try {
            mapping[SpecialOfferType.YOU_PICK_TWO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SpecialOfferType.MIX_AND_MATCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SpecialOfferType.SIP_CLUB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
