/*
 * Packs many single-argument callbacks into one Function1, with the behavior chosen by the id
 * fixed at construction. Branches build view models from CreationExtras or a view from a Context,
 * take a token from a nullable response, or check that carousel card text fields are filled.
 * Others call e0_2 helpers on a SemanticsPropertyReceiver, or only cast the argument and return
 * Unit. The result is typed Any?, so each caller must cast it to whatever its id returns.
 */
package com.telneto.bread.account.features.signin

import android.content.Context
import androidx.compose.ui.autofill.v_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.e0_2
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.telneto.bread.account.otp.PhoneConfirmationViewModel
import com.telneto.bread.account.views.ConfirmEmailView
import com.telneto.bread.com.telneto.bread.features.customizations.ProductComponentView
import com.telneto.bread.common.models.ForgotPasswordOTP
import com.telneto.bread.common.models.GlobalConfig
import com.telneto.bread.common.models.TokenResponse

/**
 * Ids 29 and above, and negative ids, all reach the else branch.
 */
class SignInLambdaDispatch(val id: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.id) {
            0 -> {
                // Built the same way as in the activity's viewModels factory: a SignInViewModel
                // over a SavedStateHandle taken from the extras.
                return SignInViewModel((p1 as CreationExtras).createSavedStateHandle())
            }

            1 -> {
                return ConfirmEmailView(p1 as Context)
            }

            2 -> {
                return PhoneConfirmationViewModel((p1 as CreationExtras).createSavedStateHandle())
            }

            3 -> {
                // Cast-only branches return Unit, but the cast still checks the argument. A wrong
                // type throws ClassCastException and null throws NullPointerException.
                p1 as Boolean
                return Unit
            }

            4 -> {
                // Ids 4 and 5 return null when the response itself is null, instead of throwing.
                return (p1 as TokenResponse?)?.token
            }

            5 -> {
                return (p1 as ForgotPasswordOTP.VerifyEmailResponse?)?.token
            }

            6 -> {
                e0_2.h(
                    p1 as SemanticsPropertyReceiver,
                    v_2.c
                )
                return Unit
            }

            7 -> {
                p1 as String
                return Unit
            }

            8 -> {
                p1 as SemanticsPropertyReceiver
                return Unit
            }

            9 -> {
                val it = p1 as GlobalConfig.MerchandisingOffersContent.OffersCarouselCardContent
                // Returns true only when all six strings are non-null and non-blank. A null
                // details object makes both details checks fail, and an offerName made only of
                // spaces also gives false.
                if (it.offerName.isNullOrBlank() ||
                    it.details?.bodyText.isNullOrBlank() ||
                    it.imageKey.isNullOrBlank() ||
                    it.highlightedSubcopy.isNullOrBlank() ||
                    it.trailingSubcopy.isNullOrBlank() ||
                    it.details?.termsAndConditionsText.isNullOrBlank()
                ) return false
                return true
            }

            10 -> {
                val it = p1 as GlobalConfig.MerchandisingOffersContent.CarouselCardContent
                val a0 = it
                val a1 = a0.title
                val a2 = a0.bodyText
                val a3 = a0.imageKey
                val a4 = a0.nonQualifiedState
                val a5 = a0.qualifiedState
                val a6 = a0.appliedState
                // Applies the same rule to six fields. For example, if everything is filled except
                // a null appliedState, all returns false.
                return listOf(a1, a2, a3, a4, a5, a6).all { !it.isNullOrBlank() }
            }

            11 -> {
                // Ids 11 and 23 make the same call.
                e0_2.g(p1 as SemanticsPropertyReceiver, "")
                return Unit
            }

            12 -> {
                p1 as Int
                return Unit
            }

            13 -> {
                p1 as String
                return Unit
            }

            14 -> {
                p1 as Boolean
                return Unit
            }

            15 -> {
                p1 as String
                return Unit
            }

            16 -> {
                p1 as SemanticsPropertyReceiver
                return Unit
            }

            17 -> {
                p1 as SemanticsPropertyReceiver
                return Unit
            }

            18 -> {
                p1 as String
                return Unit
            }

            19 -> {
                p1 as SemanticsPropertyReceiver
                return Unit
            }

            20 -> {
                p1 as SemanticsPropertyReceiver
                return Unit
            }

            21 -> {
                p1 as SemanticsPropertyReceiver
                return Unit
            }

            22 -> {
                p1 as SemanticsPropertyReceiver
                return Unit
            }

            23 -> {
                e0_2.g(p1 as SemanticsPropertyReceiver, "")
                return Unit
            }

            24 -> {
                // Returns the view's own id property, not the id of this dispatcher.
                return (p1 as ProductComponentView).id
            }

            25 -> {
                p1 as SemanticsPropertyReceiver
                return Unit
            }

            26 -> {
                p1 as SemanticsPropertyReceiver
                return Unit
            }

            27 -> {
                p1 as SemanticsPropertyReceiver
                return Unit
            }

            28 -> {
                p1 as Boolean
                return Unit
            }

            else -> {
                // The fallback expects a SemanticsPropertyReceiver, so an unlisted id with any
                // other argument type throws.
                p1 as SemanticsPropertyReceiver
                return Unit
            }

        }
    }
}
