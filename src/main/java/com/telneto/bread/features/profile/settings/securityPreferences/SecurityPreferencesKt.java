/*
 * Composable screen that, when its skip test fails, obtains a Context and creates a
 * StartActivityForResult launcher wired to activityResultHandler. It passes a
 * SecurityNavigationEffect holding both to configModel, then lays out SecurityPreferencesContent
 * inside SnackbarLayouts.ContentBox. The content lambda carries only loginState, model,
 * interactionLocked, orderViewModel, str and binder, so activityResultHandler reaches the screen
 * body only through the launcher. A ComposableContentLambda with all eight arguments goes to the
 * object c2.z() returns.
 */
package com.telneto.bread.features.profile.settings.securityPreferences;

import app.orderui.ComposeUtils;

import android.content.Context;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b3_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.telneto.bread.com.telneto.bread.views.accounthub.ComposableContentLambda;
import com.telneto.bread.common.composables.layout.SnackbarLayouts;
import com.telneto.bread.common.models.DataPrivacy;
import com.telneto.bread.features.home.CartRefreshAction;

import lambdas.ComposableLambdaFactory;

public abstract class SecurityPreferencesKt {
    public static final void SecurityPreferencesScreen(SecurityPreferencesState model, ActivityResultHandler activityResultHandler, PrivacyToggleHandler binder, EventListenerBinder configModel, CartRefreshAction loginState, DataPrivacy orderViewModel, boolean interactionLocked, String str, Composer c, int $changed) {
        int $dirty;
        Composer c2;
        int i = $changed;
        Composer c3 = c.t(-1778529612);
        int $dirty2 = i;
        // $changed holds a 3-bit slot per parameter: 14, then shifted left by 3 each time (112,
        // 896, up to 29360128). A parameter's two bits are computed only when its slot is zero;
        // otherwise the caller's bits stand.
        if ((i & 14) == 0) {
            $dirty2 |= c3.V(model) ? 4 : 2;
        }
        if ((i & 112) == 0) {
            $dirty2 |= c3.m(activityResultHandler) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            $dirty2 |= c3.m(binder) ? 256 : 128;
        }
        int $dirty3 = $dirty2;
        if ((i & 7168) == 0) {
            $dirty = $dirty3 | (c3.m(configModel) ? 2048 : 1024);
        } else {
            $dirty = $dirty3;
        }
        int $dirty4 = $dirty;
        if ((57344 & i) == 0) {
            $dirty4 |= c3.m(loginState) ? 16384 : 8192;
        }
        int $dirty5 = $dirty4;
        if ((458752 & i) == 0) {
            $dirty5 |= c3.V(orderViewModel) ? 131072 : 65536;
        }
        int $dirty6 = $dirty5;
        if ((3670016 & i) == 0) {
            $dirty6 |= c3.c(interactionLocked) ? 1048576 : 524288;
        }
        int $dirty7 = $dirty6;
        if ((29360128 & i) == 0) {
            $dirty7 |= c3.V(str) ? 8388608 : 4194304;
        }
        // Skip recomposition when nothing relevant changed
        if ((23967451 & $dirty7) != 4793490 || !c3.w()) {
            Context context = (Context) c3.Z(AndroidCompositionLocals_androidKt.b_5);
            c2 = c3;
            // ($dirty7 & 112) forwards only the slot of activityResultHandler, the second
            // parameter, to rememberLauncher.
            androidx.activity.compose.m_2 launcher = ComposeUtils.rememberLauncher(new ActivityResultContracts.StartActivityForResult(), activityResultHandler, c3, ($dirty7 & 112) | 8);
            // Runs on every pass that does not skip, each time giving configModel a new
            // SecurityNavigationEffect built from the current context and launcher.
            configModel.invoke((kotlin.jvm.functions.Function1) new SecurityNavigationEffect(context, launcher, 0));
            SnackbarLayouts.ContentBox(null, 0L, ComposableLambdaFactory.create(826329332, new SecurityPreferencesContent(loginState, model, interactionLocked, orderViewModel, str, binder), c3), null, null, null, false, c3, 384, 123);
        } else {
            c2 = c3;
            c2.D();
        }
        b3_2 result = c2.z();
        if (result != null) {
            // Receives i, the caller's $changed, not the computed $dirty7.
            result.d = new ComposableContentLambda(model, activityResultHandler, binder, configModel, loginState, orderViewModel, interactionLocked, str, i);
        }
    }
}
