// Stand-in for WorkManager's start/stop tokens under their shrunk names: v_2 = a token (StartStopToken, in
// ProcessorPieces.kt) for one generation of a work spec, x_2 = the tokens' interface (g = contains, h = remove, i = remove all of a spec,
// j = the token for an id, made when absent), y_2 = the plain map-backed tokens.
package androidx.work.impl

import androidx.work.impl.model.WorkGenerationalId

/** Tokens by work generation. */
interface x_2 {
    fun g(id: WorkGenerationalId): Boolean
    fun h(id: WorkGenerationalId): v_2?
    fun i(workSpecId: String): List<v_2>
    fun j(id: WorkGenerationalId): v_2
}

/** Tokens kept in a map. */
class y_2 : x_2 {
    private val runs = HashMap<WorkGenerationalId, v_2>()

    override fun g(id: WorkGenerationalId): Boolean = runs.containsKey(id)

    override fun h(id: WorkGenerationalId): v_2? = runs.remove(id)

    override fun i(workSpecId: String): List<v_2> {
        val removed = runs.filterKeys { it.workSpecId == workSpecId }
        removed.keys.forEach { runs.remove(it) }
        return removed.values.toList()
    }

    override fun j(id: WorkGenerationalId): v_2 = runs.getOrPut(id) { v_2(id) }
}
