package sections

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** A titled section of a list screen. */
data class SectionData(val title: String)

/** A recovery offer: its title. */
data class RecoveryData(val title: String)

/** One detail line: a label and its value. */
data class DetailData(val label: String, val value: String)

/** A list screen's section, as a lazy list's item restart lambda reruns it: its title. */
object SectionViews {
    @Composable
    @JvmStatic
    fun Section(data: SectionData, composer: Composer?, changed: Int) {
        Text(data.title)
    }
}

/** Shows a detail's label and value. */
@Composable
fun Detail(data: DetailData) {
    Column {
        Text(data.label)
        Text(data.value)
    }
}
