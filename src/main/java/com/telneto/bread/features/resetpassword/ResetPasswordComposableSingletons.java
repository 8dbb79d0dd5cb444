/*
 * Holds one shared o_2, built from a fixed numeric key, ResetPasswordContentLambda.INSTANCE and
 * false.
 */
package com.telneto.bread.features.resetpassword;

import r1.o_2;

public final class ResetPasswordComposableSingletons {
    public static final ResetPasswordComposableSingletons INSTANCE = new ResetPasswordComposableSingletons();

    public static final o_2 content = new o_2(646068846, ResetPasswordContentLambda.INSTANCE, false);
}
