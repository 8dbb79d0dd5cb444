// Stand-in for AppsFlyer's logger (com.appsflyer.AFLogger): its shrunk c takes a lazily built log line, which is
// never built, since the SDK's logging is off here.
package com.appsflyer

/** The SDK's log. */
object AFLogger {
    @JvmStatic fun c(message: Function1<*, *>) {}
}
