/*
 * Exception carrying what to show the user: a string resource id, an optional literal string, an
 * int code and an optional server ErrorResponse, all mutable after construction; each constructor
 * fills a different subset of them.
 */
package com.telneto.bread.network.error

import com.telneto.bread.R
import com.telneto.bread.common.models.ErrorResponse

class TelnetoException @JvmOverloads constructor (
  var displayStringId: Int = R.string.generic_error_with_retry,
) : Exception() {
  var displayString: String? = null
  var errorCode = 0
  var errorResponse: ErrorResponse? = null
  val errorKey: String
    get() = errorResponse?.errorMessageKey ?: ""

  constructor(
    displayString: String?,
    displayStringId: Int,
    errorCode: Int,
    errorResponse: ErrorResponse?,
  ) : this(displayStringId) {
    this.displayString = displayString
    this.errorCode = errorCode
    this.errorResponse = errorResponse
  }

  constructor(errorResponse: ErrorResponse?) : this(0) {
    this.errorResponse = errorResponse
  }

  /**
   * If either string is null, no response is set and errorKey comes back empty; the int errorCode
   * is not set here and stays 0.
   */
  constructor(errorCode: String?, errorKey: String?) : this(0) {
    if (errorCode != null && errorKey != null) {
      this.errorResponse = ErrorResponse(errorCode, errorKey)
    }
  }
}
