/*
 * Emits, through a Composer, a rewards progress block inside an outer column. The column holds a
 * two-span headline giving the remaining visits, then a track box, then a spacer, then a box with
 * a row of number labels. The track box holds a clipped bar with one dot per step from markerCount
 * down to 0, the lambda built from ProgressMarkerComposable, and a reward image. The constructor
 * only stores values, and all work happens in invoke. Every node is started with the same
 * y/v/A-or-K sequence plus setter calls. The marker and label loops share one range and one
 * weight, so their columns line up.
 */
package com.telneto.bread.features.home.rewards;

import android.support.v4.media.session.b_2;

import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.f2_2;
import androidx.compose.foundation.layout.i2_2;
import androidx.compose.foundation.layout.l_2$i;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.layout.l1_2;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;
import androidx.compose.ui.text.font.k0_2;

import applier.ApplierErrors;

import com.telneto.bread.R;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import dimension.DimensionCompanion;
import dimension.Dimensions;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import lambdas.ComposableLambdaFactory;

import androidx.compose.ui.text.AnnotatedString.Builder;
import styledtext.SpanStyleData;

import app.text.style.LocaleListHolder;
import app.text.style.TextStyleDefaults;

import app.ui.typography.AppDimens;
import app.ui.typography.AppTypography;
import app.ui.typography.ColorParser;

import push.TextUnits;

/**
 * Used as a two-argument function whose first argument is a Composer and whose second is the
 * Number of flag bits.
 */
public final class RewardsVisitsContent implements Function2 {

    /**
     * When true, the outer column gets zero horizontal padding; otherwise it uses paddingMedium,
     * the same as the vertical padding.
     */
    public final boolean fullWidth;

    /**
     * Drives the headline wording and is also handed to ProgressMarkerComposable.
     */
    public final int visitsRemaining;

    /**
     * Clips the track bar and is passed on to the progress lambda, so both get the same outline.
     */
    public final androidx.compose.foundation.shape.RoundedCornerShape shape;

    /**
     * Applied only to the bar modifier, with rectangleShape, after the clip by shape.
     */
    public final long trackColor;

    /**
     * Both loops run from this value down to 0, which gives markerCount + 1 columns. For example,
     * 4 yields dots and labels for 4, 3, 2, 1, 0. A negative value gives an empty range, and then
     * neither dots nor labels appear.
     */
    public final int markerCount;

    /**
     * Given to every dot column and every label column through the row scope's b, and passed to
     * the progress lambda.
     */
    public final float markerWeight;

    /**
     * Used only by the ProgressMarkerComposable lambda.
     */
    public final long progressColor;

    /**
     * Argument order differs from field order: i2 is visitsRemaining, and the int and float after
     * trackColor are markerCount and markerWeight. Callers must keep this order.
     */
    public RewardsVisitsContent(boolean z2, int i2, androidx.compose.foundation.shape.RoundedCornerShape shape, long j2, int i3, float f2, long j3) {
        this.fullWidth = z2;
        this.visitsRemaining = i2;
        this.shape = shape;
        this.trackColor = j2;
        this.markerCount = i3;
        this.markerWeight = f2;
        this.progressColor = j3;
    }

