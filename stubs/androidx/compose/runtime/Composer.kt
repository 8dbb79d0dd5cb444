// Stands in for Jetpack Compose's runtime (androidx.compose.runtime), public and shrunk names. There is
// no Compose compiler plugin: @Composable is a plain annotation, composable functions are plain functions,
// and the composer runs the content again from the top whenever a state it read is written.
// Groups give remembered values their place; nodes go to a tree of LayoutNodes that the start reads.
package androidx.compose.runtime

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.node.LayoutNode

@Target(
    AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY
)
@Retention(AnnotationRetention.BINARY)
annotation class Composable

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class Stable

@Target(AnnotationTarget.CLASS)
annotation class Immutable

internal object EmptySlot {
    override fun toString() = "Empty"
}

/** Shrunk form of the composer's companion: `o_2.b` is the empty slot, `o_2.J0` the companion. */
object o_2 {
    @JvmField val b: Any = EmptySlot
    @JvmField val J0: Composer.Companion = Composer.Companion
}

/** Shrunk name of the restart scope the composer hands back at a group's end; [d] is the block to rerun. */
open class b3_2 : ScopeUpdateScope, RecomposeScope {
    @JvmField var d: Function2<Composer, Int, Unit>? = null
    @JvmField internal var composition: Composition? = null

    override fun updateScope(block: (Composer, Int) -> Unit) {
        d = { c, i -> block(c, i) }
    }

    override fun invalidate() {
        composition?.invalidate()
    }
}

interface ScopeUpdateScope {
    fun updateScope(block: (Composer, Int) -> Unit)
}

interface RecomposeScope {
    fun invalidate()
}

/**
 * The composer, which every composition runs with. It never skips: each
 * pass runs all content and builds the node tree anew. Remembered values stay in their slot, named by
 * the path of groups and their order.
 */
open class Composer internal constructor(internal val composition: Composition) {
    private class Group(val path: String) {
        val counts = HashMap<Any?, Int>()
        var slot = 0
    }

    private val groups = ArrayList<Group>().apply { add(Group("")) }
    private val nodes = ArrayList<LayoutNode>().apply { add(composition.root) }
    private var lastSlot: String? = null
    internal val locals = ArrayList<Map<CompositionLocal<*>, Any?>>().apply { add(composition.rootLocals) }

    /** The node new children go to. */
    val currentNode: LayoutNode get() = nodes.last()

    // ---- groups
    fun startGroup(key: Any?) {
        val g = groups.last()
        val n = (g.counts[key] ?: 0) + 1
        g.counts[key] = n
        groups += Group(g.path + "/" + key + "#" + n)
    }

    fun endGroup() {
        if (groups.size > 1) groups.removeAt(groups.size - 1)
    }

    fun startRestartGroup(key: Int): Composer = t(key)
    fun endRestartGroup(): b3_2? = z()
    fun skipToGroupEnd() {}
    fun startReplaceGroup(key: Int) = startGroup(key)
    fun endReplaceGroup() = endGroup()
    fun startReplaceableGroup(key: Int) = startGroup(key)
    fun endReplaceableGroup() = endGroup()

    /** startRestartGroup */
    fun t(key: Int): Composer {
        startGroup(key)
        return this
    }

    /** endRestartGroup: the scope whose block would rerun this group. */
    fun z(): b3_2? {
        endGroup()
        return b3_2().also { it.composition = composition }
    }

    /** startReplaceGroup */
    fun W(key: Int) = startGroup(key)

    /** endReplaceGroup */
    fun N() = endGroup()

    /** skipToGroupEnd */
    fun D() {}

    /** getSkipping: never, so every pass builds the whole tree. */
    fun w(): Boolean = false
    val skipping: Boolean get() = false

    /** shouldExecute(parametersChanged, flags) */
    fun M(parametersChanged: Int, flags: Boolean): Boolean = true
    fun M(parametersChanged: Boolean, flags: Int): Boolean = true

    /** startDefaults / endDefaults / getDefaultsInvalid */
    fun s() {}
    fun U() {}
    fun J(): Boolean = true

