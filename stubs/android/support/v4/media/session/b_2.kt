// Stand-in for the node-updater steps that the shrinker outlined into this support-library class:
// P hands a value to a node setter for the composer's current node, K runs a node update on it.
// ComposerUtils is the same under its public helper name; x weighs a bitmap for the image caches; L is
// repeatOnLifecycle; d (and b) is LazyColumn; o is a navigation graph's composable destination; e is a text with a
// tappable link after it.
package android.support.v4.media.session

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.compose.composable

/** Outlined Compose node updates. */
object b_2 {
    /** repeatOnLifecycle: runs [block] each time [lifecycle] reaches [state], cancelled when it drops below. */
    @JvmStatic
    suspend fun L(lifecycle: androidx.lifecycle.Lifecycle, state: androidx.lifecycle.Lifecycle.State, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) =
        lifecycle.repeatOnLifecycle(state, block)

    /** The bytes [bitmap] takes in memory (what the image caches weigh it by). */
    @JvmStatic
    fun x(bitmap: android.graphics.Bitmap): Int = bitmap.allocationByteCount

    /**
     * A [text] in [textColor] followed by a tappable [linkText] in [linkColor] (underlined when [underline]);
     * tapping the link runs [onLinkClick].
     */
    @JvmStatic
    fun e(
        modifier: androidx.compose.ui.Modifier, textAlign: androidx.compose.ui.text.style.TextAlign, text: String,
        linkText: String, textColor: androidx.compose.ui.graphics.Color, linkColor: androidx.compose.ui.graphics.Color,
        fontWeight: androidx.compose.ui.text.font.FontWeight, fontSize: androidx.compose.ui.unit.TextUnit, underline: Boolean,
        lineHeight: androidx.compose.ui.unit.TextUnit, onLinkClick: (() -> Unit)?, fontFamily: androidx.compose.ui.text.font.FontFamily
    ) = androidx.compose.foundation.layout.Column(modifier) {
        androidx.compose.material.Text(text, color = textColor, fontSize = fontSize, fontWeight = fontWeight,
            fontFamily = fontFamily, textAlign = textAlign, lineHeight = lineHeight)
        androidx.compose.material.Text(linkText,
            modifier = androidx.compose.ui.Modifier.clickable { onLinkClick?.invoke() },
            color = linkColor, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, textAlign = textAlign,
            lineHeight = lineHeight,
            textDecoration = if (underline) androidx.compose.ui.text.style.TextDecoration.Underline else null)
    }

    /** Sets [value] on the current node with [setter]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun P(composer: Composer, value: Any?, setter: Function2<*, *, *>) {
        (setter as Function2<Any?, Any?, Any?>).invoke(composer.currentNode, value)
    }

    /** Runs [update] on the current node. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun K(composer: Composer, update: Any) {
        when (update) {
            is Function1<*, *> -> (update as Function1<Any?, Any?>).invoke(composer.currentNode)
            is Function2<*, *, *> -> (update as Function2<Any?, Any?, Any?>).invoke(composer.currentNode, Unit)
        }
    }

    /**
     * LazyColumn in compiled form: [content] fills the list's scope; the layout arguments left null keep the
     * defaults (a modifier given as the first argument lays the list out).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(
        modifier: Any?, state: Any?, contentPadding: Any?, verticalArrangement: Any?, horizontalAlignment: Any?,
        flingBehavior: Any?, reverseLayout: Boolean, userScroll: Any?, content: Function1<*, *>, composer: Composer?,
        changed: Int, defaults: Int
    ) = androidx.compose.foundation.lazy.LazyColumn(
        modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier,
        state as? androidx.compose.foundation.lazy.LazyListState
    ) { (content as Function1<Any?, Any?>).invoke(this) }

    /** LazyColumn in compiled form under the name the combo screen's list calls: the same as [d]. */
    @JvmStatic
    fun b(
        modifier: Any?, state: Any?, contentPadding: Any?, verticalArrangement: Any?, horizontalAlignment: Any?,
        flingBehavior: Any?, reverseLayout: Boolean, userScroll: Any?, content: Function1<*, *>, composer: Composer?,
        changed: Int, defaults: Int
    ) = d(modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior, reverseLayout,
        userScroll, content, composer, changed, defaults)

    /** invalidateDraw of a modifier node: nothing is drawn here. */
    @JvmStatic
    fun B(node: androidx.compose.ui.node.DelegatableNode) {}

    /**
     * NavGraphBuilder.composable in compiled form: [route] (with [arguments], none when null) shows
     * [content], given the destination's scope and back-stack entry.
     */
    @JvmStatic
    fun o(
        builder: androidx.navigation.NavGraphBuilder, route: String, arguments: List<androidx.navigation.NamedNavArgument>?,
        content: androidx.compose.runtime.internal.ComposableLambda, defaults: Int
    ) = builder.composable(route, arguments ?: emptyList()) { entry ->
        content.invoke(this, entry, androidx.compose.runtime.currentComposer, 0)
    }
}

