/*
 * Configures a bottom sheet dialog when it is shown, picking one of three setups by operationType.
 * Each branch finds the Material design_bottom_sheet container, takes its BottomSheetBehavior,
 * sets fit-to-contents and dragging, and makes the container transparent. Type 0 and every type
 * other than 1 lock the sheet and post a DispatchRunnable holding the behavior, the handler and
 * the container. Type 1 keeps the sheet draggable and sizes the peek from content.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation

import android.content.DialogInterface
import android.widget.FrameLayout
import app.animation.DispatchRunnable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.CancellationConfirmationHandler
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationDrawer

/**
 * The fragment must match operationType: CancellationHandler for 0,
 * CancellationConfirmationHandler for 1, PostCancellationDrawer otherwise; a mismatch throws
 * ClassCastException in onShow.
 */
class CancellationSheetShowListener(
    private val fragment: BottomSheetDialogFragment,
    private val operationType: Int
) : DialogInterface.OnShowListener {

    /**
     * A null dialog, or one that is not a BottomSheetDialog, throws at the cast.
     */
    override fun onShow(dialog: DialogInterface?) {
        when (operationType) {
            0 -> {
                val handler = fragment as CancellationHandler
                val bottomSheet =
                    (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                // If the dialog has no design_bottom_sheet view, findViewById returns null and
                // this branch does nothing.
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.isFitToContents = false
                    behavior.isDraggable = false
                    // post queues the runnable on the view's message queue, so it runs after
                    // onShow returns, not inline.
                    it.post(DispatchRunnable(behavior, 17, handler, it))
                    it.setBackgroundResource(android.R.color.transparent)
                }
            }

            1 -> {
                val handler = fragment as CancellationConfirmationHandler
                val bottomSheet =
                    (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.isFitToContents = true
                    behavior.isDraggable = true
                    // The peek height is the content view's measured height at show time, so the
                    // collapsed sheet shows that much content.
                    behavior.peekHeight = handler.contentView.measuredHeight
                    it.setBackgroundResource(android.R.color.transparent)
                }
            }

            else -> {
                val handler = fragment as PostCancellationDrawer
                val bottomSheet =
                    (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.isFitToContents = false
                    behavior.isDraggable = false
                    it.post(DispatchRunnable(behavior, 18, handler, it))
                    it.setBackgroundResource(android.R.color.transparent)
                }
            }
        }
    }
}
