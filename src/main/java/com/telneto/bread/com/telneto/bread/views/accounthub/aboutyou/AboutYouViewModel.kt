/*
 * Drives the About You screen: on creation it fills its dependencies from the app component, loads
 * content cards for a logged-in user and starts a background fetch of the user's details keyed by
 * the stored customer id. It also owns a birthday picker state flow whose month, day and confirm
 * callbacks travel to the UI inside the state itself. A month change rebuilds the day list and
 * resets an out-of-range day to "1". Confirming formats both parts as two-digit strings and sends
 * the update, then saves the returned date and patches the birthday text, or shows a dark snackbar
 * on error.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.BirthDate
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ItemHelper
import com.telneto.bread.common.utils.SuccessResult
import app.di2.DaggerAppComponent
import com.telneto.bread.features.profile.respositories.GetUserDetailsLambda
import com.telneto.bread.features.profile.respositories.ProfileRepository
import com.telneto.bread.features.profile.respositories.UpdateBirthdayLambda
import com.telneto.bread.network.utils.ApiHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.ContentCardsProvider
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.SavingsContentCardData
import app.auth2.AuthManager
import app.availability.MonthNames
import app.location.SnackbarStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * ViewModel responsible for managing the "About You" section of the Account Hub.
 * It handles fetching user details, managing personal information like birthdays,
 * and loading content cards.
 *
 * @param application The application context.
 */
class AboutYouViewModel(application: Application) : AndroidViewModel(application) {
    /** The current state of the About You screen. */
    val viewState = mutableStateOf<AboutYouViewState?>(null)

    /** Cached data for savings content cards. */
    var savingsCardData: SavingsContentCardData? = null

    /**
     * These lateinit fields are assigned directly in the init block below, from the app component
     * or as new instances.
     */
    @Inject
    lateinit var profileStore: ItemHelper

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var globalConfig: GlobalConfigModel

    @Inject
    lateinit var repo: ProfileRepository

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Both are vals assigned at the end of init; the private flow is written by the picker
     * callbacks, and the public one exposes the same instance read-only.
     */
    private val dateSelection: MutableStateFlow<BirthdayPickerViewState>
    val dateSelectionFlow: StateFlow<BirthdayPickerViewState>

    init {
        // Each dependency is read from the app-wide component and cast to the field's type before
        // any of it is used below.
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        profileStore = ItemHelper()
        telnetoAccountManager = appComponent.telnetoAccountManager.get() as AuthManager
        globalConfig = appComponent.globalConfigModel.get() as GlobalConfigModel
        repo = appComponent.createProfileRepository.get() as ProfileRepository
        dateFormatter = DateFormatter()
        val contentCards = ContentCardsProvider(viewModelScope, application)
        // Cards are requested only when a user is logged in, and the loaded result is passed to a
        // handler bound to this view model.
        if (telnetoAccountManager.isLoggedIn()) {
            contentCards.loadCards { androidx.compose.material.pullrefresh.f_2(this, 27)(it) }
        }
        // The user-details request runs on the IO dispatcher, and each emitted result goes to a
        // collector bound to this view model.
        viewModelScope.launch(Dispatchers.IO) {
            ApiHelper.executeFlow(
                request = GetUserDetailsLambda(
                    repo, telnetoAccountManager.accountStore.customerId.orEmpty()
                )::invoke
            ).flowOn(Dispatchers.IO)
                .collect(androidx.compose.foundation.text.input.internal.a_2(this@AboutYouViewModel, 13))
        }
        // The picker starts at January, day "1", so its day list has one entry per day January
        // has; if daysIn returns 31, the list is "1" through "31".
        val monthList = MonthNames.months
        val daysInCurrent = MonthNames.Companion.daysIn("January")
        val daysList = (1..daysInCurrent).map { it.toString() }

        dateSelection = MutableStateFlow(
            BirthdayPickerViewState(
                "January",
                "1",
                monthList,
                daysList,
                ::selectMonth,
                ::selectDay,
                ::onDateSelected,
            )
        )
        dateSelectionFlow = dateSelection
    }

