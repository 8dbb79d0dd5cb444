/*
 * Backs a rating survey screen from the SURVEY_DATA parcelable in the Bundle. The rating in that
 * payload chooses between low-rating and high-rating content, and the list of low-rating reasons
 * is rebuilt into optionsLiveData each time the selection changes. Dependencies are taken from
 * AppGlobals in init, and submission progress is published to messageLiveData through the setters
 * of the submission flags.
 */
package com.telneto.bread.common.views.survey

import app.adapters.ActionClickListener
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.a1_2
import com.telneto.bread.account.features.signin.SignInTextWatcher
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import app.dispatch.CallbackAdapter
import app.injection.AppGlobals
import javax.inject.Inject
import survey.ui.SurveyMessage

class SurveyViewModel(
    application: Application,
    val surveyArgs: Bundle?
) : AndroidViewModel(application) {

    /**
     * This is null when the Bundle is absent or has no such key, and every reader below then falls
     * back to no content.
     */
    val surveyData: SurveyResponse? = surveyArgs?.getParcelable("SURVEY_DATA")

    @Inject
    lateinit var orderManager: OrderCartManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    /**
     * Holds live data for the low rating reasons list
     */
    val optionsLiveData = a1_2()

    val messageLiveData = a1_2()

    /**
     * Holds the selected low rating reason
     */
    var selectedIndex: Int = Int.MIN_VALUE

    var comment: String = ""

    var hasSubmitted = false

    /** The submission's state: sending (each change flips the screen's bar), done, and what the last successful one gave. */
    var submitting = false
        set(value) { if (value != field) messageLiveData.k(SurveyMessage.Loading); field = value }
    var surveyCompletedSuccessfully = false
        set(value) { field = value; if (value) messageLiveData.k(SurveyMessage.Success) }
    var lastSuccessfulSubmission: Any? = null

    /**
     * This runs after surveyData and selectedIndex are set, because Kotlin runs initializers in
     * declaration order, so the first reason list is built with nothing ticked.
     */
    init {
        AppGlobals.appComponent.let { appComponent ->
            orderManager = appComponent.cartModel.get()
            globalConfigModel = appComponent.globalConfigModel.get()
        }

        optionsLiveData.k(buildLowRatingOptions())
    }

    /**
     * This must stay below init: globalConfigModel is lateinit and is only set there, so moving
     * this line above init would throw UninitializedPropertyAccessException.
     */
    val playReviewEnabled = globalConfigModel.isPlayReviewEnabled()

    val onSubmit = SignInTextWatcher(this, 3)

    /**
     * Returns 0 when there is no survey data or no number, which getSurveyState treats as a low
     * rating.
     */
    fun getRating() = surveyData?.number ?: 0

    /** A reason's box was ticked or cleared: at most one reason is selected, and the list shows which. */
    fun selectCheckBox(position: Int, checked: Boolean) {
        // With reason 2 selected: ticking 1 selects 1, clearing 2 selects nothing, and clearing 1
        // keeps 2.
        selectedIndex = if (checked) position else if (selectedIndex == position) Int.MIN_VALUE else selectedIndex
        optionsLiveData.k(buildLowRatingOptions())
    }

    fun getSurveyState(): SurveyContentPair {
        // A rating of 4 or 5 counts as high, while 3 or below, including the 0 default, counts as
        // low.
        val isHighRating = getRating() > 3
        val lowContent = surveyData?.content?.lowRatingContent
        val highContent = surveyData?.content?.highRatingContent
        return SurveyContentPair(isHighRating, lowContent, highContent)
    }

    fun getSubHead(): String? {
        val stateData = getSurveyState()
        return if (stateData.isSelected)
            stateData.secondaryContent?.subHead
        else
            stateData.primaryContent?.checkboxOptions?.subHead
    }

    /**
     * Returns null if any link in the chain is missing; Int.MIN_VALUE matches no index, so then no
     * reason is checked.
     */
    fun buildLowRatingOptions(): ArrayList<LowRatingReason>? {
        return surveyData?.content?.lowRatingContent?.checkboxOptions?.medalliaValues?.mapIndexedTo(
            ArrayList<LowRatingReason>()
        ) { index, mediaValue ->
            LowRatingReason(mediaValue.optionText ?: "", index == selectedIndex) }
    }


    val reviewHelper = ActionClickListener(6, application, this, false)
    val closeAction = CallbackAdapter(this, 28)
}
