// Stand-in for Compose UI's content capture manager under its shrunk names (i_2 = the manager, j_2 = a capture
// event, k_2 = its type): it tells the system's content capture which semantics nodes appeared or went away.
// No capture service runs here, so [i_2.f] answers false and no event is sent.
package androidx.compose.ui.contentcapture

import androidx.compose.ui.platform.AndroidComposeView

/** What happened to a node. */
enum class k_2 { VIEW_APPEAR, VIEW_DISAPPEAR }

/** One capture event: node [id] at [timestamp], of [type], with the node's [structure] when it appeared. */
class j_2(val id: Int, val timestamp: Long, val type: k_2, val structure: Any?)

/** The content capture of [a]'s nodes. */
open class i_2(@JvmField val a: AndroidComposeView) {
    /** The ids of the nodes last sent, as an open-addressing set: [a] holds the slot markers, [b] the ids. */
    class IdSet {
        @JvmField var a = LongArray(0)
        @JvmField var b = IntArray(0)
    }

    /** The nodes on screen now, by id. */
    class Nodes(private val ids: Set<Int>) {
        fun a(id: Int): Boolean = id in ids
    }

    /** A wake-up signal to the sending loop; [n] sends one. */
    class Signal {
        @JvmField var pending = 0
        fun n(value: Unit) { pending++ }
    }

    @JvmField val l = IdSet()
    /** Events waiting to be sent. */
    @JvmField val d = ArrayList<j_2>()
    /** The time events are stamped with. */
    @JvmField var k: Long = 0L
    @JvmField val h = Signal()
    /** The root as last sent. */
    @JvmField var m: Any? = null
    /** Whether a change check is pending. */
    @JvmField var n = false

    /** Whether content capture is on. */
    open fun f(): Boolean = false

    /** The nodes on screen now. */
    open fun d(): Nodes = Nodes(emptySet())

    /** Queues the appear events of [node]'s tree that [previous] did not hold. */
    open fun j(node: Any?, previous: Any?) {}

    /** Remembers [nodes] as the ones sent. */
    open fun b(nodes: Nodes) {}

    /** Takes a copy of the current root as the one sent. */
    open fun n() { m = a.semanticsOwner.a() }
}
