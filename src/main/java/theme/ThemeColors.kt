package theme

/**
 * Theme colours as the packed colour longs compiled callers pass on: [landingColor] is the
 * background of the Sip Club landing content (shown in the account hub's tab).
 */
object ThemeColors {
    @JvmField
    val landingColor: Long = AppColors.screenBackground.value.toLong()
}
