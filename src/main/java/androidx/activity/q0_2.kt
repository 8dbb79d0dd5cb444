/*
 * Reads the back-pressed dispatcher owner stored as a view tag, returning null when the tag is
 * missing or has another type.
 */
package androidx.activity

import android.view.View

object q0_2 : Function1<View, OnBackPressedDispatcherOwner?> {
    override fun invoke(view: View): OnBackPressedDispatcherOwner? {
        val tag = view.getTag(com.telneto.bread.R.id.view_tree_on_back_pressed_dispatcher_owner)
        return (tag as? OnBackPressedDispatcherOwner)
    }
}
