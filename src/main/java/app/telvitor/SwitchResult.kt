package app.telvitor

/**
 * What a browser switch's return gave: the returned url matched the pending request ([SwitchSuccess]), or there
 * was nothing to match ([NoResult]).
 */
sealed class SwitchResult {
    /** The return carried no url, or one that doesn't belong to the pending request. */
    object NoResult : SwitchResult()
}
