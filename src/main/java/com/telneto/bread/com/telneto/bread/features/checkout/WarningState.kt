package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.extensions.StringResource

/** A warning shown under a checkout field (the zip code's or the security code's): its message. */
data class WarningState(val message: StringResource)
