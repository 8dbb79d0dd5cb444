// Stand-in for an analytics SDK's queued event (the first commit's QueuedItem): its payload.
package models

/** An item waiting to be sent. */
class QueuedItem(@JvmField val payload: String)
