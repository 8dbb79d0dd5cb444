package com.telneto.bread.common.composables.layout;

/**
 * Maps ResultState ordinals for switch use: ERROR to 1, SUCCESS to 2, and every other ordinal to
 * 0.
 */
public abstract class AllergensLabelContent {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ResultState.values().length];
        // Catching NoSuchFieldError lets init finish even if a constant is absent at run time; its
        // slot then stays 0.
        try {
            mapping[ResultState.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResultState.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
