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

/** A plain query and its arguments. */
class SimpleSQLiteQuery @JvmOverloads constructor(override val sql: String, private val args: Array<Any?>? = null) : SupportSQLiteQuery {
    override val argCount: Int get() = args?.size ?: 0
    override fun bindArgs(): Array<Any?> = args ?: emptyArray()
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

/** [SupportSQLiteDatabase] over a framework database. */
class FrameworkSQLiteDatabase(private val db: SQLiteDatabase) : SupportSQLiteDatabase {
    private fun strings(args: Array<out Any?>) = args.map { it?.toString() }.toTypedArray()
    override fun query(query: String): Cursor = db.rawQuery(query, null)
    override fun query(query: String, bindArgs: Array<out Any?>): Cursor = db.rawQuery(query, strings(bindArgs))
    override fun query(query: SupportSQLiteQuery): Cursor = db.rawQuery(query.sql, strings(query.bindArgs()))
    override fun execSQL(sql: String) = db.execSQL(sql)
    override fun execSQL(sql: String, bindArgs: Array<out Any?>) = db.execSQL(sql, bindArgs)
    override fun beginTransaction() = db.beginTransaction()
    override fun setTransactionSuccessful() = db.setTransactionSuccessful()
    override fun endTransaction() = db.endTransaction()
    override fun close() = db.close()
}
