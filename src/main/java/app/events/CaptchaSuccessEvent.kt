/*
 * Implements many unrelated callback interfaces in one class, with the untyped target and the
 * integer kind deciding which behaviour applies. Each override casts target to the type it needs,
 * so an instance only works for the callbacks that match what it was built with, and a mismatched
 * call throws ClassCastException. Secondary constructors fix kind: 13 keeps a captcha site key, 1
 * keeps an activity result launcher, 21 keeps an optional quirk value, 20 keeps an updater and 14
 * keeps an EditTextHelper. The methods c, w and onSuccess branch further on kind.
 */
package app.events

import addressedit.AddressEditViewModel
import app.accessibility.AccessibilityAction
import app.accessibility.ViewCommand
import app.core.SessionBase
import app.core.SessionImpl
import app.events2.RefreshEvent
import app.location.ChangeType
import app.orderui.CallbackAdapter
import app.result.ResultLauncher
import app.webview.compat.ResponseDispatcher
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.core.impl.f2_2
import androidx.compose.foundation.lazy.i_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.d0_2
import androidx.drawerlayout.widget.DrawerLayout
import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.EditText
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import com.telneto.bread.views.composables.requestLocationUpdate
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetForInstantDebitsContract
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.payments.bankaccount.ui.b_2
import com.stripe.android.payments.paymentlauncher.x_2
import componentDraft.ModeController
import com.google.common.util.concurrent.FutureCallback
import io.radar.sdk.a0_2
import io.radar.sdk.b0_2
import io.radar.sdk.f0_2
import io.radar.sdk.n_2
import io.radar.sdk.o_2
import io.radar.sdk.Radar
import launcher.SheetLaunchArgs
import launcher.SheetLauncher
import metrics.MetricsEvent
import org.json.JSONObject
import radar.RadarEvent
import radar.RadarResult
import radar.RadarUser
import sheet.SheetConfiguration
import sheet.SheetContext
import textinput.EditTextHelper
import tracking.TrackingEvent
import compose.animation.ValueUpdater

// One class serving many callbacks; kind tells which role this instance plays
class CaptchaSuccessEvent(@JvmField val target: Any?, @JvmField val kind: Int) : SheetLauncher, o_2, f0_2, ViewCommand, RetrofitTaskCallback<Void>, MetricsEvent, FutureCallback<Void>, TrackingEvent, d0_2 {
    /**
     * Valid only when target is the String stored by the kind 13 constructor.
     */
    override fun getSiteKey(): String {
        return target as String
    }

    /**
     * Counts table entries strictly below offset. With table [2, 5, 9] and offset 6 the result is
     * 2, and an empty table gives 0.
     */
    override fun b(offset: Int): Int {
        val table = target as ArrayList<Int>
        if (table.isEmpty()) return 0
        return table.count { it < offset }
    }

    /**
     * Kind 7 forwards all four Radar values to the target lambda. Every other kind passes only
     * target and status to requestLocationUpdate.
     */
    override fun c(status: n_2, location: Location?, events: Array<RadarEvent>?, user: RadarUser?) {
        when (kind) {
            7 -> {
                (target as i_2).invoke(status, location, events, user)
                return
            }
            else -> {
                val radar = target as b0_2
                requestLocationUpdate(radar, status)
                return
            }
        }
    }

    override fun launch(configuration: SheetConfiguration, context: SheetContext?) {
        val session = SheetLaunchArgs(configuration, context)
        val launcher = target as ResultLauncher
        launcher.launch(session)
    }

    /**
     * Offset 0 returns 0 without reading the table. Otherwise the method returns entry offset-1
     * plus one, so with table [2, 5, 9] offset 2 gives 6.
     */
    override fun e(offset: Int): Int {
        if (offset == 0) return 0
        val table = target as ArrayList<Int>
        // clamp to the last entry of the table
        val idx = (offset - 1).coerceAtMost(table.lastIndex)
        return table[idx] + 1
    }

    /**
     * Takes and clears the pending mode while holding its monitor. updateMode runs only if a mode
     * was pending and it differs from currentMode; for example, pending 3 with current 3 just
     * clears the slot.
     */
    fun flushPending() {
        val merge = target as ModeController
        synchronized(merge.pendingMode) {
            val value: Int? = merge.pendingMode.getAndSet(null)
            if (value != null) {
                val level = value
                if (level != merge.currentMode()) merge.updateMode()
            }
        }
    }

