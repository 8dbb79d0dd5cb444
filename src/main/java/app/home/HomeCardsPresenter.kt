/*
 * Builds the home screen's card list from server card data, per-cafe placard availability and
 * feature flags. updateCards fills the state that visibleCards reads: availability entries for the
 * current cafe, an image for each node card, and the mapped product cards. Until it runs, the
 * product list is empty. visibleCards then narrows that list on every read: by day part unless
 * Adobe recommendations apply, then by stock and quantity, down to three products. It may also
 * prepend promotional advertisement cards. Cafe-keyed state goes through getCafeId, so it follows
 * whichever cafe is current at each call.
 */
package app.home

import androidx.compose.ui.graphics.Color
import app.auth2.AuthManager
import app.availability.AvailabilityChecker2
import app.availability.QuantityLimitCalculator
import app.cart.utils.CartHelper
import app.di2.DaggerAppComponent
import theme.defaultBodyColor as AdBodyColor
import theme.defaultHeadlineColor as AdHeadlineColor
import theme.fromHex as fromHexString
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.home.cards.HomeCardsRepository
import com.telneto.bread.com.telneto.bread.features.home.cards.HomeScreenContentCardBraze
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.DayPart
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.models.home.HomeCard
import com.telneto.bread.common.models.home.HomeScreenCards
import com.telneto.bread.common.utils.DayPartUtils
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
import com.telneto.bread.network.featureflags.types.HomescreenRecommendationsFeatureFlag
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.subscriptions.SubscriptionManager
import javax.inject.Inject

class HomeCardsPresenter @Inject constructor()  {
    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var menuModel: OrderMenuRepository

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var featureFlags: AuthManager

    @Inject
    lateinit var availabilityResolver: AvailabilityChecker2

    @Inject
    lateinit var imageUriBuilder: ImageLoader

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var quantityRulesHelper: QuantityLimitCalculator


