// Stand-in for androidx.appcompat.widget: the AppCompat views are the framework views (so layouts inflate),
// and Toolbar is a plain horizontal bar with a title.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

open class AppCompatTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    TextView(context, attrs, defStyleAttr)

open class AppCompatEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    EditText(context, attrs, defStyleAttr)

open class AppCompatButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle) :
    Button(context, attrs, defStyleAttr)

open class AppCompatImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr)

open class SwitchCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.switchStyle) :
    android.widget.Switch(context, attrs, defStyleAttr)

/** A bar with a navigation button and a title. */
open class Toolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val titleView = TextView(context)
    private var navigationListener: OnClickListener? = null

    init {
        orientation = HORIZONTAL
        addView(titleView)
    }

    var title: CharSequence?
        @JvmName("titleProperty") get() = titleView.text
        @JvmName("titleProperty") set(value) = setTitle(value)

    fun getTitle(): CharSequence? = titleView.text
    fun setTitle(value: CharSequence?) { titleView.text = value }
    fun setTitle(resId: Int) = setTitle(context.getString(resId))
    fun setNavigationOnClickListener(listener: OnClickListener?) { navigationListener = listener }
    fun setNavigationIcon(resId: Int) {}
    fun setNavigationIcon(icon: android.graphics.drawable.Drawable?) {}
    fun setTitleTextColor(color: Int) = titleView.setTextColor(color)
}
