/*
 * Holds two shared r1.o_2 values, one wrapping OrderConfirmationContentLambda and one wrapping
 * OrderConfirmationActionLambda, each with its own int key and false. Both are built once, content
 * first, when the class initializes.
 */
package com.telneto.bread.common.composables.layout;

public final class OrderConfirmationLayoutHolder {
    public static final OrderConfirmationLayoutHolder INSTANCE = new OrderConfirmationLayoutHolder();
    public static final r1.o_2 orderConfirmationLambda;
    public static final r1.o_2 orderConfirmationLambdaB;

    static {
        OrderConfirmationContentLambda orderConfirmationContentLambda = OrderConfirmationContentLambda.INSTANCE;
        orderConfirmationLambda = new r1.o_2(-824955175, orderConfirmationContentLambda, false);
        OrderConfirmationActionLambda orderConfirmationActionLambda = OrderConfirmationActionLambda.INSTANCE;
        orderConfirmationLambdaB = new r1.o_2(-599630996, orderConfirmationActionLambda, false);
    }
}
