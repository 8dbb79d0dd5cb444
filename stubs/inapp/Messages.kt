// Stand-in for the Adobe SDK's in-app (full-screen html) message service under the names the first commit uses
// (package inapp): the display settings with their alignments and animations, the message monitor, the ui service
// with its executor, and the html message. Nothing is drawn: showing a message marks it shown on its monitor
// and tells its listener.
package inapp

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import listeners.TaggedListener

/** Where a message sits on the screen. */
enum class MessageAlign { TOP, BOTTOM, LEFT, RIGHT, CENTER }

/** How a message comes in or goes out. */
enum class AnimationKind { NONE, LEFT, RIGHT, TOP, BOTTOM, CENTER, FADE }

/** A message's size (percent of the screen), place, animations and backdrop. */
class DisplaySettings {
    @JvmField var height = 100
    @JvmField var width = 100
    @JvmField var verticalAlign = MessageAlign.CENTER
    @JvmField var horizontalAlign = MessageAlign.CENTER
    @JvmField var displayAnimation = AnimationKind.NONE
    @JvmField var dismissAnimation = AnimationKind.NONE
    @JvmField var backdropColor = "#FFFFFF"
    @JvmField var backdropOpacity = 0f
}

/** Keeps whether a message is on screen, so only one shows at a time. */
class MessageMonitor {
    @Volatile var isDisplayed = false
        private set

    /** True when nothing else is shown; [message] is then the one on screen. */
    fun show(): Boolean {
        if (isDisplayed) return false
        isDisplayed = true
        return true
    }

    fun dismiss() {
        isDisplayed = false
    }
}

/** The ui service: the monitor its messages share. */
class MessageUiService {
    @JvmField val messageMonitor = MessageMonitor()

    /** The executor messages are shown on. */
    object ExecutorHolder {
        @JvmField val executor: Executor = Executors.newSingleThreadExecutor()
    }
}

/** A full-screen html message. */
class HtmlMessage(
    @JvmField val html: String?,
    @JvmField val listener: TaggedListener,
    private val monitor: MessageMonitor,
    @JvmField val settings: DisplaySettings,
    @JvmField val executor: Executor,
) {
    @Volatile var isShown = false
        private set

    /** Shows the message unless another one is on screen; the listener hears either way. */
    fun show() {
        if (!monitor.show()) {
            TaggedListener.notifyShowFailure()
            return
        }
        isShown = true
        listener.onShow(this)
    }

    fun dismiss() {
        if (!isShown) return
        isShown = false
        monitor.dismiss()
        listener.onDismiss(this)
    }
}
