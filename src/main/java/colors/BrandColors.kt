package colors

import androidx.compose.ui.graphics.Color
import theme.Palette

/** The brand greens read as top-level values: the favourite card's header, where its white title stays readable. */
val bcGreenLightest: Color get() = Palette.green
