/*
 * Wraps a deferred call as a zero-argument function object. Each constructor stores a kind tag and
 * three captured values: an untyped receiver, a Long argument and an untyped extra. invoke
 * switches on the tag, casts those values back and runs the matching body. Kinds 0 to 3 and 5
 * forward straight to static helpers. Kind 4 handles the result of a menu category load on a view
 * model. Any other kind, which the first constructor fixes at 6, walks a slot-table link buffer
 * from a packed position and builds a FrameTrace.
 */
package app.deferred

import analytics2.AnalyticsTracker
import androidx.compose.runtime.composer.linkbuffer.c_2
import androidx.compose.runtime.composer.linkbuffer.m_2
import androidx.compose.runtime.composer.linkbuffer.p_2
import androidx.compose.runtime.q_2
import androidx.lifecycle.viewModelScope
import app.cart.utils.CartHelper
import com.adobe.marketing.mobile.internal.util.i_2
import com.braze.Braze
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DayPart
import com.telneto.bread.common.utils.DayPartUtils
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.order.SharedReward
import com.telneto.bread.views.menu.viewmodels.MenuCategoryViewModel
import com.telneto.bread.views.menu.viewmodels.ShowRewardSpecificCategory
import com.telneto.bread.views.menu.views.MenuCategoryViewState
import events.MenuLoadedEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import menu.MenuCategoryLoader
import org.joda.time.LocalTime
import trace.FrameTrace
import trace.TraceFrame
import tracing.TraceSource

class DeferredInvoke : () -> Any? {

    /**
     * Selects the branch in invoke. The first two constructors fix it at 6 and 1, and the other
     * two take it from the caller; any value outside 0 to 5 falls to the else branch.
     */
    val kind: Int

    /**
     * Its type depends on kind: a Ref.ObjectRef holding the loaded list for kind 4, the p_2 owner
     * for the else branch, otherwise the helper's first cast target.
     */
    val receiver: Any?
    val argument: Long
    val extra: Any?

    constructor(argument: Long, receiver: p_2, extra: TraceSource) {
        this.kind = 6
        this.argument = argument
        this.receiver = receiver
        this.extra = extra
    }

    /**
     * Fixes kind to 1, whose branch hands extra, receiver and argument to the helper in that
     * order.
     */
    constructor(extra: com.braze.requests.framework.g_2, receiver: com.braze.requests.framework.h_2, argument: Long) {
        this.kind = 1
        this.extra = extra
        this.receiver = receiver
        this.argument = argument
    }

    constructor(receiver: com.braze.requests.framework.h_2, argument: Long, extra: Any?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
        this.extra = extra
    }

    /**
     * The caller must pair kind with values of the types its branch casts to, or invoke throws
     * ClassCastException.
     */
    constructor(receiver: Any?, extra: Any?, argument: Long, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.extra = extra
        this.argument = argument
    }

