// Stands in for Otto's Bus under its shrunk name (fa.a_2): registration is c(Object); the finding of
// handlers and the delivery are eventbus.EventBus's.
package fa

import ja.d_2

open class a_2(private val enforcer: d_2) : eventbus.EventBus() {

    /** Registers [subscriber] (Otto's register). */
    open fun c(subscriber: Any) {
        register(subscriber)
    }

    override fun register(subscriber: Any) {
        enforcer.a(this)
        super.register(subscriber)
    }

    override fun unregister(subscriber: Any) {
        enforcer.a(this)
        super.unregister(subscriber)
    }
}
