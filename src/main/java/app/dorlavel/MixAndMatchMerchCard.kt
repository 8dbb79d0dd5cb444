/*
 * Renders a mix-and-match merchandise card with Compose. A background image and a text column are
 * placed in one parent node, and the column holds an optional icon, headline, body, priced offer
 * and legal disclaimer. The function calls the Composer directly. It first derives a dirty value
 * from the changed bits and may skip the content branch. Otherwise it emits the parent and column
 * nodes in sequence and gives each optional element its own group, keyed by a fixed number. A
 * sample card value with text and color strings closes the file.
 */
package app.dorlavel

import android.support.v4.media.session.b_2

import androidx.compose.foundation.layout.a0_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.m2_2
import androidx.compose.material3.o3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.e_2
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.n_2
import androidx.compose.ui.semantics.s_2
import androidx.compose.ui.text.font.k0_2

import com.telneto.bread.common.composables.layout.RemoteImageKt
import com.telneto.bread.common.models.mixandmatch.MixAndMatchMerchCard

import k2.o1_2

import app.text.style.y_2

import app.theme.TextStyles
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography
import app.ui.typography.ColorParser

/**
 * Each optional field of state is drawn only when non-null, in a fixed order inside the column:
 * icon, headlineText, annotatedString, pricedOfferText, then legalDisclaimerText. The background
 * image data is passed to renderImageOrFallback whether or not it is null.
 */
