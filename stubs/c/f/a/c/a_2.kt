// Stand-in for an outside activity-lifecycle instrumentation hook (shrunk name c.f.a.c.a_2): some
// activities report each lifecycle callback to it before running their own. No monitoring runs
// here, so each report does nothing.
package c.f.a.c

import android.app.Activity

/** Lifecycle reports: a = create, b = destroy, c = pause, d = post-create, e = post-resume, f = restart, g = resume, h = start, i = stop. */
object a_2 {
    @JvmStatic fun a(activity: Activity) {}
    @JvmStatic fun b(activity: Activity) {}
    @JvmStatic fun c(activity: Activity) {}
    @JvmStatic fun d(activity: Activity) {}
    @JvmStatic fun e(activity: Activity) {}
    @JvmStatic fun f(activity: Activity) {}
    @JvmStatic fun g(activity: Activity) {}
    @JvmStatic fun h(activity: Activity) {}
    @JvmStatic fun i(activity: Activity) {}
}
