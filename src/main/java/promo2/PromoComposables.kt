/*
 * Draws one applied promo as a row holding a coloured dot, a spacer and a title/description
 * column. A divider row follows unless the promo is the last entry. The dot's colour comes from
 * AppliedPromo.background, so it tracks isActive.
 */
package promo2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.common.composables.layout.Spacers
import app.ui.typography.AppDimens
import components.BodyText
import typography.TitleText

object PromoComposables {

    /**
     * Held as a val in an object, so one lambda instance is shared by every caller.
     */
    val itemContent: @Composable (AppliedPromo, isLast: Boolean) -> Unit = { promo, isLast ->
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) { // TODO - align top?

            // A promoBlockSpacing square clipped to a circle forms the dot.
            Spacer(
                modifier = Modifier
                    .size(AppDimens.promoBlockSpacing)
                    .clip(CircleShape)
                    .background(promo.background)
            )
            Spacers.addHeightSpacerD()

            // Weight 1f gives the text column all the width left after the dot and spacer.
            Column(Modifier.weight(1f)) {
                // Read once and reused for both the title and the description.
                val context = LocalContext.current

                TitleText(k_2.R(promo.title, context))
                BodyText(k_2.R(promo.description, context))
            }
        }

        // Divider below every promo except the last one
        if (!isLast) {
            // With two promos only the first gets this row, so n promos yield n-1 dividers.
            Row(
                modifier = Modifier
                    .padding(vertical = AppDimens.dividerSpacing)
            ) {
                // Fixed 9.5dp indent before the divider.
                Spacer(Modifier.width(9.5.dp)) // TODO - hardcoded odd value

                h_2.J(28)
            }
        }
    }
}
