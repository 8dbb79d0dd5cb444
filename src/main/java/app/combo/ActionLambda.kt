/*
 * Packs many unrelated zero-argument actions into one function object. The constructor fixes a
 * target and an integer kind, and each invoke casts the target to the type that kind expects and
 * runs only that branch. A target of the wrong type for its kind fails with a ClassCastException
 * when invoked, not when the object is built. Most branches return Unit, the two semantics-node
 * branches return true, the home-navigation branch returns null, and the helper branches return
 * whatever the helper returns.
 */
package app.combo

import android.content.Intent
import android.content.pm.ResolveInfo
import app.actions.ActionableItem
import app.availability.AppLifecycleObserver
import app.availability.LifecycleHost
import app.callbacks.CallbackLambda
import app.inject.DownloadIncentiveController
import app.menu.categorynav.CategoryNavViewModel
import app.cafe.order.CafeActionListener
import app.orderconfirmation.ManageSubscriptionsSectionData
import app.presentation.PresentationNotifier
import app.screens.ResumableScreen
import app.subscriptions.ui.CurrentPlanCardData
import app.textnodes.SemanticsLayoutNode
import app.textnodes.SimpleSemanticsLayoutNode
import app.ui.layout.TabData
import categorycard.CardData
import com.braze.ui.actions.UriAction
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.Offer as OfferItem2
import com.telneto.bread.features.cafesearch.screens.cafedetails.CafeDetailsActivity
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.pdp.PdpActionRunner
import com.telneto.bread.features.profile.settings.securityPreferences.Link
import com.telneto.bread.views.menu.views.RewardsOfferNavigation
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.OrderConfirmationContentCardBraze as OrderConfirmationBannerCard
import kotlin.time.LongTimeSourceZero as AbstractLongTimeSource
import java.io.File
import java.util.Date

/**
 * Runs one of several grouped callbacks, chosen by [kind], against [target].
 */
class ActionLambda(
	private val target: Any?,
	private val kind: Int,
) : () -> Any? {
	/**
	 * Nothing is cached between calls, so each invoke repeats its branch's side effects in full.
	 * Any kind outside 0 through 28, negatives included, falls to the final branch.
	 */
	override fun invoke(): Any? = when (kind) {
		// Kind 0 runs a SelectedSide's tap handler, which does nothing when the side was built
		// with the default onClick.
		0 -> {
			(target as SelectedSide).onClick()
			Unit
		}
		1 -> {
			// Clears the replacement before invalidating, so the semantics and measurement passes
			// that follow see the node without it; the branch then reports true.
			val node = target as SemanticsLayoutNode
			node.replacement = null
			androidx.compose.ui.node.r_2.f(node).`invalidateSemantics$ui`()
			androidx.compose.ui.node.r_2.f(node).`invalidateMeasurements$ui`()
			android.support.v4.media.session.b_2.B(node)
			true
		}
		2 -> {
			// Same steps as kind 1 for the simpler node type; keep the two branches in step when
			// either changes.
			val node = target as SimpleSemanticsLayoutNode
			node.replacement = null
			androidx.compose.ui.node.r_2.f(node).`invalidateSemantics$ui`()
			androidx.compose.ui.node.r_2.f(node).`invalidateMeasurements$ui`()
			android.support.v4.media.session.b_2.B(node)
			true
		}
		// Returns the helper's result for the Date rather than Unit.
		3 -> com.braze.support.d_2.c(target as Date)
		4 -> {
			(target as OfferItem2).onSelect()
			Unit
		}
		5 -> {
			val screen = target as ResumableScreen
			// Reloads with false as the first argument and a fresh CallbackLambda of kind 8 as the
			// callback.
			screen.presenter.reload(false, CallbackLambda(8))
			Unit
		}
		6 -> {
			// Adds a new AppLifecycleObserver on every run, so invoking this twice leaves two
			// observers on the host's lifecycle.
			val host = target as LifecycleHost
			host.lifecycle.addObserver(AppLifecycleObserver(host))
			Unit
		}
		7 -> {
			(target as CurrentPlanCardData).addPromoCodeAction.onClick()
			Unit
		}
		8 -> {
			(target as TabData).onClick()
			Unit
		}
		9 -> com.braze.dispatch.g_2.a(target as com.braze.storage.b2_2)
		10 -> com.braze.triggers.actions.f_2.a(target as com.braze.triggers.actions.f_2)
		11 -> {
			(target as ManageSubscriptionsSectionData).addPaymentButton.onClick()
			Unit
		}
		12 -> {
			val controller = target as DownloadIncentiveController
			// The flag is set through the class, not the instance, so every
			// DownloadIncentiveController sees the dismissal; it is set before the analytics event
			// is sent.
			DownloadIncentiveController.notNowTapped = true
			controller.analyticsWrapper.analytics.sendEventWithoutData("Download Modal - Not now thanks CTA Tap")
			Unit
		}
		// The target is cast to two types in turn, so it must be both at once.
		13 -> com.braze.events.a_2.a((target as com.braze.events.d_2) as com.braze.events.e_2)
		14 -> com.braze.triggers.managers.a_2.a(target as Array<File>)
		15 -> com.braze.triggers.managers.f_2.e(target as com.braze.triggers.actions.h_2)
		16 -> com.braze.triggers.managers.h_2.b(target as Map<*, *>)
		17 -> {
			// Logs the tap with the fixed Recents & Favorites category, then selects tab 0.
			val viewModel = target as CategoryNavViewModel
			val menuAnalytics = viewModel.menuAnalytics
			val map = mapOf("cd.appProductCategory" to "Recents & Favorites")
			menuAnalytics.analytics.sendEvent("Category - Nav Bar tap", map)
			viewModel.selectedTabIndex.value = 0
			Unit
		}
		18 -> {
			// Restarts at HomeActivity with the existing task cleared; unlike most branches this
			// returns null.
			val fragment = (target as CafeActionListener).fragment
			val activity = fragment.activity
			val intent = Intent(activity, HomeActivity::class.java)
			intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
			// The OR keeps CLEAR_TOP from the previous assignment, so the final flags hold
			// CLEAR_TOP, CLEAR_TASK and NEW_TASK together.
			intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
			fragment.startActivity(intent)
			null
		}
		19 -> {
			(target as CardData).onClick()
			Unit
		}
		20 -> AbstractLongTimeSource.a(target as AbstractLongTimeSource)
		21 -> UriAction.d(target as ResolveInfo)
		22 -> {
			(target as PdpActionRunner).invoke()
			Unit
		}
		23 -> {
			((target as Link).action as Function0<*>).invoke()
			Unit
		}
		24 -> {
			val activity = target as CafeDetailsActivity
			// Animates the activity's root content view out to the right.
			activity.animateViewExitRight(activity.findViewById(android.R.id.content))
			Unit
		}
		25 -> {
			(target as RewardsOfferNavigation).invoke()
			Unit
		}
		26 -> {
			(target as ActionableItem).primaryAction.onClick()
			Unit
		}
		27 -> {
			val card = target as OrderConfirmationBannerCard
			// The tap handler runs only when a content card is present; with null nothing happens
			// and Unit is still returned.
			card.contentCard?.let { card.onBannerTap.invoke(it) }
			Unit
		}
		28 -> {
			// Listeners are told in list order, and an exception from one stops those after it.
			for (listener in (target as PresentationNotifier).listeners) {
				listener.onPresented()
			}
			Unit
		}
		else -> com.braze.managers.c_2.a(target as com.braze.managers.c_2)
	}
}
