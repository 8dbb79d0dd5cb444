/*
 * Thank-you header card for order confirmation. Each constructor assigns its two @Inject fields
 * straight from the app component, then inflates the thank-you layout. setData fills the heading,
 * fulfillment and description texts from OrderTypeHeaderData, sets visibility on the two body
 * texts, and sends help button taps to the data's onHelpTapped.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.TelnetoButton
import app.di2.DaggerAppComponent
import app.analytics2.LocationLabelResolver
import app.cart.upsell.TargetFeatureFlags
import javax.inject.Inject

class ThankYouCard : ConstraintLayout {

    /**
     * Assigned from the component's createCartFetchModel() in each constructor, not by an inject
     * method.
     */
    @Inject
    lateinit var analytics: LocationLabelResolver

    @Inject
    lateinit var targetServiceModel: TargetFeatureFlags

    constructor(context: Context) : super(context) {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).also {
            // Fields are assigned before inflation in all three constructors, so they are set
            // before any setData call.
            this.analytics = it.createCartFetchModel()
            this.targetServiceModel = it.targetServiceProvider.get()
        }
        inflate(getContext(), R.layout.view_confirmation_thank_you, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).also {
            this.analytics = it.createCartFetchModel()
            this.targetServiceModel = it.targetServiceProvider.get()
        }
        inflate(getContext(), R.layout.view_confirmation_thank_you, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).also {
            this.analytics = it.createCartFetchModel()
            this.targetServiceModel = it.targetServiceProvider.get()
        }
        inflate(getContext(), R.layout.view_confirmation_thank_you, this)
    }

    /**
     * Every lookup is nullable, so a layout missing one of these ids just skips that part of the
     * binding.
     */
    fun setData(data: OrderTypeHeaderData) {
        val heading = findViewById<MarkDownTextView?>(R.id.headerText)
        val body1 = findViewById<MarkDownTextView?>(R.id.fulfillmentText)
        val body2 = findViewById<MarkDownTextView?>(R.id.descriptionText)
        val help = findViewById<TelnetoButton?>(R.id.helpButton)

        heading?.setMarkdownText(data.headline)
        body1?.apply {
            setMarkdownText(data.fulfillment)
            // Visibility is worked out again on every setData call from the current text, so a
            // body hidden for one binding can show again for the next.
            visibility = g_2.Q(k_2.R(data.fulfillment, context))
        }
        body2?.apply {
            setMarkdownText(data.description)
            visibility = g_2.Q(k_2.R(data.description, context))
        }

        // Each setData replaces the listener, and the lambda holds the data from that call, so a
        // tap calls onHelpTapped on the latest bound data.
        help?.setOnClickListener { data.onHelpTapped() }
    }

    companion object {
        const val defaultValue = 0
    }
}