    // Renders the visits headline, the progress track with its markers and the numbered labels below it.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts fail with ClassCastException if the arguments are not a Composer and a Number.
        Composer composer = (Composer) obj;
        // The body runs unless the flag bits masked with 11 equal 2 and composer.w() is true; in
        // that case only composer.D() in the else branch is called. For example, flags 2 give 2 &
        // 11 = 2, so w() decides. Flags 3 give 3, so the block is always emitted.
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.w()) {
            Modifier.Companion companion = Modifier.H0;
            Modifier wrappedModifier = m2_2.q(companion, null, 3);
            float verticalPadding = AppDimens.paddingMedium;
            float horizontalPadding;
            // fullWidth false copies the vertical padding, so the column is inset by paddingMedium
            // on all sides; true leaves only top and bottom padding.
            if (!this.fullWidth) {
                horizontalPadding = verticalPadding;
            } else {
                horizontalPadding = 0;
                DimensionCompanion dimensionCompanion = Dimensions.companion;
            }
            Modifier paddedModifier = androidx.compose.foundation.layout.q_2.t(wrappedModifier, horizontalPadding, verticalPadding);
            androidx.compose.foundation.layout.l_2.a.getClass();
            l_2$i columnArrangement = androidx.compose.foundation.layout.l_2.d;
            androidx.compose.ui.h_2.a.getClass();
            ColumnMeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.e0_2.a(columnArrangement, androidx.compose.ui.e_2.n, composer, 0);
            b2_2 compositionKey = androidx.compose.runtime.q_2.a;
            // The key hash is read from composer.E() before the node is started, and only
            // afterwards is it written through setKeyHash together with the other values.
            int columnKeyHash = Long.hashCode(composer.E());
            u2_2 columnLocals = composer.I();
            Modifier columnModifier = androidx.compose.ui.q_2.c(composer, paddedModifier);
            androidx.compose.ui.node.o_2.J0.getClass();
            Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
            // A null from composer.y() calls ApplierErrors.invalidApplier() and then throws null.
            // If that call returns normally, the throw raises a NullPointerException, so nothing
            // after this point runs without an applier.
            if (composer.y() == null) {
                ApplierErrors.invalidApplier();
                throw null;
            }
            composer.v();
            // composer.o() chooses between creating a new node with nodeFactory through A and
            // calling K. The same choice is repeated for every node below.
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            n_2$e setMeasurePolicy = androidx.compose.ui.node.n_2.g_4;
            // Each b_2.P call pairs a value with the n_2 setter held in the named variable, in the
            // order measure policy, locals, key hash, then b_2.K with the composite-key setter,
            // then modifier. The nested nodes reuse these setter variables.
            b_2.P(composer, columnMeasurePolicy, setMeasurePolicy);
            n_2$g setLocals = androidx.compose.ui.node.n_2.f_3;
            b_2.P(composer, columnLocals, setLocals);
            Integer columnKeyHashBoxed = columnKeyHash;
            n_2$b setKeyHash = androidx.compose.ui.node.n_2.i;
            b_2.P(composer, columnKeyHashBoxed, setKeyHash);
            n_2$a setCompositeKey = androidx.compose.ui.node.n_2.j;
            b_2.K(composer, setCompositeKey);
            n_2$f setModifier = androidx.compose.ui.node.n_2.d_4;
            b_2.P(composer, columnModifier, setModifier);
            androidx.compose.foundation.layout.g0_2 columnScope = androidx.compose.foundation.layout.g0_2.a;
            // Two styled spans are appended in turn. Each span's push is matched by a pop in a
            // finally block, so an exception in append still leaves the builder's style stack
            // balanced.
            Builder descriptionBuilder = new Builder((Object) null);
            androidx.compose.ui.text.font.w_2 championFamily = AppTypography.championFamily;
            long textColor = ColorParser.primaryTextColor;
            k0_2.b.getClass();
            k0_2 headlineWeight = k0_2.q;
            long headlineSize = TextUnits.sp(10);
            LocaleListHolder.companion.getClass();
            LocaleListHolder localeListHolder = LocaleListHolder.DEFAULT;
            // The headline span uses primaryTextColor at 10 sp in championFamily with weight q.
            // The caption span uses the same color and locale holder.
            int headlineStyle = descriptionBuilder.pushStyle(new SpanStyleData(textColor, headlineSize, headlineWeight, null, null, championFamily, null, 0L, null, null, null, 0L, localeListHolder, null, 61400));
            int visits = this.visitsRemaining;
            try {
                // The singular form is chosen only for exactly 1, and a trailing space separates
                // it from the caption. For example, 1 gives "1 VISIT " and 3 gives "3 VISITS ".
                // Zero and negative counts take the plural, as in "0 VISITS ".
                descriptionBuilder.append(visits + " " + (visits == 1 ? "VISIT" : "VISITS") + " ");
            } finally {
                descriptionBuilder.pop(headlineStyle);
            }
            androidx.compose.ui.text.font.w_2 sequelSansFamily = AppTypography.sequelSansFamily;
            k0_2 captionWeight = k0_2.f;
            long captionSize = TextUnits.sp(13);
            // The caption span switches to sequelSansFamily at 13 sp with weight f, so the count
            // and the caption render in different faces.
            int captionStyle = descriptionBuilder.pushStyle(new SpanStyleData(textColor, captionSize, captionWeight, null, null, sequelSansFamily, null, 0L, null, null, null, 0L, localeListHolder, null, 61400));
            try {
                descriptionBuilder.append("until your next reward");
            } finally {
                descriptionBuilder.pop(captionStyle);
            }
            // The finished two-span string is passed once to x9_2.c, after both pops, so no style
            // is left open.
            x9_2.c(descriptionBuilder.build(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, null, composer, 0, 0, 262142);
            // The track box takes the same base modifier as the outer column, with m2_2.d applied
            // at 1.0f.
            Modifier trackBoxModifier = m2_2.d(m2_2.q(companion, null, 3), 1.0f);
            androidx.compose.ui.m_2 topStart = androidx.compose.ui.e_2.b;
            l1_2 trackBoxPolicy = androidx.compose.foundation.layout.w_2.d(topStart, false);
            int trackBoxKeyHash = Long.hashCode(composer.E());
            u2_2 trackBoxLocals = composer.I();
            Modifier trackBoxMaterialized = androidx.compose.ui.q_2.c(composer, trackBoxModifier);
            if (composer.y() == null) {
                ApplierErrors.invalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            b_2.P(composer, trackBoxPolicy, setMeasurePolicy);
            b_2.P(composer, trackBoxLocals, setLocals);
            // a_2.p receives the key hash and both key setters together. The outer column makes
            // the same writes as separate boxed P and K calls.
            kotlin.collections.unsigned.a_2.p(trackBoxKeyHash, composer, setKeyHash, composer, setCompositeKey);
            b_2.P(composer, trackBoxMaterialized, setModifier);
            androidx.compose.foundation.layout.a0_2 boxScope = androidx.compose.foundation.layout.a0_2.a;
            Modifier topPaddedModifier = androidx.compose.foundation.layout.q_2.w(companion, 0.0f, AppDimens.paddingSmall, 0.0f, 0.0f, 13);
            androidx.compose.foundation.shape.RoundedCornerShape trackShape = this.shape;
            // The clip comes before the color is applied, so the plain rectangleShape color still
            // follows the rounded outline of shape.
            Modifier clippedModifier = androidx.compose.ui.draw.m_2.b(topPaddedModifier, trackShape);
            Shape rectangleShape = q1_2.a;
            Modifier backgroundModifier = androidx.compose.foundation.d0_2.d(clippedModifier, this.trackColor, rectangleShape);
            DimensionCompanion dimensionCompanion = Dimensions.companion;
            Modifier barModifier = m2_2.e(backgroundModifier, 26);
            l1_2 barPolicy = androidx.compose.foundation.layout.w_2.d(topStart, false);
            int barKeyHash = Long.hashCode(composer.E());
            u2_2 barLocals = composer.I();
            Modifier barMaterialized = androidx.compose.ui.q_2.c(composer, barModifier);
            if (composer.y() == null) {
                ApplierErrors.invalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            b_2.P(composer, barPolicy, setMeasurePolicy);
            b_2.P(composer, barLocals, setLocals);
            kotlin.collections.unsigned.a_2.p(barKeyHash, composer, setKeyHash, composer, setCompositeKey);
            b_2.P(composer, barMaterialized, setModifier);
            // The dot row chains m2_2.b onto the 1.0f modifier and centers its children vertically
            // through e_2.l.
            Modifier markerRowModifier = m2_2.d(companion, 1.0f).then(m2_2.b);
            androidx.compose.ui.l_2 centerVertically = androidx.compose.ui.e_2.l;
            RowMeasurePolicy markerRowPolicy = f2_2.a(androidx.compose.foundation.layout.l_2.b, centerVertically, composer, 48);
            int markerRowKeyHash = Long.hashCode(composer.E());
            u2_2 markerRowLocals = composer.I();
            Modifier markerRowMaterialized = androidx.compose.ui.q_2.c(composer, markerRowModifier);
            if (composer.y() == null) {
                ApplierErrors.invalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            b_2.P(composer, markerRowPolicy, setMeasurePolicy);
            b_2.P(composer, markerRowLocals, setLocals);
            kotlin.collections.unsigned.a_2.p(markerRowKeyHash, composer, setKeyHash, composer, setCompositeKey);
            b_2.P(composer, markerRowMaterialized, setModifier);
            i2_2 markerRowScope = i2_2.a;
            // The dot loop sits between W with this fixed key and the N call after the loop. The
            // label loop uses the same bracket with its own key.
            composer.W(-2032573914);
            int markers = this.markerCount;
            // The iterator counts down from markerCount to 0 inclusive; only the count matters
            // here, since the value from nextInt is discarded.
            Iterator markerIterator = RangesKt.downTo(markers, 0).iterator();
            float weight;
            while (true) {
                boolean hasNext = markerIterator.hasNext();
                // weight is read before the hasNext test on every pass, so it is assigned even
                // when the range is empty. It is used after the loop for the progress lambda.
                weight = this.markerWeight;
                if (!hasNext) {
                    break;
                }
                ((IntIterator) markerIterator).nextInt();
                Modifier.Companion markerCompanion = Modifier.H0;
                // Every dot column gets the same weight, so the dots are spaced evenly across the
                // bar's width.
                Modifier markerModifier = markerRowScope.b(markerCompanion, weight);
                androidx.compose.ui.h_2.a.getClass();
                androidx.compose.ui.k_2 centerHorizontally = androidx.compose.ui.e_2.o;
                androidx.compose.foundation.layout.l_2.a.getClass();
                ColumnMeasurePolicy markerPolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.l_2.f, centerHorizontally, composer, 54);
                b2_2 markerCompositionKey = androidx.compose.runtime.q_2.a;
                int markerKeyHash = Long.hashCode(composer.E());
                u2_2 markerLocals = composer.I();
                Modifier markerMaterialized = androidx.compose.ui.q_2.c(composer, markerModifier);
                androidx.compose.ui.node.o_2.J0.getClass();
                Function0 markerFactory = androidx.compose.ui.node.n_2.b_5;
                if (composer.y() == null) {
                    ApplierErrors.invalidApplier();
                    throw null;
                }
                composer.v();
                if (composer.o()) {
                    composer.A(markerFactory);
                } else {
                    composer.K();
                }
                b_2.P(composer, markerPolicy, androidx.compose.ui.node.n_2.g_4);
                b_2.P(composer, markerLocals, androidx.compose.ui.node.n_2.f_3);
                b_2.P(composer, markerKeyHash, androidx.compose.ui.node.n_2.i);
                b_2.K(composer, androidx.compose.ui.node.n_2.j);
                b_2.P(composer, markerMaterialized, androidx.compose.ui.node.n_2.d_4);
                androidx.compose.foundation.layout.g0_2 markerScope = androidx.compose.foundation.layout.g0_2.a;
                // Each column shows ic_dark_green_dot with an empty content description, centered
                // horizontally by e_2.o.
                androidx.compose.foundation.i2_2.a(RecoveryUiKt.painterResource(R.drawable.ic_dark_green_dot, composer, 0), "", m2_2.l(markerCompanion, 7), null, null, 0.0f, null, composer, androidx.compose.ui.graphics.painter.b_2.$stable | 432, 120);
                // One T per dot column matches that column's start above.
                composer.T();
            }
            // After the loop, N closes the W bracket, and the following T pairs with the dot row.
            composer.N();
            composer.T();
            // The progress lambda is keyed by a fixed number and receives the track shape,
            // progressColor, the loop's weight, markerCount and visitsRemaining. It is added after
            // the dot row, inside the bar.
            androidx.compose.foundation.layout.q_2.a(null, null, false, ComposableLambdaFactory.composableLambda(-1960748481, new ProgressMarkerComposable(trackShape, this.progressColor, weight, markers, visits), composer), composer, 3072, 7);
            // This T pairs with the bar node.
            composer.T();
            androidx.compose.ui.graphics.painter.b_2 rewardPainter = RecoveryUiKt.painterResource(R.drawable.tracker_reward, composer, 0);
            Modifier.Companion rewardCompanion = Modifier.H0;
            Modifier rewardModifier = m2_2.l(rewardCompanion, 30);
            androidx.compose.ui.h_2.a.getClass();
            // The tracker_reward image is the track box's last child, placed through boxScope.a
            // with e_2.g rather than by the row layout.
            androidx.compose.foundation.i2_2.a(rewardPainter, "", boxScope.a(rewardModifier, androidx.compose.ui.e_2.g), null, null, 0.0f, null, composer, androidx.compose.ui.graphics.painter.b_2.$stable | 48, 120);
            // This T pairs with the track box, so the spacer and labels that follow are direct
            // children of the outer column.
            composer.T();
            Spacers.spacer(composer, 0);
            // The label box copies the track box modifier, so the labels span the same width as
            // the bar above.
            Modifier labelsBoxModifier = m2_2.d(m2_2.q(rewardCompanion, null, 3), 1.0f);
            l1_2 labelsBoxPolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false);
            b2_2 labelsCompositionKey = androidx.compose.runtime.q_2.a;
            int labelsBoxKeyHash = Long.hashCode(composer.E());
            u2_2 labelsBoxLocals = composer.I();
            Modifier labelsBoxMaterialized = androidx.compose.ui.q_2.c(composer, labelsBoxModifier);
            androidx.compose.ui.node.o_2.J0.getClass();
            Function0 labelsFactory = androidx.compose.ui.node.n_2.b_5;
            if (composer.y() == null) {
                ApplierErrors.invalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(labelsFactory);
            } else {
                composer.K();
            }
            n_2$e labelsSetMeasurePolicy = androidx.compose.ui.node.n_2.g_4;
            b_2.P(composer, labelsBoxPolicy, labelsSetMeasurePolicy);
            n_2$g labelsSetLocals = androidx.compose.ui.node.n_2.f_3;
            b_2.P(composer, labelsBoxLocals, labelsSetLocals);
            Integer labelsBoxKeyHashBoxed = labelsBoxKeyHash;
            n_2$b labelsSetKeyHash = androidx.compose.ui.node.n_2.i;
            b_2.P(composer, labelsBoxKeyHashBoxed, labelsSetKeyHash);
            n_2$a labelsSetCompositeKey = androidx.compose.ui.node.n_2.j;
            b_2.K(composer, labelsSetCompositeKey);
            n_2$f labelsSetModifier = androidx.compose.ui.node.n_2.d_4;
            b_2.P(composer, labelsBoxMaterialized, labelsSetModifier);
            androidx.compose.foundation.layout.a0_2 labelsBoxScope = androidx.compose.foundation.layout.a0_2.a;
            Modifier labelsRowModifier = m2_2.d(rewardCompanion, 1.0f);
            androidx.compose.foundation.layout.l_2.a.getClass();
            // The label row uses the same arrangement as the dot row but aligns with e_2.k and
            // passes 0 as its flags.
            RowMeasurePolicy labelsRowPolicy = f2_2.a(androidx.compose.foundation.layout.l_2.b, androidx.compose.ui.e_2.k, composer, 0);
            int labelsRowKeyHash = Long.hashCode(composer.E());
            u2_2 labelsRowLocals = composer.I();
            Modifier labelsRowMaterialized = androidx.compose.ui.q_2.c(composer, labelsRowModifier);
            if (composer.y() == null) {
                ApplierErrors.invalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(labelsFactory);
            } else {
                composer.K();
            }
            b_2.P(composer, labelsRowPolicy, labelsSetMeasurePolicy);
            b_2.P(composer, labelsRowLocals, labelsSetLocals);
            kotlin.collections.unsigned.a_2.p(labelsRowKeyHash, composer, labelsSetKeyHash, composer, labelsSetCompositeKey);
            b_2.P(composer, labelsRowMaterialized, labelsSetModifier);
            i2_2 labelsRowScope = i2_2.a;
            composer.W(-2076073605);
            // A fresh iterator over the same range, with the same weight, gives one label column
            // under each dot. The label text is the iteration value, so labels read from
            // markerCount on the left down to 0.
            Iterator labelIterator = RangesKt.downTo(markers, 0).iterator();
            while (labelIterator.hasNext()) {
                int label = ((IntIterator) labelIterator).nextInt();
                Modifier labelModifier = labelsRowScope.b(Modifier.H0, weight);
                androidx.compose.ui.h_2.a.getClass();
                androidx.compose.ui.k_2 labelAlignment = androidx.compose.ui.e_2.o;
                androidx.compose.foundation.layout.l_2.a.getClass();
                ColumnMeasurePolicy labelPolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.l_2.f, labelAlignment, composer, 54);
                b2_2 labelCompositionKey = androidx.compose.runtime.q_2.a;
                int labelKeyHash = Long.hashCode(composer.E());
                u2_2 labelLocals = composer.I();
                Modifier labelMaterialized = androidx.compose.ui.q_2.c(composer, labelModifier);
                androidx.compose.ui.node.o_2.J0.getClass();
                Function0 labelFactory = androidx.compose.ui.node.n_2.b_5;
                if (composer.y() == null) {
                    ApplierErrors.invalidApplier();
                    throw null;
                }
                composer.v();
                if (composer.o()) {
                    composer.A(labelFactory);
                } else {
                    composer.K();
                }
                b_2.P(composer, labelPolicy, androidx.compose.ui.node.n_2.g_4);
                b_2.P(composer, labelLocals, androidx.compose.ui.node.n_2.f_3);
                b_2.P(composer, labelKeyHash, androidx.compose.ui.node.n_2.i);
                b_2.K(composer, androidx.compose.ui.node.n_2.j);
                b_2.P(composer, labelMaterialized, androidx.compose.ui.node.n_2.d_4);
                androidx.compose.foundation.layout.g0_2 labelScope = androidx.compose.foundation.layout.g0_2.a;
                // Each label is the plain decimal number at 11 sp in sequelSansFamily with weight
                // p, primaryTextColor and center alignment.
                String labelText = String.valueOf(label);
                long labelSize = TextUnits.sp(11);
                k0_2.b.getClass();
                k0_2 labelWeight = k0_2.p;
                long labelColor = ColorParser.primaryTextColor;
                androidx.compose.ui.text.font.w_2 labelFamily = AppTypography.sequelSansFamily;
                TextStyleDefaults.companion.getClass();
                int labelAlign = TextStyleDefaults.CENTER;
                x9_2.b(labelText, null, labelColor, labelSize, null, labelWeight, labelFamily, 0L, null, new TextStyleDefaults(labelAlign), 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130450);
                // One T per label column, as in the dot loop.
                composer.T();
            }
            // N closes the label loop's bracket. The three T calls then pair, innermost first,
            // with the label row, the label box and the outer column.
            composer.N();
            composer.T();
            composer.T();
            composer.T();
        } else {
            // Reached when the mask test and w() hold; no nodes are started here, so no T calls
            // are needed.
            composer.D();
        }
        return Unit.INSTANCE;
    }
}
