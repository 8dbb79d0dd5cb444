/*
 * Two enable-flow sources; @Keep stops code shrinking from renaming or removing them.
 */
package com.telneto.bread.features.auth.twofactorauth.enums

import androidx.annotation.Keep

@Keep
enum class EnableFlowSource {
    REGISTRATION,
    USER_PREFERENCES
}
