/*
 * Composes a row layout that holds one remote image described by asyncImageData. The row node is
 * emitted directly against the Composer. A measure policy is built from the l_2.b arrangement, and
 * the node's policy, local map, key hash and modifier are then written through b_2.P.
 * RemoteImageKt.renderImageOrFallback draws the image inside the row, and T() closes the group.
 * Finally, a MixAndMatchImageContent is attached to the scope returned by z().
 */
package com.telneto.bread.features.pdp;

import android.os.Parcelable;

import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.f2_2;
import androidx.compose.foundation.layout.i2_2;
import androidx.compose.foundation.layout.l_2$h;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.node.n_2;

import android.support.v4.media.session.b_2;

import app.orderui.ComposeUtils;

import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.RemoteImageKt;
import com.telneto.bread.common.views.mixAndMatch.MixAndMatchImageContent;

import kotlin.jvm.functions.Function0;

public abstract class PdpImageRowKt {

    public static final void PdpImageRow(final AsyncImageData asyncImageData, Composer composer, final int changed) {
        Composer restartedComposer = composer.t(-226820730);
        if ((changed & 11) == 2 && restartedComposer.w()) {
            restartedComposer.D();
        } else {
            Modifier.Companion companion = androidx.compose.ui.w_2.H0;
            androidx.compose.ui.w_2 rowModifier = m2_2.r(companion, null, 3);
            androidx.compose.foundation.layout.l_2.a.getClass();
            l_2$h arrangement = androidx.compose.foundation.layout.l_2.b;
            RowMeasurePolicy policy = f2_2.a(arrangement, androidx.compose.ui.e_2.k, restartedComposer, 6);
            b2_2 localComposer = androidx.compose.runtime.q_2.a;
            // The composer's E() value is folded to an int with Long.hashCode before it is stored
            // on the node.
            int compositeKeyHash = Long.hashCode(restartedComposer.E());
            u2_2 localMap = restartedComposer.I();
            androidx.compose.ui.w_2 materializedModifier = androidx.compose.ui.q_2.c(restartedComposer, rowModifier);
            androidx.compose.ui.node.o_2.J0.getClass();
            Function0 nodeFactory = n_2.b_5;
            // Without an applier the code cannot go on: invalidApplier is called, and throw null
            // is reached only if that call returns.
            if (restartedComposer.y() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            restartedComposer.v();
            if (restartedComposer.o()) {
                restartedComposer.A(nodeFactory);
            } else {
                restartedComposer.K();
            }
            // These writes happen after the node is emitted and before the image content is
            // composed; each one pairs a value with a distinct n_2 target.
            b_2.P(restartedComposer, policy, n_2.g_4);
            b_2.P(restartedComposer, localMap, n_2.f_3);
            b_2.P(restartedComposer, compositeKeyHash, n_2.i);
            b_2.K(restartedComposer, n_2.j);
            b_2.P(restartedComposer, materializedModifier, n_2.d_4);
            i2_2 rowScope = i2_2.a;
            ContentScale contentScale = ContentScale.Companion.e();
            Modifier imageModifier = m2_2.r(companion, null, 3);
            Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
            // Only asyncImageData, imageModifier and contentScale are supplied here; the remaining
            // arguments are null or 0.0f, with 440 and 504 passed as the flag values.
            RemoteImageKt.renderImageOrFallback(asyncImageData, imageModifier, contentScale, null, null, null, 0.0f, null, null, restartedComposer, 440, 504);
            restartedComposer.T();
        }
        b3_2 scope = restartedComposer.z();
        // A null scope means nothing is attached. Otherwise its d field gets a
        // MixAndMatchImageContent that carries the same asyncImageData and changed values this
        // call received, with 1 as the third argument.
        if (scope != null) {
            scope.d = new MixAndMatchImageContent(asyncImageData, changed, 1);
        }
    }
}
