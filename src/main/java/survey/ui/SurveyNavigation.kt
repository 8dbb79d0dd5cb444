package survey.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telneto.bread.R
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.views.SurveyThankYouFragment

/**
 * Follows the survey's navigation action [actionId] from the screen showing [view]: its
 * confirmation is the thank-you screen, shown in the activity's content frame.
 */
fun FragmentNavigator.navigateOnAnalytics(view: View?, actionId: Int) {
    val activity = view?.context as? FragmentActivity ?: return
    if (actionId == R.id.action_surveyFragment_to_surveyConfirmationFragment) {
        FragmentNavigator.replaceFragment(activity.supportFragmentManager, SurveyThankYouFragment(), false)
    }
}
