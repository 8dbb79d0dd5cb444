package app.orderui

/**
 * A statement on WorkManager's system-id table, run against [database]: kind 0 deletes the ids of
 * one generation of a work spec, kind 1 those of every generation.
 */
class SystemIdInfoDeleteStatement(@JvmField val database: Any?, @JvmField val kind: Int) {
    /** The SQL of this statement. */
    val sql: String
        get() = if (kind == 0) {
            "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?"
        } else {
            "DELETE FROM SystemIdInfo where work_spec_id=?"
        }
}
