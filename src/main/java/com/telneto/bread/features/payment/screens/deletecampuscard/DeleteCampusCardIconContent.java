/*
 * Draws the delete icon for the campus card screen: the ico_trash_dkgrey drawable, loaded through
 * RecoveryUiKt.painterResource, goes to c4_2.a with the content description "delete campus card".
 */
package com.telneto.bread.features.payment.screens.deletecampuscard;

import androidx.compose.material.c4_2;
import androidx.compose.runtime.Composer;

import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteCampusCardIconContent implements Function2 {

    public static final DeleteCampusCardIconContent instance = new DeleteCampusCardIconContent();

    public DeleteCampusCardIconContent() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the flag masked with 11 equals 2 and composer.w() returns true, the icon is not
        // drawn and composer.D() runs instead.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            c4_2.a(RecoveryUiKt.painterResource(com.telneto.bread.R.drawable.ico_trash_dkgrey, composer, 0), "delete campus card", null, 0L, composer, androidx.compose.ui.graphics.painter.b_2.$stable | 48, 12);
        }
        return Unit.INSTANCE;
    }
}
