/*
 * Inflates the survey card layout into this ConstraintLayout. It also gives lookups of its child
 * views, where each id goes through findViewById once and the result is then served from a map.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import java.util.HashMap

class SurveyCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Child views already looked up, by id
    var viewCache: HashMap<Int, View?>? = null

    init {
        View.inflate(context, R.layout.survey_card_layout, this)
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        // A missing key and a stored null both read as null here, so an id not found in the layout
        // is looked up again on every call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

}
