// Stand-in: what RecoveryUiKt's BannerCard shows (its text form).
package banner

data class BannerNotification(val title: String = "", val message: String = "")
