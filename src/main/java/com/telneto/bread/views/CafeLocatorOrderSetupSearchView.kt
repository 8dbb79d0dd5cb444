/*
 * Builds the order setup search header from the app bar in the inflated layout. The back arrow
 * slot is reused as a search icon with no action. The search field gets a hint, a trailing close
 * drawable, and focus and touch listeners that receive this view. setSearchFieldText writes text
 * into that field and fades the trailing drawable in or out to match.
 */
package com.telneto.bread.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.telneto.bread.R
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.PBEditText
import app.click.SingleClickListener
import yf.SearchListener

class CafeLocatorOrderSetupSearchView : RelativeLayout {

    /**
     * Set during setupViews to the app bar's field; it stays null if the app bar has none.
     */
    var searchField: PBEditText? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setupViews()
    }

    fun setupViews() {
        View.inflate(getContext(), R.layout.relative_layout_order_setup_search, this)
        // This cast fails if the view is missing or is not an OmniAppBar.
        val appBar = this.findViewById<View>(R.id.appbar_cafe_search) as OmniAppBar
        val backArrow = appBar.backArrow
        backArrow?.setImageResource(R.drawable.search_dark)
        backArrow?.visibility = VISIBLE
        backArrow?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The search icon has no click action
            }
        })
        backArrow?.contentDescription = context?.getString(R.string.locator_search_description)
        val layout = appBar.searchFieldLayout
        val field = appBar.searchField
        this.searchField = field
        // The close icon sits in the end slot, the only non-null compound drawable set here.
        field?.setCompoundDrawablesWithIntrinsicBounds(
            null, null, context?.resources?.getDrawable(R.drawable.close_dark, null), null
        )
        layout?.hint = resources.getString(R.string.address_search_hint_text)
        searchField?.visibility = VISIBLE
        layout?.visibility = VISIBLE
        searchField?.onFocusChangeListener = CafeLocatorFocusListener(this)
        searchField?.setOnTouchListener(CafeLocatorClearTouchListener(this))
        appBar.searchField?.background = null
    }

    fun setListener(listener: SearchListener) {
        // The listener is not used by this view
    }

    fun setSearchFieldText(searchFieldText: String) {
        searchField?.setText(searchFieldText)
        // A null field gives an empty array, so the loop does nothing.
        val compoundDrawables: Array<Drawable?> = searchField?.compoundDrawables ?: arrayOfNulls(0)
        for (drawable in compoundDrawables) {
            if (drawable != null) {
                // Show the clear icon only while the field has text
                val length = searchField?.text?.toString()?.length
                // Full alpha 255 makes the icon opaque, and 0 makes it invisible; for example,
                // "abc" gives 255 and "" gives 0.
                drawable.alpha = if (length != null && length > 0) 255 else 0
            }
        }
    }
}
