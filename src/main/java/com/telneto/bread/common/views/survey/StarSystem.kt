/*
 * Five-star rating view. Its theme attribute picks between white and regular star drawables, it
 * inflates five star buttons and numbers them 1 to 5 through their tags. A tap only reports that
 * number to listener. Stars are filled only when the caller assigns numberSelected, whose setter
 * repaints every star against the new value.
 */
package com.telneto.bread.common.views.survey

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.ArrayRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.ThemeAttrs
import logging.Logger2

class StarSystem @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  var listener: SurveyItemSelectListener? = null
  /**
   * Drawable ids indexed by star position; each array must hold at least five entries, or painting
   * a star throws.
   */
  private val openStars: java.util.ArrayList<Int>
  private val filledStars: java.util.ArrayList<Int>
  private val firstStar: ImageView
  private val secondStar: ImageView
  private val thirdStar: ImageView
  private val fourthStar: ImageView
  private val fifthStar: ImageView

  /**
   * Fills every star whose number is at most value: 3 fills stars 1–3 and leaves 4–5 open, 0
   * leaves all open, and 5 or more fills all.
   */
  var numberSelected: Int = 0
    set(value) {
      field = value
      val stars = getStars()
      stars.forEachIndexed { starIndex, star ->
        val starNum = star?.tag as? Int ?: 0
        star?.setImageResource(
          if (starNum <= value) {
            filledStars[starIndex]
          } else {
            openStars[starIndex]
          }
        )
      }
    }
  /**
   * Does not change numberSelected; the listener must set it for the tap to show.
   */
  private val clickListener = View.OnClickListener { view ->
    (view.tag as? Int)?.let { selectedStar ->
      listener?.onItemSelected(selectedStar)
    }
  }

  init {
    val typedArray =
      context.theme.obtainStyledAttributes(attrs, ThemeAttrs.chipAttrs, 0, 0)
    // The first attribute of ThemeAttrs.chipAttrs selects white stars; a read failure is logged
    // and falls back to regular stars, and recycle runs in either case.
    val white = try {
      typedArray.getBoolean(0, false)
    } catch (e: Exception) {
      Logger2.d(e)
      false
    } finally {
      typedArray.recycle()
    }
    openStars = loadStarResourceIds(
      if (white) {
        R.array.white_open_stars
      } else {
        R.array.open_stars
      }
    )
    filledStars = loadStarResourceIds(
      if (white) {
        R.array.white_filled_stars
      } else {
        R.array.filled_stars
      }
    )
    // Must precede the findViewById calls, which look up views in this inflated layout.
    inflate(context, R.layout.star_system_layout, this)
    firstStar = findViewById(R.id.starButton1)
    secondStar = findViewById(R.id.starButton2)
    thirdStar = findViewById(R.id.starButton3)
    fourthStar = findViewById(R.id.starButton4)
    fifthStar = findViewById(R.id.starButton5)
    val stars = getStars()
    // Tags are starIndex + 1, so stars are numbered 1–5, matching the comparison in the
    // numberSelected setter.
    stars.forEachIndexed { starIndex, star ->
      star?.tag = starIndex + 1
      star?.setOnClickListener(clickListener)
      star?.setImageResource(openStars[starIndex])
    }
  }

  private fun getStars() = arrayOf(firstStar, secondStar, thirdStar, fourthStar, fifthStar)

  /**
   * Reads each entry of the given array resource as a drawable id, in order; an entry that is not
   * a resource becomes 0.
   */
  fun loadStarResourceIds(@ArrayRes starsRes: Int): ArrayList<Int> {
    val ids = resources.obtainTypedArray(starsRes)
    val starIds = arrayListOf<Int>()
    for (i in 0 until ids.length()) {
      starIds.add(ids.getResourceId(i, 0))
    }
    // Released once all ids are copied into the list.
    ids.recycle()
    return starIds
  }
}
