/*
 * An exception type that carries a message and an optional cause.
 */
package androidx.compose.ui.test

class AndroidComposeUiTestTimeoutException(message: String, cause: Throwable?) :
    Exception(message, cause)
