/*
 * The static block builds four r1.o_2 wrappers and keeps two: spacerLambda around Spacer40Lambda
 * and spacerLambdaB around SpacerHeight40Lambda. The wrappers around EmptyContentLambda and
 * FlagZeroLambda are built and then dropped. Reading five value fields runs the static blocks of
 * those lambda classes, in the order listed, during this class's initialization.
 */
package com.telneto.bread.common.composables.layout;

public final class LayoutSingletons {
    public static final LayoutSingletons INSTANCE = new LayoutSingletons();
    public static final r1.o_2 spacerLambda;
    public static final r1.o_2 spacerLambdaB;

    static {
        EmptyContentLambda emptyContentLambda = EmptyContentLambda.INSTANCE;
        new r1.o_2(1236819732, emptyContentLambda, false);
        Spacer40Lambda spacer40Lambda = Spacer40Lambda.INSTANCE;
        spacerLambda = new r1.o_2(-832577573, spacer40Lambda, false);
        // Reading these fields forces the lambda classes to initialize.
        int i = MenuTitleImageLambda.value;
        SpacerHeight40Lambda spacerHeight40Lambda = SpacerHeight40Lambda.INSTANCE;
        spacerLambdaB = new r1.o_2(1594498033, spacerHeight40Lambda, false);
        FlagZeroLambda flagZeroLambda = FlagZeroLambda.INSTANCE;
        new r1.o_2(1479748678, flagZeroLambda, false);
        int i2 = FlagZeroLambdaB.value;
        int i3 = FlagOneLambda.value;
        int i4 = FlagZeroSecondaryLambda.value;
        int i5 = FlagOneSecondaryLambda.value;
    }
}
