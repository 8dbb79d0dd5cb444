/*
 * Inflates the steps tier card and supplies the pieces that show a list of step texts. Data holds
 * the steps and a title, and StepsViewHolder lets a ContentAdapter host the card. StepsAdapter
 * fills an item_tiers_steps view per step string and sizes it as a flexbox item so several steps
 * share a line. An id-keyed view cache serves child lookups.
 */
package com.telneto.bread.views.subscriptiontiers.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.shared.core.helpers.ListAdapter
import app.shared.core.views.tiers.landing.ContentAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoTextView
import java.util.HashMap
import ui.common.view.extensions.setUpInflatedView

class StepsCard : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    init {
        inflate(context, R.layout.card_tiers_steps, this).setUpInflatedView()
    }

    class StepsViewHolder(val view: StepsCard) :
        ContentAdapter.ViewHolderBase<Data>(view)

    /**
     * Hands the list straight to ListAdapter; bind fills one inflated item view with one step
     * string.
     */
    class StepsAdapter(val list: List<String>) : ListAdapter<String>(list) {

        override val itemLayoutId = R.layout.item_tiers_steps

        /**
         * Both lookups use safe calls, so an item view without a step child is left unchanged.
         */
        override fun bind(view: View, data: String) {
            // The basis applies only when the params are FlexboxLayoutManager ones. Each step
            // takes 0.33 of the line's main size, so three steps fill 99% and a fourth starts a
            // new line when wrapping is on.
            view.findViewById<TelnetoTextView>(R.id.step)?.layoutParams?.let {
                (it as? FlexboxLayoutManager.LayoutParams)?.flexBasisPercent = .33f
            }
            view.findViewById<TelnetoTextView>(R.id.step)?.text = data
        }

    }

    /**
     * steps is non-null but may be empty; title may be null.
     */
    data class Data(
        val steps: List<String>,
        val title: String?,
    )

    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a child view by id, caching the result.
    fun getChildView(resourceId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![resourceId]
        // A cached null is treated as a miss, so a missing id repeats findViewById on every call.
        if (view == null) {
            view = findViewById<View>(resourceId)
            viewCache!![resourceId] = view
        }
        return view
    }

    companion object
}
