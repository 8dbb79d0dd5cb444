/*
 * Holds the nullable content of a home join card and checks whether all of it arrived.
 */
package com.telneto.bread.common.models.home

data class JoinCyreRixCard(
    val adaMessage: String?,
    val imageKey: String?,
    val learnMoreActionText: String?,
    val learnMoreDrawer: DrawerData?,
    val signInActionText: String?,
    val titleText: String?
) {
    /**
     * False if any of the six fields is null; the drawer's own contents are not checked.
     */
    val hasValidData: Boolean
        get() {
            return adaMessage != null
                    && imageKey != null
                    && learnMoreActionText != null
                    && learnMoreDrawer != null
                    && signInActionText != null
                    && titleText != null
        }
}
