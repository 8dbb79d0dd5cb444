// Stands in for the Adobe event hub's extension container under its shrunk names: s_2 = the container (e = its
// extension, g = its listeners, d = the last event it delivered), t_2 = one listener (a = event type, b = event
// source, c = the listener).
package com.adobe.marketing.mobile.internal.eventhub

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionEventListener
import java.util.concurrent.CopyOnWriteArrayList

/** An extension registered with the hub, with its listeners. */
class s_2(@JvmField var e: Extension?) {
    @JvmField val g: MutableList<t_2> = CopyOnWriteArrayList()
    @JvmField var d: Event? = null
}

/** A listener for events of type [a] and source [b]. */
class t_2(@JvmField val a: String, @JvmField val b: String, @JvmField val c: ExtensionEventListener)
