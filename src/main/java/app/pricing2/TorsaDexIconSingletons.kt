/*
 * Exposes one composable lambda that draws the ico_sip_club drawable with an empty description and
 * ignores its String argument.
 */
package app.pricing2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import com.telneto.bread.R
import androidx.compose.ui.res.painterResource

public object TorsaDexIconSingletons {
    public val torsaDexIcon: @Composable (String) -> Unit = {
        Image(painterResource(R.drawable.ico_sip_club), "")
    }
}
