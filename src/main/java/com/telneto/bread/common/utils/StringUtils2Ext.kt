package com.telneto.bread.common.utils

/** [StringUtils2.isBlank] for the Kotlin callers that call it on an injected instance. */
fun StringUtils2.isBlank(s: String?): Boolean = StringUtils2.isBlank(s)
