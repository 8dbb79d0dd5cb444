// Stand-in for two tasks under one shrunk name: the Kount collector's collection task (Kount's servers can't be
// reached: it gathers nothing and reports the collection as failed), and a cascading menu's hover over an item (closes the menu shown after
// it and opens the item's submenu).
package androidx.appcompat.view.menu

import app.location2.KountCollector

/** One collection run for a session, or one menu hover. */
class g_2 private constructor(
    private val collector: KountCollector?,
    private val sessionId: String?,
    private val callback: KountCollector.CollectorCallback?,
    private val hover: Runnable?
) : Runnable {
    constructor(collector: KountCollector, sessionId: String?, callback: KountCollector.CollectorCallback?) :
        this(collector, sessionId, callback, null)

    /** The hover of [listener]'s popup over [item] of [menu]; [next] is the menu shown after it, if any. */
    constructor(listener: Any?, next: h_2?, item: q_2, menu: o_2) : this(null, null, null, Runnable {
        next?.b?.close()
        if (item.isEnabled && item.hasSubMenu()) menu.performIdentifierAction(item.itemId, 0)
    })

    override fun run() {
        if (hover != null) hover.run() else collector!!.reportResult(callback, null, sessionId, false, app.location2.CollectorError.NETWORK_FAILURE)
    }
}
