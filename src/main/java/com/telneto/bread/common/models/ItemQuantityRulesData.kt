/*
 * Process-wide mutable holder for quantity rules, null until some caller assigns it.
 */
package com.telneto.bread.common.models

object ItemQuantityRulesData {
    var itemsQuantityRules: ItemsQuantityRules? = null
}
