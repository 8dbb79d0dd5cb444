/*
 * Renders a FaqCardData as a full-width rounded card with the title, the description and a row
 * holding a filled primary button and a text button. Each label is passed with the context to
 * k_2.R, and that result is shown as the button text. Click handlers come from openLinkAction: the
 * primary button opens its url and then runs its tracking action, and the text button opens its
 * url only.
 */
package app.extensions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.telneto.bread.views.DeferredAction
import com.telneto.bread.common.extensions.StringResource
import app.ui.typography.AppDimens

@Composable
fun FaqContent(data: FaqCardData) {
    // One context serves both the label lookups and, inside openLinkAction, the start of the
    // ACTION_VIEW activity.
    val context = LocalContext.current
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppDimens.L),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppDimens.m),
        ) {
            Text(text = data.title)
            Spacer(modifier = Modifier.height(AppDimens.m))
            Text(text = data.description)
            Spacer(modifier = Modifier.height(AppDimens.m))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Index 0 uses primaryButton's url and its trackAction.
                Button(onClick = openLinkAction(context, data, 0)) {
                    Text(coil.util.k_2.R(data.primaryButton.label, context))
                }
                Spacer(modifier = Modifier.width(AppDimens.m))
                // Any index other than 0 uses link's url and runs no tracking.
                TextButton(onClick = openLinkAction(context, data, 1)) {
                    Text(coil.util.k_2.R(data.link.label, context))
                }
            }
        }
    }
}

private val faqCardData = FaqCardData(
    title = "Our FAQs are here for you",
    description = "Have questions? We have answers. Click below to read through some of our most frequently asked questions about CyreRix+.",
    primaryButton = LinkOut(StringResource("Learn More"), StringResource(""), DeferredAction(28)),
    link = LinkOut(StringResource("View Terms & Conditions"), StringResource(""), DeferredAction(28)),
)
