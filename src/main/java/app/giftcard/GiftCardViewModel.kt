/*
 * Backs an e-gift-card purchase form. It takes the cart and gift-card purchase models from the app
 * component, builds a table of the months a delivery can be scheduled in, and exposes the amount,
 * email, total, error and navigation state as LiveData. Amount changes go through
 * setSelectedAmount, which writes the gift-card model first and then refreshes the checkout flag
 * and the total. Event-bus handlers react to cart results: a qualifying cart update adds the card
 * once, and a successful add resets the purchase and opens the cart. The instance registers with
 * the bus in init and unregisters in onCleared.
 */
package app.giftcard

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.utils.DialogContent
import com.telneto.bread.common.utils.EmailValidator
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.common.utils.SingleLiveEvent
import com.telneto.bread.common.views.QuantitySelectorSheet
import com.telneto.bread.common.utils.emitSignal
import com.telneto.bread.egiftcard.GiftCardPurchase
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.fetchtasks.CreateEGiftCardCartTask
import com.telneto.bread.network.models.EGiftCardCatalog.GiftCardAmount
import com.telneto.bread.order.OrderCartManager

import app.availability.MonthNames

import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedHashMap

import javax.inject.Inject

import app.events2.ErrorResult
import app.events2.ErrorWrapper
import app.events2.LabelState

import eventbus.Subscribe
import org.jetbrains.annotations.NotNull
import org.joda.time.DateTime

import app.di2.DaggerAppComponent

import app.location.CartItemSource
import cartbutton.EnableCartButtonEvent

class GiftCardViewModel : ViewModel() {
  /**
   * Although marked for injection, these four are assigned directly in init from the app
   * component.
   */
  @Inject internal lateinit var cartModel: OrderCartManager
  @Inject internal lateinit var eGiftCardModel: GiftCardPurchase
  @Inject internal lateinit var emailValidator: EmailValidator
  @Inject internal lateinit var moneyFormatter: PriceFormatter

  private val DEFAULT_MAX_LENGTH = 32

  /**
   * Maps "MMMM YYYY" labels to the number of schedulable days in each month. LinkedHashMap keeps
   * insertion order, so the first key is always the month of tomorrow.
   */
  val monthDays: LinkedHashMap<String, Int>
  val maxLength = DEFAULT_MAX_LENGTH
  /**
   * Recomputed by init, canAddAmount and setSelectedAmount.
   */
  var canCheckout = false
  /**
   * Set once just before the card is added to the cart and never cleared in this class, so each
   * instance adds at most one item.
   */
  var cartRequested = false
  val createCartTask: CreateEGiftCardCartTask = CreateEGiftCardCartTask()

  val pendingAmount = MutableLiveData<StringResource?>(null)

  /**
   * Kotlin runs initializers in the order they appear, so the properties declared below this block
   * are still unset here and must not be read in it.
   */
  init {
    (TelnetoApp.getAppComponent() as DaggerAppComponent).let {
      cartModel = it.cartModelProvider.get()
      eGiftCardModel = it.giftCardPurchaseProvider.get()
      emailValidator = DaggerAppComponent.emailValidator()
      moneyFormatter = PriceFormatter()
    }

    EnforcerProvider.getInstance().register(this)

    monthDays = LinkedHashMap()

    (DateTime.now().plusDays(1)).let {
      val monthCard = it.toString("MMMM YYYY") ?: ""
      // Counts the days after tomorrow's date in its month, e.g. tomorrow on the 20th of a 30-day
      // month gives 10.
      var daysRemaining = MonthNames.lookupDaysInMonth(it.monthOfYear) - it.dayOfMonth
      monthDays[monthCard] = daysRemaining

      var date = it.plusMonths(1)
      // Days left to spread over the following months. Continuing the example with a 60-day limit,
      // 60 - 1 - 10 = 49. With no catalog the value is negative, so only the first month is
      // stored.
      var daysAvailable = (eGiftCardModel.catalog?.maxFutureScheduleDays ?: 0) - 1 - daysRemaining

      // With 49 days left, a 31-day month takes 31, leaving 18. A 30-day month then takes only 18,
      // which brings the count to 0 and ends the loop, so the else branch never needs to advance
      // the date.
      while (daysAvailable > 0) {
        val daysInMonth = MonthNames.lookupDaysInMonth(date.monthOfYear)
        if (daysAvailable > daysInMonth) {
          monthDays[date.toString("MMMM YYYY")] = daysInMonth
          daysRemaining = daysInMonth
          date = date.plusMonths(1)
        } else {
          monthDays[date.toString("MMMM YYYY")] = daysAvailable
          daysRemaining = daysAvailable
        }
        daysAvailable -= daysRemaining
      }
    }

    // Initial checkout flag, taken before the user has touched the form.
    canCheckout = eGiftCardModel.isReadyToCheckout()
  }

