/*
 * A ConstraintLayout row for a reward choice modal: init resolves the image loader and inflates
 * list_item_reward_modal_view, setup fills the title and icon, and setSelectedState restyles text
 * and background from the private selected flag, which starts true but is applied only when
 * setSelectedState is called.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import coil.size.Scale
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.views.TelnetoTextView
import app.di2.DaggerAppComponent
import image.ImageTransformation
import javax.inject.Inject

class RewardChoiceModalOptionItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * Null when the inflated layout has no R.id.title, so the uses here go through safe calls.
   */
  val titleView: TelnetoTextView?
  @Inject
  lateinit var imageLoader: ImageLoader
  private var selected = true
  private fun getBackgroundId(): Int {
    return if (selected) {
      R.drawable.reward_choice_item_selected
    } else {
      R.drawable.reward_choice_item_unselected
    }
  }

  private val textColorId: Int
    private get() = if (selected) {
      R.color.dark_green
    } else {
      R.color.medium_grey
    }

  /**
   * The flag is set first because both textColorId and getBackgroundId read it; a missing
   * choiceLayout skips only the background change.
   */
  fun setSelectedState(value: Boolean) {
    selected = value
    titleView?.setTextColor(ContextCompat.getColor(context, textColorId))
    val container = findViewById<RelativeLayout>(R.id.choiceLayout)
    container?.background = ContextCompat.getDrawable(context, getBackgroundId())
  }

  /**
   * A null nameText keeps the current title text.
   */
  fun setup(nameText: String?, imageKey: String? = "") {
    nameText?.let {
      titleView?.text = it
    }

    val icon: ImageView = findViewById(R.id.icon)
    imageLoader.loadImage(icon, imageLoader.rewardSmallIconUri, imageKey, ".jpg", null, Scale.FIT, null, listOf(ImageTransformation()))
  }

  init {
    // Resolves the image loader straight from the app component
    imageLoader = (TelnetoApp.getAppComponent() as DaggerAppComponent).imageLoaderProvider.get() as ImageLoader
    // Inflation must come before the findViewById calls, since it adds the layout's children to
    // this view.
    View.inflate(context, R.layout.list_item_reward_modal_view, this)

    titleView = findViewById(R.id.title)
  }
}
