package com.telneto.bread.com.telneto.bread.views.mypanerapoints

/** The content type of the points cards in a reward row: one type for all of them. */
object PointsItemContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = "PointsItem"
}
