/*
 * Records a login's outcome, attempt count and timestamp, all mutable with defaults.
 */
package app.telemetry

data class LoginSession(

    var login_success: Boolean? = false,

    var login_session_id: String? = null,

    var login_failure: Boolean? = false,

    var login_attempts: Int = 0,

    var login_timestamp: Long = 0

)
