/*
 * Builds a new SideItem from a DefaultSide on every read, with zero as last argument.
 */
@file:JvmName("DefaultSideKt")

package com.telneto.bread.common.models

import java.math.BigDecimal

val DefaultSide.sideItem: SideItem
  get() = SideItem(
    this.i18nName,
    this.itemId,
    this.calories?.value,
    BigDecimal.ZERO
  )
