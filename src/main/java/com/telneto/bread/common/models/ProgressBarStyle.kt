/*
 * Names the three styles a progress bar can take.
 */
package com.telneto.bread.common.models

enum class ProgressBarStyle {
    ICON,
    TRACKER,
    PRODUCT
}
