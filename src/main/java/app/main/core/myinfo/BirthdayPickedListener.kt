package app.main.core.myinfo

import com.telneto.bread.account.views.DatePickerMonthDayFragment
import com.telneto.bread.common.models.BirthDate
import com.telneto.bread.views.MyInformationFlowFragment

/**
 * The birthday flow's date picker result: keeps the month and day on [fragment], shows the picked
 * date in its birthday field and refreshes the save button.
 */
class BirthdayPickedListener(private val fragment: MyInformationFlowFragment) :
    DatePickerMonthDayFragment.DatePickerMonthDayFragmentListener {
    override fun onDateSelected(month: Int, day: Int, formatted: String) {
        fragment.birthMonth = month
        fragment.birthDay = day
        fragment.birthDate = BirthDate(birthDay = day.toString(), birthMonth = month.toString())
        fragment.birthdayEditText.setText(formatted)
        fragment.updateSaveButton()
    }
}
