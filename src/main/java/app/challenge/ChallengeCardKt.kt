package app.challenge

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

/**
 * The challenge card's parts in the compiled form its content calls (composer and flags last, the
 * Compose stand-in needs neither), drawn by this package's composables.
 */
object ChallengeCardKt {
    @JvmStatic
    fun ImageContent(data: AsyncImageData, composer: Composer?, changed: Int) = app.challenge.ImageContent(data)

    /** The progress bar; a spend challenge's bar fills the same way. */
    @JvmStatic
    fun LinearProgress(progress: Double, total: Double, isSpendChallenge: Boolean, modifier: Modifier, composer: Composer?, changed: Int) =
        app.challenge.LinearProgress(progress, total, modifier)

    @JvmStatic
    fun TwoPartText(changed: Int, composer: Composer?, modifier: Modifier, primary: String?, secondary: String?) =
        app.challenge.TwoPartText(primary, secondary, modifier)

    /** The [ctaText] button runs [onCtaClick]; the [label] beside it runs [onCardClick]. */
    @JvmStatic
    fun PrimaryButtonRow(
        label: String?, ctaText: String, onCtaClick: () -> Unit, onCardClick: () -> Unit, modifier: Modifier,
        composer: Composer?, changed: Int
    ) = app.challenge.PrimaryButtonRow(StringResource(ctaText), label, onCtaClick, onCardClick, modifier)
}
