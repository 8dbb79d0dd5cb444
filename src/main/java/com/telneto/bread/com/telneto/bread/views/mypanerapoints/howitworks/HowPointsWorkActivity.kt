/*
 * Hosts the points how-it-works screen on top of the login base activity. onCreate may preselect a
 * tab in HowItWorksViewModel from the intent, and onResume sets screen tracking data before the
 * base resume runs. A finished login closes the screen and asks the navigation manager to open
 * AccountHubActivity.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import analytics2.ScreenTrackingOverrides
import com.telneto.bread.common.views.bottomNav.G
import com.telneto.bread.common.views.bottomNav.NavItem
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.views.accounthub.AccountHubActivity
import kotlinx.coroutines.flow.StateFlow

class HowPointsWorkActivity : BaseLoginActivity() {
    /**
     * Created lazily on first use and kept by the activity across configuration changes.
     */
    val viewModel: HowItWorksViewModel by viewModels()
    /** The reward store's model, made on first read (the content reads it through the lazy). */
    @JvmField val rewardStoreViewModel = viewModels<RewardStoreViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 when the extra is absent or the intent is null, which skips the tab
        // selection below.
        val startingTabIndex = intent?.getIntExtra("EXTRA_SELECTED_TAB_INDEX", -1) ?: -1
        // Only apply the requested tab when the Activity is not being restored from a previous instance.
        if (startingTabIndex != -1 && savedInstanceState == null) {
            viewModel.onTabSelected(startingTabIndex)
        }
    }

    override fun onResume() {
        // Mutable so the account type is added only when the session reports one, and without it
        // only the page type is sent.
        val analyticsKeys = mutableMapOf<String, Any>("cd.appPageType" to "CyreRix Points")
        viewModel.telnetoAccountManager.session.getAccountType()?.text?.let {
            analyticsKeys["cd.appUserAccountType"] = it
        }
        // Assigned before super.onResume() so the overrides are already set when the base resume
        // runs.
        screenTrackingOverrides =
            ScreenTrackingOverrides(
                screenName = "MyP - How it Works",
                additionalContextData = analyticsKeys
            )
        super.onResume()
    }

    override fun getDefaultContent(): @Composable () -> Unit = {
        HowItWorksContent(this@HowPointsWorkActivity)
    }

    override fun getNavItems(): StateFlow<List<NavItem>> {
        return G(this@HowPointsWorkActivity)
    }

    override fun finishLoginFlow() {
        // The activity is finished first, and then navigation to AccountHubActivity is requested.
        finish()
        viewModel.navigationManager.onNavigationData(
            NavigationData(
                destination = AccountHubActivity::class.java,
            )
        )
    }

    companion object {
        /** The tab index that means "no tab requested" (the intent extra's default). */
        const val DEFAULT_TAB_INDEX = -1
    }
}