    /**
     * The metrics params carry only the site key, so target must be the kind 13 String.
     */
    override fun buildParams(): Map<String, String> {
        return mapOf("site_key" to getSiteKey())
    }

    override fun getEventName(): String {
        return "elements.captcha.passive.success"
    }

    override fun getHeaders(): Map<String, String> {
        return emptyMap()
    }

    /**
     * Any TelnetoException is reported to the view model as a save error for an UPDATED change.
     */
    override fun onException(telnetoException: TelnetoException) {
        val viewModel = target as AddressEditViewModel
        viewModel.showSaveError(ChangeType.UPDATED)
    }

    /**
     * The failed session releases its own surfaces and close helper. It then does the same for
     * each session listed before it in the repository snapshot, and finally leaves the pending
     * set.
     */
    override fun onFailure(e: Throwable) {
        val session = target as SessionBase
        val owner = session as SessionImpl
        // Nulling surfaces under the lock makes a repeated release find null and skip the loop.
        synchronized(owner.lock) {
            val surfaces = owner.surfaces
            if (surfaces != null) {
                for (lcdView in surfaces) lcdView.b()
                owner.surfaces = null
            }
        }
        owner.closeHelper.finish()

        // release the sessions opened before this one
        val textureSet = session.repository
        for (entry in textureSet.snapshotSessions()) {
            // Sessions after this one in the snapshot stay open. If this session is absent from
            // the snapshot, every entry is released.
            if (entry === session) break
            val textureImpl = entry as SessionImpl
            synchronized(textureImpl.lock) {
                val surfaces = textureImpl.surfaces
                if (surfaces != null) {
                    for (lcdView in surfaces) lcdView.b()
                    textureImpl.surfaces = null
                }
            }
            textureImpl.closeHelper.finish()
        }
        // This uses the repository's own lock, separate from the per-session locks above.
        synchronized(textureSet.lock) {
            textureSet.pendingSessions.remove(session)
        }
    }

    override fun onSuccess(result: Void?) {
        // Only kind 12 posts a RefreshEvent; every other kind ignores success.
        when (kind) {
            12 -> {
                EnforcerProvider.getInstance().post(RefreshEvent())
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Returns true only when the drawer was closed; otherwise it returns false so the action is
     * reported unhandled.
     */
    override fun perform(view: View, action: AccessibilityAction?): Boolean {
        val drawer = target as DrawerLayout
        if (DrawerLayout.l(view) && drawer.h(view) != 2) {
            drawer.closeDrawer(view)
            return true
        }
        return false
    }

    /**
     * Kind 8 passes the status and a RadarResult parsed from body to an optional a0_2. Other kinds
     * flush the CallbackAdapter behind a ResponseDispatcher with whether the status was SUCCESS.
     */
    override fun w(status: n_2, body: JSONObject?) {
        when (kind) {
            8 -> {
                // On SUCCESS, Radar.b() runs even when no callback was supplied.
                if (status == n_2.SUCCESS) Radar.b()
                val callback = target as a0_2?
                if (callback != null) {
                    callback.n(status, RadarResult.fromJson(body))
                }
                return
            }
            else -> {
                val delegate = target as ResponseDispatcher
                val ok = status == n_2.SUCCESS
                (delegate.reference as CallbackAdapter).flushPending(ok)
                return
            }
        }
    }

    /**
     * Registers the instant-debits contract with an x_2 result callback and keeps the returned
     * launcher as target.
     */
    constructor(activity: CollectBankAccountActivity, intentBuilder: (String) -> Intent, callback: b_2) : this(
        activity.registerForActivityResult(FinancialConnectionsSheetForInstantDebitsContract(intentBuilder), x_2(callback, 1)),
        1
    )

    constructor(siteKey: String) : this(siteKey, 13)

    /**
     * target becomes the quirk's a value, or null when info holds no AeFpsRangeLegacyQuirk.
     */
    constructor(info: f2_2) : this((info.e(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?)?.a, 21)

    /**
     * Only the updater is kept; value is not stored.
     */
    constructor(value: MutableState<*>, updater: ValueUpdater) : this(updater, 20)

    constructor(input: EditText) : this(EditTextHelper(input), 14)
}
