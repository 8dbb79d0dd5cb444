package com.telneto.bread.features.pdp

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import analytics2.MenuAnalytics
import analytics2.ScreenTrackingOverrides
import app.availability.AccessibilityAnnouncer
import app.availability.SideItemAccessibilityDelegate
import actionpalette.ActionPaletteClickListener
import actionpalette.ActionPaletteListener
import d.a.a.r.i.ClickListener
import listeners.EventListener
import app.click.QuantityListener
import app.result.ResultLauncher
import voiceover.VoiceOverAnnouncingHelper
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.utils.CustomizationsUtil
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.views.DismissListener
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDrawer
import com.telneto.bread.views.AllergensButtonView
import coil.util.k_2
import javax.inject.Inject

/**
 * Fragment that renders a product placard from placardDetailsViewModel: title, curator credit,
 * images, allergens, caffeine warning and the accessibility announcement.
 */
class PlacardDetailsFragment :
    BaseOmniFragment(),
    ClickListener,
    ActionPaletteListener,
    QuantityListener,
    EventListener,
    DismissListener,
    ActionPaletteClickListener {

    @Inject
    lateinit var menuAnalytics: MenuAnalytics

    lateinit var placardDetailsViewModel: PlacardDetailsViewModel

    @Inject
    lateinit var customizationsUtil: CustomizationsUtil

    @Inject
    lateinit var stringUtils: StringUtils2

    val accessibilityModel: AccessibilityAnnouncer by lazy { AccessibilityAnnouncer() }

    var allergensButton: AllergensButtonView? = null
    var allergensPending = false
    var heroImage: ImageView? = null
    var inventoryAlertText: TelnetoTextView? = null
    var thumbnailHeight = 0

    var caloriesText: TelnetoTextView? = null
    var descriptionView: TelnetoTextView? = null
    var labelText: TelnetoTextView? = null
    var caffeineWarningText: TelnetoTextView? = null
    var secondaryTextView: TelnetoTextView? = null
    var secondaryImageView: ImageView? = null
    var scrollView: NestedScrollView? = null
    var category: String? = null
    var itemDescription: String? = null
    var lastGroupIndex = 0
    var intentLauncher: ResultLauncher? = null
    var activityResultLauncher: ResultLauncher? = null

    var announcer: VoiceOverAnnouncingHelper? = null
    val subscriptionUpsellDrawer = SubscriptionUpsellDrawer()
    lateinit var fragmentHelper: ResultLauncher

    var isFirstLoad = false

    fun bindCuratorCredit() {
        val placardDetailsModel = placardDetailsViewModel.placardDetailsModel
        val placardDescription = placardDetailsModel.descriptionText ?: ""

        // The description is written only while the fragment is resumed. Otherwise the view keeps
        // its previous text.
        if (isResumed) {
            descriptionView?.text = placardDescription
        }

        val placardModel = placardDetailsModel.placardState

        if (placardModel?.menuItemType == MenuItemType.CURATED) {
            val authorName = placardModel?.curation?.authorName
            val authorTitle = placardDetailsViewModel.placardDetailsModel.placardState?.curation?.authorTitle

            if (isResumed) {
                context?.let { context ->
                    val finalText = SpannableStringBuilder()
                    // Builds "Special customizations by A, B" from authorName A and authorTitle B.
                    // Only A is bold and dark grey; the rest is medium grey.
                    val firstPart = "Special customizations by "
                    val firstPartSpan = SpannableString(firstPart)

                    firstPartSpan.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.medium_grey)),
                        0,
                        firstPart.length,
                        0
                    )

                    finalText.append(firstPartSpan)

                    val secondPartSpan = SpannableString(authorName).apply {
                        // Span ends fall back to 0 when the value is null, so the span is empty
                        // rather than out of range.
                        setSpan(StyleSpan(Typeface.BOLD), 0, authorName?.length ?: 0, 0)
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_grey)),
                            0,
                            authorName?.length ?: 0,
                            0
                        )
                    }

                    finalText.append(secondPartSpan)

                    val thirdPart = ", "
                    val thirdPartSpan = SpannableString(thirdPart)

                    thirdPartSpan.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.medium_grey)),
                        0,
                        thirdPart.length,
                        0
                    )

                    finalText.append(thirdPartSpan)

                    val fourthPart = authorTitle
                    val fourthPartSpan = SpannableString(fourthPart)
                    fourthPartSpan.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.medium_grey)),
                        0,
                        fourthPart?.length ?: 0,
                        0
                    )

                    finalText.append(fourthPartSpan)

                    // For curated items the calories view is reused to show the credit line, and
                    // it is forced visible.
                    caloriesText?.setTextForWithoutSpacing(finalText, TextView.BufferType.SPANNABLE)
                    caloriesText?.visibility = View.VISIBLE
                }
            }
        }
    }

    fun bindAllergens() {
        // This returns early when the fragment has no view yet. The casts below throw if any of
        // the allergen ids is missing from the layout.
        val rootView = view ?: return
        val containsText = rootView.findViewById(R.id.allergens_contains_text_view) as TelnetoTextView
        val mayContainText = rootView.findViewById(R.id.allergens_maycontain_text_view) as TelnetoTextView
        val equipmentText = rootView.findViewById(R.id.allergens_equipment_text_view) as TelnetoTextView

        val placardDetailsModel = placardDetailsViewModel.placardDetailsModel

        val containsAllergenText = placardDetailsModel.containsAllergenText
        val mayContainAllergenText = placardDetailsModel.mayContainAllergenText
        val equipmentAllergenText = placardDetailsModel.equipmentAllergenText

        // The allergen layout is hidden only when every allergen text is blank
        var allEmpty = false

        // This is the only branch that sets allEmpty to true. It has to run before the other two
        // checks, because a non-blank may-contain or equipment text resets the flag to false.
        if (!stringUtils.isBlank(containsAllergenText)) {
            containsText.text = "${getString(R.string.placard_allergen_contains)}$containsAllergenText"
        } else {
            containsText.visibility = View.GONE

            allEmpty = true
        }

        if (!stringUtils.isBlank(mayContainAllergenText)) {
            mayContainText.text = "${getString(R.string.placard_allergen_may_contain)}$mayContainAllergenText"
            allEmpty = false
        } else {
            mayContainText.visibility = View.GONE
        }

        if (!stringUtils.isBlank(equipmentAllergenText)) {
            equipmentText.text = "${getString(R.string.placard_allergen_equipment)}$equipmentAllergenText"
            allEmpty = false
        } else {
            equipmentText.visibility = View.GONE
        }

        (rootView.findViewById(R.id.allergens_text_layout) as LinearLayout).visibility = if (allEmpty) View.GONE else View.VISIBLE

        val speacialText = rootView.findViewById(R.id.allergens_special_messaging_text_layout) as LinearLayout
        // The special messaging layout is only ever shown here, never hidden.
        if (placardDetailsViewModel.placardDetailsModel.hasAllergenSpecialMessaging) {
            speacialText.visibility = View.VISIBLE
        }
    }

    companion object

    fun renderPlacard() {
        val placardTitle = placardDetailsViewModel.placardTitle

        // Only the title depends on the resumed state. The binding calls after this block always
        // run.
        if (isResumed) {
            val menuCafe = placardDetailsViewModel.currentCafeModel.cafeModel

            if ((menuCafe != null) && h_2.X(menuCafe, placardDetailsViewModel.selectedOptSet)) {
                // Appends the sugar warning icon after the title
                val icon = ImageSpan(requireContext(), R.drawable.ic_sugar_warning, ImageSpan.ALIGN_BOTTOM)
                // The two trailing spaces leave one space of gap before the icon. For the title
                // "Soup" the text is "Soup  " with length 6, and the icon replaces index 5 up to
                // 6.
                val spanTxt: Spannable = SpannableStringBuilder("$placardTitle  ")
                spanTxt.setSpan(icon, spanTxt.length - 1, spanTxt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                labelText?.text = spanTxt
            } else {
                labelText?.text = placardTitle
            }
        }

        bindCuratorCredit()
        loadProductImages()
        updateAvailability(placardDetailsViewModel.productAvailability)
        allergensButton?.bind(placardDetailsViewModel.buildAllergensButtonData())
        updateActionPalette()
        updateProteinUpsell()
        // The spoken text is the title, prefixed by the exclusive item name prefix when the opt
        // set is marked exclusive. The caffeine warning's adaText is appended directly, with no
        // separator.
        var voAnnouncement = "${k_2.R(StringResource(placardDetailsViewModel.placardDetailsModel.optSet?.let { it ->
            if (it.isCyreRixExclusive) {
                "${placardDetailsViewModel.globalConfig.cyreRixExclusiveData?.itemNamePrefix} ${placardDetailsViewModel.placardTitle}"
            } else {
                placardDetailsViewModel.placardTitle
            }
        } ?: placardDetailsViewModel.placardTitle), context)}${placardDetailsViewModel.placardDetailsModel.caffeineWarningMessage?.adaText.orEmpty()}"
        heroImage?.run {
            announceForAccessibility(voAnnouncement)
            // The same text is set as the content description, so it is read again when the hero
            // image gains focus.
            contentDescription = voAnnouncement

            ViewCompat.setAccessibilityDelegate(this, SideItemAccessibilityDelegate(false))
        }
        bindCaffeineWarning()
    }

    fun bindCaffeineWarning() {
        val warningItem = placardDetailsViewModel.placardDetailsModel.caffeineWarningMessage
        val spannedText = warningItem?.text ?: ""

        // With no warning text, nothing is touched, so the view keeps whatever it showed before.
        if (spannedText.isNotEmpty()) {
            g_2.Y(caffeineWarningText)
            caffeineWarningText?.text = spannedText
            val acc = warningItem?.adaText ?: ""
            // The accessibility text falls back to empty when the warning has no adaText.
            caffeineWarningText?.contentDescription = acc
        }
    }

    /**
     * Tracks the screen under this class's simple name. When optSet is null the params are empty,
     * and item is ignored.
     */
    fun sendAnalyticsTrackProductView(item: CartItem?, optSet: OptSet?) {
        menuAnalytics.analytics.trackScreen(
            PlacardDetailsFragment::class.java.simpleName,
            ScreenTrackingOverrides(
                title = optSet?.name,
                params = optSet?.let {
                    mutableMapOf<String, Any?>(
                        "cd.appProductView" to "1",
                        "cd.appProductID" to it.itemId.toString(),
                        "cd.appProductName" to it.name
                    ).apply {
                        // Category and subcategory keys are added only when set. itemDescription
                        // is reported as the subcategory.
                        category?.let { cat ->
                            put("cd.appProductCategory", cat)
                        }
                        itemDescription?.let { subcategory ->
                            put("cd.appProductSubCategory", subcategory)
                        }

                        // The products value is built from a one-element list holding just this
                        // cart item.
                        item?.let { cartItem ->
                            put(
                                "&&products",
                                i_2.N(listOf(cartItem), null)
                            )
                        }
                    }
                } ?: emptyMap()
            )
        )
    }
}
