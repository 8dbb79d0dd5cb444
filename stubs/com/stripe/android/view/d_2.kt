// Stand-in for Stripe's auth activity starter host base under the shrunk name view.d_2: the screen a payment's next
// step starts from (the activity host is view.a_2).
package com.stripe.android.view

/** The screen a payment authentication starts its activity from. */
abstract class d_2
