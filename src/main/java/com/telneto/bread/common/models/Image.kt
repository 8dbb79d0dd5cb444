/*
 * Serializable holder for a single nullable image path string.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Image(
    val _path: String?
) : Serializable
