package com.telneto.bread.views.composables

import android.database.Cursor

/** Column lookups on query results. */
object CursorUtils {
    /**
     * The index of column [name] in [cursor]; a column the query named in backticks is found too.
     * A missing column throws IllegalArgumentException naming the columns there are.
     */
    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
        val index = cursor.getColumnIndex(name).takeIf { it >= 0 } ?: cursor.getColumnIndex("`$name`")
        if (index >= 0) return index
        throw IllegalArgumentException(
            "column '$name' does not exist. Available columns: " + cursor.columnNames.joinToString()
        )
    }
}
