/*
 * Turns a SnackbarResult into activity launches from ParseDeepLinkActivity and decides whether
 * that activity closes afterwards.
 */
package com.telneto.bread.features.deeplink

import android.app.TaskStackBuilder
import com.telneto.bread.common.composables.managers.DataListState
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.models.startActivity

/**
 * Callback used by [ParseDeepLinkActivity]: kind 0 finishes the activity, any other kind
 * carries out a navigation result.
 */
class ParseDeepLinkNavHandler(
    val activity: ParseDeepLinkActivity,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> activity.finish()
            else -> {
                // With a non-zero kind the caller must pass a SnackbarResult; any other value
                // makes this cast throw ClassCastException.
                val navData = value as SnackbarResult
                when (navData) {
                    is NavigateToState -> navData.data.startActivity(activity)
                    is DataListState -> {
                        val builder = TaskStackBuilder.create(activity)
                        // map is used only for its side effect; each entry must be a
                        // NavigationData, and the last one added ends up on top of the task.
                        navData.data.map { builder.addNextIntent((it as NavigationData).getIntent(activity)) }
                        builder.startActivities()
                    }
                    is NavigationDataState -> activity.resultLauncher.launch(navData.data.getIntent(activity))
                    else -> activity.finish()
                }
                // NavigationDataState keeps the activity open so its resultLauncher can receive
                // the launched screen's result; every other outcome closes it.
                if (navData !is NavigationDataState) {
                    activity.finish()
                }
            }
        }
        return Unit
    }
}
