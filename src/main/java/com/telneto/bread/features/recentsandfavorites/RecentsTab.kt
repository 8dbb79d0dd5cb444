/*
 * Describes one tab by its label resource, active flag, click handler and id, and prints it as
 * Tab.
 */
package com.telneto.bread.features.recentsandfavorites

data class RecentsTab(
    val displayResiId: Int,
    val isActive: Boolean,
    val onClick: () -> Unit,
    val id: String,
) {
    override fun toString(): String =
        "Tab(displayResiId=$displayResiId, isActive=$isActive, onClick=$onClick, id=$id)"
}
