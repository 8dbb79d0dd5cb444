// Stands in for WorkManager's work spec model (androidx.work.impl.model): a spec's id, state and generation,
// its generational id, and the spec table's lookup by id (shrunk j) as the first commit's processor code calls it.
package androidx.work.impl.model

import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase

/** One piece of work: its [id], its [state] and how many times it was updated ([generation]). */
class WorkSpec(@JvmField val id: String, @JvmField var state: WorkInfo.State = WorkInfo.State.ENQUEUED, @JvmField val generation: Int = 0)

/** A work spec's id together with its generation. */
data class WorkGenerationalId(val workSpecId: String, val generation: Int)

/** The table of work specs (of [database]; a table made without one has none to give). */
open class WorkSpecDao(private val db: WorkDatabase? = null) {
    /** The database the table is in. */
    val database: WorkDatabase
        get() = checkNotNull(db) { "This work spec table has no database" }

    private val specs = java.util.concurrent.ConcurrentHashMap<String, WorkSpec>()

    /** Stores [spec] under its id. */
    fun insert(spec: WorkSpec) {
        specs[spec.id] = spec
    }

    /** The spec with [id], or null. */
    fun j(id: String): WorkSpec? = specs[id]
}
