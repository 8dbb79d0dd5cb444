/*
 * Referral card view that pulls an image loader and subscription analytics from the app component,
 * then inflates its layout. Assigning data drives everything: it loads the card image and sets its
 * accessibility text. It also sets the terms text and colours with fallbacks, sets the card
 * background, and sends a view analytics event on every assignment, including null. Tapping the
 * image sends a button-tap analytics event.
 */
package com.telneto.bread.views

import analytics2.SubscriptionAnalytics
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.SingleClickListener
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.extensions.parseColorOrNull
import com.telneto.bread.common.models.SubscriptionsReferral
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.views.MarkDownTextView
import app.di2.DaggerAppComponent
import javax.inject.Inject

class SubscriptionsReferralCard : ConstraintLayout {

  @Inject
  lateinit var subscriptionsAnalytics: SubscriptionAnalytics

  @Inject
  lateinit var imageLoader: ImageLoader

  /**
   * Init blocks run before any secondary constructor body, so both dependencies are set before
   * inflation and before data can be assigned.
   */
  init {
    (TelnetoApp.getAppComponent() as DaggerAppComponent).let {
      imageLoader = it.imageLoaderProvider.get() as ImageLoader
      subscriptionsAnalytics = it.subscriptionAnalytics()
    }
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
      context,
      attrs,
      defStyle
  ) {
    View.inflate(context, R.layout.layout_subscriptions_referral, this)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    View.inflate(context, R.layout.layout_subscriptions_referral, this)
  }

  constructor(context: Context) : super(context) {
    View.inflate(context, R.layout.layout_subscriptions_referral, this)
  }

  var data: SubscriptionsReferral.Card? = null
    set(value) {
      field = value

      val imageView = findViewById<ImageView>(R.id.imageView)
      val textLinkView = findViewById<MarkDownTextView>(R.id.termsAndConditionsText)

      // The image comes from the loader's referral base URI, the card's image key and a ".jpg"
      // suffix; a null card passes a null key.
      imageLoader.loadImageWithDefaults(
          imageView,
          imageLoader.subscriptionsReferralImageUri,
          data?.imgKey,
          ".jpg"
      )
      // The click handler is rebuilt on each assignment, replacing the previous one.
      imageView?.setOnClickListener(object : SingleClickListener() {
        override fun onSingleClick(v: View) {
          // Listener declares no callbacks, so nothing is invoked on it
          listener
          subscriptionsAnalytics.analytics.sendEvent(
              "Refer Friends Now Button Tap",
              mapOf("cd.appDrawerName" to "RAF Coffee Module Drawer")
          )
        }
      })

      imageView?.contentDescription = data?.imgAda ?: ""
      textLinkView?.setMarkdownText(value?.termsAndConditionsText ?: "")
      // When parseColorOrNull yields null, fallbacks apply: white for the text and links,
      // transparent for the terms background and black for the card.
      textLinkView?.setTextColor(
          data?.termsAndConditionsTextColor?.parseColorOrNull() ?: Color.WHITE
      )
      textLinkView?.setLinkTextColor(
          data?.termsAndConditionsTextColor?.parseColorOrNull() ?: Color.WHITE
      )
      textLinkView?.setBackgroundColor(
          data?.termsAndConditionsBackgroundColor?.parseColorOrNull() ?: Color.TRANSPARENT
      )

      setBackgroundColor(data?.bgColor?.parseColorOrNull() ?: Color.BLACK)
      // Fires on every assignment, so setting data twice records two views.
      subscriptionsAnalytics.analytics.sendEvent(
          "RAF Coffee Module View",
          mapOf("cd.appDrawerName" to "RAF Coffee Module Drawer")
      )
    }

  var listener: Listener? = null

  interface Listener
}
