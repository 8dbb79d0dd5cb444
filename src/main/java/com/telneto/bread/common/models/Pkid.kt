/*
 * Wraps a single version id as an immutable value with structural equality.
 */
package com.telneto.bread.common.models

data class Pkid(
    val versionId: Long
)
