package com.telneto.bread.common.extensions

import androidx.annotation.StringRes

/** An error message, as the string resource to show. */
class ErrorResource(@StringRes val resId: Int)
