package com.telneto.bread.common.extensions

/** A [StringResource] of the string resource [resId]. */
fun StringResource.Companion.fromResource(resId: Int): StringResource = StringResource(resId)

/** A [StringResource] of the plain text [string] (empty for null). */
fun StringResource.Companion.fromString(string: String?): StringResource = StringResource(string)
