package recompose

/**
 * The changed flags a restarted composable passes on to its own call: the flags as they are, since
 * a restart forces the group to run again (bit 0 is set by the caller).
 */
object ChangedFlags {
    @JvmStatic
    fun update(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
