/*
 * Pairs page image and text with the order configuration codes it serves.
 */
package com.telneto.bread.common.models

data class OrderConfirmationPage(
    val content: Content?,
    val orderConfigurations: List<String>?
) {
    data class Content(
        val imageKey: String?,
        val text: String?
    )
}
