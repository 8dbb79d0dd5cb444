// Stand-in for a Braze request payload under its shrunk name (requests.util.f_2), which the request framework's log
// lines name. Braze's internals are not on the build.
package com.braze.requests.util

/** A request's payload. */
open class f_2
