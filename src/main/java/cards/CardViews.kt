package cards

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import categorycard.CardData

/** The card composable a lazy list's item restart lambda reruns: the card's content as text; a tap runs the card's click. */
object CardViews {
    @Composable
    @JvmStatic
    fun Card(data: CardData, composer: Composer?, changed: Int) {
        Text(data.content?.toString() ?: "", Modifier.clickable { data.onClick() })
    }
}