    /**
     * Updates the state when a new month is selected.
     * Calculates the correct number of days in the new month and validates the currently selected day.
     *
     * @param newMonth The name of the newly selected month.
     */
    private fun selectMonth(newMonth: String) {
        // The update runs in a coroutine and copies the latest state, so the options and callbacks
        // carry over unchanged.
        viewModelScope.launch {
            val oldState = dateSelection.value

            val newDaysInMonth = MonthNames.daysIn(newMonth)

            val previousDayStr = oldState.selectedDay
            // A day that is not a number becomes -1, which forces the reset below.
            val previousDay = previousDayStr.toIntOrNull() ?: -1

            val newDaysList =
                (1..newDaysInMonth).map { it.toString() }

            // The day is reset to "1", not clamped; for example, "31" becomes "1" in a 30-day
            // month, while "15" is kept.
            val updatedDayStr =
                if (previousDay > newDaysInMonth || previousDay == -1) {
                    "1"
                } else {
                    previousDayStr
                }

            dateSelection.value = oldState.copy(
                selectedMonth = newMonth,
                selectedDay = updatedDayStr,
                daysInMonth = newDaysList,
            )
        }
    }

    /**
     * Updates the state when a new day is selected from the day picker.
     *
     * @param newDay The selected day string.
     */
    private fun selectDay(newDay: String) {
        // A blank pick is ignored and no coroutine is launched.
        if (newDay.isBlank()) return
        viewModelScope.launch {
            val oldState = dateSelection.value
            dateSelection.value = oldState.copy(selectedDay = newDay)
        }
    }

    /**
     * Handles the confirmation of a date selection.
     * Converts the selected month and day into a BirthDate object and triggers the API call to update the birthday.
     */
    private fun onDateSelected() {
        // The day is zero-padded, so 7 becomes "07"; text that is not a number gives null.
        val day =
            dateSelection.value.selectedDay.toIntOrNull()?.let { "%02d".format(it) }
        // The month name's 0-based position in the list becomes a 1-based, two-digit string, so
        // the first month gives "01"; a name not in the list gives null.
        val month =
            dateSelection.value.selectedMonth.let { MonthNames.months.indexOf(it) }.takeIf { it != -1 }
                ?.let { "%02d".format(it + 1) }

        // The update is sent only when both parts parsed; otherwise confirming does nothing and
        // shows no message.
        if (day != null && month != null) {
            viewModelScope.launch {
                ApiHelper.executeFlow(
                    request = UpdateBirthdayLambda(
                        repo,
                        telnetoAccountManager.accountStore.customerId.orEmpty(),
                        BirthDate(day, month),
                    )::invoke
                )
                    .flowOn(Dispatchers.IO)
                    .collect { result ->
                        when (result) {
                            is SuccessResult<*> -> (result.data as BirthDate?)?.let {
                                telnetoAccountManager.accountStore.saveBirthDate(it)
                                // The stored month is 1-based; a missing number falls back to 0.
                                val monthName = it.birthMonth
                                    ?.let { birthMonth -> MonthNames.months[(birthMonth.toIntOrNull() ?: 0) - 1] }
                                // The birthday text is built as the month name, a space and the
                                // returned day, for example "March 07". It is patched only when
                                // viewState already holds a value; while it is null, nothing
                                // changes.
                                viewState.value =
                                    viewState.value?.copy(birthday = "$monthName ${it.birthDay}")
                            }

                            is ErrorResult -> {
                                // A failed update only shows a dark snackbar; the picker state
                                // stays as it was, and any result type other than success or error
                                // is ignored.
                                SnackbarManager.instance.sendSnackbar(
                                    SnackbarData2(
                                        StringResource(R.string.error_adding_birthday),
                                        color = SnackbarStyle.DARK,
                                    )
                                )
                            }

                            else -> {}
                        }
                    }
            }
        }
    }
}
