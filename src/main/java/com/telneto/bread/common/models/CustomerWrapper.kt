/*
 * Wraps exactly one Customer in a data class, giving value equality and copy.
 */
package com.telneto.bread.common.models

data class CustomerWrapper(val customer: Customer)
