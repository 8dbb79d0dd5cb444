package paypal.model

import app.telvitor.SwitchSuccess

/** What the browser's return to the app gave the PayPal flow: an approval to tokenize, or nothing. */
sealed class PayPalAuthResult {
    /** The return didn't belong to the pending request. */
    object NoResult : PayPalAuthResult()
}

/** The browser came back from PayPal with [switchSuccess]'s url. */
class PayPalAuthSuccess(val switchSuccess: SwitchSuccess) : PayPalAuthResult()