    // ---- changed: each parameter counts as changed
    fun V(value: Any?): Boolean = true
    fun m(value: Any?): Boolean = true
    fun j(value: Int): Boolean = true
    fun k(value: Long): Boolean = true
    fun h(value: Float): Boolean = true
    fun c(value: Boolean): Boolean = true
    fun changed(value: Any?) = true
    fun changed(value: Int) = true
    fun changed(value: Long) = true
    fun changed(value: Float) = true
    fun changed(value: Boolean) = true

    // ---- remembered values
    private fun nextSlot(): String {
        val g = groups.last()
        return g.path + ":" + (g.slot++)
    }

    /** rememberedValue */
    fun g(): Any? {
        val key = nextSlot()
        lastSlot = key
        composition.visited += key
        return if (composition.slots.containsKey(key)) composition.slots[key] else EmptySlot
    }

    /** updateRememberedValue */
    fun O(value: Any?) {
        val key = lastSlot ?: nextSlot().also { composition.visited += it }
        val old = composition.slots[key]
        if (old !== value && old is RememberObserver) old.onForgotten()
        composition.slots[key] = value
        if (value is RememberObserver && old !== value) composition.remembered += value
    }

    /** Stores [value] in the slot read before the last one (keyed remember keeps keys after value). */
    fun storeBeforeLast(value: Any?) {
        val last = lastSlot ?: return
        val cut = last.lastIndexOf(':')
        val key = last.substring(0, cut + 1) + (last.substring(cut + 1).toInt() - 1)
        val old = composition.slots[key]
        if (old !== value && old is RememberObserver) old.onForgotten()
        composition.slots[key] = value
        if (value is RememberObserver && old !== value) composition.remembered += value
    }

    fun rememberedValue(): Any? = g()
    fun updateRememberedValue(value: Any?) = O(value)

    // ---- nodes
    /** getApplier: the node tree's root, never null. */
    fun y(): b_2 = composition.root
    val applier: Any get() = composition.root

    /** getInserting: always, since the tree is built anew. */
    fun o(): Boolean = true
    val inserting: Boolean get() = true

    /** startReusableNode */
    fun v() {}
    fun startReusableNode() {}

    /** createNode: the factory's node if it makes one, else a plain layout node. */
    fun A(factory: Function0<*>) {
        val made = try {
            factory.invoke()
        } catch (e: RuntimeException) {
            null
        }
        val node = made as? LayoutNode ?: LayoutNode(LayoutNode.LAYOUT)
        currentNode.add(node)
        nodes += node
        startGroup("node")
    }

    fun <T> createNode(factory: () -> T) = A(factory)

    /** useNode: not reached, since every pass inserts. */
    fun K() {}
    fun useNode() {}

    /** endNode */
    fun T() {
        endGroup()
        if (nodes.size > 1) nodes.removeAt(nodes.size - 1)
    }

    fun endNode() = T()

    /** Emits [node] under the current node and runs [content] with it as parent. */
    fun emit(node: LayoutNode, content: () -> Unit = {}) {
        currentNode.add(node)
        nodes += node
        startGroup(node.kind)
        try {
            content()
        } finally {
            endGroup()
            nodes.removeAt(nodes.size - 1)
        }
    }

    /** Runs [content] with [node] as parent, without adding [node] to the tree. */
    fun emitDetached(node: LayoutNode, content: () -> Unit) {
        nodes += node
        startGroup("detached")
        try {
            content()
        } finally {
            endGroup()
            nodes.removeAt(nodes.size - 1)
        }
    }

    /** getCompositeKeyHash */
    fun E(): Long = groups.last().path.hashCode().toLong()
    val compositeKeyHashCode: Long get() = E()

    // ---- composition locals
    /** getCurrentCompositionLocalMap */
    fun I(): u2_2 = u2_2(locals.last())
    val currentCompositionLocalMap: u2_2 get() = I()

    /** consume */
    @Suppress("UNCHECKED_CAST")
    fun <T> Z(key: CompositionLocal<T>): T {
        val map = locals.last()
        return if (map.containsKey(key)) map[key] as T else key.defaultValue()
    }

