package com.telneto.bread.common.views.login

/**
 * Which login drawer was shown last, so that its dismissal leads on to the right flow.
 */
enum class DismissReason { NONE, SIGN_IN, SIGN_UP }
