// Stand-in for Stripe's card scan screen (CardScanActivity) and its scan flow, under the shrunk member names the
// code calls: p = the view finder window, r = its background, o = the scan flow (a = attach, l = on card found,
// m = on camera error, h = focus at a point). No camera is on this machine: a scan never reads a card, it ends
// with the camera error the flow reports.
package com.stripe.android.stripecardscan.cardscan

import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import androidx.activity.ComponentActivity
import com.stripe.android.camera.scanui.ViewFinderBackground

/** The scan flow of one screen. */
open class CardScanFlow {
    private var onCardFound: ((Any?) -> Unit)? = null
    private var onCameraError: ((Any?) -> Unit)? = null
    @JvmField var activity: CardScanActivity? = null
    @JvmField var focusPoint: PointF? = null

    fun a(activity: CardScanActivity) {
        this.activity = activity
    }

    fun l(listener: (Any?) -> Unit) {
        onCardFound = listener
    }

    fun m(listener: (Any?) -> Unit) {
        onCameraError = listener
    }

    fun h(point: PointF) {
        focusPoint = point
    }

    /** Tells the screen no camera could be opened. */
    fun cameraUnavailable() {
        onCameraError?.invoke(IllegalStateException("No camera available"))
    }
}

/** Scans a card with the camera. */
open class CardScanActivity : ComponentActivity() {
    @JvmField val p: Lazy<View> = lazy { View(this) }
    @JvmField val r: Lazy<ViewFinderBackground> = lazy { ViewFinderBackground(this) }
    private val flow = CardScanFlow()

    fun o(): CardScanFlow = flow

    companion object {
        /** The companion, under the name compiled code reads it by. */
        val y: Companion get() = this
    }

    /** The view finder's window in the screen. */
    fun E(): Rect = p.value.let { Rect(it.left, it.top, it.right, it.bottom) }
}
