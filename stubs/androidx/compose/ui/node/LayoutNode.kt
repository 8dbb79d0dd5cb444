// Stands in for Compose UI's layout node (androidx.compose.ui.node): one node of a composition's tree,
// holding what the start and the tests read and press (text, description, click and change handlers).
// Nothing is measured or drawn.
package androidx.compose.ui.node

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsModifierElement
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.foundation.ClickableElement

/** A node of the composition's tree. */
class LayoutNode(val kind: String) : androidx.compose.runtime.b_2 {
    val children = ArrayList<LayoutNode>()
    var parent: LayoutNode? = null
        private set

    /** The text a Text shows, the value a field holds. */
    var text: String? = null
    var contentDescription: String? = null
    /** A field's label or placeholder. */
    var hint: String? = null
    var onClick: (() -> Unit)? = null
    var onValueChange: ((String) -> Unit)? = null
    var enabled: Boolean = true
    var modifier: Modifier = Modifier
    /** An android view shown in place (AndroidView). */
    var view: android.view.View? = null
    /** The view showing the composition whose root this node is. */
    var ownerView: android.view.View? = null

    fun add(child: LayoutNode) {
        child.parent = this
        children += child
    }

    private fun semantics(): SemanticsPropertyReceiver {
        val receiver = SemanticsPropertyReceiver()
        modifier.foldIn(Unit) { _, element ->
            if (element is SemanticsModifierElement) element.properties(receiver)
        }
        return receiver
    }

    /** The click handler of this node itself: its own, a clickable modifier's or a semantics action. */
    fun clickHandler(): (() -> Unit)? {
        if (!enabled) return null
        onClick?.let { return it }
        var found: (() -> Unit)? = null
        modifier.foldIn(Unit) { _, element ->
            if (found == null && element is ClickableElement && element.enabled) found = element.onClick
            // A touch on a field focuses it: its focus handler hears it gain focus.
            if (found == null && kind == FIELD && element is androidx.compose.ui.PlainElement && element.name == "onFocusChanged") {
                @Suppress("UNCHECKED_CAST")
                val handler = element.values[0] as (androidx.compose.ui.focus.FocusState) -> Unit
                found = { handler(FOCUSED) }
            }
        }
        return found ?: semantics().onClickAction
    }

    /** The description read from the node or its semantics. */
    fun description(): String? =
        contentDescription ?: semantics().values[SemanticsProperties.ContentDescription.name]?.toString()

    /** The texts of this node and the nodes under it, in order. */
    fun texts(): List<String> {
        val out = ArrayList<String>()
        fun walk(n: LayoutNode) {
            if (n.kind != FIELD) n.text?.takeIf { it.isNotEmpty() }?.let { out += it }
            n.children.forEach { walk(it) }
        }
        walk(this)
        return out
    }

    /** What a tap on this node is looked up by: its texts, else its description. */
    fun label(): String? = texts().joinToString(" ").ifEmpty { null } ?: description()

    /** The screen's lines for this node and the nodes under it, as the start prints them. */
    fun lines(out: MutableList<String>) {
        when {
            kind == FIELD -> out += "<${hint ?: description() ?: ""}: ${text ?: ""}>"
            clickHandler() != null && label() != null && kind != ROOT -> {
                out += "[${label()}]"
                return
            }
            text != null && text!!.isNotEmpty() -> out += text!!
            kind == IMAGE -> description()?.let { out += "($it)" }
            // A view in the view tree (AndroidView's, added to the composition's view) is read there.
            view != null && view!!.parent == null -> viewTexts(view!!, out)
        }
        children.forEach { it.lines(out) }
    }

    private fun viewTexts(v: android.view.View, out: MutableList<String>) {
        if (v.visibility != android.view.View.VISIBLE) return
        if (v is android.widget.TextView && v.text.isNotEmpty()) out += v.text.toString()
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) viewTexts(v.getChildAt(i), out)
    }

    /** The first node, this or under it, that [test] accepts. */
    fun find(test: (LayoutNode) -> Boolean): LayoutNode? {
        if (test(this)) return this
        for (c in children) c.find(test)?.let { return it }
        return null
    }

    /** Presses this node: its own handler, else the nearest pressable node above it. */
    fun performClick(): Boolean {
        var n: LayoutNode? = this
        while (n != null) {
            n.clickHandler()?.let {
                it()
                return true
            }
            n = n.parent
        }
        return false
    }

    /** Compose's internal invalidateSemantics: here semantics are read afresh on each lookup, so nothing is kept to drop. */
    fun `invalidateSemantics$ui`() {}

    /** Compose's internal invalidateMeasurements: nothing is measured here. */
    fun `invalidateMeasurements$ui`() {}

    override fun toString() = "LayoutNode($kind, text=$text)"

    companion object {
        const val ROOT = "root"
        const val LAYOUT = "layout"
        const val TEXT = "text"
        const val IMAGE = "image"
        const val BUTTON = "button"
        const val FIELD = "field"

        /** The focus state of a field just touched. */
        private val FOCUSED = object : androidx.compose.ui.focus.FocusState {
            override val isFocused = true
            override val hasFocus = true
            override val isCaptured = false
        }
    }
}

/** Adds a node of [kind] with [modifier] under the current node; [content] adds its children. */
fun emitNode(
    kind: String,
    modifier: Modifier = Modifier,
    configure: LayoutNode.() -> Unit = {},
    content: () -> Unit = {}
): LayoutNode {
    val node = LayoutNode(kind)
    node.modifier = modifier
    node.configure()
    androidx.compose.runtime.currentComposer.emit(node, content)
    return node
}

/** The texts that [content] would show, composed into a detached node (labels, placeholders). */
fun textsOf(content: (() -> Unit)?): String? {
    if (content == null) return null
    val holder = LayoutNode(LayoutNode.LAYOUT)
    val composer = androidx.compose.runtime.currentComposer
    composer.emitDetached(holder, content)
    return holder.texts().joinToString(" ").ifEmpty { null }
}
