/*
 * Shows and edits the chosen e-gift card's design and quantity inside a ConstraintLayout that
 * takes its image loader and announcer from the app component when it is built. Nothing is wired
 * until setup(viewModel) runs, and even then only when the model has a selected card. A quantity
 * tap builds a QuantitySelectorSheet with this view as its listener and hands it to the view
 * model's presetAmountsEvent rather than showing it. The sheet's choice comes back through
 * setQuantity, which checks the new total before storing it. setQuantity does nothing if setup has
 * not yet stored a view model.
 */
package com.telneto.bread.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.QuantityListener
import app.click.SingleClickListener
import app.di2.DaggerAppComponent
import app.giftcard.GiftCardViewModel
import coil.size.Scale
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.utils.AccessibilityAnnouncer
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.common.views.QuantitySelectorSheet
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.math.min

class EGiftCardEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuantityListener {

    @field:Inject
    lateinit var imageLoader: ImageLoader

    @field:Inject
    lateinit var accessibilityUtils: AccessibilityAnnouncer

    private val quantityValueText: TelnetoTextView?
    var viewModel: GiftCardViewModel? = null
    /**
     * Kept for announcing each accepted quantity change in setQuantity.
     */
    private val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    init {
        // Inflation has to come first, or the findViewById call below would find nothing.
        inflate(context, R.layout.layout_e_gift_card_edit, this)
        // Field injection from the app component
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        imageLoader = appComponent.imageLoaderProvider.get() as ImageLoader
        accessibilityUtils = appComponent.accessibilityUtils()
        quantityValueText = findViewById(R.id.editGiftCardQuantityValueText)
    }

    fun setup(viewModel: GiftCardViewModel) {
        val imageView: ImageView = findViewById(R.id.giftCardImage)
        val quantityText: TelnetoTextView? = findViewById(R.id.editGiftCardQuantityText)
        this.viewModel = viewModel
        // With no selected card, no image loads, no tap listeners are set and the quantity text is
        // left as the layout gives it.
        viewModel.eGiftCardModel.selectedCard?.let { card ->
            imageLoader.loadImage(
                imageView,
                imageLoader.giftCardImageUri,
                card.imageKey,
                ".png",
                R.drawable.ico_gift_cards,
                Scale.FIT
            )
            quantityText?.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val quantitySelectorSheet = QuantitySelectorSheet()
                    // The first catalog item's maxAmount sets the list length, with 20 both as the
                    // fallback and as the cap: 50 gives 20 rows, 5 gives 5 rows and no catalog
                    // gives 20.
                    val maxAmount = viewModel.eGiftCardModel.catalog
                        ?.giftCardItems?.firstOrNull()?.maxAmount ?: 20
                    quantitySelectorSheet.itemCount = min(maxAmount, 20)
                    quantitySelectorSheet.header =
                        context.getString(R.string.customize_quantity_selector_text)
                    quantitySelectorSheet.selectorListener = this@EGiftCardEditView
                    // Positions are zero-based, so a stored quantity of 1 preselects row 0.
                    quantitySelectorSheet.selectedPosition =
                        viewModel.eGiftCardModel.quantity - 1
                    // The activity observes this event and shows the sheet with its own fragment
                    // manager.
                    viewModel.presetAmountsEvent.setValue(quantitySelectorSheet)
                }
            })
            // The CHANGING_DESIGN extra goes to the selection screen, and the activity's
            // navigation observer also finishes the current screen.
            findViewById<TelnetoTextView>(R.id.editGiftCardDesignText).setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.navigationEvent.setValue(
                        NavigationData(
                            EGiftCardSelectionActivity::class.java,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK,
                            extras = mutableMapOf("CHANGING_DESIGN" to true)
                        )
                    )
                }
            })
            quantityValueText?.text = viewModel.eGiftCardModel.quantity.toString()
        }
    }

    /**
     * Required by QuantityListener, but this view has no use for it.
     */
    override fun setSelectedPosThirdLayoutActionPalette(pos: Int) {}

    /**
     * Multiplies the quantity by the selected card amount and asks the model whether that total is
     * allowed. For example, 3 cards at 25 give a total of 75. canCheckout is updated either way.
     */
    override fun setQuantity(quantity: Int) {
        viewModel?.let {
            var total = BigDecimal(quantity)
            total = total.multiply(it.eGiftCardModel.getSelectedAmount())
            it.canCheckout = it.eGiftCardModel.isAmountAllowed(total)
            // Only an allowed total changes the shown and stored quantity, announces it and pushes
            // new total price text. Otherwise the old quantity stays in place and an
            // invalid-amount dialog is bound instead.
            if (it.canCheckout) {
                quantityValueText?.text = quantity.toString()
                val message = context.getString(R.string.quantity_count, quantity)
                AccessibilityAnnouncer.announce(accessibilityManager, message)
                it.eGiftCardModel.quantity = quantity
                it.totalPriceEvent.setValue(it.getTotalPriceText())
            } else {
                ConfirmationDialog(context).apply {
                    bindModel(it.getBuildInvalidAmountError())
                }
            }
        }
    }
}
