package com.telneto.bread.host

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

/**
 * Robolectric records the activities an app starts one by one, but not a back stack started at once
 * (TaskStackBuilder, Context.startActivities: Instrumentation.execStartActivitiesAsUser): those are recorded
 * the same way, top first, as Robolectric hands recorded starts back newest first: the start's host opens
 * them bottom first, the last on top.
 */
@Implements(Instrumentation::class)
class StartActivitiesShadow : ShadowInstrumentation() {
    @Implementation
    protected fun execStartActivitiesAsUser(
        who: Context, contextThread: IBinder?, token: IBinder?, target: Activity?, intents: Array<Intent>, options: Bundle?, userId: Int
    ): Int {
        execStartActivities(who, contextThread, token, target, intents.reversedArray(), options)
        return 0
    }
}
