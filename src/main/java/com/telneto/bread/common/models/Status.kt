package com.telneto.bread.common.models

/**
 * Where a subscription or a program option stands as last reported; CANCELED once the customer
 * has cancelled.
 */
enum class Status {
    ACTIVE,
    CANCELED
}
