/*
 * Carries error details for display: a literal message, a string resource id, a numeric code and
 * an optional server error response, each set by a different constructor. Fields a constructor
 * leaves unset keep their defaults of null or zero.
 */
package com.telneto.bread.common.error

import com.telneto.bread.R
import com.telneto.bread.common.models.ErrorResponse

class TelnetoException : Exception {

    constructor(errorResponse: ErrorResponse?) {
        this.errorResponse = errorResponse
    }

    constructor(displayStringId: Int) {
        this.displayStringId = displayStringId
    }

    constructor(displayString: String?, displayStringId: Int, errorCode: Int, errorResponse: ErrorResponse?) {
        this.displayString = displayString
        this.displayStringId = displayStringId
        this.errorCode = errorCode
        this.errorResponse = errorResponse
    }

    /**
     * With no arguments, the display resource becomes the generic retry message.
     */
    constructor() : this(R.string.generic_error_with_retry)

    /**
     * The response is built only when both code and key are non-null; otherwise it stays null.
     */
    constructor(errorCode: String?, errorKey: String?) {
        if (errorCode != null && errorKey != null) {
            this.errorResponse = ErrorResponse(errorCode, errorKey)
        }
    }

    var displayString: String? = null
    var displayStringId = 0
    var errorCode = 0
    var errorResponse: ErrorResponse? = null

    /**
     * Empty when there is no response or its message key is null.
     */
    val errorKey: String
        get() = errorResponse?.errorMessageKey ?: ""
}
