/*
 * Applies one incoming value to the view model, picking the action by the actionId fixed at
 * construction and casting the untyped value to that action's type. Id 0 stores non-null hero
 * recommendations, id 2 navigates with the given data, and any other id sets the hero
 * recommendations flag, null included.
 */
package com.telneto.bread.features.menu.productgrid

import coil.util.k_2
import com.telneto.bread.common.models.ModalMessage
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.network.featureflags.CategoryHeroRecommendationsFeatureFlag
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
import productgrid.ProductGridViewModel as ProductGridStateHolder

class ProductGridUpdateLambda(val owner: ProductGridViewModel, val actionId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (actionId) {
            0 -> {
                val result = value as AdobeTargetRecommendations?
                if (result != null) {
                    owner.targetServiceModel.heroRecommendations = result
                }
            }
            1 -> {
                val message = value as ModalMessage?
                val stateHolder = owner.stateHolder
                val title = message?.title?.let { k_2.J(it) }
                val body = message?.message?.let { k_2.J(it) }
                // The banner shows only when the message has a title or a body and
                // notificationClosed on the state holder class is false; a missing part becomes
                // k_2.J of an empty string.
                val hasContent = title != null || body != null
                stateHolder.setState(
                    stateHolder.getState().copy(
                        notificationTitle = title ?: k_2.J(""),
                        notificationDescription = body ?: k_2.J(""),
                        isNotificationVisible = !ProductGridStateHolder.notificationClosed && hasContent
                    )
                )
            }
            2 -> {
                val data = value as NavigationData
                owner.navigator.navigate(data)
            }
            else -> {
                owner.heroRecommendationsFlag = value as CategoryHeroRecommendationsFeatureFlag?
            }
        }
    }
}
