package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery

/** A recovery list's content type for an item: its class, so rows of one kind share a layout. */
object RecoveryItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = item?.javaClass?.name
}
