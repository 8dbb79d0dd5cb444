// Stand-in for WorkManager's work spec model (androidx.work.impl.model.WorkSpec, WorkGenerationalId, WorkSpecDao)
// as far as the code calls it.
package androidx.work.impl.model

import androidx.work.impl.WorkDatabase

/** A work spec: its [id] and its [generation]. */
class WorkSpec(@JvmField val id: String, @JvmField val generation: Int = 0)

/** One generation of a work spec. */
data class WorkGenerationalId(val workSpecId: String, val generation: Int)

/** The work spec table's access object, on [database]. */
class WorkSpecDao(@JvmField val database: WorkDatabase)
