package com.telneto.bread.common.views

/**
 * A screen that a processing dialog reports to while it shows: the dialog hands it to its
 * [AppProcessingView] as the view's [ActionCallback] ([perform] once processing is over).
 */
interface LoadingCallback : ActionCallback {
    override fun perform() {}
}
