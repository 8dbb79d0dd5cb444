/*
 * Draws the empty search results view as a padded column holding an image, a title and a
 * description. The title and description come from the view state's menu search headers when those
 * values are present, and otherwise from bundled string resources. After the column, a
 * RestartGroupLambda carrying the same viewState and changed is stored on the scope from
 * restartGroup.z(), if that scope isn't null.
 */
package com.telneto.bread.features.search.composables;

import androidx.compose.foundation.i2_2;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.w_2;

import com.telneto.bread.R;
import com.telneto.bread.com.telneto.bread.features.checkout.RestartGroupLambda;
import com.telneto.bread.common.models.GlobalConfig;
import com.telneto.bread.features.search.MenuSearchViewState;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import k2.o1_2;

import kotlin.jvm.functions.Function0;

import app.text.style.y_2;

import app.theme.TextStyles;

import app.ui.typography.AppDimens;
import app.ui.typography.ColorParser;

public abstract class NoSearchResultsComposables {
    public static final void NoSearchResults(MenuSearchViewState viewState, Composer composer, int changed) {
        Composer restartGroup = composer.t(905395969);
        restartGroup.s();
        if ((changed & 1) != 0 && !restartGroup.J()) {
            restartGroup.D();
        }
        restartGroup.U();
        Modifier.Companion companion = w_2.H0;
        w_2 modifier = q_2.s(companion, AppDimens.contentPadding);
        androidx.compose.ui.h_2.a.getClass();
        androidx.compose.ui.k_2 alignment = androidx.compose.ui.e_2.o;
        androidx.compose.foundation.layout.l_2.a.getClass();
        ColumnMeasurePolicy policy = e0_2.a(androidx.compose.foundation.layout.l_2.d, alignment, restartGroup, 48);
        b2_2 runtimeValue = androidx.compose.runtime.q_2.a;
        // The composer's long key is folded to an int with Long.hashCode, which XORs the high and
        // low 32-bit halves.
        int compositeKeyHash = Long.hashCode(restartGroup.E());
        u2_2 localMap = restartGroup.I();
        w_2 materialized = androidx.compose.ui.q_2.c(restartGroup, modifier);
        androidx.compose.ui.node.o_2.J0.getClass();
        Function0 constructor = androidx.compose.ui.node.n_2.b_5;
        androidx.compose.runtime.b_2 applier = restartGroup.y();
        // subCopy starts null and is set only when the headers and their ResultNotFound both
        // exist; if it stays null, the bundled description is used.
        String subCopy = null;
        // With a null applier, f6.e_2.L() is called and then null is thrown, which raises a
        // NullPointerException if L returns.
        if (applier == null) {
            f6.e_2.L();
            throw null;
        }
        restartGroup.v();
        // Either branch runs before the calls below, which pass the measure policy, local map, key
        // hash and modifier to the n_2 entries in that fixed order.
        if (restartGroup.o()) {
            restartGroup.A(constructor);
        } else {
            restartGroup.K();
        }
        android.support.v4.media.session.b_2.P(restartGroup, policy, androidx.compose.ui.node.n_2.g_4);
        android.support.v4.media.session.b_2.P(restartGroup, localMap, androidx.compose.ui.node.n_2.f_3);
        android.support.v4.media.session.b_2.P(restartGroup, compositeKeyHash, androidx.compose.ui.node.n_2.i);
        android.support.v4.media.session.b_2.K(restartGroup, androidx.compose.ui.node.n_2.j);
        android.support.v4.media.session.b_2.P(restartGroup, materialized, androidx.compose.ui.node.n_2.d_4);
        g0_2 columnScope = g0_2.a;
        androidx.compose.ui.graphics.painter.b_2 painter = RecoveryUiKt.painterResource(R.drawable.sad_face,
                restartGroup, 0);
        a3.g_2 defaultAlignment = a3.h_2.b;
        // The image gets an empty string as its second argument and the modifier from m2_2.l with
        // 65.
        i2_2.a(painter, "", m2_2.l(companion, 65), null, null, 0.0f, null, restartGroup,
                androidx.compose.ui.graphics.painter.b_2.$stable | 432, 120);
        GlobalConfig.MenuSearchHeaders menuSearchHeaders = viewState.getMenuSearchHeaders();
        GlobalConfig.ResultNotFound resultNotFound;
        String headline;
        // A missing headers object, a missing ResultNotFound, or a ResultNotFound whose headline
        // is null all leave headline null, which selects the string resource.
        if (menuSearchHeaders != null && (resultNotFound = menuSearchHeaders.getResultNotFound()) != null) {
            headline = resultNotFound.getHeadline();
        } else {
            headline = null;
        }
        // W(-450384014) and N() surround the conditional, so the pair runs whether the headline or
        // the resource is used.
        restartGroup.W(-450384014);
        // Configured copy wins over the bundled string resource
        String title = headline == null
                ? com.stripe.android.camera.framework.util.g_2.R(restartGroup, R.string.menu_search_no_result_header) : headline;
        restartGroup.N();
        TextStyles.Companion.getClass();
        o1_2 titleStyle = TextStyles.headingLarge;
        long titleColor = ColorParser.textColorPrimary;
        // The same 8 pads both the title and the description.
        float verticalPadding = 8;
        x9_2.b(title, q_2.s(companion, verticalPadding), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, titleStyle, restartGroup, 48, 0, 65528);
        // The headers are read again rather than reusing menuSearchHeaders, and the same null
        // rules as for the headline apply to subCopy.
        GlobalConfig.MenuSearchHeaders headers = viewState.getMenuSearchHeaders();
        if (headers != null) {
            GlobalConfig.ResultNotFound notFound = headers.getResultNotFound();
            if (notFound != null) {
                subCopy = notFound.getSubCopy();
            }
        }
        restartGroup.W(-450375018);
        String description = subCopy == null
                ? com.stripe.android.camera.framework.util.g_2.R(restartGroup, R.string.menu_search_no_result_description) : subCopy;
        restartGroup.N();
        o1_2 descriptionStyle = TextStyles.subtitleLarge;
        long descriptionColor = ColorParser.textColorSecondary;
        y_2.Companion.getClass();
        // The value of y_2.e is wrapped in a new y_2 and passed only for the description; the
        // title passes null in that position.
        int textAlign = y_2.e.getValue();
        x9_2.b(description, q_2.s(companion, verticalPadding), descriptionColor, 0L, null, null, null, 0L, null,
                new y_2(textAlign), 0L, 0, false, 0, 0, null, descriptionStyle, restartGroup, 48, 0, 65016);
        restartGroup.T();
        b3_2 scope = restartGroup.z();
        if (scope != null) {
            // RestartGroupLambda receives the original viewState, the original changed flags and
            // the number 26, and is stored in the scope's d field.
            scope.d = new RestartGroupLambda(viewState, changed, 26);
        }
    }
}
