/*
 * Renders the two-factor content as a Compose lambda that takes a Composer and an int mask. Unless
 * it skips, it passes the nav controller, the activity's arguments.startDestination and a
 * DispatchLambda holding the activity and the navigation context to f6.e_2.p.
 */
package com.telneto.bread.features.auth.twofactorauth;

import androidx.navigation.l1_2;

import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.DispatchLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwoFactorAuthContent implements Function2 {
    public final l1_2 navController;
    public final TwoFactorAuthActivity activity;
    public final me.d_2 navigationContext;

    public TwoFactorAuthContent(l1_2 navController, TwoFactorAuthActivity activity, me.d_2 navigationContext) {
        this.navController = navController;
        this.activity = activity;
        this.navigationContext = navigationContext;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Only masks whose bits under 11 equal exactly 2 can skip: a mask of 2 gives 2&11=2, while
        // a mask of 3 gives 3 and always renders.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            f6.e_2.p(this.navController, this.activity.arguments.startDestination, null, null, null, null, null, null, null, null, new DispatchLambda(17, this.activity, this.navigationContext), composer, 8, 0, 1020);
        }
        return Unit.INSTANCE;
    }
}
