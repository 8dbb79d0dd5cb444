package com.telneto.bread.common.utils

/** [StringUtils2.isBlank] for the Kotlin callers that call it on an injected instance. */
fun StringUtils2.isBlank(s: String?): Boolean = StringUtils2.isBlank(s)

/** [StringUtils2.replaceLastSeparator] for the callers that call it on an instance. */
fun StringUtils2.replaceLastSeparator(source: String, replacement: String): String =
    StringUtils2.replaceLastSeparator(source, replacement)

/** [CalorieFormatter.formatCalories] for the callers that call it on an injected instance. */
fun CalorieFormatter.formatCalories(placement: String?, calories: Double): String =
    CalorieFormatter.formatCalories(placement, calories)

/** [StringUtils.orDefault] for the screens whose injected stringUtils is a [StringUtils2]. */
fun StringUtils2.orDefault(text: String?, default: String): String = if (text.isNullOrEmpty()) default else text

/** [StringUtils.isEmpty] for the screens whose injected stringUtils is a [StringUtils2]. */
fun StringUtils2.isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
