// Stand-in for Stripe's ShippingMethodView: one shipping method's row.
package com.stripe.android.view

import android.content.Context
import android.widget.FrameLayout

/** One shipping method's row. */
open class ShippingMethodView(context: Context) : FrameLayout(context)
