package components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/**
 * A block of markdown text whose links, written "[label](url)", show as their labels; each label
 * below the text opens its address.
 */
@Composable
fun LinkedTextBlock(modifier: Modifier = Modifier, text: String) {
    val link = Regex("\\[([^\\]]+)\\]\\(([^)]+)\\)")
    val context = LocalContext.current
    Column(modifier = modifier) {
        Text(text = text.replace(link) { it.groupValues[1] })
        link.findAll(text).forEach { match ->
            Text(
                text = match.groupValues[1],
                modifier = Modifier.clickable {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(match.groupValues[2])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            )
        }
    }
}
