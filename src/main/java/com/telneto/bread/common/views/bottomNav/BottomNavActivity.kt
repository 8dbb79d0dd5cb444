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
import com.telneto.bread.common.BaseOmniActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BottomNavActivity : BaseOmniActivity() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Lazy, so the factory is built on first access in onCreate with whatever flow getNavItems()
     * returns; subclasses supply the items by overriding it.
     */
    private val viewModel by viewModels<BaseTabNavigationViewModel> { BottomNavViewModelFactory(getNavItems()) }
    private val navItems: MutableStateFlow<List<NavItem>> = MutableStateFlow(listOf())

    open fun getNavItems(): StateFlow<List<NavItem>> = navItems

    open fun getDefaultContent(): @Composable () -> Unit = BottomNavComposableSingletons.content

    /** The screen's content; screens name it either way. */
    open fun screenContent(): @Composable () -> Unit = getDefaultContent()

    @Composable
    open fun ComposeContent(content: @Composable () -> Unit) {
        content()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // The command flow has no replay, so a command emitted while the activity is not
            // resumed has no collector and is lost.
            viewModel.navCommandFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest {
                    val intent = Intent(this@BottomNavActivity, it.destination).apply {
                        // CLEAR_TOP with SINGLE_TOP brings an existing destination instance
                        // forward instead of stacking a second copy.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    startActivity(intent)
                }
        }

        setContent {
            BreadTheme {
                // Collection pauses below STARTED, so the scaffold stops redrawing while the
                // activity is hidden.
                val state by viewModel.viewState.collectAsStateWithLifecycle()
                AppScaffold(
                    bottomNav = {
                        if (state.showBottomNav) {
                            BottomNavView(state.navItems, state.onClick)
                        }
                    }
                ) { ComposeContent(screenContent()) }
            }
        }
    }
}
