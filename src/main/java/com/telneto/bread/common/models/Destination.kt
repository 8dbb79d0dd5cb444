/*
 * Lists five destination choices; their declaration order fixes each ordinal and compareTo result.
 */
package com.telneto.bread.common.models

enum class Destination {
    TOGO, CURBSIDE, DELIVERY, HERE, DRIVETHRU
}
