/*
 * Draws one selectable row for choosing a fulfillment time (ASAP, LATER or NONE), with a header,
 * subtext and a radio button. setup sets the header text, the listener and the type the row
 * reports. A click anywhere on the row flips the radio. A check change is reported to the listener
 * only when it differs from the stored selected state. setViewSelected is the only path that
 * changes that state, the radio and the text colors together.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoTextView
import d.a.a.r.i.ClickListener

class FulfillmentTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onTypeSelected(type: Type)
    }

    enum class Type {
        ASAP,
        LATER,
        NONE
    }

    private var selected = false
    var listener: Listener? = null
    private var viewCache: HashMap<Int, View?>? = null

    init {
        ViewGroup.inflate(context, R.layout.view_fulfillment_time, this)
    }

    /**
     * Selected rows use medium_green for both texts. Unselected rows use dark_grey for the header
     * and medium_grey for the subtext.
     */
    private fun getHeaderTextColorId(): Int {
        return if (selected) R.color.medium_green else R.color.dark_grey
    }

    private fun getSubTextColorId(): Int {
        return if (selected) R.color.medium_green else R.color.medium_grey
    }

    fun updateTextColors() {
        (findViewCached(R.id.header) as TelnetoTextView).setTextColor(context.getColor(getHeaderTextColorId()))
        (findViewCached(R.id.subtext) as TelnetoTextView).setTextColor(context.getColor(getSubTextColorId()))
    }

    fun getSubtextView(): TelnetoTextView {
        return findViewCached(R.id.subtext) as TelnetoTextView
    }

    /**
     * The selected state is stored before the radio is checked. The change listener then sees
     * checked equal to selected and does not call onTypeSelected, so selecting a row from code is
     * not reported back.
     */
    fun setViewSelected(selected: Boolean) {
        this.selected = selected
        (findViewCached(R.id.radioButton) as RadioButton).isChecked = selected
        updateTextColors()
    }

    fun setup(headerText: String?, listener: Listener, type: Type) {
        (findViewCached(R.id.header) as TelnetoTextView).text = headerText
        (findViewCached(R.id.header) as TelnetoTextView).contentDescription = headerText
        this.listener = listener
        // Tapping the row flips the radio, which in turn fires the change listener below.
        setOnClickListener(object : ClickListener() {
            override fun onViewClicked(v: View) {
                (findViewCached(R.id.radioButton) as RadioButton).isChecked = !(findViewCached(R.id.radioButton) as RadioButton).isChecked
            }
        })
        (findViewCached(R.id.radioButton) as RadioButton).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
                // This only reports the type. The selected state is left unchanged here, so it
                // changes only through setViewSelected.
                if (checked != selected) {
                    listener.onTypeSelected(type)
                }
            }
        })
        updateTextColors()
    }

    /**
     * Same per-id cache as the activity's: a miss, including a stored null, falls back to
     * findViewById.
     */
    fun findViewCached(id: Int): View? {
        viewCache ?: run { viewCache = HashMap() }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
