// Stand-in for Braze's internal request and response models under their shrunk names (dust.g_2, dust.f_2), which its
// request dispatcher logs. Braze's internals are not on the build.
package com.braze.models.dust

/** A request. */
open class g_2

/** A response. */
open class f_2
