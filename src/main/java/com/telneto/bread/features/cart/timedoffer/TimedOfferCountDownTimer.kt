/*
 * Counts down the timed offer modal, writing the remaining whole seconds into the manager's timer
 * state on each tick, then zero on finish before posting a follow-up action after the manager's
 * dismiss delay.
 */
package com.telneto.bread.features.cart.timedoffer

import android.os.CountDownTimer
import com.telneto.bread.common.views.ActionRunnable

class TimedOfferCountDownTimer(
    val manager: TimedOfferManager,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * Division truncates, so 2999 ms shows 2; no update happens while timerState is null.
     */
    override fun onTick(millisUntilFinished: Long) {
        (manager.timerState.value)?.timedOfferData?.timer?.value =
            TimerModel(millisUntilFinished / 1000)
    }

    override fun onFinish() {
        (manager.timerState.value)?.timedOfferData?.timer?.value =
            TimerModel(0L)
        manager.handler.postDelayed(
            ActionRunnable(
                manager,
                3
            ), manager.dismissDelayMillis
        )
    }
}