  override fun onCleared() {
    EnforcerProvider.getInstance().unregister(this)
  }

  /**
   * Returns the catalog presets with selection drawables, plus one trailing custom entry. If
   * nothing is selected yet, it seeds the selection from the gift-card model.
   */
  fun getPresetAmounts(): List<GiftCardAmount> {
    // sets the selected amount
    if (selectedAmount.value == null) {
      setSelectedAmount((eGiftCardModel.getSelectedAmount()))
    }
    var isCustomSelected = false
    // This local shadows the LiveData property of the same name for the rest of the method.
    val selectedAmount = selectedAmount.value ?: eGiftCardModel.getSelectedAmount()

    val amounts = eGiftCardModel.catalog?.preselectedAmounts?.let { amounts ->
          amounts.map { giftCardAmount ->
            val isSelected = giftCardAmount.amount == selectedAmount.toDouble()
            // Becomes true once any preset equals the selected amount, compared as Double.
            isCustomSelected = isCustomSelected || isSelected
            GiftCardAmount(
              giftCardAmount.amount,
              giftCardAmount.default,
              if (!isSelected) { R.drawable.circle_number_unselected
              } else { R.drawable.circle_number_selected }
            )
          }
        }?.toMutableList() ?: ArrayList()

    // With presets 25, 50 and 100 and a selection of 50, preset 50 is marked and the custom entry
    // is 0.0 and unmarked. With 75, no preset is marked and the custom entry is 75.0 and marked. A
    // zero selection leaves every entry unmarked, and a missing catalog yields only the custom
    // entry.
    amounts.add(
        GiftCardAmount(
          if (!isCustomSelected) selectedAmount.toDouble() else 0.0,
          false,
          if (!isCustomSelected && selectedAmount.compareTo(BigDecimal.ZERO) != 0)
            R.drawable.circle_number_selected else R.drawable.circle_number_unselected,
          true
        )
    )

    return amounts
  }

  /**
   * Falls back to 500 when the catalog or its maximum is missing. toLong drops any fraction before
   * formatting.
   */
  fun getBuildInvalidAmountError(): DialogContent =
    DialogContent(
      StringResource(R.string.invalid_amount),
      StringResource(
        R.string.invalid_amount_message,
        moneyFormatter.formatWithDollarNoDecimals(BigDecimal.valueOf(eGiftCardModel.catalog?.maxOrderAmount?.toLong() ?: 500))
      ),
      StringResource(R.string.okay),
      null
    )

  fun getAmountRangeMessage(): StringResource {
    // The fallbacks of 2 and 200 match isAmountInRange, so the message shows the same bounds the
    // check uses.
    val formattedMin = moneyFormatter.formatWithDollarNoDecimals(BigDecimal.valueOf(eGiftCardModel.selectedCard?.minAmount?.toLong() ?: 2))
    val formattedMax = moneyFormatter.formatWithDollarNoDecimals(BigDecimal.valueOf(eGiftCardModel.selectedCard?.maxAmount?.toLong() ?: 200))

    return StringResource(R.string.egiftcard_please_enter_a_valid_amount_between, formattedMin, formattedMax)
  }

  fun getTotalPriceText(): String {
    // Amount times quantity, e.g. 25 × 3 gives 75.
    val total =
        eGiftCardModel.getSelectedAmount().multiply(BigDecimal(eGiftCardModel.quantity))
    return moneyFormatter.formatWithDollar(total)
  }

  /**
   * Pairs the first month in monthDays with tomorrow's day of the month.
   */
  fun getDefaultScheduleDate(): String =
      formatScheduleDate(monthDays.keys.toTypedArray()[0],
          DateTime.now().plusDays(1).dayOfMonth.toString())

  /**
   * A null error is ignored. Otherwise the cart button is re-enabled first. The "cart.gcs.error"
   * key fires cartErrorEvent, and any other key posts the error's display string id.
   */
  fun handleCartError(error: TelnetoException?) {
    if (error != null) {
      EnforcerProvider.getInstance().post(EnableCartButtonEvent())

      when (error.errorKey) {
        "cart.gcs.error" -> {
          cartErrorEvent.emitSignal()
        }
        else -> errorMessageEvent.value = error.displayStringId
      }
    }
  }

