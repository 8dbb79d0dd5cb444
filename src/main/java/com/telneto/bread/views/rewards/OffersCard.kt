/*
 * A custom ConstraintLayout for the rewards screen. Each of its three constructors inflates
 * offers_card_layout into itself and then has the application's AppComponent fill its injected
 * fields. No other behaviour is defined here.
 */
package com.telneto.bread.views.rewards

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.DateFormatter
import app.di2.AppComponent
import javax.inject.Inject

class OffersCard : ConstraintLayout {

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    constructor(context: Context) : super(context) {
        // Inflation runs before injection. The lateinit fields dateFormatter and globalConfigModel
        // throw UninitializedPropertyAccessException if read before injectOffersCard returns.
        inflate(context, R.layout.offers_card_layout, this)
        (TelnetoApp.getAppComponent() as AppComponent).injectOffersCard(this)
    }

    /**
     * This constructor takes a non-null AttributeSet, while the three-argument one accepts null.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.offers_card_layout, this)
        (TelnetoApp.getAppComponent() as AppComponent).injectOffersCard(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.offers_card_layout, this)
        (TelnetoApp.getAppComponent() as AppComponent).injectOffersCard(this)
    }
}
