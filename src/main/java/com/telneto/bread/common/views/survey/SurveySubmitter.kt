/*
 * Builds the parameter maps for a survey answer and hands them to the survey manager, returning
 * its result flow. The constructor takes the account, cart, subscription and survey services from
 * AppGlobals.appComponent, and fixes the customer id and order type name at that point.
 * submitSurvey prepares three maps through g_2.N. The top-level map takes rating, comment and the
 * chosen option ids. The global map takes ccid, referrer, screen size, build, device and customer
 * ids. A local map takes order or subscription details. The local and secondary global maps go to
 * g_2.O with the global map, and the result goes to surveyManager.submitSurvey with the source's
 * formId.
 */
package com.telneto.bread.common.views.survey

import android.content.res.Resources
import app.auth2.AuthManager
import dagger.internal.Preconditions
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.SurveyContent
import com.telneto.bread.common.models.medallia.KnownSurveyComponent
import com.telneto.bread.common.models.medallia.KnownSurveyCustomParam
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.PendingOrderStore
import com.telneto.bread.subscriptions.SubscriptionManager
import app.injection.AppGlobals
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import logging.Logger2

class SurveySubmitter(private val deviceId: String?, private val resources: Resources) {

	@Inject
	lateinit var telnetoAccountManager: AuthManager

	@Inject
	lateinit var moneyFormatter: PriceFormatter

	@Inject
	lateinit var surveyManager: com.telneto.bread.common.views.survey.SurveyMarker

	@Inject
	lateinit var subscriptionsModel: SubscriptionManager

	@Inject
	lateinit var cartModel: OrderCartManager

	/**
	 * Both are read once in init, so later account or cart changes do not reach this submitter.
	 */
	private val customerId: String
	private val orderTypeName: String

	init {
		Logger2.tag(SurveySubmitter::class.java.simpleName)

		val component = AppGlobals.appComponent
		telnetoAccountManager = component.telnetoAccountManager.get()
		moneyFormatter = PriceFormatter()
		surveyManager = component.applicationModule.provideSurveyManager(component.createSharedPreferencesUtil()).also { Preconditions.checkNotNullFromProvides(it) }
		subscriptionsModel = component.subscriptionsModel.get()
		cartModel = component.cartModel.get()

		// With no customer id in the account store, the literal GUEST is used.
		customerId = telnetoAccountManager.accountStore.customerId() ?: "GUEST"
		// With no order type on the cart, OrderType.NONE's display name is used.
		orderTypeName = cartModel.orderType?.displayName ?: com.telneto.bread.common.models.OrderType.NONE.displayName
	}

