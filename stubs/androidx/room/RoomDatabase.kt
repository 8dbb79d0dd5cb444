// Stand-in for androidx.room.RoomDatabase (b/c/n/j = the shrunk transaction calls): a database whose queries run on a SupportSQLiteDatabase.
package androidx.room

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/** A database of tables the app's DAOs read and write. */
abstract class RoomDatabase {
    protected lateinit var database: SupportSQLiteDatabase

    open fun query(query: SupportSQLiteQuery): Cursor = database.query(query)
    open fun query(query: String, args: Array<out Any?>?): Cursor = database.query(query, args ?: emptyArray())
    open fun beginTransaction() = database.beginTransaction()
    open fun setTransactionSuccessful() = database.setTransactionSuccessful()
    open fun endTransaction() = database.endTransaction()
    open fun close() = database.close()

    /** assertNotMainThread: the stand-in allows queries on the main thread. */
    fun b() {}

    /** beginTransaction */
    fun c() = beginTransaction()

    /** setTransactionSuccessful */
    fun n() = setTransactionSuccessful()

    /** endTransaction */
    fun j() = endTransaction()
}
