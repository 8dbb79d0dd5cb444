/*
 * A drawer view that inflates the meals-for-heroes layout and turns its text link into a click
 * target. A click records an analytics event and then opens a web page.
 */
package com.telneto.bread.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.core.AppIds
import com.app.core.analytics.OrderConfirmationAnalytics
import listeners.SafeClickListener
import app.di2.AppComponent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoTextView
import javax.inject.Inject

class MealsForHeroesDrawer @JvmOverloads constructor(c: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(c, attrs, defStyle) {

    @Inject
    var orderConfirmationAnalytics: OrderConfirmationAnalytics =
        (TelnetoApp.getAppComponent() as AppComponent).orderConfirmationAnalytics()

    init {
        inflate(c, R.layout.view_meals_for_heroes, this)

        findViewById<TelnetoTextView>(AppIds.textLink).styleAsLink()
        findViewById<TelnetoTextView>(AppIds.textLink).setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View) {
                // Tracking runs before the browser intent starts, so the click is recorded even if
                // starting the activity fails.
                orderConfirmationAnalytics.trackLinkClick()
                c.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.restaurant.example/en-us/meals-for-heroes.html")))
            }
        })
    }
}