  /** Drops the custom amount, so the catalog's default preset is selected again. */
  fun resetAmountState() {
    eGiftCardModel.customAmount = BigDecimal.ZERO
    // Goes through setSelectedAmount so the LiveData, checkout flag and total refresh together.
    setSelectedAmount(eGiftCardModel.getSelectedAmount())
  }

  /**
   * Checks the amount times the quantity, and stores the result in canCheckout as a side effect.
   */
  fun canAddAmount(newAmount: BigDecimal): Boolean {
    val totalAmount = newAmount.multiply(BigDecimal(eGiftCardModel.quantity))
    canCheckout = eGiftCardModel.isAmountAllowed(totalAmount)
    return canCheckout
  }

  fun isAmountInRange(amount: BigDecimal): Boolean {
    // Both bounds are inclusive, so 2.00 and 200.00 pass with the defaults and 200.01 fails.
    // setScale(2) has no rounding mode and throws ArithmeticException for amounts with more than
    // two decimals.
    return amount.setScale(2) >=
        BigDecimal(eGiftCardModel.selectedCard?.minAmount ?: 2).setScale(2) &&
        amount.setScale(2) <=
            BigDecimal(eGiftCardModel.selectedCard?.maxAmount ?: 200).setScale(2)
  }

  fun setSelectedAmount(amount: BigDecimal) {
    // The model is written first so that isReadyToCheckout and getTotalPriceText read the new
    // amount.
    eGiftCardModel.customAmount = amount
    selectedAmount.value = amount
    canCheckout = eGiftCardModel.isReadyToCheckout()
    totalPriceEvent.value = getTotalPriceText()
  }

  @NotNull
  val cartErrorEvent = SingleLiveEvent<Any>()

  @NotNull
  val errorMessageEvent = SingleLiveEvent<Int>()

  val navigationEvent = MutableLiveData<NavigationData>()

  // amount views
  val presetAmountsEvent = MutableLiveData<QuantitySelectorSheet>()
  val cardSelectionEvent = MutableLiveData<Any>()
  val selectionEvent = MutableLiveData<GiftCardMessageEvent>()
  val selectedAmount = MutableLiveData<BigDecimal>()
  val selectedAmountText = MutableLiveData<String?>()
  val monthChangeListener = FormFocusListener(this, 0)
  val dayChangeListener = FormTextWatcher(this, 2)
  val amountErrorEvent = MutableLiveData<String?>()

  val recipientChangeListener = FormFocusListener(this, 1)
  val recipientChangeHandler = FormTextWatcher(this, 3)
  val emailErrorEvent = MutableLiveData<StringResource?>()

  val senderChangeListener = FormFocusListener(this, 2)
  val senderChangeHandler = FormTextWatcher(this, 1)
  val emailConfirmErrorEvent = MutableLiveData<StringResource?>()

  val messageChangeListener = FormFocusListener(this, 3)
  val messageChangeHandler = FormTextWatcher(this, 0)

  val phoneErrorEvent = MutableLiveData<String?>()

  val deliveryChangeListener = FormFocusListener(this, 4)
  val deliveryChangeHandler = FormTextWatcher(this, 4)
  val dateErrorEvent = MutableLiveData<String?>()

  val timeChangeListener = FormFocusListener(this, 5)
  val timeChangeHandler = FormTextWatcher(this, 5)
  val sendDateEvent = MutableLiveData<String>()

  val sendTimeListener = FormFocusListener(this, 6)
  val sendTimeHandler = FormTextWatcher(this, 6)

  val totalPriceEvent = MutableLiveData<String>()

  val cartObserver = CurrencyTextWatcher(this)

  val loadingEvent = MutableLiveData<Any>()
  val successEvent = MutableLiveData<Any>()
  val navigationRequestEvent = MutableLiveData<Boolean>()

