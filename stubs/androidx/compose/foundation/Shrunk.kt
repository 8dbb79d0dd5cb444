// Stands in for Compose Foundation's helpers under their shrunk names (background, border, clickable,
// Image, scrolling), as compiled callers reach them.
package androidx.compose.foundation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.mod
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.unit.Dp

/** A border's width and brush. */
class BorderStroke(width: Dp, brush: Brush) {
    @JvmField val a: Float = width.value
    @JvmField val b: Brush = brush
}

/** Background and border helpers. */
object d0_2 {
    /** BorderStroke(width, color) */
    @JvmStatic fun a(width: Float, color: Long): BorderStroke = BorderStroke(Dp(width), SolidColor(Color(color.toULong())))
    /** BorderStroke(width, color) with the colour as a Color */
    @JvmStatic fun a(width: Float, color: Color): BorderStroke = BorderStroke(Dp(width), SolidColor(color))
    @JvmStatic fun b(vararg a: Any?): Modifier = a.mod("background")
    /** background(color, shape) */
    @JvmStatic fun d(vararg a: Any?): Modifier = a.mod("background")
}

object BackgroundKt {
    @JvmStatic fun d(vararg a: Any?): Modifier = a.mod("background")
}

object BorderKt {
    @JvmStatic fun b(vararg a: Any?): Modifier = a.mod("border")
    @JvmStatic fun c(vararg a: Any?): Modifier = a.mod("border")
}

/** clickable in compiled form: the last function argument is the click handler. */
object ClickableKt {
    @JvmStatic fun b(vararg a: Any?): Modifier {
        val base = a.firstOrNull() as? Modifier ?: Modifier
        val enabled = a.drop(1).firstOrNull { it is Boolean } as? Boolean ?: true
        @Suppress("UNCHECKED_CAST")
        val onClick = a.lastOrNull { it is Function0<*> } as? Function0<Unit> ?: return base
        return base.then(ClickableElement(enabled, { onClick() }))
    }
}

/** Image in compiled form: (painter, contentDescription, modifier, …, composer, changed, defaults). */
object i2_2 {
    @JvmStatic fun a(vararg a: Any?) = compiledImage(a)
}

object ImageKt {
    @JvmStatic fun a(vararg a: Any?) = compiledImage(a)
    @JvmStatic fun Image(vararg a: Any?) = compiledImage(a)
}

private fun compiledImage(a: Array<out Any?>) {
    val description = a.getOrNull(1) as? String
    val modifier = a.drop(2).firstOrNull { it is Modifier } as? Modifier ?: Modifier
    emitNode(LayoutNode.IMAGE, modifier, { contentDescription = description?.ifEmpty { null } })
}

/** Scrolling in compiled form. */
object v3_2 {
    /** rememberScrollState */
    @JvmStatic fun a(composer: Composer): ScrollState = rememberScrollState()
    /** verticalScroll */
    @JvmStatic fun b(vararg a: Any?): Modifier = a.mod("verticalScroll")
}

/** clickable in compiled form: (defaults, modifier, interactionSource, onClick, enabled, …). */
object n0_2 {
    @JvmStatic fun c(vararg a: Any?): Modifier {
        val base = a.firstOrNull { it is Modifier } as? Modifier ?: Modifier
        val enabled = a.firstOrNull { it is Boolean } as? Boolean ?: true
        @Suppress("UNCHECKED_CAST")
        val onClick = a.lastOrNull { it is Function0<*> } as? Function0<Any?> ?: return base
        return base.then(ClickableElement(enabled, { onClick() }))
    }
}
