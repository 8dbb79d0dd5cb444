package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import analytics2.SubscriptionAnalytics
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.SurveyContent
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.views.survey.SurveyResponse
import com.telneto.bread.common.views.survey.SurveySource
import com.telneto.bread.subscriptions.SubscriptionManager
import app.di2.AppComponent
import app.di3.ComponentHolder
import javax.inject.Inject

class PostCancellationDrawerViewModel(
    val submitFeedback: () -> Unit,
    val navigationChannel: NavigationManager,
    val dismissDrawer: () -> Unit
) {
    /**
     * These states must be declared above init because loadHeaderTexts reads them there. If
     * declared below, they would still be unset when init runs.
     */
    val selectedOption = mutableStateOf<SurveyContent.MedalliaValue?>(null)

    val uiState = mutableStateOf<PostCancellationDrawerData?>(null)

    val rating = mutableStateOf(0)
    val feedbackText = mutableStateOf("")

    init {
        // Dependencies are pulled from the app component instead of being injected by a framework.
        var daggerAppComponent = ComponentHolder.getComponent() as AppComponent
        subscriptionsModel = daggerAppComponent.subscriptionsModel.get()
        subscriptionAnalytics = daggerAppComponent.subscriptionAnalytics()
        dateFormatter = DateFormatter()
        imageLoader = daggerAppComponent.resourceRepository.get()
        loadHeaderTexts()
    }

    /**
     * Kotlin runs initializers in declaration order, so this runs after init has set
     * subscriptionsModel. It captures rating.value once at construction, which is 0, and later
     * ratings do not change it.
     */
    val survey = SurveyResponse(
        SurveySource.SUBSCRIPTION_CANCELLATION,
        rating.value,
        null,
        getSurveyContent()
    )

    /**
     * These have no initializer. The init block assigns them, so they must not be read before it
     * runs.
     */
    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var subscriptionAnalytics: SubscriptionAnalytics

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Yields null when there is no cancellation content. Every caller falls back with ?. and ?:
     * for that case.
     */
    fun getSurveyContent() =
        subscriptionsModel.getCancellationContent()?.survey


    /**
     * With no survey options this is empty. A missing optionText becomes "". Each option's
     * selected flag is fixed when the list is built. Its onClick only updates selectedOption and
     * canSubmit.
     */
    fun buildMedalliaOptions(): List<ReasonOption> =
        getSurveyContent()?.lowRatingContent?.checkboxOptions?.medalliaValues?.map {
            ReasonOption(
                name = it.optionText ?: "",
                id = it.optionId,
                onClick = {
                    selectedOption.value = it
                    refreshCanSubmit()
                },
                selected = mutableStateOf(selectedOption.value != null && it.optionId == selectedOption.value?.optionId)
            )
        } ?: emptyList()

    /**
     * A subtext shows only for ratings 1 or 2. A rating of 0 means no star has been chosen, and 3
     * or more uses no subtext.
     */
    fun buildStarSubtext(): MutableState<String?> =
        mutableStateOf(
            when {
                rating.value == 0 -> null
                rating.value > 2 -> null
                else -> getSurveyContent()?.lowRatingContent?.starSubtext
            }
        )

    /**
     * Each server text falls back to a bundled string resource when absent.
     */
    fun loadHeaderTexts() {
        val cancellationContent = subscriptionsModel.getCancellationContent()

        val headerText = cancellationContent?.confirmation?.heroCard?.heroImageAdaText?.let {
            StringResource(it)
        } ?: StringResource(R.string.sip_club_post_cancellation_header_ada)

        val ratingTitle = cancellationContent?.confirmation?.heroCard?.heroImageAdaTextTop?.let {
            StringResource(it)
        } ?: StringResource(R.string.sip_club_post_cancellation_header)

        val headerSubtext = cancellationContent?.confirmation?.heroCard?.heroImageAdaTextBottom?.let {
            StringResource(it)
        } ?: StringResource(R.string.sip_club_post_cancellation_description)

        val ratingSubtext = cancellationContent?.ratingSectionHeaderText ?: ""

        // The placeholder is chosen from the rating at load time. A rating of 0 counts as low, so
        // the low-rating placeholder is used.
        val commentPlaceholder: String
        if (rating.value > 2) {
            commentPlaceholder = getSurveyContent()?.highRatingContent?.comment?.placeholder ?: ""
        } else {
            commentPlaceholder = getSurveyContent()?.lowRatingContent?.comment?.placeholder ?: ""
        }
        val submitButton =
            DrawerAction(
                title = StringResource(R.string.submit),
                onClick = submitFeedback
            )
        val commentTitle = getSurveyContent()?.lowRatingContent?.checkboxOptions?.header ?: ""
        val commentSubtext = getSurveyContent()?.lowRatingContent?.subHead

        uiState.value = PostCancellationDrawerData(
            headerText = headerText,
            headerSubText = headerSubtext,
            ratingTitle = ratingTitle,
            ratingSubtext = ratingSubtext,
            ratingStarSubText = buildStarSubtext(),
            commentTitle = commentTitle,
            commentSubText = commentSubtext,
            additionalFeedbackHeaderText = getSurveyContent()?.lowRatingContent?.checkboxOptions?.additionaFeedbackHeaderText ?: "",
            commentPlaceholder = commentPlaceholder,
            reasonForCancellationOptions = mutableStateOf(buildMedalliaOptions()),
            submitButton = submitButton,
            navigationChannel = navigationChannel,
            dismissDrawer = dismissDrawer,
            rating = rating,
            feedbackText = feedbackText,
            refreshRatingsSection = RefreshRatingsSectionFunction(this),
            canSubmit = canSubmitState()
        )

        // The reason options are rebuilt once the state holds the drawer data.
        uiState.value = uiState.value?.copy(reasonForCancellationOptions = mutableStateOf(buildMedalliaOptions()))
    }

    /**
     * Submission needs at least one star and a chosen reason. For example, rating 4 with nothing
     * selected gives false.
     */
    fun canSubmitState() = mutableStateOf(rating.value > 0 && selectedOption.value != null)

    fun refreshCanSubmit() {
        // This does nothing while uiState is still null. A fresh state object replaces the old
        // one.
        uiState.value = uiState.value?.copy(canSubmit = canSubmitState())
    }


}
