/*
 * Unchecked exception that wraps the cause of an encryption failure; @Keep stops code shrinkers
 * from removing it.
 */
package com.telneto.bread.common.utils

import androidx.annotation.Keep

@Keep
class EncryptionException(cause: Throwable) : RuntimeException(cause)
