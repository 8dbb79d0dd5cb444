/*
 * Top-level home screen composable. It emits a column layout node, picks a greeting title from the
 * view state, and places a NavBar whose content is a remembered LayoutSlotLambda carrying the
 * remaining callbacks. The node steps run in a fixed order: the composer.y() check, composer.v(),
 * the create-or-reuse branch, the setter calls, the NavBar child, and finally composer.T().
 */
package com.telneto.bread.features.home;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.l_2$i;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.telneto.bread.R;
import com.telneto.bread.common.composables.layout.LayoutSlotLambda;
import com.telneto.bread.common.composables.layout.NavBarKt;
import com.telneto.bread.common.extensions.StringResource;

import analytics2.NavigationAnalytics;
import app.orderui.ComposeUtils;
import lambdas.ComposableLambdaFactory;
import lambdas.LambdaHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeScreenLambda implements Function2 {
    public final HomeScreenViewState uiState;
    public final Context context;
    public final HomeActivityScopedAction onNavAction;
    public final TaskActivityScopedAction onAction;
    public final OpenRewardsScreenFunction onBack;
    public final NavigationAnalytics navigationAnalytics;
    public final HomeActivityClickAction navigator;
    public final HomeActivityClickAction onFirstAction;

    public HomeScreenLambda(HomeScreenViewState homeScreenViewState, Context context, HomeActivityScopedAction homeActivityScopedAction, TaskActivityScopedAction taskActivityScopedAction, OpenRewardsScreenFunction openRewardsScreenFunction, NavigationAnalytics navigationAnalytics, HomeActivityClickAction homeActivityClickAction, HomeActivityClickAction homeActivityClickAction2) {
        this.uiState = homeScreenViewState;
        this.context = context;
        this.onNavAction = homeActivityScopedAction;
        this.onAction = taskActivityScopedAction;
        this.onBack = openRewardsScreenFunction;
        this.navigationAnalytics = navigationAnalytics;
        this.navigator = homeActivityClickAction;
        this.onFirstAction = homeActivityClickAction2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The masked flags equal to 2 with composer.w() true skip the whole node. Any other value
        // rebuilds it, including the title.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            Modifier fillModifier = androidx.compose.foundation.layout.m2_2.d(Modifier.H0, 1.0f);
            l_2$i verticalArrangement = androidx.compose.foundation.layout.l_2.d;
            ColumnMeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.e0_2.a(verticalArrangement, androidx.compose.ui.e_2.n, composer, 0);
            androidx.compose.runtime.b2_2 compositionKey = androidx.compose.runtime.q_2.a;
            // Long.hashCode XORs the high and low 32 bits of composer.E(). For example, a value of
            // 0x0000000100000002 gives 1 ^ 2 = 3.
            int compositeKeyHash = Long.hashCode(composer.E());
            androidx.compose.runtime.u2_2 localMap = composer.I();
            Modifier materializedModifier = androidx.compose.ui.q_2.c(composer, fillModifier);
            Function0 constructorCallback = androidx.compose.ui.node.n_2.b_5;
            // If composer.y() returns null, the method goes no further: throwInvalidApplier is
            // called, and the throw after it ends the pass.
            if (composer.y() == null) {
                ComposeUtils.throwInvalidApplier();
                throw null;
            }
            composer.v();
            // composer.o() picks between composer.A with the node constructor callback and
            // composer.K(). The setter calls below run in either case.
            if (composer.o()) {
                composer.A(constructorCallback);
            } else {
                composer.K();
            }
            // The measure policy, local map, key hash and modifier are handed over with their
            // matching targets, with the K call placed between the key hash and the modifier.
            // Changing this order changes which target each value reaches.
            android.support.v4.media.session.b_2.P(composer, columnMeasurePolicy, androidx.compose.ui.node.n_2.g_4);
            android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3);
            android.support.v4.media.session.b_2.P(composer, compositeKeyHash, androidx.compose.ui.node.n_2.i);
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
            android.support.v4.media.session.b_2.P(composer, materializedModifier, androidx.compose.ui.node.n_2.d_4);
            androidx.compose.foundation.layout.g0_2 columnScope = androidx.compose.foundation.layout.g0_2.a;
            HomeScreenViewState homeScreenViewState = this.uiState;
            // Being signed in is not enough for the personal title. A signed-in user whose first
            // name is null or empty also gets the guest title. In both cases the day part is the
            // first format argument, so a non-empty first name always comes second.
            boolean z = homeScreenViewState.isUserAuthenticated;
            String str = homeScreenViewState.dayPart;
            String str2;
            StringResource stringResource;
            // Greet signed-in users by first name, others with the guest title
            if (z && (str2 = homeScreenViewState.firstName) != null && str2.length() != 0) {
                Object[] args = {str, str2};
                stringResource = new StringResource(Integer.valueOf(R.string.home_screen_nav_bar_title), args);
            } else {
                Object[] args = {str};
                stringResource = new StringResource(Integer.valueOf(R.string.home_screen_nav_bar_title_guest), args);
            }
            // Resolved to a plain String with the stored context, because NavBar takes its title
            // as text.
            String title = coil.util.k_2.R(stringResource, this.context);
            // LayoutSlotLambda receives the view state, four of the callbacks and the analytics.
            // onNavAction alone goes to NavBar itself.
            LambdaHolder content = ComposableLambdaFactory.rememberLambda(1560595530, new LayoutSlotLambda(homeScreenViewState, this.onAction, this.onBack, this.navigationAnalytics, this.navigator, this.onFirstAction), composer);
            NavBarKt.NavBar(title, this.onNavAction, content, composer, 384);
            // Runs after NavBar, so the nav bar is emitted between composer.v() and this call.
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
