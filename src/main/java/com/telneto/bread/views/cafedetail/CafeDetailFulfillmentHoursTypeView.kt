/*
 * Lists a cafe's hours for one fulfillment type, with one inflated row per CafeHours entry and a
 * spoken form of each day range for accessibility. Every constructor inflates the layout and then
 * assigns accessibilityUtils from the app component, so the field is set before showHours reads
 * it. showHours sets the title, appends the rows to the hours container and finally makes the view
 * visible.
 */
package com.telneto.bread.views.cafedetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CafeHours
import com.telneto.bread.common.utils.AccessibilityAnnouncer
import com.telneto.bread.common.views.TelnetoTextView
import app.di2.DaggerAppComponent
import java.util.Locale
import javax.inject.Inject

class CafeDetailFulfillmentHoursTypeView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(getContext(), R.layout.fulfillment_hours_layout, this)
        (TelnetoApp.getAppComponent() as DaggerAppComponent).createContextUtils().also { accessibilityUtils = it }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.fulfillment_hours_layout, this)
        (TelnetoApp.getAppComponent() as DaggerAppComponent).createContextUtils().also { accessibilityUtils = it }
    }

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.fulfillment_hours_layout, this)
        (TelnetoApp.getAppComponent() as DaggerAppComponent).createContextUtils().also { accessibilityUtils = it }
    }

    /**
     * Supplies dayPattern and the dayNames map used to rewrite day text in content descriptions.
     * It is assigned directly in every constructor.
     */
    @Inject
    lateinit var accessibilityUtils: AccessibilityAnnouncer

    fun showHours(hourType: StringResource, cafeHoursList: List<CafeHours>) {
        val linearLayoutHours = findViewById<LinearLayout>(R.id.linear_layout_hours)

        findViewById<TelnetoTextView>(R.id.hoursType)
            ?.text = coil.util.k_2.R(hourType, context)

        // Rows are appended, never cleared first, so calling showHours twice shows the second list
        // after the first.
        cafeHoursList.forEach { cafeHours ->
            val linearLayoutItem = LayoutInflater.from(context).inflate(R.layout.list_item_cafe_hours, linearLayoutHours, false)

            val daysTextView = linearLayoutItem.findViewById<TelnetoTextView>(R.id.text_view_days)
            val hoursTextView = linearLayoutItem.findViewById<TelnetoTextView>(R.id.text_view_hours)
            daysTextView.text = cafeHours.getDayRangeString()
            daysTextView.contentDescription = cafeHours.getDayRangeString().let { day ->
                // Swap every pattern match for its mapped spoken form
                val matcher = accessibilityUtils.dayPattern.matcher(day)
                var result = day
                while (matcher.find()) {
                    val next = matcher.group()
                    // Each match is upper-cased with the default locale to look up its spoken
                    // name, and a missing key makes the cast throw. The match is used as a regex,
                    // and replace rewrites every occurrence of it in the result, not only the one
                    // found.
                    result = result.replace(next.toRegex(), accessibilityUtils.dayNames[next.uppercase(Locale.getDefault())] as String)
                }
                result
            }
            hoursTextView.text = cafeHours.getHoursRangeString()

            linearLayoutHours?.addView(linearLayoutItem)
        }
        visibility = View.VISIBLE
    }
}
