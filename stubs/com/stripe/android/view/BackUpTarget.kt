// Stands in for the payment library's field back-up listener under its shrunk name y2_2: e is called when the
// user deletes past the start of a field, to step back into the previous one.
package com.stripe.android.view

interface y2_2 {
    fun e()
}
