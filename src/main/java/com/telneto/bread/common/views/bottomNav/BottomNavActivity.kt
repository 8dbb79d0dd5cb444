/*
 * Base for screens that show the bottom tab bar around their own content. A ViewModel built from
 * getNavItems() supplies the tabs and click handler, and onCreate draws them with the screen
 * content inside the app scaffold. While the screen is resumed, each navigation command the
 * ViewModel emits starts the target activity. G builds a tab flow that is rebuilt whenever the
 * scan feature gate changes, using H for each list.
 */
package com.telneto.bread.common.views.bottomNav

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.telneto.bread.com.telneto.bread.utils.HomeNavItem
import com.telneto.bread.com.telneto.bread.utils.MenuNavItem
import com.telneto.bread.com.telneto.bread.utils.OrderNavItem
import com.telneto.bread.com.telneto.bread.utils.RewardsNavItem
import com.telneto.bread.com.telneto.bread.utils.ScanNavItem
import com.telneto.bread.common.BaseOmniActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BottomNavActivity : BaseOmniActivity() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * The factory only runs when no ViewModel of this class is stored yet, so after a
     * configuration change the kept ViewModel still reads the first instance's flow.
     */
    private val viewModel by viewModels<BaseTabNavigationViewModel> { BottomNavViewModelFactory(getNavItems()) }
    /**
     * Stays empty, so a subclass shows tabs only by overriding getNavItems.
     */
    private val navItems: MutableStateFlow<List<NavItem>> = MutableStateFlow(listOf())

    open fun getNavItems(): StateFlow<List<NavItem>> = navItems

    /**
     * The tabs: home, menu, scan (only while scan-to-pay is on), order and rewards; the tab of this
     * screen is marked as the current one.
     */
    fun H(scanEnabled: Boolean): List<NavItem> =
        listOfNotNull(HomeNavItem(), MenuNavItem(), if (scanEnabled) ScanNavItem() else null, OrderNavItem(), RewardsNavItem())
            .onEach { it.setTitle(javaClass.name) }

    open fun getDefaultContent(): @Composable () -> Unit = BottomNavComposableSingletons.content

    /** The screen's content; screens name it either way. */
    open fun screenContent(): @Composable () -> Unit = getDefaultContent()

    @Composable
    open fun ComposeContent(content: @Composable () -> Unit) {
        content()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collects only while resumed, so commands emitted in other states go uncollected and are
        // lost.
        lifecycleScope.launch {
            viewModel.navCommandFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest {
                    // If the destination is already in the task, the activities above it are
                    // finished and it receives the intent instead of a new instance starting.
                    // These flags match NavigationCommand's default, which is not read here.
                    val intent = Intent(this@BottomNavActivity, it.destination).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    startActivity(intent)
                }
        }

        setContent {
            BreadTheme {
                val state by viewModel.viewState.collectAsStateWithLifecycle()
                AppScaffold(
                    bottomNav = {
                        if (state.showBottomNav) {
                            // The tap handler comes from the state, so taps reach the ViewModel's
                            // onClick.
                            BottomNavView(state.navItems, state.onClick)
                        }
                    }
                ) { ComposeContent(screenContent()) }
            }
        }
    }
}

/** The tabs of [activity], built again whenever scan-to-pay turns on or off. */
fun G(activity: BottomNavActivity): StateFlow<List<NavItem>> {
    // The gate's current value seeds the initial list, so the tabs exist before the first mapped
    // emission.
    val scanEnabled = activity.scanningFeatureGate.isEnabled
    // Eager sharing in the activity's scope keeps rebuilding the list until the activity is
    // destroyed.
    return scanEnabled.map { activity.H(it) }
        .stateIn(activity.lifecycleScope, SharingStarted.Eagerly, activity.H(scanEnabled.value))
}
