package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.telneto.bread.R

/**
 * The app's font families: Sequel Sans for body, labels and buttons, Champion for titles and
 * headers, Ringside for numbers. Each is built once.
 */
object AppFonts {
    /** Sequel Sans in every weight the app uses. */
    val sequelSans: FontFamily = FontFamily(
        Font(R.font.sequel_sans_thin, FontWeight.Thin),
        Font(R.font.sequel_sans_regular, FontWeight.Normal),
        Font(R.font.sequel_sans_medium, FontWeight.Medium),
        Font(R.font.sequel_sans_semibold, FontWeight.SemiBold),
        Font(R.font.sequel_sans_bold, FontWeight.Bold)
    )

    /** Champion, the display face of titles and headers. */
    val champion: FontFamily = FontFamily(
        Font(R.font.champion_regular, FontWeight.Normal),
        Font(R.font.champion_medium, FontWeight.Medium),
        Font(R.font.champion_semibold, FontWeight.SemiBold),
        Font(R.font.champion_bold, FontWeight.Bold)
    )

    /** Ringside Compressed, for large numbers. */
    val ringside: FontFamily = FontFamily(Font(R.font.ringside_compressed_black, FontWeight.Black))

    val regular: FontFamily get() = sequelSans
    val primary: FontFamily get() = sequelSans
    val body: FontFamily get() = sequelSans
    val primaryFontFamily: FontFamily get() = sequelSans
    val primaryFamily: FontFamily get() = sequelSans
    val label: FontFamily get() = sequelSans
    val bodyFontFamily: FontFamily get() = sequelSans
    val buttonFont: FontFamily get() = sequelSans
    val badgeFont: FontFamily get() = sequelSans
    val instructionFont: FontFamily get() = sequelSans
    val subtextFontFamily: FontFamily get() = sequelSans
    val bodyFont: FontFamily get() = sequelSans
    val titleFontFamily: FontFamily get() = champion
    val display: FontFamily get() = champion
    val headerFont: FontFamily get() = champion
    val titleFont: FontFamily get() = champion
    val numberFont: FontFamily get() = ringside
    @get:JvmName("getBodyFamily") val Body: FontFamily get() = sequelSans
}
