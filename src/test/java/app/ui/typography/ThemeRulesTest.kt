package app.ui.typography

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.sp
import app.theme.TextStyles
import com.telneto.bread.TelnetoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rules of the theme that every screen's colours and text styles rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class ThemeRulesTest {

    @Test
    fun serverColourTextParsesAndRoundTrips() {
        assertEquals(0xFF4B6B2F.toInt(), ColorParser.parse(Color, "#4B6B2F")!!.toArgb())
        assertEquals(0x806F6F75.toInt(), ColorParser.fromHex(Color, " #806F6F75 ")!!.toArgb())
        assertNull(ColorParser.parse(Color, "not a colour"))
        assertNull(ColorParser.parseColor(Color, ""))
        assertEquals("#FF4B6B2F", ColorParser.toHex(ColorParser.primary))
    }

    @Test
    fun compiledCopyReplacesOnlyTheGivenValues() {
        // titleSmall copies titleMedium with only its colour given; headingMedium keeps
        // headingLarge's colour and family but takes a new size and line height.
        assertEquals(ColorParser.secondaryTextColor, TextStyles.titleSmall.color)
        assertEquals(TextStyles.titleMedium.fontSize, TextStyles.titleSmall.fontSize)
        assertEquals(22.sp, TextStyles.headingMedium.fontSize)
        assertEquals(24.sp, TextStyles.headingMedium.lineHeight)
        assertEquals(TextStyles.headingLarge.color, TextStyles.headingMedium.color)
        assertEquals(AppTypography.ringsideFamily, TextStyles.headingMedium.fontFamily)
    }
}
