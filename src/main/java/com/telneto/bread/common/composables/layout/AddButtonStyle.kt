package com.telneto.bread.common.composables.layout

/** How an add-to-cart button is drawn. */
enum class AddButtonStyle {
    DEFAULT
}
