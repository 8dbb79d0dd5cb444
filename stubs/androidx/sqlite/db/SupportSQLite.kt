// Stand-in for androidx.sqlite.db (SupportSQLiteDatabase, SupportSQLiteQuery): the framework SQLite database
// behind the support interfaces.
package androidx.sqlite.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/** A query with its bound arguments. */
interface SupportSQLiteQuery {
    val sql: String
    val argCount: Int
    fun bindArgs(): Array<Any?>
}

/** A database that runs queries and statements. */
interface SupportSQLiteDatabase : java.io.Closeable {
    fun query(query: String): Cursor
    fun query(query: String, bindArgs: Array<out Any?>): Cursor
    fun query(query: SupportSQLiteQuery): Cursor
    fun execSQL(sql: String)
    fun execSQL(sql: String, bindArgs: Array<out Any?>)
    fun beginTransaction()
    fun setTransactionSuccessful()
    fun endTransaction()
}

