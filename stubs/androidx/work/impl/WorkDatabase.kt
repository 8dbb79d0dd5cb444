// Stand-in for WorkManager's own database (androidx.work.impl.WorkDatabase and its generated
// WorkDatabase_Impl), with the shrunk names of the Room calls made on it.
package androidx.work.impl

import androidx.room.RoomDatabase

/** WorkManager's database of work specs and their system ids. */
abstract class WorkDatabase : RoomDatabase() {
    /** The work spec table (workSpecDao). */
    fun u(): androidx.work.impl.model.WorkSpecDao = androidx.work.impl.model.WorkSpecDao(this)
}

/** The generated database (b = assertNotMainThread, c = begin, n = set successful, j = end a transaction: RoomDatabase's). */
class WorkDatabase_Impl : WorkDatabase()
