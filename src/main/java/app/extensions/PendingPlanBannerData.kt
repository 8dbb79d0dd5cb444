/*
 * Banner data with an optional headline and an optional sub-copy string resource.
 */
package app.extensions

import com.telneto.bread.common.extensions.StringResource

data class PendingPlanBannerData(
    val headline: String?,
    val subCopy: StringResource?
) : BannerData
