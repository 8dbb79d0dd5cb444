package serialization

import kotlin.time.Duration

/** How long a captcha token stays valid after it is received. */
class TokenExpirationConfig(val tokenExpiration: Duration)
