package com.telneto.bread.common.utils

import javax.inject.Inject

/** Checks the wallet merchant ids from the global config. */
class MerchantValidator @Inject constructor() {
    companion object {
        /** Null, empty or only spaces. */
        @JvmStatic
        fun isBlank(merchantId: String?): Boolean = merchantId.isNullOrBlank()
    }
}
