/*
 * Builds the content of the remove-campus-card screen for RemoveCampusCardActivity as a composable
 * Function2 that takes a Composer and an int flag set. It keeps one CoroutineScope in the composer
 * and wraps the card, the activity and that scope into an ActionLambda, which becomes the confirm
 * callback. It takes the display name from the card, or from a string resource when the card has
 * none. The name, a RemoveCampusCardCallback and the confirm callback then go together to h_2.G.
 */
package com.telneto.bread.features.payment.screens.deletecampuscard;

import app.dispatch2.ActionLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.k0_2;
import androidx.compose.runtime.o_2;

import com.adobe.marketing.mobile.internal.util.h_2;
import com.telneto.bread.common.models.PaymentCard;
import com.telneto.bread.features.home.CartRefreshAction;
import com.stripe.android.camera.framework.util.g_2;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteCampusCardContent implements Function2 {

    /**
     * May be null, in which case the shown name falls back to the campus_card string resource.
     */
    public final PaymentCard paymentCard;
    public final RemoveCampusCardActivity activity;

    public DeleteCampusCardContent(PaymentCard paymentCard, RemoveCampusCardActivity removeCampusCardActivity) {
        this.paymentCard = paymentCard;
        this.activity = removeCampusCardActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Masking with 11 keeps bits 0, 1 and 3, so a flag of 2 or 6 gives 2. If composer.w() also
        // returns true, nothing is built and composer.D() runs instead.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            Object cachedScope = composer.g();
            Composer.a.getClass();
            Object empty = o_2.b;
            // The scope is built only when the composer hands back the empty sentinel, so the cast
            // below receives the new scope rather than the sentinel.
            if (cachedScope == empty) {
                cachedScope = k0_2.g(EmptyCoroutineContext.INSTANCE, composer);
                composer.O(cachedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) cachedScope;
            RemoveCampusCardActivity removeCampusCardActivity = this.activity;
            ActionLambda removeAction = new ActionLambda(this.paymentCard, 26, removeCampusCardActivity, coroutineScope);
            composer.W(957807401);
            boolean changed = composer.V(removeAction);
            Object onConfirm = composer.g();
            // The confirm callback is rebuilt when removeAction is reported as changed or nothing
            // has been stored yet; otherwise the value read back from the composer is used as is.
            if (changed || onConfirm == empty) {
                onConfirm = new CartRefreshAction(removeAction, 14);
                composer.O(onConfirm);
            }
            composer.N();
            String institutionLongName = this.paymentCard != null ? this.paymentCard.getInstitutionLongName() : null;
            composer.W(957835423);
            if (institutionLongName == null) {
                institutionLongName = g_2.R(composer, com.telneto.bread.R.string.campus_card);
            }
            composer.N();
            h_2.G(0, composer, institutionLongName, new RemoveCampusCardCallback(this.activity, 1), (Function0) onConfirm);
        }
        return Unit.INSTANCE;
    }
}
