/*
 * A screen for entering order-level special instructions. onCreate builds an OrderFlowState from
 * the context, this fragment and the activity's intent extras, and the private extension
 * properties at the end read its generic slots as a context, this fragment, the order view state
 * and the current input. onViewCreated fills the description, hint and app bar title from the
 * fulfillment type resolved from the cart and order type. It then wires a text watcher that
 * mirrors the input into the presenter and restyles the save button, and a save handler that
 * either flags an empty entry, rejects listed symbols, or stores and sends the instructions.
 * Leaving always goes through closeWithResult, either directly or after a confirmation dialog when
 * there are unsaved edits.
 */
package com.telneto.bread.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.cart.utils.CartHelper
import app.click.SingleClickListener
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.models.isDelivery
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.NoOpTextWatcher
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.common.views.TextEntryBox
import com.telneto.bread.network.fetchtasks.UpdateOrderLevelInstructionsTask
import com.telneto.bread.order.OrderType2
import app.compat.ResourceColors
import app.orderui.OrderFlowState
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.network.utils.TaskCallback
import com.telneto.bread.order.OrderViewState
import app.location.SnackbarStyle

class CartSpecialInstructionsFragment : BaseOmniFragment() {

    /**
     * Created in onCreate and null before then; every use goes through ?., so without it these
     * handlers do nothing.
     */
    private var presenter: OrderFlowState? = null
    /**
     * Bound in onViewCreated; until then updateSaveButton and setInputError have nothing to act
     * on.
     */
    private var entryBox: TextEntryBox? = null
    private var saveButton: TelnetoButton? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are null when there is no activity, intent or extras bundle.
        presenter = OrderFlowState(
            requireContext(),
            this,
            activity?.getIntent()?.getExtras()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_cart_special_instructions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept local; the save listener reads it through the closure.
        val checkbox = view.findViewById<CheckBox>(R.id.checkbox)
        entryBox = view.findViewById<TextEntryBox>(R.id.entryBox)
        saveButton = view.findViewById<TelnetoButton>(R.id.saveButton)

        initAppBar(view.findViewById<OmniAppBar>(R.id.appBar))

        // The text is null when either the presenter or its context is null.
        view.findViewById<TelnetoTextView>(R.id.description)?.setText(presenter?.let { presenter ->
            presenter.sourceContext?.let { sourceContext ->
                val fulfillmentType = CartHelper.resolveFulfillmentType(
                    presenter.orderViewState.cartModel,
                    presenter.orderViewState.orderType
                )
                val cafe = presenter.orderViewState.cartModel.cafeSession.cafe
                // The allergen text is only shown for cafes with the allergens feature when enhanced allergens are on.
                sourceContext.getString(
                    if (cafe != null && cafe.hasFeature("allergens") &&
                        presenter.orderViewState.globalConfigModel.isEnhancedAllergensEnabled
                    ) fulfillmentType.allergenDescriptionText else fulfillmentType.descriptionText
                )
            }
        })
        // Starts in hint mode with the fulfillment type's hintText; passing false keeps any error
        // display disabled.
        setInputError(
            R.style.ErrorTextAsHint,
            presenter?.let { presenter ->
                presenter.sourceContext?.getString(
                    CartHelper.resolveFulfillmentType(
                        presenter.orderViewState.cartModel,
                        presenter.orderViewState.orderType
                    ).hintText)
            },
            false
        )

        // Shown only for a CART order whose cart is empty; comparing with true hides it when the
        // presenter is null.
        checkbox?.setVisibility(if (presenter?.orderViewState?.let {
                it.orderType === OrderType2.CART &&
                        it.isCartEmpty()
            } == true) View.VISIBLE else View.GONE)
        // Caps entries at 150 characters, so typed or pasted text is cut there.
        entryBox?.editText
            ?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(150)))
        entryBox?.editText
            ?.addTextChangedListener(object : NoOpTextWatcher() {
                override fun afterTextChanged(editable: Editable) {
                    presenter?.run {
                        specialInstructionsInput = editable.toString()
                        // Non-empty input swaps the hint to errorHintText, still in hint mode;
                        // clearing the field leaves that hint in place.
                        if (specialInstructionsInput.length > 0) {
                            fragment.setInputError(
                                R.style.ErrorTextAsHint,
                                if (sourceContext != null) sourceContext?.getString(
                                    CartHelper.resolveFulfillmentType(
                                        orderViewState.cartModel,
                                        orderViewState.orderType
                                    ).errorHintText) else null,
                                false
                            )
                        }
                        // Active means delivery or non-empty input: a pickup order with empty text
                        // gets medium_grey, delivery gets warm_grey even when empty; the null
                        // background leaves the current one in place.
                        fragment.updateSaveButton(
                            orderViewState.cartModel.orderType.isDelivery || specialInstructionsInput.length > 0,
                            if (sourceContext != null) ResourceColors.getColor(
                                sourceContext!!,
                                if (orderViewState.cartModel.orderType.isDelivery || specialInstructionsInput.length > 0) R.color.warm_grey else R.color.medium_grey
                            ) else null,
                            null
                        )
                    }
                }
            })
        // Because the watcher is already attached, setting the saved instructions here runs
        // afterTextChanged once, so specialInstructionsInput and the save button are set before
        // any click reads them.
        entryBox?.editText?.setText(presenter?.getSpecialInstructions())
        saveButton?.setOnClickListener(object :
            SingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter?.run {
                    // A missing checkbox counts as unchecked.
                    val showAllergies = checkbox != null && checkbox.isChecked()
                    // Empty non-delivery input only shows the error text for a CART order with an
                    // empty cart; in every other case the click does nothing.
                    if (specialInstructionsInput.length == 0 && !orderViewState.cartModel.orderType.isDelivery) {
                        if (orderViewState.orderType === OrderType2.CART && orderViewState.isCartEmpty()) {
                            fragment.setInputError(
                                R.style.ErrorTextAsError,
                                if (sourceContext != null) sourceContext?.getString(
                                    CartHelper.resolveFulfillmentType(
                                        orderViewState.cartModel,
                                        orderViewState.orderType
                                    ).errorText) else null,
                                true
                            )
                        }
                    } else if ("[!@#$%^&*()?<>]".toRegex()
                            .containsMatchIn(specialInstructionsInput)
                    ) {
                        // Reached when the input has any of ! @ # $ % ^ & * ( ) ? < >, for example
                        // "no nuts!": the button is greyed with the inactive background and
                        // nothing is saved.
                        fragment.updateSaveButton(
                            true,
                            if (sourceContext != null) ResourceColors.getColor(
                                sourceContext!!,
                                R.color.medium_grey
                            ) else null,
                            if (sourceContext != null) ResourceColors.getDrawable(
                                sourceContext!!,
                                R.drawable.button_primary_inactive
                            ) else null
                        )
                        // The snackbar is skipped when the fragment has no view.
                        val viewRoot = fragment.view
                        if (viewRoot != null) {
                            SnackbarHelper.showResourceFor(
                                fragment.snackbarHelper,
                                viewRoot,
                                fragment.resources,
                                R.string.invalid_characters,
                                SnackbarStyle.DARK
                            )
                        }
                    } else {
                        // Copied before entering the view state's scope, where the presenter's members are
                        // no longer the closest receiver.
                        val input = specialInstructionsInput
                        orderViewState.run {
                            // Uses a fixed key for the counter.
                            runningTaskCounter.increment("CHECKOUT_DRAWER_INSTRUCTIONS")
                            // The input goes into orderTypeName only when the checkbox is checked;
                            // otherwise the value is null.
                            orderTypeName = if (showAllergies) input else null
                            // For PROFILE orders or an empty cart the value of orderTypeName is
                            // persisted, so it is null when the box is unchecked.
                            if (orderType === OrderType2.PROFILE || isCartEmpty()) {
                                sharedPreferences.edit()
                                    .putString("SPECIAL_INSTRUCTIONS", orderTypeName).apply()
                            }
                            // Sends the raw input for CART orders or an empty cart; with an empty
                            // cart, both this branch and the save above run.
                            if (orderType === OrderType2.CART || isCartEmpty()) {
                                val task = UpdateOrderLevelInstructionsTask(input)
                                // The presenter closes the screen on success and shows the error
                                // otherwise.
                                task.setCallback(object : TaskCallback<Any> {
                                    override fun onSuccess(result: Any?) = showError(null)
                                    override fun onException(ex: TelnetoException) = showError(ex)
                                })
                                // Guards against executing a task that is already running.
                                if (!task.isRunning) task.execute()
                            } else showError(null)
                        }
                    }
                }
            }
        })
    }

    /**
     * Sets the centered title from the fulfillment type's appbarHeaderText and shows it; the close
     * button runs the unsaved-changes check.
     */
    private fun initAppBar(appBar: OmniAppBar?) {
        appBar?.centerText?.text = presenter?.let { presenter ->
            presenter.sourceContext?.getString(
                CartHelper.resolveFulfillmentType(
                    presenter.orderViewState.cartModel,
                    presenter.orderViewState.orderType
                ).appbarHeaderText
            )
        }
        appBar?.centerText?.setVisibility(View.VISIBLE)
        appBar?.closeDarkButton
            ?.setOnClickListener(object :
                SingleClickListener() {
                override fun onSingleClick(view: View) {
                    presenter?.run {
                        // Ask before leaving when the input differs from the saved instructions.
                        if (specialInstructionsInput.length > 0 && specialInstructionsInput != getSpecialInstructions()) {
                            // Only reached for non-empty input that differs from the saved value;
                            // a cleared field closes without asking.
                            fragment.showModal()
                        } else {
                            fragment.closeWithResult()
                        }
                    }
                }
            })
    }

    /**
     * Does nothing without a context; the dialog's action listener leaves the screen and then
     * dismisses itself.
     */
    fun showModal() {
        context?.let {
            val dialog = ConfirmationDialog(it)
            dialog.setActionListener(object :
                SingleClickListener() {
                override fun onSingleClick(view: View) {
                    closeWithResult()
                    dialog.dismiss()
                }
            })
            dialog.showMessage(
                true,
                getString(R.string.unsaved_changes_text),
                null,
                getString(R.string.leave_without_saving),
                getString(R.string.keep_editing)
            )
        }
    }

    /**
     * The button is made clickable and enabled in every case, and active only feeds
     * setButtonColors; a null colour or background leaves that property as it is.
     */
    fun updateSaveButton(
        active: Boolean,
        textColorId: Int?,
        buttonBg: Drawable?
    ) {
        saveButton?.run {
            isClickable = true
            isEnabled = true
            setButtonColors(active)
        }
        textColorId?.also { saveButton?.setTextColor(it) }
        buttonBg?.also { saveButton?.setBackground(it) }
    }

    /**
     * Switches the input between error mode (error appearance and text, error enabled) and hint
     * mode (error disabled, hint appearance and text), using resId as the style for whichever is
     * shown.
     */
    fun setInputError(
        resId: Int,
        text: String?,
        error: Boolean
    ) {
        if (error) {
            // The appearance is applied before the text.
            entryBox?.textInputLayout?.setErrorTextAppearance(resId)
            entryBox?.textInputLayout?.setError(text)
            entryBox?.textInputLayout?.setErrorEnabled(true)
        } else {
            entryBox?.textInputLayout?.setErrorEnabled(false)
            entryBox?.textInputLayout?.setHintTextAppearance(resId)
            entryBox?.textInputLayout?.setHint(text)
        }
    }

    /**
     * Sets RESULT_OK with an empty Intent first, then leaves through the back-press dispatcher so
     * the caller can read the result.
     */
    fun closeWithResult() {
        activity?.setResult(Activity.RESULT_OK, Intent())
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}

/** The presenter's parts (OrderFlowState kind 1) under the names this screen reads them by. */
private val OrderFlowState.sourceContext: Context? get() = source as Context?
private val OrderFlowState.fragment: CartSpecialInstructionsFragment get() = target as CartSpecialInstructionsFragment
/**
 * The cast fails if the presenter was built with anything other than an OrderViewState in this
 * slot.
 */
private val OrderFlowState.orderViewState: OrderViewState get() = extra as OrderViewState
/**
 * The getter casts holder to a non-null String, so it must not be read before a String has been
 * stored, which the setText in onViewCreated does through the watcher.
 */
private var OrderFlowState.specialInstructionsInput: String
    get() = holder as String
    set(value) { holder = value }
