package com.telneto.bread.features.profile.viewmodels

import analytics2.AnalyticsTracker
import analytics2.ErrorAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthManager
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.MyInformationFlowType
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OneTimePasscodeContent
import com.telneto.bread.common.models.Phone
import com.telneto.bread.common.models.PhoneNumber
import com.telneto.bread.common.models.User
import com.telneto.bread.common.models.UserDetails
import com.telneto.bread.common.utils.DialogContent
import com.telneto.bread.common.utils.EmailValidator
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.KeyboardHelper
import braze.BrazeDeviceHelper as ReportState
import com.telneto.bread.common.utils.SingleLiveEvent
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.AlphaValidator
import com.telneto.bread.common.utils.PhoneNumberValidator
import com.telneto.bread.common.utils.StringUtils
import com.telneto.bread.features.profile.respositories.ProfileRepository
import com.telneto.bread.features.resetpassword.ResetPasswordActivity
import com.telneto.bread.features.resetpassword.ResetPasswordData
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.oneTimePasscodeContent
import com.telneto.bread.order.CafeSelectionManager
import app.events2.SimpleResult
import app.payment3.ProfileFormState
import app.account2.PreferenceStore
import app.injection.AppGlobals
import app.messages.UrampErrorMapper
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Injected fields are lateinit and only filled in the init block. Any member that reads them
 * before construction finishes, such as oneTimePasscodeContent, throws.
 */
class ProfileViewModel @Inject constructor(val savedStateHandle: SavedStateHandle) :
  ViewModel() {

  /**
   * Writes go through the private mutable holder, and observers only get the read-only view.
   */
  val mutableEvents = MutableLiveData<Any>()
  val events: LiveData<Any> = mutableEvents

  // Event handling
  val loadingState = MutableLiveData(false)
  val phoneNumberEvent = SingleLiveEvent<Any>()

  val mutableNavigationEvent = SingleLiveEvent<NavigationData>()
  val navigationEvent: SingleLiveEvent<NavigationData> = mutableNavigationEvent

  val mutableErrorEvent = SingleLiveEvent<Any>()
  val errorEvent: SingleLiveEvent<Any> = mutableErrorEvent

  val mutableDismissEvent = SingleLiveEvent<Any>()
  val dismissEvent: SingleLiveEvent<Any> = mutableDismissEvent

  // data objects
  var userDetails = UserDetails()

  /** The information flow a row's tap opens (null for none); the screen observes it. */
  val flowTypeEvent = MutableLiveData<MyInformationFlowType?>()

  /** The address picked for editing. */
  var selectedAddress: Address? = null

  // injected objects
  @Inject lateinit var trackingHelper: AnalyticsTracker
  @Inject lateinit var orderManager: CafeSelectionManager
  @Inject lateinit var keyboardHelper: KeyboardHelper
  @Inject lateinit var deviceHelper: ReportState
  @Inject lateinit var telnetoAccountManager: AuthManager
  @Inject lateinit var snackbarHelper: SnackbarHelper
  @Inject lateinit var navigationUtils: EmailValidator
  @Inject lateinit var appConfig: PhoneNumberValidator
  @Inject lateinit var stringUtils: StringUtils
  @Inject lateinit var validationUtil: AlphaValidator
  @Inject lateinit var preferenceStore: PreferenceStore
  @Inject lateinit var dateUtils: FragmentNavigator
  @Inject
  lateinit var repo: ProfileRepository

  /**
   * This is recomputed from globalConfigModel on each access, not cached.
   */
  val oneTimePasscodeContent: OneTimePasscodeContent?
    get() = globalConfigModel.oneTimePasscodeContent

  @Inject
  lateinit var globalConfigModel: GlobalConfigModel
  @Inject lateinit var confirmPhoneAnalytics: ErrorAnalytics

  /**
   * Built on viewModelScope, which is cancelled when this view model is cleared.
   */
  val navigationManager: NavigationManager = NavigationManager(viewModelScope)

  @Inject lateinit var model: ProfileFormState

  /** The form the profile screens edit: [model]. */
  fun profileForm(): ProfileFormState = model

  /** Maps the server's error keys to their messages (the edit screen's error snackbar). */
  val urampErrorMessageMapper: UrampErrorMapper by lazy { UrampErrorMapper(AppGlobals.app) }

  /**
   * Passes the stored email to the reset screen, or an empty string when none is stored.
   */
  /** Loads the user's details (what My Information asks for on opening); PhoneNumbersLoader hands them to
   *  ProfileEventHandler(2), which posts a UserLoadResult. */
  fun getPhoneNumbers() {
    viewModelScope.launch { PhoneNumbersLoader(this@ProfileViewModel).run() }
  }

  /** Asks for the user's phone numbers again (after the details arrive, or a phone changes); ProfileLoader
   *  posts them as a ListResult. */
  fun loadUserDetails() {
    viewModelScope.launch { ProfileLoader(this@ProfileViewModel).run() }
  }

  /** Loads the billing addresses; ProfileEventHandler(1) takes them. */
  fun loadProfile() {
    viewModelScope.launch { loadProfileLambda(this@ProfileViewModel) }
  }

  /** Deletes the phone (the edit screen's delete confirmation); ProfileEventHandler(0) posts the outcome. */
  fun deletePhone(phone: Phone?) {
    phone ?: return
    viewModelScope.launch { savePhoneLambda(this@ProfileViewModel, phone) }
  }

  /** Saves the user's name or email (the edit screen); ProfileEventHandler(4) posts the outcome. */
  fun updateUserDetails(user: User) {
    viewModelScope.launch { UpdateUserDetailsLambda(this@ProfileViewModel, user)() }
  }

  fun navigateToResetPassword() {
    val email = telnetoAccountManager.accountStore.getEmail() ?: ""
    navigationManager.navigate(
      NavigationData(
        ResetPasswordActivity::class.java,
        extras = mutableMapOf("updatePasswordData" to ResetPasswordData(R.string.change_password, email))
      )
    )
  }

  val mutableAnalyticsEvent = SingleLiveEvent<Any>()
  val mutableSnackbarEvent = SingleLiveEvent<Any>()

  /**
   * This block runs after the initializers declared above it, so those initializers must not read
   * injected fields.
   */
  init {
    // Fills the @Inject fields from the app component
    TelnetoApp.getAppComponent().updateProfileComponent(this)
  }

  private val confirmationModalDialogContent =
    DialogContent(
      headerText = StringResource(R.string.are_you_sure),
      subText = StringResource(R.string.update_mfa_helper_modal_text),
      buttonText = StringResource(R.string.yes_send_new_code),
      linkText = StringResource(R.string.not_now)
    )

  /**
   * Stores the number under "phone_number" only when it is present and marked default.
   */
  fun savePhoneNumberIfDefault(phoneNumber: PhoneNumber?) {
    if (phoneNumber != null) {
      if (phoneNumber.isDefault) {
        telnetoAccountManager.accountStore.setAccountData(
          telnetoAccountManager.accountStore.getAccount(),
          "phone_number", phoneNumber.number
        )
      }
    }
    // This is posted in every case, so subscribers are notified even when nothing was saved.
    EnforcerProvider.getInstance().post(SimpleResult())
  }
}
