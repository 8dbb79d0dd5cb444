/*
 * Shows the paid call-to-action block as a full-width column. The styled primary button always
 * appears, and a sign-in text link follows only when the data supplies one. Both clicks go
 * straight to the onPress handlers in PaidCtaBlockData, so this composable keeps no state.
 */
package app.extensions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.typography.AppDimens
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import app.ui.typography.ColorParser
import links.TextLinkButton as TextLink

@Composable
fun LandingContent(data: PaidCtaBlockData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorParser.J)
            .padding(horizontal = AppDimens.o, vertical = AppDimens.i),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ButtonWithStyle(
            text = data.primaryButton.title,
            onClick = data.primaryButton.onPress,
        )
        // signInLink is nullable, and when it is null the link and its top padding are left out.
        data.signInLink?.let { signIn ->
            TextLink(
                text = signIn.title,
                onClick = signIn.onPress,
                modifier = Modifier.padding(top = AppDimens.f),
                color = Color.d,
            )
        }
    }
}
