// Stand-in for the payment library's passive-captcha event under the name the first commit uses.
package tracking

/** An event of the passive captcha with [getSiteKey]. */
interface TrackingEvent {
    fun getSiteKey(): String
}
