// Stand-in for Braze's internal managers under their shrunk names (b_2, d_2, d1_2, g0_2, g_2, h0_2, h1, j_2, v0_2): their static
// members build the log lines their callers ask for. Braze's internals are not on the build.
package com.braze.managers

import android.view.View
import com.braze.events.internal.t_2
import com.braze.models.Banner

/** Braze's geofence manager. */
open class d_2

/** Log lines of Braze's managers' failures. */
object b_2 {
    @JvmStatic
    fun a(exception: Exception): String = "Manager failed: $exception"
}

/** Braze's server config. */
open class d1_2

/** Braze's request dispatcher. */
open class g0_2 {
    companion object {
        @JvmStatic
        fun a(dispatcher: g0_2, count: Int): String = "$dispatcher: $count requests"

        @JvmStatic
        fun a(first: String, second: String, third: String, dispatcher: g0_2): String = "$dispatcher: $first $second $third"

        @JvmStatic
        fun b(request: com.braze.models.dust.g_2): String = "Request $request"

        @JvmStatic
        fun a(response: com.braze.models.dust.f_2): String = "Response $response"

        @JvmStatic
        fun a(event: com.braze.events.internal.h_2): String = "Dispatch event $event"

        @JvmStatic
        fun a(event: com.braze.events.internal.o_2): String = "Request event $event"
    }
}

/** Log lines of Braze's view and geofence managers. */
object g_2 {
    @JvmStatic
    fun a(id: String, view: View): String = "View $id: $view"

    @JvmStatic
    fun a(manager: d_2, id: String): String = "Geofence $id in $manager"
}

/** Log lines of Braze's config handling. */
object h1 {
    @JvmStatic
    fun a(event: t_2, config: d1_2): String = "Event $event with config $config"

    @JvmStatic
    fun a(config: d1_2): String = "Server config $config"

    @JvmStatic
    fun a(event: t_2): String = "Config event $event"
}

/** Log lines of Braze's attribute handling. */
object h0_2 {
    @JvmStatic
    fun a(keys: LinkedHashSet<*>): String = "Attributes $keys"

    @JvmStatic
    fun b(model: com.braze.models.k_2): String = "Attributes of $model"
}

/** Log lines of Braze's push and trigger handling. */
object v0_2 {
    @JvmStatic
    fun a(push: com.braze.models.push.a_2): String = "Push $push"

    /** The log line of the triggered actions received. */
    @JvmStatic
    fun a(actions: List<*>): String = "Received ${actions.size} triggered actions: $actions"
}

/** Braze's banner manager. */
open class j_2 {
    companion object {
        @JvmStatic
        fun a(manager: j_2, banners: List<*>): String = "$manager: ${banners.size} banners"

        @JvmStatic
        fun a(manager: j_2): String = "Banner manager $manager"

        @JvmStatic
        fun a(placement: String, banner: Banner): String = "Banner for $placement: $banner"

        /** The log line of the banner placements being requested. */
        @JvmStatic
        fun a(placements: List<*>): String = "Requesting banners for ${placements.size} placements: $placements"

        /** The log line of the banners refreshed. */
        @JvmStatic
        fun c(banners: List<*>): String = "Refreshed ${banners.size} banners: $banners"
    }
}
