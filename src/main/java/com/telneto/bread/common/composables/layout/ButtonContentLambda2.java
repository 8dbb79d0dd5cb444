/*
 * Bundles four composable bodies behind one Function2, chosen by the kind fixed at construction
 * and sharing one onClick callback. Kind 0 draws a box with AppColors.overlayBackground whose
 * click handler runs the callback. Kind 1 draws the search_green drawable tagged search_icon. Kind
 * 2 passes the callback and the delete-campus-card icon to a4_2.a. Any other kind draws a white
 * title row for two-step verification. Every branch reads an Int flag from obj2, and when that
 * flag masked with 11 equals 2 and w() is true it calls D() instead of building content.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.material.a4_2;
import androidx.compose.material.c4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.text.CallbackInvoker;
import com.telneto.bread.R;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.CallbackAction;
import com.telneto.bread.features.payment.screens.deletecampuscard.DeleteCampusCardComposables;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;
import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda2 implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and every other value,
     * negative ones included, falls to the default title row.
     */
    public final int kind;
    /**
     * Shared by all kinds; only kind 1 checks it for null, and the other kinds pass it on as
     * given.
     */
    public final Function0 onClick;

    public ButtonContentLambda2(int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0;
        switch (this.kind) {
            case 0: {
                Composer restartableComposer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !restartableComposer.w()) {
                    Modifier background = androidx.compose.foundation.d0_2.d(androidx.compose.foundation.layout.m2_2.c(Modifier.H0, 1.0f), AppColors.overlayBackground, androidx.compose.ui.graphics.q1_2.a);
                    restartableComposer.W(1270682994);
                    Function0 callback = this.onClick;
                    boolean changed = restartableComposer.V(callback);
                    Object cached = restartableComposer.g();
                    // Reuse the remembered click handler unless the callback changed
                    if (changed || cached == androidx.compose.runtime.o_2.b) {
                        // A new CallbackInvoker with tag 14 is stored through O only when V
                        // reported a change or g returned the o_2.b marker; otherwise the value
                        // from g is used as the handler.
                        cached = new CallbackInvoker(14, callback);
                        restartableComposer.O(cached);
                    }
                    Function0 clickHandler = (Function0) cached;
                    restartableComposer.N();
                    // The cached handler is the click target of clickableWithInteraction, which
                    // also receives false and the fixed flags 6 and 3; its result is the only
                    // modifier given to w_2.a.
                    androidx.compose.foundation.layout.w_2.a(ModifierExtensionsKt.clickableWithInteraction(background, false, clickHandler, restartableComposer, 6, 3), restartableComposer, 0);
                } else {
                    restartableComposer.D();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.w()) {
                    boolean enabled = false;
                    androidx.compose.ui.graphics.painter.b_2 painter = RecoveryUiKt.drawablePainter(R.drawable.search_green, composer, 0);
                    Modifier.Companion companion = Modifier.H0;
                    Function0 function02 = this.onClick;
                    // enabled is true only for a non-null callback and is passed as the last
                    // argument of n0_2.c, next to the cached action.
                    if (function02 != null) {
                        enabled = true;
                    }
                    composer.W(-393931049);
                    boolean changed = composer.V(function02);
                    Object cached = composer.g();
                    if (changed || cached == androidx.compose.runtime.o_2.b) {
                        // Same caching rule as kind 0, but the wrapper is CallbackAction with tag
                        // 2, and it is built even when function02 is null.
                        cached = new CallbackAction(2, function02);
                        composer.O(cached);
                    }
                    function0 = (Function0) cached;
                    composer.N();
                    c4_2.a(painter, null, ModifierExtensionsKt.withTestTag(androidx.compose.foundation.n0_2.c(14, companion, null, function0, enabled), "search_icon"), 0L, composer, androidx.compose.ui.graphics.painter.b_2.$stable | 48, 8);
                } else {
                    composer.D();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.w()) {
                    a4_2.a(this.onClick, ModifierExtensionsKt.withTestTag(Modifier.H0, "delete_campus_card"), false, DeleteCampusCardComposables.deleteCampusCardIcon, composer2, 24576, 12);
                } else {
                    composer2.D();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer3.w()) {
                    // The title is resolved from the two_step_verification string resource through
                    // g_2.R with the current composer.
                    String title = com.stripe.android.camera.framework.util.g_2.R(composer3, R.string.two_step_verification);
                    CafeColorStyle cafeColorStyle = CafeColorStyle.White;
                    // Only the title, onClick and CafeColorStyle.White are supplied; the remaining
                    // positional arguments are fixed nulls and false values.
                    ButtonComposables.TitleRow(title, this.onClick, null, null, false, false, false, cafeColorStyle, composer3, 12582912, 124);
                } else {
                    composer3.D();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
