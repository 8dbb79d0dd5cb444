package com.telneto.bread.network.models

import androidx.annotation.Keep

@Keep
enum class AccountStatus {

    /**
     * Represents the ACTIVE state
     */
    ACTIVE,

    /**
     * Represents the PROTECTED state
     */
    PROTECTED,

    /**
     * Represents the LOCKED state
     */
    LOCKED
}
