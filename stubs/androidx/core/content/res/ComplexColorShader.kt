// Stands in for ComplexColorCompat's shader (androidx.core): the stand-in reads plain colours and state lists only,
// never gradients, so it holds no shader.
package androidx.core.content.res

val ComplexColorCompat.shader: android.graphics.Shader? get() = null
