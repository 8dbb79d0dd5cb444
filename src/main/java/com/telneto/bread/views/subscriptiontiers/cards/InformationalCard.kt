/*
 * Inflates the informational tier card layout into itself. It also offers a listener slot for link
 * clicks and an id-keyed lookup of its child views. The nested view holder lets a ContentAdapter
 * host the card for Informational landing content. Nothing in this class fills views or calls the
 * listener, so whoever holds the card does both.
 */
package com.telneto.bread.views.subscriptiontiers.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.shared.core.views.tiers.landing.ContentAdapter
import com.telneto.bread.R
import com.telneto.bread.common.models.SubscriptionTiersContent
import java.util.HashMap
import ui.common.view.extensions.setUpInflatedView

class InformationalCard : ConstraintLayout {

    /**
     * Null by default, so any caller must null-check it before invoking onLinkClicked.
     */
    var listener: Listener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    init {
        inflate(context, R.layout.card_tiers_informational, this).setUpInflatedView()
    }

    interface Listener {
        fun onLinkClicked(link: String)
    }

    class InformationalViewHolder(val view: InformationalCard) :
        ContentAdapter.ViewHolderBase<SubscriptionTiersContent.LandingContent.Informational>(view)

    /**
     * Created lazily on the first lookup; maps a view id to whatever findViewById returned for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a child view by id, caching the result.
    fun getChildView(resourceId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![resourceId]
        // A stored null counts as a miss, so an id with no matching child is searched again on
        // every call instead of being answered from the map.
        if (view == null) {
            view = findViewById<View>(resourceId)
            viewCache!![resourceId] = view
        }
        return view
    }

    companion object {
    }
}
