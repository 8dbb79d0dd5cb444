/*
 * A SwitchState that holds the pending request as a plain string.
 */
package app.telvitor

class PendingSwitch(
    val pendingRequest: String,
) : SwitchState()
