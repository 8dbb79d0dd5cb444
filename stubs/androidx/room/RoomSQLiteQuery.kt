// Stand-in for androidx.room.RoomSQLiteQuery under its shrunk name (h0_2): a query and its bound
// arguments.
package androidx.room

import androidx.sqlite.db.SupportSQLiteQuery

/** A query with [argCount] arguments, bound by index from 1 (n = a string, x = a long). */
class h0_2 private constructor(override val sql: String, override val argCount: Int) : SupportSQLiteQuery {
    private val args = arrayOfNulls<Any?>(argCount)

    override fun bindArgs(): Array<Any?> = args.copyOf()

    fun n(index: Int, value: String?) {
        args[index - 1] = value
    }

    fun x(index: Int, value: Long) {
        args[index - 1] = value
    }

    /** Nothing is pooled, so there is nothing to hand back. */
    fun release() {}

    companion object {
        /** acquire */
        @JvmStatic fun e(argCount: Int, sql: String): h0_2 = h0_2(sql, argCount)
    }
}
