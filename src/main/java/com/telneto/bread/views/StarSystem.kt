/*
 * Shows a row of five rating stars, whose images come from two theme-dependent resource arrays,
 * and reports taps through Listener. The init block reads a boolean theme attribute to choose the
 * white or green arrays, inflates the layout, tags the stars 1 to 5 and starts them all open.
 * Setting numberSelected then fills every star whose tag is at most the value. Star views are
 * looked up once and cached by id.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.ThemeAttrs as StyleableAttrs
import d.a.a.r.i.ClickListener

class StarSystem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    var listener: Listener? = null

    private val starClickListener = object : ClickListener() {
        override fun onViewClicked(v: View) {
            // Reports the tapped star's tag, from 1 to 5; a view without an Int tag reports 5.
            listener?.onStarSelected((v.tag as? Int) ?: 5)
        }
    }

    private lateinit var openStarIds: List<Int>
    private lateinit var filledStarIds: List<Int>

    /**
     * Example: 3 fills stars 1 to 3 and leaves 4 and 5 open; 0 leaves all five open. Each array
     * needs at least five entries, indexed by star position.
     */
    var numberSelected: Int = 0
        set(value) {
            field = value
            getStars().forEachIndexed { index, imageView ->
                imageView!!.setImageResource(if ((imageView.tag as? Int ?: 0) <= value) filledStarIds[index] else openStarIds[index])
            }
        }

    init {
        val mStyledAttrs = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.chipAttrs, 0, 0)
        // Reading the attribute at index 0 falls back to false on any exception, and the typed
        // array is recycled either way.
        val isLightTheme = try {
            mStyledAttrs.getBoolean(0, false)
        } catch (e : Exception) {
            logging.Logger2.d(e)
            false
        } finally {
            mStyledAttrs.recycle()
        }

        openStarIds = readResourceIds(if (isLightTheme) R.array.white_open_stars else R.array.green_open_stars)
        filledStarIds = readResourceIds(if (isLightTheme) R.array.white_filled_stars else R.array.green_filled_stars)

        // The arrays are read first, and the layout is inflated before getStars, which needs the
        // star views to exist.
        View.inflate(context, R.layout.star_system_layout, this)
        getStars().forEachIndexed{ index: Int, imageView: ImageView? ->
            imageView?.tag = index + 1
            imageView?.setOnClickListener(starClickListener)
            imageView?.setImageResource(openStarIds[index])
        }
    }

    interface Listener {
        fun onStarSelected(starNumber: Int)
    }

    private fun getStars() = arrayOf(
        getCachedView(R.id.starButton1) as ImageView?,
        getCachedView(R.id.starButton2) as ImageView?,
        getCachedView(R.id.starButton3) as ImageView?,
        getCachedView(R.id.starButton4) as ImageView?,
        getCachedView(R.id.starButton5) as ImageView?
    )

    fun readResourceIds(resourceNum: Int): List<Int> {
        val starIds = resources.obtainTypedArray(resourceNum)
        val length = starIds.length()
        val idsList = ArrayList<Int>()
        for (index in 0 until length) {
            // An entry that isn't a resource reference is stored as 0.
            idsList.add(starIds.getResourceId(index, 0))
        }

        starIds.recycle()

        return idsList
    }

    /* Cache of views looked up by id */
    private var viewCache: HashMap<Int, View?>? = null

    fun getCachedView(viewId: Int): View? {
        if(null == viewCache) {
            viewCache = HashMap<Int, View?>()
        }

        var retView: View? = viewCache!![viewId]
        // A null lookup is not treated as a cache hit, so a missing view is searched for again on
        // each call.
        if(null == retView) {
            retView = findViewById(viewId)
            viewCache!![viewId] = retView
        }

        return retView
    }
}
