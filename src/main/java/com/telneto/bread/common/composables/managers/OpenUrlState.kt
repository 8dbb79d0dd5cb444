/*
 * Sent by NavigationManager.openUrl; register parses the url and opens it with an ACTION_VIEW
 * intent.
 */
package com.telneto.bread.common.composables.managers

data class OpenUrlState(
    val url: String
) : NavigationState() {
    override fun toString(): String = "OpenUrl(url=$url)"
}
