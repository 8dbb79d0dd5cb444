/*
 * Draws the layers of items that an animator still holds as disappearing, and links itself to that
 * animator while attached. onAttach registers the node with the animator, draw reads the
 * animator's item list each frame, and onDetach resets the animator's state, so animator must be
 * set before attach.
 */
package androidx.compose.foundation.lazy.layout

import android.support.v4.media.session.b_2
import androidx.compose.ui.Modifier.Node
import androidx.compose.ui.node.v0_2
import androidx.compose.ui.node.y_2
import drawscope.ContentDrawingScope
import parser.ParserFactoryImpl

class DisplayingDisappearingItemsNode : Node(), y_2 {
    lateinit var animator: LazyLayoutItemAnimator

    override fun onAttach() {
        animator.j = this
    }

    // Draws each disappearing item's layer shifted from the layer's own position to the item's offset
    override fun draw(drawScope: ContentDrawingScope) {
        val animator = animator
        val toRemove = animator.i
        for (i in toRemove.indices) {
            val item = toRemove[i] as p0_2
            var top = item.m
            val layer = item.n
            if (layer != null) {
                // Offsets are packed longs, with x in the high 32 bits and y in the low 32 bits.
                // An item at x 100 whose layer sits at x 80 shifts right by 20.
                val xChange = (top shr 32).toInt().toFloat() - (layer.t shr 32).toInt()
                val yChange = (top and 0xffffffffL).toInt().toFloat() - (layer.t and 0xffffffffL).toInt()
                val canvasScope = (drawScope as v0_2).a
                (canvasScope.b.b as ParserFactoryImpl).k(xChange, yChange)
                // The finally block undoes the shift, so a failing draw still leaves the canvas
                // unmoved for later items.
                try {
                    b_2.s(drawScope, layer)
                } finally {
                    (canvasScope.b.b as ParserFactoryImpl).k(-xChange, -yChange)
                }
            }
        }

        (drawScope as v0_2).b()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayingDisappearingItemsNode) return false
        // Equality and the hash depend only on the animator.
        return animator == other.animator
    }

    override fun hashCode(): Int {
        return animator.hashCode()
    }

    override fun onDetach() {
        val animator = animator
        animator.e()
        animator.b = null
        animator.c = -1
    }

    override fun toString(): String {
        return "DisplayingDisappearingItemsNode(animator=$animator)"
    }

}
