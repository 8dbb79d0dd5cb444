/*
 * Null-safe extension getters that turn an optional WeekendYP2Data into ready banner and menu
 * values. A missing object or nested field falls back to a default: white, maroon, an empty string
 * or ColorParser.defaultColor.
 */
@file:JvmName("WeekendYP2DataKt")

package com.telneto.bread.common.models

import app.ui.typography.ColorParser
import com.telneto.bread.R

val WeekendYP2Data?.categoryGridBannerColor: Int
    get() {
        val temp = this?.categoryGridPage?.badge?.backgroundColor
        return parseColor(temp, R.color.white)
    }

val WeekendYP2Data?.categoryGridBannerTextColor: Int
    get() {
        val temp = this?.categoryGridPage?.badge?.textColor
        return parseColor(temp, R.color.maroon)
    }

val WeekendYP2Data?.categoryGridBannerText: String
    get() {
        return this?.categoryGridPage?.badge?.text ?: ""
    }

val WeekendYP2Data?.categoryMenuText: String
    get() {
        return this?.menuPage?.badge?.text ?: ""
    }

val WeekendYP2Data?.categoryMenuTextColor: androidx.compose.ui.graphics.Color
    get() {
        return this?.menuPage?.icon?.color?.let {
            ColorParser.parse(androidx.compose.ui.graphics.Color, it)
        } ?: ColorParser.defaultColor
    }

/**
 * Color.parseColor throws on null or unparseable input such as "#12". Catching Exception turns
 * every such failure into defColor.
 */
private fun parseColor(temp: String?, defColor: Int): Int {
    return try {
        android.graphics.Color.parseColor(temp)
    } catch (e: Exception) {
        defColor
    }
}
