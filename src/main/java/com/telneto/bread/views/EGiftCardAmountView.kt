/*
 * Lets the user pick an e-gift card amount, either from a horizontal list of preset amounts or by
 * typing a custom one. Construction inflates the layout and looks up the views. Setup must then be
 * called once with the view model and host activity, because it creates the adapter, wires the
 * buttons and subscribes to the view model's live data; setData does nothing before that. Apply
 * parses the typed text, checks it against the view model and writes the outcome into
 * pendingAmount, whose observer shows the error under the input. setCustomAmountVisible switches
 * between the preset list and the custom entry, and loadingEvent drives it.
 */
package com.telneto.bread.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.GiftCardAmountAdapter
import app.click.SingleClickListener
import app.giftcard.GiftCardViewModel
import coil.util.k_2
import com.google.android.material.textfield.TextInputLayout
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.utils.KeyboardHelper
import com.telneto.bread.common.utils.emitSignal
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.common.views.TelnetoButton
import app.di2.DaggerAppComponent
import com.telneto.bread.network.models.EGiftCardCatalog
import java.math.BigDecimal
import javax.inject.Inject

class EGiftCardAmountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null until setup creates it, so setData calls made before setup are dropped.
     */
    private var adapter: GiftCardAmountAdapter? = null

    /**
     * Assigned directly from the app component in init, not by an injector, so it is set before
     * any method can run.
     */
    @Inject
    lateinit var keyboardHelper: KeyboardHelper

    /**
     * Each view reference is null when the inflated layout lacks that id, and every use goes
     * through a safe call.
     */
    private val amountsRecycler: RecyclerView?
    val customAmountEntry: PBEditText?
    val applyButton: TelnetoButton?
    val customAmountInputLayout: TextInputLayout?

    init {
        // Inflation must come before the findViewById calls below, which search the views just
        // added to this layout.
        View.inflate(context, R.layout.layout_e_gift_card_amount, this)
        keyboardHelper = (TelnetoApp.getAppComponent() as DaggerAppComponent).keyboardHelper()
        amountsRecycler = findViewById(R.id.amountsRecycler)
        customAmountEntry = findViewById(R.id.customAmountEntry)
        applyButton = findViewById(R.id.applyButton)
        customAmountInputLayout = findViewById(R.id.customAmountInputLayout)
    }

    /**
     * The preset list and the custom-amount block always end up in opposite states. Apply is
     * enabled only when the entry holds text, so opening an empty entry leaves it disabled. Hiding
     * does not close the keyboard; the cancel button does that itself.
     */
    fun setCustomAmountVisible(visible: Boolean) {
        amountsRecycler?.visibility = if (visible) View.GONE else View.VISIBLE
        findViewById<ConstraintLayout?>(R.id.customAmountLayout)?.visibility =
            if (visible) View.VISIBLE else View.GONE
        val editText = customAmountEntry
        if (visible) {
            editText?.requestFocus()
            keyboardHelper.showKeyboard(editText)
        }
        applyButton?.setEnabledState(editText != null && editText.text.isNullOrEmpty().not())
    }

    /**
     * Replaces the whole list and rebinds every row.
     */
    fun setData(data: List<EGiftCardCatalog.GiftCardAmount>) {
        adapter?.let { adapter ->
            adapter.items = data
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Meant to run once after construction; a second call builds a new adapter and adds another
     * observer to each live data.
     */
    fun setup(viewModel: GiftCardViewModel, activity: EGiftCardPersonalizeActivity) {
        adapter = GiftCardAmountAdapter(viewModel)

        amountsRecycler?.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }

        // Runs after the adapter is attached, so the presets reach it.
        setData(viewModel.getPresetAmounts())

        // Cancel empties the entry first, so the Apply state computed by setCustomAmountVisible
        // comes out disabled.
        findViewById<TelnetoButton?>(R.id.cancelButton)?.setOnClickListener(object :
            SingleClickListener() {
            override fun onSingleClick(v: View) {
                customAmountEntry?.setText("")
                setCustomAmountVisible(false)
                keyboardHelper.hideKeyboard(this@EGiftCardAmountView)
            }
        })

        applyButton?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                keyboardHelper.hideKeyboard(this@EGiftCardAmountView)
                // Dollar signs are stripped before parsing: "$25" becomes 25, and empty text
                // becomes zero.
                val amountText = customAmountEntry?.text?.toString() ?: ""
                val manualValue =
                    if (amountText.isNotEmpty()) BigDecimal(amountText.replace("$", "")) else BigDecimal.ZERO
                val isValidAmount = viewModel.isAmountInRange(manualValue)
                // The add check wins. If canAddAmount rejects the value, a dialog is raised and no
                // amount is selected, even when the amount is in range. An out-of-range amount
                // that can be added selects nothing.
                when {
                    !viewModel.canAddAmount(manualValue) -> viewModel.cartErrorDialogEvent.k(viewModel.getBuildInvalidAmountError())
                    isValidAmount -> viewModel.setSelectedAmount(manualValue)
                }
                // Set after every tap, whichever branch ran: a valid amount gives null, which
                // clears the field error; otherwise the range message is shown.
                viewModel.pendingAmount.value = if (isValidAmount) null else viewModel.getAmountRangeMessage()
            }
        })

        customAmountInputLayout?.let {
            // Without a selected card, or with a null limit, the hint falls back to 2 and 200, so
            // its arguments read "$2" and "$200".
            val min = viewModel.eGiftCardModel.selectedCard?.minAmount ?: 2
            val max = viewModel.eGiftCardModel.selectedCard?.maxAmount ?: 200
            it.hint = context.getString(R.string.e_gift_cards_custom_amount_hint, "$${min}", "$${max}")
        }

        customAmountEntry?.let {
            it.inputType = InputType.TYPE_CLASS_NUMBER
            // Every edit is also reported to the view model's cartObserver.
            it.addTextChangedListener(viewModel.cartObserver)
        }

        viewModel.loadingEvent.observe(activity) {
            // The "other amount" tile's true opens the custom entry. Any other value shows the presets.
            when (it) {
                true -> setCustomAmountVisible(true)
                else -> setCustomAmountVisible(false)
            }
        }

        viewModel.pendingAmount.observe(activity) { message ->
            val error = message?.let { k_2.R(it, context) }
            customAmountInputLayout?.error = error
            amountsRecycler?.contentDescription = error
        }

        // A typed amount in range enables Apply.
        viewModel.navigationRequestEvent.observe(activity, Observer<Boolean?>(EGiftCardAmountCallback(this, 2)))
        // A second observer on the same event. Only true hides the keyboard; false and null are
        // ignored.
        viewModel.navigationRequestEvent.observe(activity) { handled ->
            if (handled == true) {
                keyboardHelper.hideKeyboard(this@EGiftCardAmountView)
            }
        }

        findViewById<ImageButton?>(R.id.clearAmountButton)?.setOnClickListener(object :
            SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Only empties the text, and unlike cancel it leaves the custom entry visible.
                customAmountEntry?.setText("")
            }
        })

        viewModel.cartErrorDialogEvent.observe(activity) { error ->
            MessageDialog.create(
                context, error, R.string.ok, null
            ) {
                // Pressing OK resets the view model's amount state. When create returns null, no
                // dialog is shown.
                onOk = { viewModel.resetAmountState() }
            }?.show()
        }
    }
}
