/*
 * Bundles a keep-internal flag with optional tap-tracking and deeplink callbacks.
 */
package com.telneto.bread.common.utils

import com.telneto.bread.features.menu.eldavo.landing.DeeplinkFunction

data class LinkOptions (
		val shouldKeepInternal: Boolean,
		val trackLinkTap: (() -> Unit)?,
		val handleDeeplink: DeeplinkFunction?)
