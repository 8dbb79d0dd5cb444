package push

import java.util.concurrent.atomic.AtomicInteger

/** The app's push notification ids: each received message takes the next one. */
object PushMessageIds {
    val nextId = AtomicInteger()
}