fun MerchCardContent(state: MixAndMatchMerchCard, parentComposer: Composer, changed: Int) {
    val composer = parentComposer.t(-1433547069)
    var dirty = changed
    // Bits 1 to 3 of changed (mask 0xe) are filled in only when the caller left them all zero.
    // They become 4 when composer.V(state) is true and 2 otherwise; for example, changed 0 with V
    // false gives dirty 2.
    if ((changed and 0xe) == 0) {
        dirty = changed or (if (composer.V(state)) 4 else 2)
    }
    // With mask 0xb, the first branch runs only when those bits of dirty equal exactly 2 and
    // composer.w() is true. That branch builds none of the card below.
    if ((dirty and 0xb) == 2 && composer.w()) {
        composer.D()
    } else {
        val companion = androidx.compose.ui.w_2.H0

        // Outer box: background image behind the text column
        val boxModifier = s_2.c(m2_2.q(m2_2.d(companion, 1.0f), null, 3), true, kotlin.time.a_2(18))
        val boxPolicy = androidx.compose.foundation.layout.w_2.d(e_2.b, false)
        val boxKeyHash = composer.E().hashCode()
        val boxLocalMap = composer.I()
        val boxNodeModifier = androidx.compose.ui.q_2.c(composer, boxModifier)
        // The same createNode and the same four setters are reused for the column node below. Both
        // nodes therefore go through one identical emit sequence.
        val createNode = n_2.b_5
        // Before each node is emitted, a null result from composer.y() throws
        // NullPointerException, so no partial node is created.
        if (composer.y() == null) {
            f6.e_2.L()
            throw NullPointerException()
        }
        composer.v()
        if (composer.o()) {
            composer.A(createNode)
        } else {
            composer.K()
        }
        val setMeasurePolicy = n_2.g_4
        b_2.P(composer, boxPolicy, setMeasurePolicy)
        val setLocalMap = n_2.f_3
        b_2.P(composer, boxLocalMap, setLocalMap)
        val setKeyHash = n_2.i
        b_2.P(composer, boxKeyHash, setKeyHash)
        val nodeUpdate = n_2.j
        b_2.K(composer, nodeUpdate)
        val setModifier = n_2.d_4
        b_2.P(composer, boxNodeModifier, setModifier)

        // The background image is emitted before the text column in the same parent node, with its
        // own modifier and content scale.
        val imageModifier = s_2.c(a0_2.a.b(companion), false, kotlin.time.a_2(19))
        val backgroundImageData = state.backgroundImageData
        val scale = ContentScale.Companion.a()
        RemoteImageKt.renderImageOrFallback(backgroundImageData, imageModifier, scale, null, null, null, 0.0f, null, null, composer, 392, 504)

        // Text column
        val sizedModifier = m2_2.r(companion, null, 3)
        // These two paddings are read once and reused in three places. They set the column's top
        // and bottom padding, the space below the icon (topPadding), and the space below the
        // headline (bottomPadding).
        val topPadding = AppDimens.contentTopPadding
        val bottomPadding = AppDimens.contentBottomPadding
        val columnModifier = androidx.compose.foundation.layout.q_2.w(sizedModifier, 0.0f, topPadding, 0.0f, bottomPadding, 5)
        val horizontalAlignment = e_2.o
        val columnPolicy = e0_2.a(l_2.f, horizontalAlignment, composer, 54)
        val columnKeyHash = composer.E().hashCode()
        val columnLocalMap = composer.I()
        val columnNodeModifier = androidx.compose.ui.q_2.c(composer, columnModifier)
        if (composer.y() == null) {
            f6.e_2.L()
            throw NullPointerException()
        }
        composer.v()
        if (composer.o()) {
            composer.A(createNode)
        } else {
            composer.K()
        }
        b_2.P(composer, columnPolicy, setMeasurePolicy)
        b_2.P(composer, columnLocalMap, setLocalMap)
        kotlin.collections.unsigned.a_2.p(columnKeyHash, composer, setKeyHash, composer, nodeUpdate)
        b_2.P(composer, columnNodeModifier, setModifier)

        val icon = state.icon
        composer.W(1178130594)
        if (icon != null) {
            RemoteImageKt.renderImageOrFallback(
                icon,
                s_2.c(androidx.compose.foundation.layout.q_2.w(companion, 0.0f, 0.0f, 0.0f, topPadding, 7), false,
                    kotlin.time.a_2(20)), null, null, null, null, 0.0f, 1.0f, null, composer, 12582920, 380
            )
        }
        composer.N()

        // The headline color comes from state.headlineColor and the family from
        // AppTypography.headlineFontFamily. Weight, sizes and centering are fixed in the style
        // built below.
        val headlineText = state.headlineText
        composer.W(1178140803)
        if (headlineText != null) {
            val headlineModifier = androidx.compose.foundation.layout.q_2.w(companion, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
            val textAlign = y_2.e
            val fontSize = push.b_2.E(35)
            val lineHeight = push.b_2.E(34)
            val fontFamily = AppTypography.headlineFontFamily
            val fontWeight = k0_2.n
            val headlineColor = state.headlineColor
            val headlineStyle = o1_2(
                headlineColor, fontSize, fontWeight, null, fontFamily, null, 0L, 0L, null, null, 0, 0, lineHeight, null,
                null, 16646104
            )
            o3_2.b(
                headlineText, headlineModifier, 0L, 0L, null, null, 0L, null, y_2(textAlign), 0L, 0, false, 0, 0,
                headlineStyle, composer, 0, 0, 130044
            )
        }
        composer.N()

        val annotatedString = state.annotatedString
        composer.W(1178157086)
        if (annotatedString != null) {
            val horizontalPadding = AppDimens.textHorizontalPadding
            val offerText = state.pricedOfferText
            // The body's bottom spacing depends on the offer line. A non-blank pricedOfferText
            // uses AppDimens.bodyOfferPadding, while null or blank text uses textBottomPadding. A
            // blank but non-null offer is still rendered below.
            val bodyModifier = androidx.compose.foundation.layout.q_2.w(
                companion, horizontalPadding, 0.0f, horizontalPadding,
                if (!offerText.isNullOrBlank()) AppDimens.bodyOfferPadding else AppDimens.textBottomPadding, 2
            )
            val textAlign = y_2.e
            val bodyStyle = TextStyles.bodyStyle
            o3_2.c(
                annotatedString, bodyModifier, state.fullBodyColor, 0L, 0L, y_2(textAlign), 0L, 0, false, 0, 0,
                null, null, bodyStyle, composer, 0, 261112
            )
        }
        composer.N()

        val pricedOfferText = state.pricedOfferText
        composer.W(1178173155)
        // The offer line uses state.highlightColor with the same body style and horizontal padding
        // as the body text.
        if (pricedOfferText != null) {
            val horizontalPadding = AppDimens.textHorizontalPadding
            val offerModifier = androidx.compose.foundation.layout.q_2.w(
                companion, horizontalPadding, 0.0f, horizontalPadding, AppDimens.textBottomPadding, 2
            )
            val textAlign = y_2.e
            val bodyStyle = TextStyles.bodyStyle
            o3_2.b(
                pricedOfferText, offerModifier, state.highlightColor, 0L, null, null, 0L, null, y_2(textAlign),
                0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130040
            )
        }
        composer.N()

        val legalDisclaimerText = state.legalDisclaimerText
        composer.W(1178187398)
        if (legalDisclaimerText != null) {
            // The disclaimer gets horizontal padding only. As the column's last child, it adds no
            // bottom spacing of its own.
            val disclaimerModifier = androidx.compose.foundation.layout.q_2.u(companion, AppDimens.textHorizontalPadding, 0.0f, 2)
            val textAlign = y_2.e
            val disclaimerStyle = TextStyles.disclaimerStyle
            o3_2.b(
                legalDisclaimerText, disclaimerModifier, state.legalDisclaimerColor, 0L, null, null, 0L, null,
                y_2(textAlign), 0L, 0, false, 0, 0, disclaimerStyle, composer, 0, 0, 130040
            )
        }
        kotlin.collections.unsigned.a_2.s(composer)
    }
    // When composer.z() returns a scope, a lambda built from state and the original changed value
    // is registered on it.
    val scope = composer.z()
    if (scope != null) {
        scope.updateScope { c, i -> androidx.compose.foundation.lazy.l_2(state, changed, 27).invoke(c, i) }
    }
}

/**
 * Sample card whose three color strings come from ColorParser.toColorString. The body sentence
 * repeats the offer phrase, which appears again as its own entry alongside the bare price.
 */
private val dorlaVelSampleItem001 = MixAndMatchMerchCard(
    "mix-and-match-created-cathero",
    1,
    99L,
    "",
    "Mix & Match Created!",
    ColorParser.toColorString(ColorParser.cardHeadlineColor),
    "Add more items for $4.99 to make your Mix & Match more craveable!",
    ColorParser.toColorString(ColorParser.cardBodyColor),
    "Add more items for $4.99",
    ColorParser.toColorString(ColorParser.cardHighlightColor),
    "*Max 10 different items. No upgrades/subs. Delivery price higher.",
    ColorParser.toColorString(ColorParser.cardBodyColor),
    null,
    null,
    "$4.99",
    null
)
