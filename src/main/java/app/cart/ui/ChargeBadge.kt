package app.cart.ui

import androidx.annotation.DrawableRes

/** A badge shown after a charge's label in the cart summary: the drawable it shows. */
data class ChargeBadge(@param:DrawableRes val drawableRes: Int)
