/*
 * Draws one of three sections chosen by kind. Kind 0 draws the comment hint text. Kind 1 draws a
 * column with a title, RatingBar, optional subcopy and spacers. Every other value draws a column
 * of rows, one per CancelReason, each with a click handler and a checkbox, plus an optional
 * contact link. All branches read from the shared PostCancellationDrawerData, and rating, subcopy,
 * reasons and each reason's selected flag are read through .value. Each column or row goes through
 * applier check, v(), A or K, property setters, children and T(), and each optional or repeated
 * part sits between W and N calls.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import alignment.TextAlignment
import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.f2_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.i2_2
import androidx.compose.foundation.layout.m2_2
import androidx.compose.material.d1_2
import androidx.compose.material.j1_2
import androidx.compose.material.x9_2
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.text.font.k0_2
import androidx.compose.ui.w_2
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.extensions.ModifierExtensions
import com.telneto.bread.common.extensions.TextLambda
import com.telneto.bread.feature__subscriptions.screens.management.ManagementLambda
import java.util.Locale
import links.LinkStyle
import links.LinkText
import runtime.RuntimeHelpers
import sizes.TextSizes
import theme.AppColors
import theme.Dimens
import theme.Fonts
import app.ui.typography.AppTypography
import units.TextUnitParts

/**
 * kind is fixed at construction and picks the branch on every call; any value other than 0 or 1,
 * negatives included, gives the reasons section.
 */
