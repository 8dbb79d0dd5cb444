/*
 * A SwitchState that holds a BrowserSwitchException as its error.
 */
package app.telvitor

import com.braintreepayments.api.BrowserSwitchException

class SwitchError(
    val error: BrowserSwitchException,
) : SwitchState()
