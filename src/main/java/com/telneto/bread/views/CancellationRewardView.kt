/*
 * A selectable list row that shows a reward's name and icon and switches between a selected and an
 * unselected look. The constructor inflates the row layout into the view, sizes it as a
 * RecyclerView item and binds the two child views. setup fills the name, loads the icon through
 * the image loader and then calls setSelectedState. setSelectedState is what actually restyles the
 * row, using three getters that all derive from the selected flag.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.size.Scale
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.views.TelnetoTextView
import app.compat.ResourceColors
import app.di2.DaggerAppComponent
import javax.inject.Inject

class CancellationRewardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var imageLoader: ImageLoader

    @JvmField
    val nameView: TelnetoTextView?
    @JvmField
    val iconView: ImageView?
    @JvmField
    var selected: Boolean = true

    init {
        // Field injection from the app component.
        imageLoader = (TelnetoApp.getAppComponent() as DaggerAppComponent).imageLoaderProvider.get()

        inflate(context, R.layout.cancellation_reward_view, this)

        // For a view that is not yet attached, rootView is the view itself, so this gives the row
        // full width and content height as a RecyclerView item.
        rootView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // findViewById returns null when the inflated layout lacks the id, which is why both
        // fields are nullable and used with ?.
        nameView = this.findViewById(R.id.name)
        iconView = this.findViewById(R.id.icon)
    }

    /**
     * These getters are re-evaluated on every read from the current selected value, so they must
     * be read after selected is assigned.
     */
    private val backgroundId: Int
        get() = if (selected) R.drawable.pickup_type_selected else R.drawable.pickup_type_unselected

    private val iconOpacity: Float
        get() = if (selected) 1.0f else .5f

    private val textColorId: Int
        get() = if (selected) R.color.dark_green else R.color.medium_grey

    /**
     * Assigning selected directly does not restyle anything; only this method applies text colour,
     * icon alpha and background together.
     */
    fun setSelectedState(value: Boolean) {
        selected = value
        nameView?.setTextColor(ResourceColors.getColor(context, textColorId))
        iconView?.alpha = iconOpacity
        // The background goes on the inner parentLayout, which is looked up on every call, not on
        // this view; if the id is missing, the background is left unchanged.
        val parent = findViewById<ConstraintLayout>(R.id.parentLayout)
        parent?.background = ResourceColors.getDrawable(context, backgroundId)
    }

    fun setup(nameText: String?, imageKey: String?, isSelected: Boolean) {
        nameView?.text = nameText

        // Loads imageKey with a ".png" suffix under rewardsLargeIcon into the icon, passing the
        // generic unavailable reward drawable and Scale.FIT.
        imageLoader.loadImageWithDefaults(
            iconView,
            imageLoader.rewardsLargeIcon,
            imageKey,
            ".png",
            R.drawable.ico_rewards_generic_small_unavailable,
            Scale.FIT)

        setSelectedState(isSelected)
    }
}
