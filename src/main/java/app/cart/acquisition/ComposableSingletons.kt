/*
 * Keeps shared composable lambdas in an object so each is created once: a padded white checkmark
 * image, an empty slot, and an uppercased banner label.
 */
package app.cart.acquisition

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import com.telneto.bread.R
import androidx.compose.ui.res.painterResource
import java.util.Locale

internal object ComposableSingletons {
    /**
     * Decorative, since a null contentDescription keeps screen readers from announcing it.
     */
    val checkmarkIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_white_checkmark),
            contentDescription = null,
            modifier = Modifier.padding(5.dp),
        )
    }
    /**
     * Placeholder for slots that must receive a composable but should draw nothing.
     */
    val emptyContent: @Composable () -> Unit = {}
    /**
     * Uppercases with Locale.ROOT so the displayed casing does not vary with the device locale.
     */
    val torsaDexBannerLabel: @Composable () -> Unit = {
        val text = stringResource(R.string.cyrerix_sip_club_banner_text)
        Text(
            text = text.uppercase(Locale.ROOT),
            // Screen readers get the original, non-uppercased text
            modifier = Modifier
                .padding(horizontal = 5.dp, vertical = 3.dp)
                .semantics { contentDescription = text },
            style = TextStyles.overlineLarge,
        )
    }
}
