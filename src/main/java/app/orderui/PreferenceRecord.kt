package app.orderui

/** A row of WorkManager's Preference table: a [key] and its long [value] (null when unset). */
data class PreferenceRecord(@JvmField val key: String, @JvmField val value: Long?)
