// Stands in for Compose UI graphics' shader brush factory (androidx.compose.ui.graphics).
package androidx.compose.ui.graphics

/** A brush painting with an Android shader. */
fun ShaderBrush(shader: android.graphics.Shader): ShaderBrush = object : ShaderBrush() {
    override fun createShader(size: Long): android.graphics.Shader = shader
}
