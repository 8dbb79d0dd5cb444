/*
 * Enumerates menu kinds, with STANDARD as its single constant.
 */
package com.telneto.bread.common.models

enum class MenuType {

    STANDARD,

}
