package com.telneto.bread.features.home

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AbstractComposeView
import com.telneto.bread.TelnetoApp
import com.telneto.bread.account.views.NeedHelpActivity
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.host.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home screen's jobs, from the start: the side drawer, its rows and the start-order action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class HomeJobsTest {
    /** Presses the home bar's menu icon (described "Menu"; the bottom bar's Menu button reads the same word). */
    private fun Host.openDrawer() {
        val icon = composeRoots(activity.window.decorView).firstNotNullOf { root -> root.find { it.description() == "Menu" } }
        assertTrue(icon.performClick())
        settle()
    }

    private fun composeRoots(view: View): List<LayoutNode> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is AbstractComposeView -> listOfNotNull(view.root)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMenuIconOpensTheDrawerAndARowOpensItsScreen() {
        val host = Host().start()
        assertTrue(host.activity is HomeActivity)
        host.openDrawer()
        assertTrue(host.screen().toString(), "[HELP]" in host.screen())
        host.tap("Help")
        assertTrue(host.activity.javaClass.name, host.activity is NeedHelpActivity)
    }

    @Test
    fun newOrderOpensStartOrder() {
        val host = Host().start()
        host.tap("New Order")
        assertTrue(host.activity.javaClass.name, host.activity is StartOrderActivity)
    }
}