    fun <T> consume(key: CompositionLocal<T>): T = Z(key)

    internal fun provide(values: Array<out ProvidedValue<*>>, content: () -> Unit) {
        val map = HashMap(locals.last())
        for (v in values) map[v.compositionLocal] = v.value
        locals += map
        try {
            content()
        } finally {
            locals.removeAt(locals.size - 1)
        }
    }

    companion object {
        /** What [rememberedValue] answers for a slot not yet filled. */
        @JvmField val Empty: Any = EmptySlot
        @JvmField val a: Companion = this
    }
}

/** The values that composition locals hold at a point of the composition. */
open class CompositionLocalMap internal constructor(internal val values: Map<CompositionLocal<*>, Any?>) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: CompositionLocal<T>): T =
        if (values.containsKey(key)) values[key] as T else key.defaultValue()

    override fun hashCode() = values.hashCode()
    override fun equals(other: Any?) = other is CompositionLocalMap && other.values == values
}

/** What a composition's parent hands it (the activity's, or none). */
abstract class CompositionContext

/**
 * One composition: its content, the tree of nodes it made in its last pass and the remembered
 * slots. [invalidate] schedules another pass on the main thread.
 */
class Composition(internal val rootLocals: Map<CompositionLocal<*>, Any?> = emptyMap()) {
    val root = LayoutNode(LayoutNode.ROOT)
    internal val slots = HashMap<String, Any?>()
    internal val visited = HashSet<String>()
    internal val remembered = ArrayList<RememberObserver>()
    internal val sideEffects = ArrayList<() -> Unit>()
    private var content: (() -> Unit)? = null
    private var scheduled = false
    private var composing = false
    private var disposed = false
    private val handler = Handler(Looper.getMainLooper())

    /** Called after each pass, e.g. by the view that shows the composition. */
    var onComposed: (() -> Unit)? = null

    val isDisposed: Boolean get() = disposed

    fun setContent(content: () -> Unit) {
        this.content = content
        compose()
    }

    /** Runs the content anew, keeping the slots it still reaches and forgetting the others. */
    fun compose() {
        val body = content ?: return
        if (disposed) return
        if (composing) {
            invalidate()
            return
        }
        composing = true
        val composer = Composer(this)
        val previous = Composition.current
        Composition.current = composer
        root.children.clear()
        visited.clear()
        try {
            body()
        } finally {
            Composition.current = previous
            composing = false
        }
        val gone = slots.keys.filter { it !in visited }
        for (key in gone) (slots.remove(key) as? RememberObserver)?.onForgotten()
        val newlyRemembered = ArrayList(remembered)
        remembered.clear()
        newlyRemembered.forEach { it.onRemembered() }
        val effects = ArrayList(sideEffects)
        sideEffects.clear()
        effects.forEach { it() }
        onComposed?.invoke()
    }

    fun invalidate() {
        if (scheduled || disposed) return
        scheduled = true
        handler.post {
            scheduled = false
            compose()
        }
    }

    fun dispose() {
        if (disposed) return
        disposed = true
        slots.values.forEach { (it as? RememberObserver)?.onForgotten() }
        slots.clear()
        root.children.clear()
    }

    companion object {
        /** The composer of the pass that runs now, if any. */
        @JvmStatic
        var current: Composer? = null
            internal set
    }
}

/** The composer of the running pass, for source-level composables. */
val currentComposer: Composer
    get() = Composition.current ?: error("a composable ran outside a composition")

/** Calls something with a remembered value's lifecycle. */
interface RememberObserver {
    fun onRemembered()
    fun onForgotten()
}

/** The composition local map under its shrunk name. */
class u2_2 internal constructor(values: Map<CompositionLocal<*>, Any?>) : CompositionLocalMap(values), PersistentCompositionLocalMap

/** A marker key the compiled form reads before emitting a node (`q_2.a`). */
class b2_2

object q_2 {
    @JvmField val a: b2_2 = b2_2()
}
