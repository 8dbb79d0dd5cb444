/*
 * Turns backend error keys into localized messages using the index-aligned uramp key and message
 * arrays.
 */
package app.messages

import android.content.Context
import com.telneto.bread.R
import javax.inject.Inject

open class UrampErrorMapper @Inject constructor(
    context: Context
) : LocalizedErrorTable(context, R.array.uramp_error_keys, R.array.uramp_error_messages) {

    /**
     * Returns a localized message associated with the given backend [messageKey].
     */
    fun lookupMessage(messageKey: String): String {
        val index = keys.indexOf(messageKey)

        // Keys match by exact equality; an unknown key such as "X" gets the generic retry string.
        if (index == -1) {
            return context.getString(R.string.generic_error_with_retry)
        }

        return messages[index]
    }
}
