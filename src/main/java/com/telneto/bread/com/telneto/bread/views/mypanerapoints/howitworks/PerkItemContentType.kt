package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

/**
 * The perks grid's content type: one type for every perk cell, so the grid reuses their layouts
 * among each other.
 */
object PerkItemContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = "Perk"
}
