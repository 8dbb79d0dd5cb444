// Stand-in for Firebase Messaging's service under its shrunk package (messaging): the service hands the id of each
// message it is given to its task dispatcher, which keeps them in order.
package messaging

import com.google.firebase.messaging.FirebaseMessagingService

/** A Firebase Messaging service with its task dispatcher. */
open class FirebaseMessagingServiceImpl : FirebaseMessagingService() {
    val taskDispatcher = TaskDispatcher()

    /** Keeps the message ids dispatched to it, in order. */
    class TaskDispatcher {
        val dispatched = ArrayList<String>()

        fun dispatch(messageId: String) {
            dispatched += messageId
        }
    }
}