    /**
     * The app component fills the lateinit fields here, so they are all set once construction
     * finishes; the cast throws if the component is of another type.
     */
    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).injectCartView(this)
    }

    /**
     * Read fresh on each call, so lookups keyed by cafe switch entries as soon as the current cafe
     * changes.
     */
    fun getCafeId(): Long {
        return menuModel.cafeIdProvider.currentCafeId
    }

    /**
     * Passed to every availability check; while it or its stockouts are null, updateCards leaves
     * stored flags unchanged.
     */
    var scheduleAndStockout: ScheduleAndStockout? = null
    var homescreenRecommendationsFeatureFlag: HomescreenRecommendationsFeatureFlag? = null
    var adobeTargetRecommendations: AdobeTargetRecommendations? = null
    var homeScreenCards: HomeScreenCards? = null
    /**
     * Product cards from the latest updateCards call, in node-card order.
     */
    private var cards: List<HomeCard> = listOf()

    /**
     * One list per cafe, built once and afterwards only refreshed in place, so placards that first
     * appear in later card data get no entry for that cafe.
     */
    val availabilityByCafe: LinkedHashMap<Long, List<HomeCardAvailability>> = linkedMapOf()
    /**
     * Keyed by placard id for product cards, otherwise by the image key's hash code; entries are
     * overwritten per key and never removed.
     */
    val imagesByCardId: LinkedHashMap<Int?, AsyncImageData> = linkedMapOf()

    val visibleCards: List<HomeCard>
        get() {
            // With Adobe recommendations every mapped card is a candidate; otherwise only cards
            // whose node order is listed for the day part are kept, and a null list leaves none.
            val cardsBasedOnRecommendations = if (hasAdobeRecommendations()) {
                cards
            } else {
                // The day part follows the cart's fulfillment time when one is set, otherwise the
                // current time; a day part other than the three listed keeps all cards.
                val fulfillmentTime = CartHelper.getFulfillmentTime(cartModel)
                val dayPart = if (fulfillmentTime != null) {
                    DayPartUtils.dayPartFor(fulfillmentTime.toLocalTime())
                } else {
                    DayPartUtils.currentDayPart()
                }

                when (dayPart) {
                    DayPart.MORNING -> cards.filterCardsByNodeOrder(homeScreenCards?.morning)
                    DayPart.AFTERNOON -> cards.filterCardsByNodeOrder(homeScreenCards?.afternoon)
                    DayPart.EVENING -> cards.filterCardsByNodeOrder(homeScreenCards?.evening)
                    else -> cards
                }
            }

            // Only products pass. Each needs an entry in the current cafe's list, remaining
            // quantity above zero and a fresh availability check. The stored availability flag is
            // not read here, and a null placard id is checked as 0.
            val cardByAvailability = cardsBasedOnRecommendations.filterIsInstance<HomeCard.Product>()
                .filter { card ->
                    val cards = availabilityByCafe[getCafeId()] ?: return@filter false
                    if (cards.none { it.placardId == card.placardId }) return@filter false
                    if (quantityRulesHelper.getRemainingQuantity(card.placardId?.toLong() ?: 0) <= 0) return@filter false
                    return@filter availabilityResolver.getPlacardAvailability(
                        card.placardId?.toLong() ?: 0,
                        scheduleAndStockout
                    ).isAvailable
                }

            // At most three products are shown, in candidate order: with five passing, the first
            // three remain.
            val firstThreeCards = cardByAvailability.take(3)

            val cardsWithAdobeRecommendations = if (hasAdobeRecommendations()) {
                // The flag sets headlines on the chosen three for the fulfillment day part; its
                // return value is discarded.
                homescreenRecommendationsFeatureFlag?.let { flag ->
                    val fulfillmentTime = CartHelper.getFulfillmentTime(cartModel)
                    val fulfillmentDayPart = if (fulfillmentTime != null) {
                        DayPartUtils.dayPartFor(fulfillmentTime.toLocalTime())
                    } else {
                        DayPartUtils.currentDayPart()
                    }
                    flag.setHeadlinesForHomescreenCards(
                        firstThreeCards,
                        fulfillmentDayPart
                    )
                }

                firstThreeCards
            } else {
                firstThreeCards
            }

            if (globalConfigModel.isShowBrazeHomeScreenPromotionalCardsEnabled) {
                // Promotional cards are rebuilt from the repository on every read and placed ahead
                // of the products, each logging an impression, so every access to visibleCards
                // logs again.
                return HomeCardsRepository.homeScreenCards.mapIndexed { index, it ->

                    HomeCard.Advertisement(
                        it.title,
                        AdHeadlineColor,
                        it.description,
                        AdBodyColor,
                        Color.b,
                        it.linkText,
                        HomeCard.Type.ADVERTISEMENT,
                        it.imageData,
                        it.adaText,
                        null,
                        null,
                        0,
                        "card__\$$index",
                        it.deeplink,
                        it.contentCard
                    ).also {
                        it.brazeContentCard?.logImpression()
                    }
                }.plus(cardsWithAdobeRecommendations)
            }

            return cardsWithAdobeRecommendations
        }

    /**
     * True only when the enabled value is exactly true and the recommendation item list exists and
     * is non-empty.
     */
    fun hasAdobeRecommendations(): Boolean {
        val enabled = homescreenRecommendationsFeatureFlag?.isHomescreenRecommendationsEnabled
        return enabled == true && !adobeTargetRecommendations?.adobeRecommendations?.items.isNullOrEmpty()
    }

    fun updateCards(homeScreenCards: HomeScreenCards) {
        this.homeScreenCards = homeScreenCards

        val availabilities = availabilityByCafe[getCafeId()]

        when {
            // A non-empty list for the current cafe is only refreshed; a missing or empty one is
            // built from this card data.
            !availabilities.isNullOrEmpty() -> {
                availabilities.forEach {
                    // Flags are recomputed only when stockouts are present; otherwise each keeps
                    // its last value, which is true for a new entry.
                    if (scheduleAndStockout?.stockouts != null) {
                        it.availability =
                            availabilityResolver.getPlacardAvailability(
                                it.placard.placardId,
                                scheduleAndStockout
                            ).isAvailable
                    }
                }
            }
            else -> {
                val newAvailability = ArrayList<HomeCardAvailability>()

                // Each distinct non-null placard id is looked up once: through the current cafe's
                // option sets when Adobe recommendations apply, else through the menu. Ids whose
                // placard is not found are skipped.
                homeScreenCards.nodeCards.map { it?.placardId }.filterNotNull()
                    .distinct()
                    .forEach { placardId ->
                        val placard = if (hasAdobeRecommendations()) {
                            this.menuModel.let {model ->
                                model.cafeIdProvider.currentCafeId.let {
                                    model.repository.findOptSet(it, placardId.toLong())?.placard
                                }
                            }
                        } else {
                            menuModel.findPlacard(placardId.toLong())
                        }

                        if (placard != null) {
                            newAvailability.add(
                                HomeCardAvailability(
                                    getCafeId(),
                                    placardId.toLong(),
                                    placard
                                )
                            )
                        }
                    }

                // An empty result stores nothing, so the next call tries to build again.
                if (newAvailability.isNotEmpty()) {
                    availabilityByCafe[getCafeId()] = newAvailability
                }
            }
        }

        // Every node card gets an image entry, null ones included. A product with placard id 12
        // whose placard is found is keyed 12 and uses the placard's image key. Any other card is
        // keyed by its image key's hash code, or by 0 when the key or the card is null.
        for (card in homeScreenCards.nodeCards) {
            val cafeAvailabilities = availabilityByCafe[getCafeId()]
            val placard = cafeAvailabilities?.firstOrNull { it.placardId.toInt() == card?.placardId }?.placard
            val cardImageData = when {
                card?.cardType == HomeCard.Type.PRODUCT && placard != null && card.placardId != null -> {
                    card.placardId!! to placard.imageKey
                }
                else -> (card?.imageKey?.hashCode() ?: 0) to card?.imageKey
            }
            imagesByCardId[cardImageData.first] = AsyncImageData(
                ImageLoader().buildMenuImageUri(cardImageData.second, ImageLoader().homeScreenCardsUri, ".jpg"),
                contentDescription = "",
                fallbackResId = R.drawable.ic_loading_placeholder_product,
                id = "home_screen_card_image_product"
            )
        }

        val homeCards = ArrayList<HomeCard>()
        // The index counts every node card, skipped ones included: nodes [advertisement, product]
        // give the product index 1 and card__1.
        for ((index, card) in homeScreenCards.nodeCards.withIndex()) {
            val mappedCard: HomeCard.Product? = when (card?.cardType) {
                HomeCard.Type.PRODUCT -> {
                    val card = card!!
                    val availability = availabilityByCafe[getCafeId()]?.firstOrNull { card.placardId?.let { placardId -> it.placardId.toInt() == placardId } == true }
                    // A product is mapped only with a stored flag of true, its placard and a
                    // cached image; all other types map to null.
                    val isDataAvailable = (availability?.availability == true)
                    val placard = availability?.placard
                    val imageUri = imagesByCardId[card.placardId]
                    // The title falls back to the placard name; adaText joins headline and placard
                    // name with a space, so Fresh and Bagel give Fresh Bagel.
                    val defaultTitle = card.headlineText ?: placard?.name
                    val adaText = "${card.headlineText} ${placard?.name}"
                    when {
                        isDataAvailable && placard != null && imageUri != null -> {
                            // Colors come from the card's hex strings, with fixed fallbacks when
                            // parsing yields null; the link text is always the localized
                            // start-an-order string.
                            HomeCard.Product(
                                defaultTitle.orEmpty(),
                                Color.fromHexString(card.headlineColor) ?: Color.d,
                                placard.name.orEmpty(),
                                Color.fromHexString(card.bodyColor) ?: Color.d,
                                Color.fromHexString(card.overlayRGBAColor) ?: Color.b,
                                TelnetoApp.getRes().getString(R.string.start_an_order),
                                card.cardType,
                                imageUri,
                                adaText,
                                card.placardId?.toLong(),
                                index,
                                "card__$index",
                                hasAdobeRecommendations()
                            )
                        }
                        else -> null
                    }
                }
                else -> null
            }
            if (mappedCard != null) {
                homeCards.add(mappedCard)
            }
        }
        cards = homeCards
    }

    companion object {
        /**
         * Keeps cards whose node order is in the list, in the receiver's order: node orders 1, 2,
         * 3 with order [3, 1] give 1, 3. A null order gives an empty list.
         */
        private fun List<HomeCard>.filterCardsByNodeOrder(order: List<Int?>?): List<HomeCard> {
            return arrayListOf<HomeCard>().apply {
                this@filterCardsByNodeOrder.forEach {
                    if (order?.contains(it.nodeOrder) == true) {
                        this.add(it)
                    }
                }
            }
        }
    }

}
