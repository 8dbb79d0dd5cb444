package dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The "time no longer available" dialog: a title, the message around the new time offered, a
 * button accepting it and a link to choose another time. Its parts start hidden; the caller fills
 * and shows them.
 */
class SlotDialog(context: Context) : Dialog(context) {

    /** A text that can be underlined, as a link reads. */
    class LinkText(context: Context) : TextView(context) {
        fun underline() {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    val titleText = TextView(context)
    val bodyText = TextView(context)
    val readyAtText = TextView(context)
    val slotTimeText = TextView(context)
    val footerText = TextView(context)
    val acceptButton = Button(context)
    val chooseAnotherText = LinkText(context)
    var acceptListener: View.OnClickListener? = null
    var chooseAnotherListener: View.OnClickListener? = null

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        for (view in listOf(titleText, bodyText, readyAtText, slotTimeText, footerText, acceptButton, chooseAnotherText)) {
            view.visibility = View.GONE
            layout.addView(view)
        }
        setContentView(layout)
    }
}
