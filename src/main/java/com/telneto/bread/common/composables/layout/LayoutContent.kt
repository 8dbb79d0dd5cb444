package com.telneto.bread.common.composables.layout

/** A titled section of a layout screen. */
data class LayoutContent(val title: String)
