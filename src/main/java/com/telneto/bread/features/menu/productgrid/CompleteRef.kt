package com.telneto.bread.features.menu.productgrid

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

class CompleteRef(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    ProductGridActivity::class.java,
    "complete",
    "complete()V",
    0
), () -> Unit {
    override fun invoke() {
        val activity = receiver as ProductGridActivity
        activity.setResult(71231213)
        val contentView: View = activity.findViewById(android.R.id.content)
        // Animates the whole window content (android.R.id.content), not a single child view.
        activity.animateViewExitRight(contentView)
    }
}
