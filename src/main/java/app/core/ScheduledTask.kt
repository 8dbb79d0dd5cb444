/*
 * Runs one step of a token-checked timeout scheme chosen by mType, or starts a countdown timer for
 * a timed offer. Types 0 and 1 only re-post themselves on the controller's executor as types 3 and
 * 2, so the real work runs there. Types 2 and 3 act only while mToken still equals the
 * controller's token, so tasks from an older round do nothing.
 */
package app.core

import com.telneto.bread.features.cart.timedoffer.TimedOfferCountDownTimer
import com.telneto.bread.features.cart.timedoffer.TimedOfferManager
import java.util.concurrent.TimeoutException as ScheduledTimeoutException

class ScheduledTask(
    @JvmField val mObject: Any?,
    @JvmField val mToken: Long,
    @JvmField val mType: Int
) : Runnable {

    override fun run() {
        var countdownController: CountdownController?
        when (this.mType) {
            0 ->
                {
                    countdownController = this.mObject as CountdownController
                    countdownController.executor.execute(ScheduledTask(countdownController, this.mToken, 3))
                }
            1 ->
                {
                    countdownController = this.mObject as CountdownController
                    countdownController.executor.execute(ScheduledTask(countdownController, this.mToken, 2))
                }
            2 ->
                {
                    countdownController = this.mObject as CountdownController
                    if (this.mToken == countdownController.token) {
                        countdownController.runPendingAction()
                    }
                }
            3 ->
                {
                    countdownController = this.mObject as CountdownController
                    if (this.mToken == countdownController.token) {
                        val scheduledFuture = countdownController.scheduledFuture
                        if (scheduledFuture != null) {
                            // Cancels with interruption, then fails the completer with a
                            // TimeoutException; both are nulled, so a second matching task finds
                            // nothing left to do.
                            scheduledFuture.cancel(true)
                            countdownController.scheduledFuture = null
                        }
                        val verticalController = countdownController.completer
                        if (verticalController != null) {
                            verticalController.setException(ScheduledTimeoutException())
                            countdownController.completer = null
                        }
                    }
                }
            else ->
                {
                    val timer = mObject as TimedOfferManager
                    // Any other type reads mToken as seconds, e.g. 30 becomes 30000 ms; the timer
                    // is stored on the manager before it starts.
                    val timeoutInMillis = (mToken * 1000)
                    TimedOfferCountDownTimer(timer, timeoutInMillis, timer.durationMillis)
                        .also { timer.countDownTimer = it }
                        .start()
                }
        }
    }
}
