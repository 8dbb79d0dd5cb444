// Stands in for Compose UI graphics' further blend modes and the shader brush factory (androidx.compose.ui.graphics).
package androidx.compose.ui.graphics

val BlendMode.Companion.Plus get() = BlendMode(12)
val BlendMode.Companion.SrcAtop get() = BlendMode(9)
val BlendMode.Companion.Modulate get() = BlendMode(13)
val BlendMode.Companion.Screen get() = BlendMode(14)

/** A brush painting with an Android shader. */
fun ShaderBrush(shader: android.graphics.Shader): ShaderBrush = object : ShaderBrush() {}
