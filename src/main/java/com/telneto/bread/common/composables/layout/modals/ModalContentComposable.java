/*
 * Builds the modal card as a composable function of a Composer and changed flags, taking every
 * piece from modalData. It emits an outer column with the card modifier and draws the header image
 * there if one exists. It then emits an inner padded column holding, in order, the title, the
 * custom content lambda, modalContent, the footer, the banner with the accept and cancel
 * references, and the disclaimer. Each optional part is skipped when its ModalData field is null,
 * and context turns StringResource values into strings.
 */
package com.telneto.bread.common.composables.layout.modals;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.l_2$i;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;

import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.extensions.StringResource;

import app.orderui.ComposeUtils;
import app.ui.text.StyledText;
import styledtext.TextAlignment;
import styledtext.TextStyleKind;
import push.TextUnits;
import app.ui.typography.AppDimens;
import app.ui.typography.ColorParser;
import units.UnitConstants;
import units.UnitValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Renders the modal card: header image, title, custom content, body, footer, actions and disclaimer.
 */
public final class ModalContentComposable implements Function2 {

    /**
     * Source of every optional part; each is checked for null on every pass, so parts can appear
     * or vanish between recompositions.
     */
    public final ModalData modalData;

    /**
     * Used to resolve the title and disclaimer StringResource values and passed on to
     * renderBanner.
     */
    public final Context context;

    /**
     * Handed, together with cancelReference, to renderBanner and used nowhere else here.
     */
    public final AcceptModalReference acceptReference;

    public final CancelModalReference cancelReference;

