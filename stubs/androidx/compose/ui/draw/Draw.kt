// Stands in for Compose UI's drawing modifiers (androidx.compose.ui.draw): recorded, never drawn.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.PlainElement
import androidx.compose.ui.mod
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

fun Modifier.clip(shape: Shape): Modifier = then(PlainElement("clip", listOf(shape)))
fun Modifier.alpha(alpha: Float): Modifier = then(PlainElement("alpha", listOf(alpha)))
fun Modifier.scale(scale: Float): Modifier = then(PlainElement("scale", listOf(scale)))
fun Modifier.scale(scaleX: Float, scaleY: Float): Modifier = then(PlainElement("scale", listOf(scaleX, scaleY)))
fun Modifier.drawBehind(onDraw: DrawScope.() -> Unit): Modifier = then(PlainElement("drawBehind", listOf(onDraw)))
fun Modifier.shadow(
    elevation: Dp,
    shape: Shape = androidx.compose.ui.graphics.RectangleShape,
    clip: Boolean = elevation > Dp(0f),
    ambientColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Black,
    spotColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Black
): Modifier = then(PlainElement("shadow", listOf(elevation, shape)))

/** Drawing modifiers in compiled form: `b` clips to a shape, `a` sets alpha. */
object m_2 {
    @JvmStatic fun b(vararg a: Any?): Modifier = a.mod("clip")
}

object ClipKt {
    @JvmStatic fun b(vararg a: Any?): Modifier = a.mod("clip")
}
