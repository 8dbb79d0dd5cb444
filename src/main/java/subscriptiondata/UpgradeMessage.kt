package subscriptiondata

import com.telneto.bread.common.extensions.StringResource

/**
 * The plan-upgrade message the subscriptions management screen shows: the [subCopy] (with the
 * upgrade date filled in) and the [headline]; either may be missing.
 */
data class UpgradeMessage(val subCopy: StringResource?, val headline: String?)