    public ModalContentComposable(ModalData modalData, Context context, AcceptModalReference acceptReference,
            CancelModalReference cancelReference) {
        this.modalData = modalData;
        this.context = context;
        this.acceptReference = acceptReference;
        this.cancelReference = cancelReference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Same skip test as the other modal composables: changed & 0xb must be 2 and w() must be
        // true, so changed 6 can skip while 7 (masked to 3) cannot.
        if ((((Number) obj2).intValue() & 0xb) == 2 && composer.w()) {
            composer.D();
        } else {
            Modifier.Companion companion = androidx.compose.ui.w_2.H0;
            UnitValue unitDefault = UnitConstants.DEFAULT;
            // Outer card modifier: 500 goes to m2_2.o, then d0_2.d combines the result with
            // Color.d and the shape from f_2.b(16).
            androidx.compose.ui.w_2 sizedModifier = m2_2.q(m2_2.o(companion, 500), null, 3);
            Color.a.getClass();
            androidx.compose.ui.w_2 cardModifier = androidx.compose.foundation.d0_2.d(sizedModifier, Color.d,
                    androidx.compose.foundation.shape.f_2.b(16));
            androidx.compose.foundation.layout.l_2.a.getClass();
            l_2$i arrangement = androidx.compose.foundation.layout.l_2.d;
            androidx.compose.ui.h_2.a.getClass();
            androidx.compose.ui.k_2 alignment = androidx.compose.ui.e_2.n;
            // The outer and inner columns share this arrangement and alignment and pass 0 as the
            // last argument, where ModalAnimatedContent passes 54.
            ColumnMeasurePolicy policy = androidx.compose.foundation.layout.e0_2.a(arrangement, alignment, composer, 0);
            b2_2 localMap = androidx.compose.runtime.q_2.a;
            // Key hash for the outer node only; the inner column reads E again below.
            int compoundKeyHash = Long.hashCode(composer.E());
            u2_2 compositionLocals = composer.I();
            androidx.compose.ui.w_2 materializedModifier = androidx.compose.ui.q_2.c(composer, cardModifier);
            androidx.compose.ui.node.o_2.J0.getClass();
            Function0 nodeConstructor = androidx.compose.ui.node.n_2.b_5;
            // With no applier, reportInvalidApplier is called and, should it return, throw null
            // raises a NullPointerException.
            if (composer.y() == null) {
                ComposeUtils.reportInvalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(nodeConstructor);
            } else {
                composer.K();
            }
            // The n_2 fields are kept in locals so the inner column can reuse the same setters.
            n_2$e setMeasurePolicy = androidx.compose.ui.node.n_2.g_4;
            android.support.v4.media.session.b_2.P(composer, policy, setMeasurePolicy);
            n_2$g setCompositionLocals = androidx.compose.ui.node.n_2.f_3;
            android.support.v4.media.session.b_2.P(composer, compositionLocals, setCompositionLocals);
            Integer compoundKey = compoundKeyHash;
            n_2$b setCompoundKey = androidx.compose.ui.node.n_2.i;
            android.support.v4.media.session.b_2.P(composer, compoundKey, setCompoundKey);
            n_2$a applyCompoundKey = androidx.compose.ui.node.n_2.j;
            android.support.v4.media.session.b_2.K(composer, applyCompoundKey);
            n_2$f setModifier = androidx.compose.ui.node.n_2.d_4;
            android.support.v4.media.session.b_2.P(composer, materializedModifier, setModifier);
            androidx.compose.foundation.layout.g0_2 columnScope = androidx.compose.foundation.layout.g0_2.a;
            HeaderImage headerImage = modalData.headerImage;
            composer.W(-920252973);
            // expanded selects one of two renderers, each opened under its own W key, and the
            // single N after the if/else closes whichever was opened.
            if (headerImage != null) {
                if (modalData.headerImage.expanded) {
                    composer.W(-1118040942);
                    ModalComposables.renderExpandedHeaderImage(headerImage, composer, 8);
                } else {
                    composer.W(-1118040018);
                    ModalComposables.renderHeaderImage(headerImage, composer, 8);
                }
                composer.N();
            }
            // Matches W(-920252973) and runs whether or not headerImage is null, so it has to stay
            // outside the if.
            composer.N();
            // Inner column padded by AppDimens horizontal and vertical padding; all text and
            // actions go here, while the header image stays in the outer column.
            androidx.compose.ui.w_2 innerModifier = m2_2.q(
                    androidx.compose.foundation.layout.q_2.t(companion, AppDimens.horizontalPadding,
                            AppDimens.verticalPadding),
                    null, 3);
            ColumnMeasurePolicy innerPolicy = androidx.compose.foundation.layout.e0_2.a(arrangement, alignment, composer,
                    0);
            // Key hash and locals are read again for the inner node rather than reused from the
            // outer one.
            int innerCompoundKeyHash = Long.hashCode(composer.E());
            u2_2 innerCompositionLocals = composer.I();
            androidx.compose.ui.w_2 innerMaterializedModifier = androidx.compose.ui.q_2.c(composer, innerModifier);
            if (composer.y() == null) {
                ComposeUtils.reportInvalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(nodeConstructor);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, innerPolicy, setMeasurePolicy);
            android.support.v4.media.session.b_2.P(composer, innerCompositionLocals, setCompositionLocals);
            // a_2.p takes the inner key hash with the shared setCompoundKey and applyCompoundKey,
            // in place of the separate P and K calls used for the outer node.
            kotlin.collections.unsigned.a_2.p(innerCompoundKeyHash, composer, setCompoundKey, composer,
                    applyCompoundKey);
            android.support.v4.media.session.b_2.P(composer, innerMaterializedModifier, setModifier);
            composer.W(-1118031467);
            StringResource title = modalData.title;
            if (title != null) {
                // k_2.R resolves the title against context; titleStyle is passed alongside and 64
                // as the flags.
                ModalComposables.renderTitle(coil.util.k_2.R(title, context), modalData.titleStyle, composer, 64);
            }
            composer.N();
            composer.W(-1118024445);
            Function2 content = modalData.content;
            if (content != null) {
                // The custom content lambda is called directly with this composer and flags 0,
                // inside the inner column.
                content.invoke(composer, 0);
            }
            composer.N();
            composer.W(-1118022931);
            ModalBody.ModalContent modalContent = modalData.modalContent;
            if (modalContent != null) {
                // columnScope is the g0_2.a value taken for the outer column; it is the one passed
                // here inside the inner column.
                ModalComposables.renderContent(columnScope, modalContent, modalData.contentStyle, composer, 6);
            }
            composer.N();
            composer.W(-1118018288);
            Function2 footer = modalData.footer;
            if (footer != null) {
                // This spacer comes before the footer only when a footer exists, so without one
                // the banner is preceded by the unconditional spacer alone.
                Spacers.addWidthSpacerG(composer, 0);
                footer.invoke(composer, 0);
            }
            composer.N();
            // The spacers before and after the banner are added on every pass, whatever optional
            // parts exist.
            Spacers.addWidthSpacerG(composer, 0);
            // renderBanner gets the whole modalData together with context and both references.
            ModalComposables.renderBanner(modalData, context, acceptReference, cancelReference, composer, 72);
            Spacers.addWidthSpacerG(composer, 0);
            composer.W(-1118010060);
            StringResource disclaimer = modalData.disclaimer;
            // The disclaimer is resolved to a string and drawn full width, centered, in BODY style
            // at 11 sp in ColorParser.disclaimerColor.
            if (disclaimer != null) {
                String disclaimerText = coil.util.k_2.R(disclaimer, context);
                TextAlignment textAlignment = TextAlignment.CENTER;
                TextStyleKind textStyleKind = TextStyleKind.BODY;
                long textSize = TextUnits.sp(11);
                long color = ColorParser.disclaimerColor;
                StyledText.render(m2_2.d(companion, 1.0F), null, disclaimerText, textAlignment, textSize, color, 0L,
                        false, textStyleKind, null, null, null, null, null, composer, 805530630, 0, 32194);
            }
            // a_2.s is the last call of the branch, where the single-column modal composables call
            // T.
            kotlin.collections.unsigned.a_2.s(composer);
        }
        return Unit.INSTANCE;
    }
}
