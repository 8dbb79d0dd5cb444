// Stand-in for WorkManager's start/stop tokens under their shrunk names: v_2 = a token (StartStopToken) for one
// generation of a work spec, x_2 = the tokens' interface (g = contains, h = remove, i = remove all of a spec,
// j = the token for an id, made when absent), y_2 = the plain map-backed tokens.
package androidx.work.impl

import app.orderui.i_2

/** The token of the generation [id]. */
class v_2(@JvmField val a: i_2)

/** Tokens by work generation. */
interface x_2 {
    fun g(id: i_2): Boolean
    fun h(id: i_2): v_2?
    fun i(workSpecId: String): List<v_2>
    fun j(id: i_2): v_2
}

/** Tokens kept in a map. */
class y_2 : x_2 {
    private val runs = HashMap<i_2, v_2>()

    override fun g(id: i_2): Boolean = runs.containsKey(id)

    override fun h(id: i_2): v_2? = runs.remove(id)

    override fun i(workSpecId: String): List<v_2> {
        val removed = runs.filterKeys { it.a == workSpecId }
        removed.keys.forEach { runs.remove(it) }
        return removed.values.toList()
    }

    override fun j(id: i_2): v_2 = runs.getOrPut(id) { v_2(id) }
}