    /**
     * Kind 4 always returns Unit and the else branch a FrameTrace; the other branches return
     * whatever their helper returns.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                return com.braze.requests.framework.e_2.a(
                    this.receiver as com.braze.requests.framework.h_2,
                    this.argument,
                    this.extra as com.braze.models.response.d_2
                )
            }

            1 -> {
                return com.braze.requests.framework.e_2.a(
                    this.extra as com.braze.requests.framework.g_2,
                    this.receiver as com.braze.requests.framework.h_2,
                    this.argument
                )
            }

            2 -> {
                return com.braze.requests.framework.h_2.a(
                    this.receiver as com.braze.requests.framework.h_2,
                    this.extra as com.braze.requests.framework.i_2,
                    this.argument
                )
            }

            3 -> {
                return com.braze.requests.framework.queue.c_2.a(
                    this.receiver as com.braze.requests.framework.h_2,
                    this.argument,
                    this.extra as com.braze.requests.framework.h_2
                )
            }

            4 -> {
                // For kind 4, extra is the view model and argument is the value passed back to
                // loadProducts on a retry.
                val ref = (this.receiver as Ref.ObjectRef<*>)
                val argument = this.extra as MenuCategoryViewModel

                @Suppress("UNCHECKED_CAST")
                val list = ref.element as List<Any?>?
                if (list == null || list.isEmpty()) {
                    // A null or empty list retries while retryCount is 0 to 4, bumping it each
                    // time, so the first load gets five reloads. The next empty result finds 5,
                    // resets the count to 0 and shows the loading error instead.
                    if (argument.retryCount >= 5) {
                        argument.retryCount = 0
                        SnackbarManager.showMessage(StringResource(R.string.menu_loading_error))
                    } else {
                        argument.retryCount = argument.retryCount + 1
                        argument.loadProducts(this.argument)
                    }
                } else {
                    // The sorted list is stored on the view model before the views are built, so
                    // the views and later category selection follow the same order.
                    val sortedCategories = argument.categoriesSortingHelper.sortCategories(list)
                    argument.categories = sortedCategories

                    val categoryLoader = MenuCategoryLoader(sortedCategories)
                    val categoryViews = categoryLoader.buildCategoryViews()
                    val menuHolder = argument.menuHolder
                    // Only the category views are replaced; the current merchandising banner is
                    // carried over.
                    menuHolder.state = MenuCategoryViewState(
                        categoryViews,
                        menuHolder.state.merchandisingBanner
                    )

                    val orderState = argument.getCartModel()
                    val fulfillmentTime = CartHelper.getFulfillmentTime(orderState)
                    // The daypart is judged from the cart's fulfillment time, falling back to the
                    // current time only when none is set.
                    val localTime = fulfillmentTime?.toLocalTime() ?: LocalTime.now()

                    val menuAnalytics = argument.menuAnalytics
                    val isBreakfast = DayPartUtils.dayPartFor(localTime) == DayPart.MORNING

                    val userAttributes = mapOf("cd.appMenuOpens" to "1")
                    val analyticsTracker = menuAnalytics.tracker
                    // The sorted-view event goes through the static sendEvent, while the daypart
                    // event below uses the view model's tracker instance.
                    AnalyticsTracker.sendEvent("Menu Sorted View", userAttributes)

                    AnalyticsTracker.sendEventWithoutData(
                        analyticsTracker,
                        if (isBreakfast) "Daypart - Breakfast View" else "Daypart - L&D View"
                    )

                    val reward = argument.getCartModel().reward
                    // The reward-specific category banner is posted only when the cart holds a
                    // reward, both i_2 checks are false for it, and SharedReward.reward is also
                    // set.
                    if (reward != null &&
                        !i_2.c0(reward) &&
                        !i_2.Z(reward) &&
                        !list.isEmpty() &&
                        SharedReward.reward != null
                    ) {
                        argument.bannerManager
                            .post(ShowRewardSpecificCategory(reward))
                    }

                    // Card-view logging runs in the view model scope, so it is not awaited before
                    // invoke returns.
                    argument.viewModelScope.launch {
                        argument.logMerchandisingCardViews()
                    }

                    val categoryId = argument.categoryId
                    // A preselected category is reapplied after the menu is rebuilt, with 0 as the
                    // subcategory when none is set.
                    if (categoryId != null) {
                        val subCategoryId = argument.subCategoryId
                        argument.selectCategory(categoryId, subCategoryId ?: 0L)
                    }
                }
                // Posted on every path, including retry and error, so a MenuLoadedEvent follows
                // each load attempt.
                EnforcerProvider.getInstance().post(MenuLoadedEvent())
                return Unit
            }

            5 -> {
                return Braze.c(this.receiver as Braze, this.extra as String, this.argument)
            }

            else -> {
                val receiver = this.receiver as p_2

                val argument = this.argument

                val extra = this.extra as TraceSource

                // -1 means no position, so the cursor update is skipped and only the trace is
                // built from the receiver's current fields.
                if (argument != -1L) {
                    // the packed position holds one index in its low and one in its high 32 bits
                    val index = argument.toInt()
                    // For 0x0000000300000007 both index and start are 7; if the low half is all
                    // ones (-1), start comes from the high half, 3.
                    val start = if (index != -1) index else (argument ushr 32).toInt()
                    val insertTable = receiver.d
                    val reader = receiver.a
                    if (start != -1) {
                        val root = reader.a
                        val links = insertTable.a
                        var parent = start
                        // Walks upward through parent links stored at slot+2, stopping at the root
                        // or a negative link; reaching 0 reports the group through q_2.a first.
                        traversal@ while (true) {
                            if (parent <= 0) {
                                if (parent != 0) {
                                    break
                                }
                                q_2.a("Traversing parent of group not in the slot table: $start")
                                break
                            }
                            if (parent == root || parent <= 0) {
                                break
                            }
                            val parentSlot = parent + 2
                            // A -1 link ends the walk on the next pass, but first the root's
                            // next-sibling chain (slot+1) is scanned, and finding the group there
                            // stops at once.
                            if (links[parentSlot] == -1) {
                                val siblings = insertTable.a
                                var sibling = root
                                while (sibling >= 0) {
                                    if (sibling == parent) {
                                        break@traversal
                                    }
                                    sibling = siblings[sibling + 1]
                                }
                            }
                            parent = links[parentSlot]
                        }
                    }

                    // With index -1, the high half becomes the anchor and there is no end.
                    // Otherwise the anchor is read from index's parent link, e.g. index 7, high 3
                    // gives anchor slots[9] and end 3.
                    val current = (argument ushr 32).toInt()
                    val slots = insertTable.a
                    val currentAnchor = if (index == -1) current else slots[index + 2]
                    val currentEnd = if (index == -1) -1 else current
                    receiver.b = currentAnchor
                    receiver.c = index

                    var baseSlotIndex = currentEnd
                    // True unless index is already the node right after the end, or the head of
                    // the anchor's child chain at anchor+3, or reader.a when there is no anchor.
                    val valueTotal = if (currentEnd == -1) {
                        if (currentAnchor == -1) reader.a != index else slots[currentAnchor + 3] != index
                    } else {
                        slots[currentEnd + 1] != index
                    }
                    // Walks the child chain from its head to find index's predecessor. It ends at
                    // -1 when index is the head, and at the last node when index is absent.
                    if (valueTotal) {
                        var slot = if (currentAnchor == -1) reader.a else slots[currentAnchor + 3]
                        baseSlotIndex = -1
                        while (slot >= 0 && slot != index) {
                            val next = slots[slot + 1]
                            baseSlotIndex = slot
                            slot = next
                        }
                    }

                    // the following link is read but not used
                    if (baseSlotIndex == -1) {
                        if (currentAnchor != -1) slots[currentAnchor + 3]
                    } else {
                        slots[baseSlotIndex + 1]
                    }
                    receiver.f = baseSlotIndex
                }

                val currentGroup = receiver.c
                val isComposing = receiver.e
                val linkBuffer = receiver.a
                // Frames are gathered through m_2.b only when not composing and the link buffer is
                // non-empty.
                val refs: List<*> = if (!isComposing && !linkBuffer.isEmpty()) {
                    m_2.b(linkBuffer.b, currentGroup, null, c_2(receiver, 0))
                } else {
                    emptyList<Any?>()
                }

                // The offset of the last gathered frame, or null when none were gathered;
                // framesFor is called with it either way.
                val adapter = (refs.lastOrNull() as TraceFrame?)?.offset

                val availableReceipts: List<*> = extra.framesFor(adapter)
                val finalReceipt =
                    if (adapter != null && availableReceipts.isNotEmpty()) {
                        val first = availableReceipts.first() as TraceFrame
                        val matchNodesFirst =
                            TraceFrame.withOffset(
                                first,
                                adapter
                            )
                        listOf(matchNodesFirst) + availableReceipts.drop(1)
                    } else availableReceipts
                // The gathered frames come before the source frames, paired with the source's
                // metadata.
                return FrameTrace(refs + finalReceipt, extra.metadata())
            }
        }
    }
}
