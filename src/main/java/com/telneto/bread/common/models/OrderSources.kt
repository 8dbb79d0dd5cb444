/*
 * Holds an order source's optional code and display name.
 */
package com.telneto.bread.common.models

data class OrderSources(
        val code: String?,
        val name: String?
)
