/*
 * Routes a single b() call to one of fourteen actions chosen by kind, each casting owner to the
 * screen or callback it belongs to. Most branches play an exit animation on the owning activity's
 * content view. Others invoke a stored function, pop a navigation back stack, resend a sign-in
 * code or show an exit confirmation dialog. The general constructor takes the kind explicitly and
 * passes true to x_2. The navigation constructor passes false and fixes the kind to 1.
 */
package androidx.activity

import android.app.AlertDialog
import android.content.Intent
import androidx.navigation.s_2
import app.availability.ActivityClassProvider
import app.navigation.NavigatorHolder
import com.telneto.bread.R
import com.telneto.bread.account.features.signin.BaseUiState
import com.telneto.bread.account.features.signin.SignInActivity
import com.telneto.bread.account.features.signin.SignInActivityK
import com.telneto.bread.common.views.WebActivity
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthActivity
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardActivity
import com.telneto.bread.features.profile.communicationpreferences.CommunicationPreferencesActivity
import com.telneto.bread.features.profile.settings.TwoFactorAuthLearnMoreActivity
import com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesActivity
import com.telneto.bread.features.profile.views.ProfileActivity
import com.telneto.bread.views.notifications.NotificationsActivity
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import com.stripe.android.view.d2_2
import kotlinx.coroutines.flow.MutableStateFlow

class k0_2 : x_2 {

    /**
     * Selects the branch in b(). Values 0 to 12 have their own cases, and any other value falls to
     * the two-factor learn-more screen.
     */
    @JvmField val kind: Int

    /**
     * The object b() acts on. Its expected type depends on kind, and a mismatch fails with
     * ClassCastException when b() runs, not at construction.
     */
    @JvmField val owner: Any?

    constructor(owner: Any?, kind: Int) : super(true) {
        this.kind = kind
        this.owner = owner
    }

    /**
     * Used for navigation controllers. It fixes kind to 1 and passes false to the superclass,
     * unlike the general constructor, which passes true.
     */
    constructor(navController: s_2?) : super(false) {
        this.kind = 1
        this.owner = navController
    }

    override fun b() {
        when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = owner as Function1<x_2, Unit>
                callback.invoke(this)
            }
            1 -> {
                val navController = owner as s_2
                // With an empty g list nothing happens. Otherwise the destination id f of the last
                // entry's b is passed to n with true and false, and the controller's b() runs only
                // when n returns true.
                if (!navController.g.isEmpty()) {
                    val currentEntry = navController.g.lastOrNull()
                    // The !! throws NullPointerException if the last entry's b is null.
                    val backStackEntry = currentEntry?.b!!
                    val destId = backStackEntry.f
                    if (navController.n(destId, true, false)) {
                        navController.b()
                    }
                }
            }
            2 -> {
                val signInActivity = this.owner as SignInActivity
                // The result 2001 is set only when the session is not signed in; the exit
                // animation plays either way.
                if (!signInActivity.session.isSignedIn()) {
                    signInActivity.setResult(2001)
                }
                // Unlike most branches, the view animated here is R.id.layout_sign_in, found under
                // the decor view, and it exits downward.
                signInActivity.animateViewExitDown(signInActivity.getWindow().getDecorView().findViewById(R.id.layout_sign_in))
            }
            3 -> {
                val signInActivity2 = this.owner as SignInActivityK
                val viewModel = signInActivity2.viewModel
                // The state flow is cast to MutableStateFlow and its current value to BaseUiState,
                // which then resends the code through the same view model.
                val state = (viewModel.state as MutableStateFlow<*>).value as BaseUiState
                state.resendCode(viewModel)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val onBack = this.owner as Function0<Unit>
                onBack.invoke()
            }
            5 -> {
                val webActivity = this.owner as WebActivity
                webActivity.goBackOrExit()
            }
            6 -> {
                val twoFactorActivity = this.owner as TwoFactorAuthActivity
                twoFactorActivity.animateViewExitRight(twoFactorActivity.getWindow().getDecorView().findViewById(android.R.id.content))
            }
            7 -> {
                val retiredPlacardActivity = this.owner as RetiredPlacardActivity
                // This branch and kind 11 look up android.R.id.content on the activity directly,
                // not through the window's decor view.
                retiredPlacardActivity.animateViewExitRight(retiredPlacardActivity.findViewById(android.R.id.content))
            }
            8 -> {
                val communicationPreferencesActivity = this.owner as CommunicationPreferencesActivity
                communicationPreferencesActivity.animateViewExitRight(communicationPreferencesActivity.getWindow().getDecorView().findViewById(android.R.id.content))
            }
            9 -> {
                val securityPreferencesActivity = this.owner as SecurityPreferencesActivity
                securityPreferencesActivity.animateViewExitRight(securityPreferencesActivity.getWindow().getDecorView().findViewById(android.R.id.content))
            }
            10 -> {
                val profileActivity = this.owner as ProfileActivity
                profileActivity.animateViewExitRight(profileActivity.getWindow().getDecorView().findViewById(android.R.id.content))
                // HomeActivity is also started only when the intent carries FROM_DEEP_LINK set to
                // true; a missing extra defaults to false.
                if (profileActivity.getIntent().getBooleanExtra("FROM_DEEP_LINK", false)) {
                    NavigatorHolder.navigator as ActivityClassProvider
                    val nextIntent = Intent(profileActivity, HomeActivity::class.java)
                    // Two intent flags are combined with bitwise or into a single flags value.
                    nextIntent.setFlags(67108864 or 268435456)
                    profileActivity.startActivity(nextIntent)
                }
            }
            11 -> {
                val notificationsActivity = this.owner as NotificationsActivity
                notificationsActivity.animateViewExitRight(notificationsActivity.findViewById(android.R.id.content))
            }
            12 -> {
                val liteActivity = this.owner as FinancialConnectionsSheetLiteActivity
                // This branch only builds and shows a cancelable dialog. The positive button is
                // handled by d2_2 built with the activity and 2, and the negative button by an r_2
                // instance.
                AlertDialog.Builder(liteActivity).setTitle(R.string.stripe_fc_lite_exit_title).setMessage(R.string.stripe_fc_lite_exit_message).setCancelable(true).setPositiveButton(R.string.stripe_fc_lite_exit_confirm, d2_2(liteActivity, 2)).setNegativeButton(R.string.stripe_fc_lite_exit_cancel, com.stripe.android.financialconnections.lite.r_2()).create().show()
            }
            else -> {
                // Reached for any kind not matched above, including negative values and values
                // above 12.
                val learnMoreActivity = this.owner as TwoFactorAuthLearnMoreActivity
                learnMoreActivity.animateViewExitDown(learnMoreActivity.getWindow().getDecorView().findViewById(android.R.id.content))
            }
        }
    }
}
