/*
 * Light registration card for order confirmation. The init block takes an ImageLoader from the app
 * component, and each constructor then inflates the registration layout. setData loads the left
 * and right images from orderStatusImageUri and applies the data's click listener and visibility.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.utils.ImageLoader
import app.di2.DaggerAppComponent
import javax.inject.Inject

/** View for the Light Registration card within Order Confirmation. */
class RegistrationCard : ConstraintLayout {

    /** instance of [ImageLoader] for loading images */
    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        // Taken straight from the app component before any constructor body runs
        imageLoader = (TelnetoApp.getAppComponent() as DaggerAppComponent).imageLoaderProvider.get()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // All three constructors inflate the same layout into this view, after the init block has
        // run; keep them in step.
        inflate(getContext(), R.layout.card_registration, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.card_registration, this)
    }

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.card_registration, this)
    }

    /** Take Light Registration card data and set the views with it */
    fun setData(data: LightRegistrationData) {
        // Each image is skipped when its view is absent from the layout; null content passes a
        // null item key to the loader.
        findViewById<ImageView?>(R.id.leftImage)?.also {
            imageLoader.loadImageWithDefaults(
                vw = it,
                resource = imageLoader.orderStatusImageUri,
                itemId = data.content?.leftImageKey,
                fileType = ".png"
            )
        }
        findViewById<ImageView?>(R.id.rightImage)?.also {
            imageLoader.loadImageWithDefaults(
                vw = it,
                resource = imageLoader.orderStatusImageUri,
                itemId = data.content?.rightImageKey,
                fileType = ".png"
            )
        }
        // The click listener covers the whole card, and visibility takes the data's value as is,
        // so the caller decides whether the card shows.
        setOnClickListener(data.clickListener)
        visibility = data.visibility
    }
}
