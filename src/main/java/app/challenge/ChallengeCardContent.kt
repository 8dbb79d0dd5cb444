/*
 * Composes the body of a challenge card as a column node. In order it holds an optional image, the
 * headline, an optional name subtitle, a linear progress bar, a two-part progress subtext, a
 * spacer, and a button row carrying the expiration label, a localized see-details label and both
 * click callbacks. The node is opened with startReusableNode, given its properties and children,
 * and closed by endNode, so every child call must stay between those two. showOrDismissCtas picks
 * both the column modifier and the form of the spacer.
 */
package app.challenge

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.m2_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.material.x9_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.n_2
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.stripe.android.camera.framework.util.g_2
import app.orderui.ComposeUtils as ComposeRuntimeErrors
import theme.Spacing
import app.ui.typography.AppTypography

class ChallengeCardContent(
    val showOrDismissCtas: Boolean,
    val challenge: ChallengeData,
    val onCtaClick: Function0<Unit>,
    val onCardClick: Function0<Unit>
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // No field of this class is compared, so skipping depends only on the caller's flags. When
        // changed masked with 0x51 equals 16 and the composer is skipping, the card keeps its
        // previous content.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val showOrDismissCtas = this.showOrDismissCtas
            val columnModifier = if (showOrDismissCtas) Modifier.then(m2_2.b) else m2_2.d(Modifier, 1.0f)
            // column layout node: measure policy, locals, key hash and modifier are applied by hand
            val measurePolicy = e0_2.a(Arrangement.Top, Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.q_2.c(composer, columnModifier)
            val factory = n_2.b_5
            // The applier is checked before any node is started, so a missing applier is reported
            // through invalidApplier ahead of node creation.
            if (composer.applier == null) {
                ComposeRuntimeErrors.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new node is built from the factory. On recomposition the
            // existing node is reused and only the properties below are applied again.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // These properties are applied in a fixed order, after the node is opened and before
            // any child is emitted.
            b_2.P(composer, measurePolicy, n_2.g_4)
            b_2.P(composer, localMap, n_2.f_3)
            b_2.P(composer, compositeKeyHash, n_2.i)
            b_2.K(composer, n_2.j)
            b_2.P(composer, materialized, n_2.d_4)
            val columnScopeInstance = g0_2.a
            val challenge = this.challenge
            val imageData = challenge.imageData
            // The group is entered even when imageData is null, so the headline and everything
            // after it keep their slot positions whether or not an image is shown.
            composer.startReplaceGroup(848350653)
            if (imageData != null) {
                ChallengeCardKt.ImageContent(imageData, composer, 8)
            }
            composer.endReplaceGroup()
            val headline = challenge.headline
            val titleStyle = AppTypography.cardTitle
            val fullWidth = m2_2.d(Modifier, 1.0f)
            val padding = Spacing.cardContentPadding
            x9_2.b(
                headline, q_2.w(fullWidth, padding, padding, padding, 0.0f, 8), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532
            )
            composer.startReplaceGroup(848368659)
            val name = challenge.name
            // A null name emits no subtitle, and the headline is then followed directly by the
            // progress bar.
            if (name != null) {
                val subtitleStyle = AppTypography.cardSubtitle
                x9_2.b(
                    name,
                    q_2.w(q_2.u(m2_2.d(Modifier, 1.0f), padding, 0.0f, 2), 0.0f, Spacing.subtitleTopSpacing, 0.0f, 0.0f, 13),
                    0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65532
                )
            }
            composer.endReplaceGroup()
            val progress = challenge.progress
            // A missing progress or total becomes 0.0, so a challenge with neither still draws the
            // bar with 0.0 of 0.0. isSpendChallenge is true only for an explicit true; null counts
            // as false.
            val progressValue = progress ?: 0.0
            val total = challenge.total
            val totalValue = total ?: 0.0
            val isSpendChallenge = challenge.isSpendChallenge == true
            val progressModifier = q_2.u(Modifier, padding, 0.0f, 2)
            val sectionTopSpacing = Spacing.sectionTopSpacing
            ChallengeCardKt.LinearProgress(
                progressValue, totalValue, isSpendChallenge,
                q_2.w(progressModifier, 0.0f, sectionTopSpacing, 0.0f, 0.0f, 13), composer, 0
            )
            // The subtext is built with the same padding and top-spacing modifiers as the progress
            // bar.
            ChallengeCardKt.TwoPartText(
                0, composer,
                q_2.w(q_2.u(Modifier, padding, 0.0f, 2), 0.0f, sectionTopSpacing, 0.0f, 0.0f, 13),
                challenge.progressSubtextHighlighted, challenge.progressSubtextSuffix
            )
            // The two spacer forms use separate group keys, so toggling showOrDismissCtas replaces
            // the spacer instead of updating it. Only the true branch passes its modifier through
            // columnScopeInstance.
            if (showOrDismissCtas) {
                composer.startReplaceGroup(530764184)
                w_2.a(columnScopeInstance.c(m2_2.g(Modifier, Spacing.ctaTopSpacing, 0.0f, 2), 1.0f, true), composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(530972845)
                w_2.a(m2_2.e(Modifier, Spacing.ctaTopSpacing), composer, 0)
                composer.endReplaceGroup()
            }
            val seeDetails = g_2.R(composer, R.string.challenge_card_see_details_cta)
            val buttonRowModifier = q_2.w(q_2.u(Modifier, padding, 0.0f, 2), 0.0f, 0.0f, 0.0f, padding, 7)
            // StringResource's stability value is passed as the changed flags of PrimaryButtonRow.
            val changedFlags = StringResource.`$stable`
            ChallengeCardKt.PrimaryButtonRow(
                challenge.expirationLabel, seeDetails, onCtaClick, onCardClick, buttonRowModifier, composer, changedFlags
            )
            // This must pair with startReusableNode and come after every child call, which closes
            // the column node.
            composer.endNode()
        }
    }
}
