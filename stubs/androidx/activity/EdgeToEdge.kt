// Stand-in for androidx.activity's edge-to-edge base under the shrunk name v_2: the implementations that lay a
// window out behind the system bars extend it.
package androidx.activity

/** Lays a window out edge to edge. */
open class v_2
