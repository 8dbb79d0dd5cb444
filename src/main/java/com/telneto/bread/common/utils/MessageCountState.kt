package com.telneto.bread.common.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The number of unread messages, which the home screen reads as it resumes. */
object MessageCountState {
    private val count = MutableStateFlow(0)

    fun unreadCount(): StateFlow<Int> = count
}
