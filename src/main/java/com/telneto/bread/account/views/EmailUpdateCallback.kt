/*
 * Handles the result of the user-update request started by MissingEmailFragment. On success it
 * posts an UpdateUserEvent and then schedules a second task that saves the chosen email
 * preferences. On failure it posts an UpdateUserEvent carrying the error. The fragment listens for
 * that event and either closes itself or shows a retry message.
 */
package com.telneto.bread.account.views

import callbacks.UpdateEmailPreferencesBlock
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.EmailPreferences
import com.telneto.bread.network.fetchtasks.UpdateEmailPreferencesTask
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import events.UpdateUserEvent
import helpers.BusProvider
import oi.g_2
import oi.j0_2
import oi.l1_2
import ti.t_2

internal class EmailUpdateCallback(
    @JvmField val fragment: MissingEmailFragment,
    @JvmField val preferences: EmailPreferences
) : RetrofitTaskCallback<Void> {

    override fun onSuccess(response: Void?) {
        BusProvider.getInstance().post(UpdateUserEvent())
        val task = UpdateEmailPreferencesTask(fragment.sessionManager!!.customerId(), preferences)
        if (!task.isRunning()) {
            g_2.b(l1_2.b, t_2.a, j0_2.DEFAULT, UpdateEmailPreferencesBlock(task))
        }
    }

    override fun onException(error: TelnetoException) {
        BusProvider.getInstance().post(UpdateUserEvent(error))
    }
}
