/*
 * Inflates a card layout into this ConstraintLayout and fills it from a NotificationCardData:
 * title, subtitle and link text with matching content descriptions, an optional image, handlers
 * for the link and close button, and a dark or light color scheme. The child views are looked up
 * once in init and kept as nullable references, so a view missing from the layout is skipped
 * rather than causing a failure. setup should run before setVisibility(true), because showing the
 * card runs the onShown callback that setup stores.
 */
package com.telneto.bread.features.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.customizations.resolveText
import com.telneto.bread.com.telneto.bread.features.customizations.toVisibility
import com.telneto.bread.common.composables.layout.modals.NotificationCardData
import com.telneto.bread.common.views.TelnetoTextView
import com.stripe.android.googlepaylauncher.n

class NotificationCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Invoked each time the card is made visible
    private var onShown = { }
    /**
     * Nullable because findViewById returns null when the inflated layout has no view with that
     * id, and every use goes through a safe call.
     */
    private val cardView: MaterialCardView?
    private val titleView: TelnetoTextView?
    private val descriptionView: TelnetoTextView?
    private val linkView: TelnetoTextView?
    private val closeButton: ImageButton?
    private val imageView: ImageView?

    init {
        // Inflating with this as the parent makes the layout's views children of the card, which
        // is what lets the findViewById calls below find them.
        View.inflate(context, R.layout.card_notification, this)
        cardView = findViewById(R.id.card)
        titleView = findViewById(R.id.title)
        descriptionView = findViewById(R.id.description)
        linkView = findViewById(R.id.link)
        closeButton = findViewById(R.id.close)
        imageView = findViewById(R.id.image)
    }

    /**
     * Because it takes a Boolean, this overloads View.setVisibility(Int) rather than overriding
     * it. It shows or hides only the inner card, and it runs onShown on every true call, even when
     * the card is already visible.
     */
    fun setVisibility(isVisible: Boolean) {
        cardView?.visibility = isVisible.toVisibility()
        if (isVisible) onShown()
    }

    fun setup(data: NotificationCardData) {
        titleView?.apply {
            text =
                data.title.resolveText(context)
            contentDescription = data.title.resolveText(context)
        }
        descriptionView?.apply {
            text =
                data.subtitle.resolveText(context)
            contentDescription = data.subtitle.resolveText(context)
        }
        // Listeners set here replace the ones from any earlier setup call, so a reused card acts
        // on the newest data.
        linkView?.apply {
            applyLinkStyle()
            text = data.action.resolveText(context)
            contentDescription = data.action.resolveText(context)
            setOnClickListener { data.onAction() }
        }
        // When data.image is null, the image view keeps whatever drawable it had before.
        data.image?.toInt()?.let { image ->
            imageView?.setImageDrawable(ContextCompat.getDrawable(context, image))
        }
        closeButton?.let {
            it.contentDescription = it.context.getString(R.string.close)
            it.setOnClickListener { data.onClose() }
        }

        onShown = data.onShown

        // Both branches set the card background and the close button's background and icon, so a
        // reused card that switches theme does not keep the old colors on those views.
        if (data.isDarkTheme) {
            cardView?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.maroon))
            titleView?.n()
            descriptionView?.n()
            linkView?.n()
            closeButton?.run {
                setBackgroundColor(ContextCompat.getColor(context, R.color.maroon))
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.close_light))
            }
        } else {
            cardView?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            titleView?.run { setTextColor(ContextCompat.getColor(context, R.color.dark_grey)) }
            descriptionView?.run { setTextColor(ContextCompat.getColor(context, R.color.medium_grey)) }
            linkView?.run { setTextColor(ContextCompat.getColor(context, R.color.dark_green)) }
            closeButton?.run {
                setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.close_dark))
            }
        }
    }
}
