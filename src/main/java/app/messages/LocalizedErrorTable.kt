package app.messages

import android.content.Context

/**
 * Base class for mapping backend error message keys to localized
 * user-visible strings, read from a pair of string-array resources.
 */
abstract class LocalizedErrorTable constructor(
    val context: Context, keysRes: Int, messagesRes: Int
) {
    /**
     * Parallel to messages: the index of a key here selects the message at the same index.
     */
    val keys = context.resources.getStringArray(keysRes).toList()
    val messages = context.resources.getStringArray(messagesRes)
}
