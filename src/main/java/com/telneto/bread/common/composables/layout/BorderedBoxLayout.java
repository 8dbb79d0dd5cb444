/*
 * Builds a bordered, clickable row around caller content. borderedBox packs each argument into a
 * three-bit slot of a dirty mask, then either builds the row or calls D. On both paths it hands a
 * BorderedBoxLambda to the scope from z(), so the call can be repeated. The selected state sets
 * the alpha and the flag given to clickableWhenEnabled, and the highlighted state picks the
 * border. The click callback is kept in a composer slot until onClick's flag shows it changed.
 */
package com.telneto.bread.common.composables.layout;

import android.support.v4.media.session.ComposerUtils;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.m_2;
import androidx.compose.ui.graphics.Color;
import applier.ApplierChecks;
import app.ui.text.CallbackInvoker;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import app.ui.typography.AppDimens;
import app.ui.typography.ColorParser;
import units.DpUnits;
import units.DpUnitsCompanion;

public abstract class BorderedBoxLayout {
    public static final void borderedBox(final Modifier modifier, float padding, final MutableState selected, final MutableState highlighted, final Function0 onClick, long highlightColor, final Function3 content, Composer composer, final int changed) {
        final Composer startedComposer = composer.t(-2045461601);
        int modifierFlags;
        // Slots start at bit 1 and are three bits each: modifier 0xE, padding 0x70, selected
        // 0x380, highlighted 0x1C00, onClick 0xE000, highlightColor 0x70000 and content 0x380000.
        // A slot the caller left empty in changed gets 4 or 2 from a composer check, and a filled
        // slot is kept.
        if ((changed & 0xE) == 0x0) {
            modifierFlags = (changed | (startedComposer.V(modifier) ? 4 : 2));
        }
        else {
            modifierFlags = changed;
        }
        // Padding here and highlightColor below get fixed flags, 0x30 and 0x30000, with no
        // composer check.
        final int paddingFlags = modifierFlags | 0x30;
        int selectedFlags;
        if ((changed & 0x380) == 0x0) {
            selectedFlags = (paddingFlags | (startedComposer.V(selected) ? 256 : 128));
        }
        else {
            selectedFlags = paddingFlags;
        }
        int highlightedFlags;
        if ((changed & 0x1C00) == 0x0) {
            highlightedFlags = (selectedFlags | (startedComposer.V(highlighted) ? 2048 : 1024));
        }
        else {
            highlightedFlags = selectedFlags;
        }
        int onClickFlags;
        if ((changed & 0xE000) == 0x0) {
            onClickFlags = (highlightedFlags | (startedComposer.m(onClick) ? 16384 : 8192));
        }
        else {
            onClickFlags = highlightedFlags;
        }
        final int colorFlags = onClickFlags | 0x30000;
        int dirty;
        if ((changed & 0x380000) == 0x0) {
            dirty = (colorFlags | (startedComposer.m(content) ? 1048576 : 524288));
        }
        else {
            dirty = colorFlags;
        }
        // If every check succeeds with changed 0, dirty is 0x134934, which masks to 0x10010, so
        // the row is built without calling w(). If every check fails, dirty is 0xB24B2, which
        // masks to exactly 0x92492, so w() alone decides between building the row and calling D.
        if ((dirty & 0x2DB6DB) != 0x92492 || !startedComposer.w()) {
            startedComposer.s();
            // The caller's padding and highlightColor are kept only when bit 0 of changed is set
            // and J() is false. Otherwise they become AppDimens.spacingSmall and
            // ColorParser.highlightBorder, and the BorderedBoxLambda at the end receives these
            // replaced values.
            if ((changed & 0x1) != 0x0 && !startedComposer.J()) {
                startedComposer.D();
            }
            else {
                padding = AppDimens.spacingSmall;
                highlightColor = ColorParser.highlightBorder;
            }
            final float padding2 = padding;
            startedComposer.U();
            // Unselected rows are drawn at alpha 0.5 and selected ones at 1.0, and the same
            // selected value is passed to clickableWhenEnabled below.
            final float alpha = ((Boolean) selected.getValue()).booleanValue() ? 1.0f : 0.5f;
            Modifier boxModifier = m_2.a(m2_2.q(q_2.l(m2_2.d(q_2.w(Modifier.H0, 0.0f, padding2, 0.0f, padding2, 5), 1.0f), IntrinsicSize.Max), null, 3), alpha);
            final boolean isSelected = (Boolean) selected.getValue();
            // Remember the click callback until onClick changes
            startedComposer.W(1540543864);
            // This is true when onClick's slot holds 0x4000, whether the caller set it or the m()
            // check did. In that case, or when g() returns o_2.b, a new CallbackInvoker wrapping
            // onClick is made and given to O. Otherwise the object g() returned is reused.
            final boolean onClickChanged = (dirty & 0xE000) == 16384;
            Object callback = startedComposer.g();
            remember: {
                if (!onClickChanged) {
                    Composer.a.getClass();
                    if (callback != androidx.compose.runtime.o_2.b) {
                        break remember;
                    }
                }
                callback = new CallbackInvoker(19, onClick);
                startedComposer.O(callback);
            }
            final Function0 clickCallback = (Function0) callback;
            startedComposer.N();
            boxModifier = ModifierExtensionsKt.clickableWhenEnabled(boxModifier, isSelected, clickCallback, startedComposer, 0, 2);
            Color.a.getClass();
            boxModifier = androidx.compose.foundation.d0_2.d(boxModifier, Color.d, androidx.compose.ui.graphics.q1_2.a);
            androidx.compose.foundation.BorderStroke borderStroke;
            // Highlighted rows get a border of width 2 in highlightColor, and others get width 1
            // in ColorParser.defaultBorder.
            if ((Boolean) highlighted.getValue()) {
                final DpUnitsCompanion dpCompanion = DpUnits.companion;
                borderStroke = androidx.compose.foundation.d0_2.a(2, highlightColor);
            }
            else {
                final DpUnitsCompanion dpCompanion = DpUnits.companion;
                borderStroke = androidx.compose.foundation.d0_2.a(1, ColorParser.defaultBorder);
            }
            final androidx.compose.foundation.shape.RoundedCornerShape shape = androidx.compose.foundation.shape.f_2.b(AppDimens.cornerRadius);
            final Modifier borderedModifier = BorderKt.c(boxModifier, borderStroke.a, borderStroke.b, shape);
            Modifier modifier2 = borderedModifier;
            // The caller's modifier is chained after everything built above rather than replacing
            // it. With a null modifier the bordered chain is used on its own.
            if (modifier != null) {
                final Modifier combined = borderedModifier.then(modifier);
                if (combined != null) {
                    modifier2 = combined;
                }
            }
            androidx.compose.ui.h_2.a.getClass();
            final androidx.compose.ui.l_2 verticalAlignment = androidx.compose.ui.e_2.l;
            androidx.compose.foundation.layout.l_2.a.getClass();
            final RowMeasurePolicy measurePolicy = androidx.compose.foundation.layout.f2_2.a(androidx.compose.foundation.layout.l_2.h, verticalAlignment, startedComposer, 54);
            final androidx.compose.runtime.b2_2 runtimeEntry = androidx.compose.runtime.q_2.a;
            final int compositeKeyHash = Long.hashCode(startedComposer.E());
            final u2_2 localMap = startedComposer.I();
            final Modifier materialized = androidx.compose.ui.q_2.c(startedComposer, modifier2);
            androidx.compose.ui.node.o_2.J0.getClass();
            final Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
            if (startedComposer.y() == null) {
                ApplierChecks.invalidApplier();
                throw null;
            }
            startedComposer.v();
            if (startedComposer.o()) {
                startedComposer.A(nodeFactory);
            }
            else {
                startedComposer.K();
            }
            // Node properties are set in this order: measure policy, local map, composite key
            // hash, the n_2.j update, then the materialized modifier.
            ComposerUtils.set(startedComposer, measurePolicy, androidx.compose.ui.node.n_2.g_4);
            ComposerUtils.set(startedComposer, localMap, androidx.compose.ui.node.n_2.f_3);
            ComposerUtils.set(startedComposer, compositeKeyHash, androidx.compose.ui.node.n_2.i);
            ComposerUtils.update(startedComposer, androidx.compose.ui.node.n_2.j);
            ComposerUtils.set(startedComposer, materialized, androidx.compose.ui.node.n_2.d_4);
            // Content's slot moves from bits 19–21 down to bits 4–6. With content flag 0x100000,
            // dirty >> 15 & 0x70 is 0x20, so content receives 0x26, with i2_2.a as its first
            // argument.
            content.invoke(androidx.compose.foundation.layout.i2_2.a, startedComposer, dirty >> 15 & 0x70 | 0x6);
            startedComposer.T();
        }
        else {
            startedComposer.D();
        }
        // This runs on both paths. The lambda carries the caller's changed rather than dirty, so a
        // repeat computes the slots again.
        final b3_2 scope = startedComposer.z();
        if (scope != null) {
            scope.d = new BorderedBoxLambda(modifier, padding, selected, highlighted, onClick, highlightColor, content, changed);
        }
    }
}
