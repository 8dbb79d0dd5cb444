/*
 * Finishes the product grid screen with a result code and animates the root content view out to
 * the right.
 */
package com.telneto.bread.features.menu.productgrid

import android.view.View

class CompleteRef(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        val activity = receiver as ProductGridActivity
        activity.setResult(71231213)
        val contentView: View = activity.findViewById(android.R.id.content)
        activity.animateViewExitRight(contentView)
    }
}
