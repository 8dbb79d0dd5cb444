/*
 * Renders one selectable option of the reward choice modal: it inflates its layout, loads an icon
 * image by external id, and switches title colour and background drawable between selected and
 * unselected looks.
 */
package com.telneto.bread.views.rewards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoTextView

import f9.ImageLoaderFactory

import h5.ImageScale

import javax.inject.Inject

import j5.ImageTransformation

import p9.ImageLoader

import app.di2.DaggerAppComponent as AppComponent

class RewardChoiceModalOptionItemView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr)  {

    /**
     * Starts true, but the colours are applied only once setSelectedState is called; until then
     * the layout's own styling shows.
     */
    private var selected: Boolean = true

    @Inject
    lateinit var imageLoader: ImageLoader

    private var titleView: TelnetoTextView? = null
    init {
        // Assigned by hand from the app module although annotated @Inject.
        imageLoader = ImageLoaderFactory.provideImageLoader((TelnetoApp.getAppComponent() as AppComponent).appModule)

        View.inflate(context, R.layout.list_item_reward_modal_view, this)

        titleView = findViewById(R.id.title)
    }

    fun setSelectedState(selected: Boolean) {
        this.selected = selected
        titleView?.setTextColor(ContextCompat.getColor(context, getTextColorId()))
        // Looked up on each call; when choiceLayout is missing, the background is left unchanged.
        this.findViewById<RelativeLayout>(R.id.choiceLayout)?.background =
            ContextCompat.getDrawable(context, getBackgroundId())
    }

    private fun getTextColorId(): Int {
        return if (selected) R.color.dark_green else R.color.medium_grey
    }

    private fun getBackgroundId(): Int {
        return if (selected) R.drawable.reward_choice_item_selected else R.drawable.reward_choice_item_unselected
    }

    fun setup(name: String?, externalImageId: String? = "") {
        // A null name keeps whatever title text is already shown.
        if (name != null) {
            titleView?.text = name
        }
        val icon: ImageView = findViewById(R.id.icon)
        // Loads into the icon from the loader's base URL with the external id and a ".jpg"
        // extension, scaled to fit.
        imageLoader.load(
            icon,
            imageLoader.imageBaseUrl(),
            externalImageId,
            ".jpg",
            null,
            ImageScale.FIT,
            null,
            listOf(ImageTransformation())
        )
    }

}
