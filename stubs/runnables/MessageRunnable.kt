// Stand-in for the Adobe SDK's message job under the name the first commit uses: kind 1 shows the message, kind 0
// dismisses it.
package runnables

import inapp.HtmlMessage

/** Shows or dismisses [message] where it runs. */
class MessageRunnable(private val message: HtmlMessage, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) message.show() else message.dismiss()
    }
}
