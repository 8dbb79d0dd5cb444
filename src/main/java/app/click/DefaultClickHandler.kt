/*
 * Supplies a serializable singleton provider whose single-click listener does nothing when a click
 * passes through.
 */
package app.click

import android.view.View
import java.io.Serializable

object DefaultClickHandler: SingleClickListenerProvider, Serializable {
    override val telnetoSingleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {}
    }
}
