package com.telneto.bread.features.pdp

import android.app.Activity

/** The product's nutrition screen, for the cart item its host (the product page) holds. */
class PlacardNutritionActivity : Activity()
