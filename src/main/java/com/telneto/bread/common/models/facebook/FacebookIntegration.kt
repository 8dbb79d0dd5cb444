package com.telneto.bread.common.models.facebook

import androidx.annotation.Keep

/**
 * The global config's Facebook sign-in section. Nothing reads its fields, so it holds none; Gson
 * skips what the section sends.
 */
@Keep
class FacebookIntegration
