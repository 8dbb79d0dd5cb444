package com.telneto.bread.common.composables.layout

/**
 * Where a screen's one request stands: not started, running, done, or failed.
 */
enum class ScreenState {
    INITIAL,
    LOADING,
    SUCCESS,
    ERROR
}