	suspend fun submitSurvey(
		rating: Int,
		selectedChoices: List<SurveyContent.MedalliaValue>,
		additionalComment: String?,
		surveyResponse: SurveyResponse?,
	): Flow<ResultState<Unit>> {
		// A null response yields a flow with a single error result, and nothing is submitted.
		surveyResponse ?: return flowOf(ResultState.ofError(TelnetoException()))

		val paramsTop = mutableMapOf<KnownSurveyComponent, Any>()

		g_2.N(paramsTop, KnownSurveyComponent.RATING, rating)
		g_2.N(
			paramsTop,
			KnownSurveyComponent.ADDITIONAL_COMMENT,
			additionalComment,
		)

		// Only order and curbside confirmations send the chosen options under ORDER_EXPERIENCE,
		// and subscription cancellation sends them under CANCEL_SUBSCRIPTION; other sources send
		// no choices. Option ids go as strings, so ids 2 and 5 become "2" and "5".
		if (surveyResponse.type == SurveySource.ORDER_CONFIRMATION || surveyResponse.type == SurveySource.CURBSIDE_CONFIRMATION) {
			g_2.N(paramsTop, KnownSurveyComponent.ORDER_EXPERIENCE, selectedChoices.map { it.optionId.toString() })
		} else if (surveyResponse.type == SurveySource.SUBSCRIPTION_CANCELLATION) {
			g_2.N(paramsTop, KnownSurveyComponent.CANCEL_SUBSCRIPTION, selectedChoices.map { it.optionId.toString() })
		}

		// global custom params
		val paramsGlobal = mutableMapOf<KnownSurveyCustomParam, Any>()
		// Width then height in pixels, e.g. "1080 x 2340" for a display 1080 wide and 2340 tall.
		val resolution = "${resources.displayMetrics.widthPixels} x ${resources.displayMetrics.heightPixels}"

		// Ratings above 3 pick the source's high ccid, and all others pick its low one.
		val ccid = mapRatingToCcid(rating = rating, surveyType = surveyResponse.type)
		g_2.N(paramsGlobal, KnownSurveyCustomParam.CCID, ccid)
		g_2.N(paramsGlobal, KnownSurveyCustomParam.REFERRER, "Android")
		g_2.N(paramsGlobal, KnownSurveyCustomParam.SCREEN_RESOLUTION, resolution)

		// Holds build version, device id and customer id, which are passed to g_2.O with
		// paramsGlobal.
		val paramsGlobal2 = mutableMapOf<KnownSurveyCustomParam, Any>()

		g_2.N(paramsGlobal2, KnownSurveyCustomParam.APP_BUILD_VERSION, "7.3.0-full_release")
		g_2.N(paramsGlobal2, KnownSurveyCustomParam.DEVICE_ID, deviceId)
		g_2.N(paramsGlobal2, KnownSurveyCustomParam.CUSTOMER_ID, customerId)

		g_2.O(paramsGlobal, paramsGlobal2)

		// Local params depend on the source. Order confirmation reads the current cart, and
		// subscription cancellation reads the active subscription. Every other source, curbside
		// included, reads a stored pending order.
		val paramsLocal = when (surveyResponse.type) {
			SurveySource.ORDER_CONFIRMATION -> {
				mutableMapOf<KnownSurveyCustomParam, Any>().apply {
					g_2.N(this, KnownSurveyCustomParam.ORDER_ID, cartModel.paymentSummary?.orderId?.toString())
					g_2.N(this, KnownSurveyCustomParam.CAFE_ID, cartModel.cafeId.toString())
					g_2.N(this, KnownSurveyCustomParam.ORDER_TYPE, orderTypeName)
					// The order amount is the cart total as formatted by
					// PriceFormatter.formatPrice.
					g_2.N(this, KnownSurveyCustomParam.ORDER_AMOUNT, PriceFormatter.formatPrice(cartModel.totalPrice))
				}
			}

			SurveySource.SUBSCRIPTION_CANCELLATION -> {
				// May be null; each subscription id and name below is then null too.
				val subscription = subscriptionsModel.getActiveSubscription()
				mutableMapOf<KnownSurveyCustomParam, Any>().apply {
					g_2.N(this, KnownSurveyCustomParam.SUBSCRIPTION_ID, subscription?.programId?.toString())
					g_2.N(this, KnownSurveyCustomParam.CAFE_ID, subscription?.cafeId?.toString())
					g_2.N(this, KnownSurveyCustomParam.SUBSCRIPTION_NAME, subscription?.programi18nName)
					g_2.N(this, KnownSurveyCustomParam.SUBSCRIPTION_AMOUNT, PriceFormatter.formatPrice(subscription?.subscriptionAmount))
				}
			}

			else -> {
				// Takes the first stored pending order whose allowUserInitiatedNotify is false; if
				// there is none, the local map is empty.
				val order = PendingOrderStore().loadOrders().values.find { !it.allowUserInitiatedNotify }
				if (order != null) {
					mutableMapOf<KnownSurveyCustomParam, Any>().apply {
						g_2.N(this, KnownSurveyCustomParam.ORDER_ID, order.id)
						g_2.N(this, KnownSurveyCustomParam.CAFE_ID, order.cafeId?.toString())
						g_2.N(this, KnownSurveyCustomParam.ORDER_TYPE, orderTypeName)
						g_2.N(this, KnownSurveyCustomParam.ORDER_NUMBER_OF_ITEMS, order.itemCount.toString())
					}
				} else {
					emptyMap<KnownSurveyCustomParam, Any>()
				}
			}
		}

		g_2.O(paramsGlobal, paramsLocal)

		// The survey manager's flow is returned unchanged, and the source type's formId selects
		// the form.
		return surveyManager.submitSurvey(
			formId = surveyResponse.type.formId,
			paramsTopLevel = paramsTop,
			paramsGlobal = paramsGlobal,
		)
	}

	/**
	 * Splits after 3: a rating of 4 gives ccidHigh, and a rating of 3 gives ccidLow.
	 */
	private fun mapRatingToCcid(rating: Int, surveyType: SurveySource): String {
		return if (rating > 3) surveyType.ccidHigh else surveyType.ccidLow
	}
}
