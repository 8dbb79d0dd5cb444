package dependency

/**
 * The checks the hand-written injection code runs on what a module provides, as Dagger's generated
 * code does: a provider may not hand back null.
 */
object ProvisionChecks {
    @JvmStatic
    fun <T> checkProvided(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
}
