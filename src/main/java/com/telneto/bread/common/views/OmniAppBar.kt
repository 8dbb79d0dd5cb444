/*
 * App bar container that inflates appbar_header into itself and exposes its child views as
 * properties. Each property calls findViewById on every read, so nothing is cached, and a missing
 * id yields null for the nullable ones. The bar consumes every touch that reaches it. The
 * close-button getters reuse the back arrow, so reading them changes its icon and visibility.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.textfield.TextInputLayout
import com.telneto.bread.R

class OmniAppBar : RelativeLayout {

    constructor(context: Context) : super(context) {
        // Every constructor inflates the same layout, so the child views exist whichever way the
        // bar is created.
        inflate(context, R.layout.appbar_header, this)
    }

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        inflate(context, R.layout.appbar_header, this)
    }

    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    ) {
        inflate(context, R.layout.appbar_header, this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true consumes all touches that reach the bar itself, so they are not passed to
        // views behind it.
        return true
    }

    val backArrow: ImageButton
        get() = findViewById(R.id.appbar_back_arrow)
    val bottomShadow: View?
        get() = findViewById(R.id.appbar_bottom_shadow)
    val centerText: MarkDownTextView?
        get() = findViewById(R.id.appbar_center_text)
    val thumbnail: ImageView?
        get() = findViewById<ImageView>(R.id.appbar_center_thumbnail)
    val youPickOneThumbnail: ImageView?
        get() = findViewById(R.id.appbar_pickone_thumbnail)
    val youPickTwoThumbnail: ImageView?
        get() = findViewById(R.id.appbar_picktwo_thumbnail)
    val progressBar: ProgressBar?
        get() = findViewById(R.id.appbar_progressbar)
    val searchField: PBEditText?
        get() = findViewById(R.id.appbar_search_text_field)
    val endText: TelnetoTextView?
        get() = findViewById(R.id.appbar_end_text)
    val searchFieldLayout: TextInputLayout?
        get() = findViewById(R.id.appbar_search_text_layout)
    val endImageButton: ImageButton
        get() = findViewById(R.id.appbar_search_icon)
    val comboPlus: ImageView?
        get() = findViewById(R.id.combo_plus)
    fun showCenterText(s: String?) {
        // Sets plain text rather than calling setMarkdownText, so markdown is not rendered; a null
        // value clears the text.
        centerText?.text = s
        centerText?.visibility = View.VISIBLE
    }

    /** The title, as most screens set it: the same as [showCenterText]. */
    fun setTitleText(s: String?) = showCenterText(s)

    /** The title under the name web and account screens set it by: the same as [showCenterText]. */
    fun setTitle(title: String?) = showCenterText(title)
    val closeDarkButton: ImageButton
        get() {
            val backArrow = backArrow
            // Decodes close_dark into a bitmap on each read of this property and places it on
            // backArrow.
            val icon = BitmapFactory.decodeResource(
                backArrow.context.resources,
                R.drawable.close_dark
            )
            backArrow.setImageBitmap(icon)
            // Returns backArrow itself, so reading closeDarkButton and then backArrow gives the
            // same button.
            this.backArrow.visibility = View.VISIBLE
            return this.backArrow
        }
    /**
     * The close button's light form: close_x on backArrow, made visible. It returns the same button
     * as backArrow.
     */
    val closeLightButton: ImageButton
        get() {
            backArrow.setImageResource(R.drawable.close_x)
            backArrow.visibility = View.VISIBLE
            return backArrow
        }
    val mixAndMatchNavBar: ComposeView?
        get() = findViewById(R.id.mix_and_match_nav_bar)
}