  /**
   * Checks confirmEmail and reports on emailConfirmErrorEvent, in this order: empty, invalid, then
   * mismatch. When checkForStateChange is true, the first two checks are skipped and a non-null
   * recipient gives the empty resource. A null recipient email always gives null.
   */
  fun validateEmail(checkForStateChange: Boolean) {
      var textInputValidation: StringResource? = null

      val isEmailEmpty: Boolean = eGiftCardModel.confirmEmail.isNullOrEmpty()
      val isEmailValid: Boolean = emailValidator.isValidEmail(eGiftCardModel.confirmEmail)
      val isEmailMatching: Boolean = eGiftCardModel.confirmEmail.equals(eGiftCardModel.recipient.emailAddress)
      val isRecipientEmailEmpty: Boolean = eGiftCardModel.recipient.emailAddress == null

      when {
          (isEmailEmpty && !checkForStateChange) -> {
              textInputValidation = StringResource(R.string.email_required_error_message)
          }
          (!isEmailValid && !checkForStateChange) -> {
              textInputValidation = StringResource(R.string.email_form_confirmation_error_message)
          }
          (!isRecipientEmailEmpty) -> {
              textInputValidation = when {
                  !isEmailMatching && !checkForStateChange -> StringResource(R.string.email_form_confirmation_emails_mismatching_error_message)
                  else -> StringResource(R.string.empty)
              }
          }
      }

      emailConfirmErrorEvent.value = textInputValidation
  }

  /**
   * Checks the recipient email and reports on emailErrorEvent. When checkForStateChange is true,
   * the result is always the empty resource. A null confirmEmail also gives the empty resource,
   * because the mismatch check needs a confirmation to compare.
   */
  fun validateEmailConfirmation(checkForStateChange: Boolean) {
    var textInputValidation: StringResource? = null

    val isEmailEmpty: Boolean = eGiftCardModel.recipient.emailAddress.isEmpty()

    when {
      (isEmailEmpty && !checkForStateChange) -> {
        textInputValidation = StringResource(R.string.email_required_error_message)
      }
      else -> {
        val isEmailValid = emailValidator.isValidEmail(eGiftCardModel.recipient.emailAddress)
        val isEmailConfirmEmpty = eGiftCardModel.confirmEmail == null

        textInputValidation = when {
          (!isEmailValid && !checkForStateChange) -> {
            StringResource(R.string.email_form_confirmation_error_message)
          }
          else -> when {
            (!isEmailConfirmEmpty && !checkForStateChange) -> {
              when {
                !(eGiftCardModel.confirmEmail?.equals(eGiftCardModel.recipient.emailAddress) == true) ->
                  StringResource(R.string.email_form_confirmation_emails_mismatching_error_message)
                else -> StringResource(R.string.empty)
              }
            }
            else -> StringResource(R.string.empty)
          }
        }
      }
    }

    emailErrorEvent.value = textInputValidation
  }

  @Subscribe
  fun onAddItemsEvent(@NotNull addItemsEvent: ErrorResult) {
    // Cleared before any branch, so neither outcome leaves the form stuck in its adding state.
    adding.value = false
    addItemsEvent.error?.let {
      handleCartError(it)
      return@onAddItemsEvent
    }
    // Only reached without an error. The purchase is reset before navigating to the cart on a
    // cleared task stack.
    eGiftCardModel.reset()

    navigationEvent.value =
        NavigationData(
            CartActivity::class.java,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
  }

  @Subscribe
  fun onCartUpdateFailedEvent(@NotNull cartUpdateFailedEvent: ErrorWrapper) {
    adding.value = false
    handleCartError(cartUpdateFailedEvent.error)
  }

  @Subscribe
  fun onCartUpdatedEvent(@NotNull cartUpdatedEvent: LabelState) {
    // Once checkout has started, any cart update resets the purchase and opens the cart.
    if (eGiftCardModel.checkoutStarted) {
      eGiftCardModel.reset()

      navigationEvent.value =
          NavigationData(
              CartActivity::class.java,
              Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    } else if (cartUpdatedEvent.label == null && !cartUpdatedEvent.selected && adding.value == true && !cartRequested) {
      // Set before addItem, so a later update that also matches this branch does not add the card
      // a second time.
      cartRequested = true

      cartModel.addItem(eGiftCardModel.toCartItem(), CartItemSource.NONE)
    }
  }

  /**
   * Both result handlers set this to false, and it must be true for onCartUpdatedEvent to add the
   * card.
   */
  val adding = MutableLiveData<Boolean>(false)

  @NotNull
  val cartErrorDialogEvent = SingleLiveEvent<Any>()

  companion object {
    // Splits the label at its first space and pads the day to two characters with a space. For
    // example, "June 2030" with "5" gives "June  5 2030".
    fun formatScheduleDate(monthSelected: String, daySelected: String): String {
      return monthSelected.substringBefore(' ') + " " + daySelected.padStart(2) + " " +
          monthSelected.substringAfter(' ')
    }
  }
}
