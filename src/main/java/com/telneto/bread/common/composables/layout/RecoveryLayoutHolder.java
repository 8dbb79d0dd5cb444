/*
 * Holds one shared r1.o_2 wrapping RecoveryContentLambda with a fixed int key and false, built
 * once when the class initializes.
 */
package com.telneto.bread.common.composables.layout;

public final class RecoveryLayoutHolder {
    public static final RecoveryLayoutHolder INSTANCE = new RecoveryLayoutHolder();
    public static final r1.o_2 recoveryLambda;

    static {
        RecoveryContentLambda recoveryContentLambda = RecoveryContentLambda.INSTANCE;
        recoveryLambda = new r1.o_2(1664525456, recoveryContentLambda, false);
    }
}
