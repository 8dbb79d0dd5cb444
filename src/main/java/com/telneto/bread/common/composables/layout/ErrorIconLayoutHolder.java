/*
 * Keeps one shared r1.o_2 built around ErrorIconContentLambda, and its static block also runs the
 * static blocks of both error icon spacer lambda classes by reading their value fields.
 */
package com.telneto.bread.common.composables.layout;

public final class ErrorIconLayoutHolder {
    public static final ErrorIconLayoutHolder INSTANCE = new ErrorIconLayoutHolder();
    public static final r1.o_2 errorIconLambda;

    static {
        ErrorIconContentLambda errorIconContentLambda = ErrorIconContentLambda.INSTANCE;
        errorIconLambda = new r1.o_2(-570841082, errorIconContentLambda, false);
        // Reading these fields forces the lambda classes to initialize.
        int i = ErrorIconSpacerLambda.value;
        int i2 = ErrorIconSpacerLambdaB.value;
    }
}
