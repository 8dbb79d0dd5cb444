package com.telneto.bread.common.composables.layout;

import app.formbuilder.FormBuilderState;

/**
 * Maps FormBuilderState ordinals for switch use: ERROR to 1, SUCCESS to 2, and every other ordinal to
 * 0.
 */
public abstract class AllergensLabelContent {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FormBuilderState.values().length];
        // Catching NoSuchFieldError lets init finish even if a constant is absent at run time; its
        // slot then stays 0.
        try {
            mapping[FormBuilderState.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FormBuilderState.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
