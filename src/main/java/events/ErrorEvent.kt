package events

/**
 * Posted on the event bus when a call fails: the error and, where the poster has one, a message.
 */
class ErrorEvent(val message: String?, val exception: Exception?) {
    constructor(exception: Exception?) : this(null, exception)
}
