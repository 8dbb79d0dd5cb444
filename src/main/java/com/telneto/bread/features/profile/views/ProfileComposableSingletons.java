/*
 * Holds one shared o_2, built from a fixed numeric key, ProfileContentLambda.INSTANCE and false.
 */
package com.telneto.bread.features.profile.views;

import r1.o_2;

public final class ProfileComposableSingletons {
    public static final ProfileComposableSingletons INSTANCE = new ProfileComposableSingletons();

    public static final o_2 content = new o_2(1128719167, ProfileContentLambda.INSTANCE, false);
}
