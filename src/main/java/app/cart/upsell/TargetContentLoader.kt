/*
 * Sends one Target location request as a single TargetLoadRequest event. The given name is wrapped
 * in a TargetRequest, and each usable request becomes a map with a fresh response pair ID. A
 * response listener is registered once per process before the event goes out. Every request is
 * recorded in Target.b, keyed by the event's b value joined to its pair ID, before dispatch. A
 * request rejected by the o_2.a check gets its default content through its own callback instead.
 */
package app.cart.upsell

import androidx.work.n0_2
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.util.o_2
import com.adobe.marketing.mobile.TargetParameters as TargetParams
import com.adobe.marketing.mobile.TargetParameters.Builder as TargetParamsSource
import com.adobe.marketing.mobile.TargetRequest
import services.ServicesLogger
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject

class TargetContentLoader @Inject constructor() {

    fun loadContent(targetRequest: String, targetClass: Class<*>, callback: (Any) -> Any?) {
        val targetParametersBuilder = TargetParamsSource()
        val parameters = TargetParams(targetParametersBuilder)
        val requests = ArrayList<TargetRequest>()

        // The only request carries the caller's name, empty parameters and an n0_2 completion
        // built from this call's arguments.
        requests.add(TargetRequest(targetRequest, parameters, null, n0_2(this, targetRequest, parameters, callback, targetClass, 5)))
        val paramsBuilder = TargetParamsSource()
        val params = TargetParams(paramsBuilder)
        // requests keyed by their response pair ID
        val requestsMap = HashMap<String?, TargetRequest>()

        if (requests == null || requests.isEmpty()) {
            ServicesLogger.d(
                "Target",
                "Target",
                "Failed to retrieve Target location content (%s).",
                "The provided request list for mboxes is empty or null"
            )
            return
        }
        val requestCopy = ArrayList(requests)

        val mBoxes = ArrayList<HashMap<String, Any>>()
        for (request in requestCopy) {
            if (request == null) {
                continue
            }
            val mboxName = request.name
            val defaultContent = request.defaultContent
            // When o_2.a is true for the name, the request gets its default content through its
            // own callback and is left out of both mBoxes and requestsMap.
            if (o_2.a(mboxName)) {
                // mbox name is empty
                ServicesLogger.d(
                    "Target",
                    "Target",
                    "Failed to retrieve Target location content (%s), returning default content.",
                    "Mbox name must not be empty or null"
                )
                val callback = request.callback
                callback?.call(defaultContent)
                continue
            }
            // A fresh UUID for each request keeps pair IDs distinct within one event, and the same
            // string later becomes part of the Target.b key.
            request.responsePairId= UUID.randomUUID().toString()
            requestsMap[request.responsePairId] = request
            val requestDataMap: MutableMap<String, Any> =
                java.util.HashMap<String, Any>()
            requestDataMap["name"] = mboxName
            requestDataMap["defaultContent"] =
                defaultContent
            requestDataMap["responsePairId"] =
                request.responsePairId
            val targetParams = request.params
            // Per-request parameters are added only when present, so each mbox map has three or
            // four entries.
            if (targetParams != null) {
                requestDataMap["targetparams"] =
                    targetParams.toMap()
            }
            mBoxes.add(requestDataMap as HashMap<String, Any>)
        }
        // Reached when every request was skipped by the name check, in which case no event is
        // sent.
        if (mBoxes.isEmpty()) {
            ServicesLogger.d(
                "Target",
                "Target",
                "Failed to retrieve Target location content (%s).",
                "The provided request list for mboxes does not contain valid requests"
            )
            return
        }
        if (!responseListenerRegistered) {
            // register the listener for Target response content events once
            val monitorExtensionHelper = com.adobe.marketing.mobile.b_2()
            val mobileCore = MobileCore.a
            val eventHub = com.adobe.marketing.mobile.internal.eventhub.a_2.n
            eventHub.f().submit(com.adobe.marketing.mobile.internal.eventhub.h_2(4, eventHub, monitorExtensionHelper))
            // The flag is set only after the submit, and because it lives in the companion object,
            // later calls on any instance skip registration.
            responseListenerRegistered = true
        }
        val targetRequestData = HashMap<String, Any>()
        targetRequestData["request"] = mBoxes
        // The event-level params come from a second empty builder, while per-request parameters
        // travel inside each mbox map.
        targetRequestData["targetparams"] = params.toMap()
        val builder = Event.Builder(
            "TargetLoadRequest",
            "com.adobe.eventType.target",
            "com.adobe.eventSource.requestContent"
        )
        builder.d(targetRequestData)
        val event = builder.a()
        // With event.b "E" and pair ID "abc", the request is stored under "E-abc". Every entry is
        // written before MobileCore.a(event) sends the event.
        for (entry in requestsMap.entries) {
            Target.b[event.b + "-" + entry.key] = entry.value
        }

        MobileCore.a(event)
    }



    private companion object {
        /** Set once the Target response listener is registered, for the whole process. */
        var responseListenerRegistered = false
    }
}