class ContentLambda(@JvmField val state: PostCancellationDrawerData, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val data = state
        when (kind) {
            // Comment field placeholder
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // Same rule as the other branches: masked flags equal to 2 with composer.w() true
                // lead to composer.D() instead of the body.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    // Only data.commentHint and the composer carry values here; the other
                    // arguments are null, zero or false.
                    x9_2.b(data.commentHint, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                }
            }

            // Rating section
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val companion = w_2.H0
                    val fullWidth = m2_2.d(companion, 1.0f)
                    val clipped = androidx.compose.ui.draw.m_2.b(fullWidth, androidx.compose.foundation.shape.f_2.b(10))
                    val surface = AppColors.surface
                    val rectangle = q1_2.a
                    val background = d0_2.d(clipped, surface, rectangle)
                    val arrangement = androidx.compose.foundation.layout.l_2.d
                    val policy: ColumnMeasurePolicy = e0_2.a(arrangement, androidx.compose.ui.e_2.n, composer, 0)
                    val compositeHash = java.lang.Long.hashCode(composer.E())
                    val locals = composer.I()
                    val materialized = androidx.compose.ui.q_2.c(composer, background)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    // With no applier, reportInvalidApplier runs and an NPE is thrown before the
                    // column or any of its children is emitted.
                    if (composer.y() == null) {
                        RuntimeHelpers.reportInvalidApplier()
                        throw NullPointerException()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(factory)
                    } else {
                        composer.K()
                    }
                    // The property setters must follow the A/K branch and precede every child:
                    // measure policy, locals, hash, the K call with n_2.j, then the modifier
                    // materialized from background.
                    android.support.v4.media.session.b_2.P(composer, policy, androidx.compose.ui.node.n_2.g_4)
                    android.support.v4.media.session.b_2.P(composer, locals, androidx.compose.ui.node.n_2.f_3)
                    android.support.v4.media.session.b_2.P(composer, compositeHash, androidx.compose.ui.node.n_2.i)
                    android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
                    android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4)
                    val column = g0_2.a
                    // Locale.ROOT keeps the uppercasing independent of the device locale.
                    val title = data.ratingTitle.uppercase(Locale.ROOT)
                    val titleAlign = TextAlignment.sectionTitle
                    val titleStyle = AppTypography.sectionTitle
                    val titleBackground = d0_2.d(m2_2.d(companion, 1.0f), AppColors.titleBackground, rectangle)
                    // A fixed 20f is used here instead of a Dimens value and is reused for the
                    // rating row below; the title's vertical padding is 12f.
                    val horizontalPadding = 20f
                    x9_2.b(title,
                        androidx.compose.ui.semantics.s_2.c(androidx.compose.foundation.layout.q_2.t(titleBackground,
                            horizontalPadding, 12f), false, DrawerDataLambda(data, 1)), surface, 0L, null, null, null, 0L, null,
                        TextAlignment(titleAlign), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65016)
                    // One spacer sits between the title and the rating bar, and a second follows
                    // the optional subcopy.
                    Spacers.spacer(composer, 0)
                    val paddedRow = androidx.compose.foundation.layout.q_2.u(companion, horizontalPadding, 0.0f, 2)
                    val horizontalAlignment = androidx.compose.ui.e_2.o
                    // The rating is read as a Number and truncated by toInt, so a stored 3.7
                    // arrives as 3 and 4 stays 4. The bar goes through column.b with e_2.o, is
                    // tagged "rating_bar", and takes DrawerDataLambda(data, 3) as its fourth
                    // argument.
                    RatingBar.render(ModifierExtensions.withTag(androidx.compose.ui.semantics.s_2.c(column.b(paddedRow, horizontalAlignment),
                        false, DrawerDataLambda(data, 2)), "rating_bar"), (data.rating.value as Number).toInt(), 0,
                        DrawerDataLambda(data, 3), composer, 0)
                    // A null subcopy draws nothing. The W call below and the N call after the if
                    // run on both paths, so the group exists whether or not the text does.
                    val subcopy = data.ratingSubcopy.value as String?
                    composer.W(-2116242530)
                    if (subcopy != null) {
                        val subcopyModifier = ModifierExtensions.withTag(column.b(androidx.compose.foundation.layout.q_2.s(companion,
                            Dimens.subcopyPadding), horizontalAlignment), "rating_subcopy")
                        val fontSize = TextSizes.sp(13)
                        val lineHeight = TextSizes.sp(21)
                        // Only the numeric part of the em value is negated, while the unit bits
                        // are kept by masking with 0xff00000000L, so 0.2em becomes -0.2em and
                        // stays an em value.
                        val spacing = TextSizes.em(0.2)
                        TextSizes.checkArithmetic(spacing)
                        // Negated 0.2em letter spacing
                        val letterSpacing = TextSizes.pack(-TextUnitParts.value(spacing), spacing and 0xff00000000L)
                        val font = Fonts.body
                        val weight = k0_2.n
                        // The subcopy uses 13sp size, 21sp line height, weight k0_2.n in
                        // Fonts.body and AppColors.bodyText; the reason rows below use the same
                        // metrics.
                        x9_2.b(subcopy, subcopyModifier, AppColors.bodyText, fontSize, null, weight, font, letterSpacing, null, null,
                            lineHeight, 0, false, 0, 0, null, null, composer, 199680, 6, 129808)
                    }
                    // Pairs with the W(-2116242530) call on both the null and non-null path.
                    composer.N()
                    Spacers.spacer(composer, 0)
                    // Matches the v() call that began the rating column; the second spacer is its
                    // last child.
                    composer.T()
                }
            }

            // Cancellation reasons section
            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val companion = w_2.H0
                    val fullWidth = m2_2.d(companion, 1.0f)
                    val clipped = androidx.compose.ui.draw.m_2.b(fullWidth, androidx.compose.foundation.shape.f_2.b(10))
                    val surface = AppColors.surface
                    val rectangle = q1_2.a
                    val background = d0_2.d(clipped, surface, rectangle)
                    val arrangement = androidx.compose.foundation.layout.l_2.d
                    val policy: ColumnMeasurePolicy = e0_2.a(arrangement, androidx.compose.ui.e_2.n, composer, 0)
                    val compositeHash = java.lang.Long.hashCode(composer.E())
                    val locals = composer.I()
                    val materialized = androidx.compose.ui.q_2.c(composer, background)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    if (composer.y() == null) {
                        RuntimeHelpers.reportInvalidApplier()
                        throw NullPointerException()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(factory)
                    } else {
                        composer.K()
                    }
                    android.support.v4.media.session.b_2.P(composer, policy, androidx.compose.ui.node.n_2.g_4)
                    android.support.v4.media.session.b_2.P(composer, locals, androidx.compose.ui.node.n_2.f_3)
                    android.support.v4.media.session.b_2.P(composer, compositeHash, androidx.compose.ui.node.n_2.i)
                    android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
                    android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4)
                    // Built like the rating title, except that DrawerDataLambda(data, 4) is passed
                    // to s_2.c.
                    val title = data.reasonsTitle.uppercase(Locale.ROOT)
                    val titleAlign = TextAlignment.sectionTitle
                    val titleStyle = AppTypography.sectionTitle
                    val titleBackground = d0_2.d(m2_2.d(companion, 1.0f), AppColors.titleBackground, rectangle)
                    val horizontalPadding = 20f
                    x9_2.b(title,
                        androidx.compose.ui.semantics.s_2.c(androidx.compose.foundation.layout.q_2.t(titleBackground,
                            horizontalPadding, 12f), false, DrawerDataLambda(data, 4)), surface, 0L, null, null, null, 0L, null,
                        TextAlignment(titleAlign), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65016)
                    // The rows sit between W(-190057904) and the N() call after the loop.
                    composer.W(-190057904)
                    // The value is cast unchecked to Iterable<CancelReason> and rows appear in
                    // iteration order. An empty list leaves only the title, the spacers, the g_2.l
                    // call and the contact part.
                    for (reason in data.reasons.value as Iterable<CancelReason>) {
                        val rowCompanion = w_2.H0
                        // Each row gets the 20f horizontal padding, an onClick with
                        // ManagementLambda(reason, 3), the "reason_row" tag, and s_2.c with
                        // ReasonCallback(reason, 0). The checkbox below carries
                        // ReasonCallback(reason, 1) separately, so the row and the box each have
                        // their own handler.
                        val rowModifier = androidx.compose.ui.semantics.s_2.c(ModifierExtensions.withTag(ModifierExtensions.onClick(
                            androidx.compose.foundation.layout.q_2.u(rowCompanion, horizontalPadding, 0.0f, 2), false,
                            ManagementLambda(reason, 3), composer, 6, 3), "reason_row"), false, ReasonCallback(reason, 0))
                        val verticalAlignment = androidx.compose.ui.e_2.l
                        // The row policy uses l_2.h for arrangement and e_2.l for vertical
                        // alignment.
                        val rowPolicy: RowMeasurePolicy = f2_2.a(androidx.compose.foundation.layout.l_2.h, verticalAlignment, composer, 54)
                        val rowHash = java.lang.Long.hashCode(composer.E())
                        val rowLocals = composer.I()
                        val rowMaterialized = androidx.compose.ui.q_2.c(composer, rowModifier)
                        val rowFactory = androidx.compose.ui.node.n_2.b_5
                        if (composer.y() == null) {
                            RuntimeHelpers.reportInvalidApplier()
                            throw NullPointerException()
                        }
                        composer.v()
                        if (composer.o()) {
                            composer.A(rowFactory)
                        } else {
                            composer.K()
                        }
                        // The setter references are kept in locals because the checkbox column
                        // inside the row uses the same five.
                        val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
                        android.support.v4.media.session.b_2.P(composer, rowPolicy, setMeasurePolicy)
                        val setLocals = androidx.compose.ui.node.n_2.f_3
                        android.support.v4.media.session.b_2.P(composer, rowLocals, setLocals)
                        val setHash = androidx.compose.ui.node.n_2.i
                        android.support.v4.media.session.b_2.P(composer, rowHash, setHash)
                        val setHashIfChanged = androidx.compose.ui.node.n_2.j
                        android.support.v4.media.session.b_2.K(composer, setHashIfChanged)
                        val setModifier = androidx.compose.ui.node.n_2.d_4
                        android.support.v4.media.session.b_2.P(composer, rowMaterialized, setModifier)
                        val row = i2_2.a
                        // row.b gets 0.9f for the text and 0.1f for the checkbox column; the two
                        // values sum to 1.0f.
                        val textWeight = row.b(rowCompanion, 0.9f)
                        val text = reason.text
                        val fontSize = TextSizes.sp(13)
                        val lineHeight = TextSizes.sp(21)
                        val spacing = TextSizes.em(0.2)
                        TextSizes.checkArithmetic(spacing)
                        // Negated 0.2em letter spacing
                        val letterSpacing = TextSizes.pack(-TextUnitParts.value(spacing), spacing and 0xff00000000L)
                        val font = Fonts.body
                        val weight = k0_2.n
                        x9_2.b(text, textWeight, AppColors.reasonText, fontSize, null, weight, font, letterSpacing, null, null,
                            lineHeight, 0, false, 0, 0, null, null, composer, 199680, 6, 129808)
                        val checkboxWeight = row.b(rowCompanion, 0.1f)
                        val checkboxPolicy: ColumnMeasurePolicy = e0_2.a(androidx.compose.foundation.layout.l_2.d,
                            androidx.compose.ui.e_2.n, composer, 0)
                        val checkboxHash = java.lang.Long.hashCode(composer.E())
                        val checkboxLocals = composer.I()
                        // The checkbox column uses the same l_2.d and e_2.n policy as the outer
                        // column, with checkboxWeight as its modifier.
                        val checkboxMaterialized = androidx.compose.ui.q_2.c(composer, checkboxWeight)
                        if (composer.y() == null) {
                            RuntimeHelpers.reportInvalidApplier()
                            throw NullPointerException()
                        }
                        composer.v()
                        if (composer.o()) {
                            // rowFactory is reused because both nodes take the same n_2.b_5
                            // factory.
                            composer.A(rowFactory)
                        } else {
                            composer.K()
                        }
                        android.support.v4.media.session.b_2.P(composer, checkboxPolicy, setMeasurePolicy)
                        android.support.v4.media.session.b_2.P(composer, checkboxLocals, setLocals)
                        // The hash and both hash setters are passed together to a_2.p here,
                        // whereas the row uses separate P and K calls.
                        kotlin.collections.unsigned.a_2.p(checkboxHash, composer, setHash, composer, setHashIfChanged)
                        android.support.v4.media.session.b_2.P(composer, checkboxMaterialized, setModifier)
                        val checkboxModifier = ModifierExtensions.withTag(g0_2.a.b(rowCompanion, androidx.compose.ui.e_2.p),
                            "reason_checkbox")
                        // selected.value must hold a non-null Boolean; a null value or any other
                        // type throws at this cast.
                        val checked = reason.selected.value as Boolean
                        val checkmarkColor = AppColors.surface
                        val boxColor = AppColors.checkbox
                        // boxColor fills two slots and AppColors.surface is passed as the third
                        // color.
                        val checkboxColors = d1_2.a(boxColor, boxColor, checkmarkColor, composer, 0, 24)
                        // ReasonCallback(reason, 1) is the checkbox's change handler and is
                        // separate from the row's click handler.
                        j1_2.a(checked, ReasonCallback(reason, 1), checkboxModifier, false, checkboxColors, composer, 0, 24)
                        // The first T() matches the checkbox column's v() and the second matches
                        // the row's, in that order.
                        composer.T()
                        composer.T()
                    }
                    // Pairs with W(-190057904) before the loop.
                    composer.N()
                    Spacers.spacer(composer, 0)
                    com.adobe.marketing.mobile.internal.util.g_2.l(null, 0L, composer, 0, 3)
                    Spacers.spacer(composer, 0)
                    composer.W(-189998254)
                    val contactText = data.contactText
                    // Without contactText, the W and N calls still run but no link or large spacer
                    // is emitted.
                    if (contactText != null) {
                        val contactPadding = androidx.compose.foundation.layout.q_2.u(w_2.H0, horizontalPadding, 0.0f, 2)
                        composer.W(-688637538)
                        // A new TextLambda(contactText, 2) is passed to O() when
                        // composer.V(contactText) returns true or the slot holds o_2.b; otherwise
                        // the object from g() is reused. The surrounding W(-688637538) is paired
                        // with the N() after the cast.
                        val changed = composer.V(contactText)
                        var remembered = composer.g()
                        if (changed || remembered == androidx.compose.runtime.o_2.b) {
                            remembered = TextLambda(contactText, 2)
                            composer.O(remembered)
                        }
                        val semantics = remembered as Function1<Any?, Unit>
                        composer.N()
                        val contactModifier = androidx.compose.ui.semantics.s_2.c(contactPadding, false, semantics)
                        val linkStyle = LinkStyle.BODY
                        val linkColor = AppColors.bodyText
                        // The link is tagged "contact_link" and shown at 13sp in
                        // AppColors.bodyText with LinkStyle.BODY; its modifier carries the
                        // remembered TextLambda through s_2.c.
                        LinkText.show(contactModifier, "contact_link", contactText, null, TextSizes.sp(13), linkColor, 0L, false,
                            linkStyle, null, null, null, null, null, composer, 805330992, 0, 32200)
                        // The large spacer appears only when a contact link is shown.
                        Spacers.largeSpacer(composer, 0)
                    }
                    // N() pairs with W(-189998254), and T() matches the v() that began this
                    // branch's column.
                    composer.N()
                    composer.T()
                }
            }
        }
        // Every kind returns Unit.
        return Unit
    }
}
