package theme

import androidx.compose.ui.graphics.Color

/** The app's few base colours; the theme objects name them under the names their callers read. */
object Palette {
    val green = Color(0xFF4B6B2F)
    val ink = Color(0xFF151515)
    val white = Color(0xFFFFFFFF)
    val grey = Color(0xFF6F6F75)
    val line = Color(0xFFD8D8D8)
    val cream = Color(0xFFF5F3EE)
    val link = Color(0xFF2E5E8C)
    val body = Color(0xFF393B40)
    val success = Color(0xFF2E7D32)
    val error = Color(0xFFC62828)
    val scrim = Color(0x66000000)
    val warning = Color(0xFFE08A00)
    val mustard = Color(0xFFE0A526)
    val black = Color(0xFF000000)
    val disabled = Color(0xFF9E9E9E)
}
