/*
 * Sodium warning UI for the mix-and-match screen, built with Compose. SodiumWarningWithState puts
 * state-driven content inside ContentBox, and SodiumWarningText emits one layout node holding the
 * sodium icon and then the warning text. Each method takes a Composer and a changed bitmask, and
 * does its work on the Composer returned by t(...). Each ends by reading z(); when that is
 * non-null, it sets its d to a lambda that calls the same method again with the same argument and
 * changed or 1.
 */
package com.telneto.bread.views.mixandmatch

import androidx.compose.foundation.layout.f2_2
import androidx.compose.foundation.layout.i2_2
import androidx.compose.material.c4_2
import androidx.compose.material.x9_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ContentBox
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt
import com.stripe.android.camera.framework.util.g_2
import app.orderui.ComposeUtils
import app.orderui.ComposeUtils as ComposeErrors
import app.theme.TextStyles

/**
 * Composables for the mix-and-match screen.
 */
object MixAndMatchComposables {

    /**
     * Sodium warning shown inside a snackbar layout for [state].
     */
    @JvmStatic
    fun SodiumWarningWithState(
        state: MixAndMatchState,
        composer: Composer,
        changed: Int
    ) {
        val restartComposer = composer.t(1561451393)
        // The screen's content in the app's scaffold box.
        ContentBox(content = {
            androidx.compose.foundation.text.contextmenu.internal.m_2(state, 26).invoke(null, restartComposer, 0)
        })
        val scope = restartComposer.z()
        if (scope != null) {
            // On recomposition SodiumWarningWithState runs again with the same state.
            scope.d = { recomposer, _ -> SodiumWarningWithState(state, recomposer, ComposeUtils.updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Row with the sodium icon followed by the sodium warning text.
     */
    @JvmStatic
    fun SodiumWarningText(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ) {
        val restartComposer = composer.t(-1260999758)
        // V(modifier) picks 4 or 2, which is or-ed with changed and masked with 0xb; D() replaces
        // the row only when that gives exactly 2 and w() is true. Example: changed 0 with V false
        // gives 2, so w() decides; V true gives 4 and 0xb = 0, so the row is always built.
        if ((((if (restartComposer.V(modifier)) 4 else 2) or changed) and 0xb) == 2 && restartComposer.w()) {
            restartComposer.D()
        } else {
            val arrangement = androidx.compose.foundation.layout.l_2.f
            val policy = f2_2.a(arrangement, androidx.compose.ui.e_2.l, restartComposer, 54)
            val compositionMarker = androidx.compose.runtime.q_2.a
            val hashCode = java.lang.Long.hashCode(restartComposer.E())
            val localMap = restartComposer.I()
            val materializedModifier = androidx.compose.ui.q_2.c(restartComposer, modifier)
            val nodeFactory = androidx.compose.ui.node.n_2.b_5
            // If y() returns null, invalidApplier() is called and a NullPointerException follows,
            // so nothing below runs.
            if (restartComposer.y() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            restartComposer.v()
            // After v(), o() chooses between creating the node from nodeFactory with A and calling
            // K().
            if (restartComposer.o()) {
                restartComposer.A(nodeFactory)
            } else {
                restartComposer.K()
            }
            // The four P calls and the K call attach policy, localMap, hashCode and
            // materializedModifier to the node through the n_2 members, in this fixed order, after
            // the node branch above.
            android.support.v4.media.session.b_2.P(restartComposer, policy, androidx.compose.ui.node.n_2.g_4)
            android.support.v4.media.session.b_2.P(restartComposer, localMap, androidx.compose.ui.node.n_2.f_3)
            android.support.v4.media.session.b_2.P(restartComposer, hashCode, androidx.compose.ui.node.n_2.i)
            android.support.v4.media.session.b_2.K(restartComposer, androidx.compose.ui.node.n_2.j)
            android.support.v4.media.session.b_2.P(restartComposer, materializedModifier, androidx.compose.ui.node.n_2.d_4)
            val rowScope = i2_2.a
            c4_2.a(
                RecoveryUiKt.painterFor(R.drawable.ic_sodium, restartComposer, 0), null, null,
                0L, restartComposer, androidx.compose.ui.graphics.painter.b_2.`$stable` or 0x30, 12
            )
            val text = g_2.R(restartComposer, R.string.menu_item_sodium_warning_text)
            val style = TextStyles.labelSmall
            x9_2.b(
                text, null, Color.b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, restartComposer, 384, 0,
                65530
            )
            restartComposer.T()
        }
        val scope = restartComposer.z()
        if (scope != null) {
            // On recomposition SodiumWarningText runs again with the same modifier.
            scope.d = { recomposer, _ -> SodiumWarningText(modifier, recomposer, ComposeUtils.updateChangedFlags(changed or 1)) }
        }
    }
}
