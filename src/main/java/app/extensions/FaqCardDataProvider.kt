/*
 * Builds the data for the subscription FAQ card from the subscription landing components. The init
 * block takes its dependencies from the app component and builds content once, so content is a
 * snapshot unless buildFaqCardData runs again. Title, description and the primary button come from
 * the first informational component, while the secondary link uses fixed string resources.
 */
package app.extensions

import analytics2.AnalyticsTracker
import analytics2.SubscriptionAnalytics
import com.telneto.bread.views.DeferredAction
import app.di3.ComponentHolder
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.subscriptions.SubscriptionManager
import app.di2.DaggerAppComponent
import javax.inject.Inject

class FaqCardDataProvider {
    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var analytics: SubscriptionAnalytics

    var content: FaqCardData

    init {
        // Both fields must be assigned before buildFaqCardData runs, because it reads
        // subscriptionsModel; building first would throw UninitializedPropertyAccessException.
        val component = ComponentHolder.getComponent() as DaggerAppComponent
        subscriptionsModel = component.subscriptionManagerProvider.get()
        analytics = component.createCartDataModel()
        content = buildFaqCardData()
    }

    fun buildFaqCardData(): FaqCardData {
        // With no informational component, title and description become "". Each field calls
        // findInformationalComponent again and rescans the list.
        val title = findInformationalComponent()?.title ?: ""
        val description = findInformationalComponent()?.body ?: ""
        val primaryButton = LinkOut(
            label = StringResource(findInformationalComponent()?.ctaText),
            url = StringResource(findInformationalComponent()?.ctaTarget),
            trackAction = { AnalyticsTracker.sendEventWithoutData(analytics.analytics, "Learn More FAQ Tap") },
        )
        val link = LinkOut(
            label = StringResource(R.string.view_terms_and_conditions),
            url = StringResource(R.string.tiers_terms_and_conditions),
            trackAction = DeferredAction(28),
        )
        return FaqCardData(
            title = title,
            description = description,
            primaryButton = primaryButton,
            link = link,
        )
    }

    /**
     * Returns the first component of type informational in list order, or null when the list is
     * empty or has none.
     */
    fun findInformationalComponent(): SubscriptionTiersContent.LandingContent.LandingComponent? {
        for (component in subscriptionsModel.landingComponents) {
            if (component.type == SubscriptionTiersContent.ComponentType.informational) {
                return component
            }
        }
        return null
    }
}
