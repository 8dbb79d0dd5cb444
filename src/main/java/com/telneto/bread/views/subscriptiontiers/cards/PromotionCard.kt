/*
 * Builds the promotion tier card. On construction it fetches a DataRepository from the application
 * component into imageLoader, then inflates the promotion layout. PromotionData carries the title,
 * subtitle, call-to-action text and highlight flag. PromotionViewHolder lets a ContentAdapter host
 * the card for that data. A Listener slot for promotion clicks and an id-keyed view cache complete
 * the class.
 */
package com.telneto.bread.views.subscriptiontiers.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.di2.DaggerAppComponent as AppComponent2
import app.shared.core.helpers.DataRepository
import app.shared.core.views.tiers.landing.ContentAdapter
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import java.util.HashMap
import javax.inject.Inject
import ui.common.view.extensions.setUpInflatedView

class PromotionCard : ConstraintLayout {

    var listener: Listener? = null

    /**
     * Assigned directly in init during construction, so it holds a value by the time any
     * constructor returns.
     */
    @Inject
    lateinit var imageLoader: DataRepository

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * The cast requires getAppComponent to return an AppComponent2; any other component type makes
     * construction fail with a ClassCastException.
     */
    init {
        // Taken from the app component before the layout is inflated.
        imageLoader = (TelnetoApp.getAppComponent() as AppComponent2).imageLoader()
        inflate(context, R.layout.card_tiers_promotion, this).setUpInflatedView()
    }

    /**
     * isHighlighted is the only non-nullable field; each of the texts may be null.
     */
    class PromotionData(
        val title: String?,
        val subtitle: String?,
        val ctaText: String?,
        val isHighlighted: Boolean
    )

    interface Listener {

        fun onPromotionClicked()

    }

    class PromotionViewHolder(val view: PromotionCard) : ContentAdapter.ViewHolderBase<PromotionData>(view)

    /**
     * Lazily created map from view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a child view by id, caching the result.
    fun getChildView(resourceId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![resourceId]
        // Ids whose lookup returned null are stored as null and searched again on later calls.
        if (view == null) {
            view = findViewById<View>(resourceId)
            viewCache!![resourceId] = view
        }
        return view
    }

    companion object
}
