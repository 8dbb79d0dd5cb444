package com.telneto.bread.features.menu.composables.sidesDrawer

/** The content type of the sides drawer's rows: one type for all of them. */
object SideItemContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = "SideItem"
}
