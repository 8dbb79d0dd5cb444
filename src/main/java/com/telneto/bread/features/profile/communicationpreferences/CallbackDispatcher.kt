/*
 * Runs one of many small callbacks picked by the integer kind fixed at construction, so a single
 * class can stand in for many different single-argument lambdas. Kinds that read the argument cast
 * it to the type they expect, and a mismatched argument throws ClassCastException. Side-effect
 * kinds show a snackbar, rethrow or do nothing and return Unit, predicate kinds return Boolean and
 * formatter kinds return String. Kind 14 builds a nested CallbackDispatcher(15) to format each
 * term option, and any kind without its own branch falls to else.
 */
package com.telneto.bread.features.profile.communicationpreferences

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.PastOrder
import com.telneto.bread.common.models.SelectableAllergen
import com.telneto.bread.common.models.SubscriptionProgramDetail
import com.telneto.bread.common.models.subscriptions.TermOption
import com.telneto.bread.fetchtasks.PastOrdersFetchTask
import com.telneto.bread.network.models.CafesModel
import com.telneto.bread.views.accounthub.AccountHubActivity

class CallbackDispatcher(private val kind: Int) : Function1<Any?, Any?> {

    /**
     * The return type is Any?, so each caller must know which kind it built to use the result:
     * Unit, Boolean or String.
     */
    override fun invoke(p1: Any?): Any? {
        return when(kind){

            0 ->{
                SnackbarManager.showMessageRes(R.string.oops_error_message)
                Unit
            }

            1 -> {
                Unit
            }

            2 -> {
                Unit
            }

            3 -> {
                SnackbarManager.showErrorRes(R.string.default_error_message)
                Unit
            }

            4 -> {
                SnackbarManager.showMessageRes(R.string.generic_error_with_retry)
                Unit
            }

            5 -> {
                Unit
            }

            6 -> {
                Unit
            }

            7 -> {
                Unit
            }

            8 -> {
                Unit
            }

            9 -> {
                // The argument is cast to SemanticsPropertyReceiver and passed on, and the result
                // is discarded.
                androidx.compose.ui.semantics.e0_2.c(p1 as SemanticsPropertyReceiver)
                Unit
            }

            10 -> {
                (p1 as CartItem).hasItemId()
            }

            // A null items list counts as empty, so this predicate is false for both null and
            // empty lists.
            11 -> {
                (p1 as PastOrder).items?.isNotEmpty() ?: false
            }

            12 -> {
                // Rethrows the argument so it reaches the caller's error handling; a
                // non-TelnetoException argument fails the cast with ClassCastException instead.
                throw p1 as TelnetoException
            }

            13 -> {
                Unit
            }

            14 -> {
                // Builds name, id and term ids joined by "|". For example, name Basic, id 7 and
                // terms with ids 3 and null give "Basic|7|3|".
                p1 as SubscriptionProgramDetail.ProgramOption
                val name = p1.name
                val programOptionId = p1.programOptionId
                @Suppress("UNCHECKED_CAST")
                val termOptionString: String = p1.termOptions.joinToString(separator = "|", transform = CallbackDispatcher(15) as (TermOption) -> CharSequence)
                "$name|$programOptionId|$termOptionString"
            }

            15 -> {
                p1 as TermOption
                // A null id becomes an empty string rather than "null", so the separator count in
                // kind 14's output still matches the number of terms.
                p1.programTermOptionId?.toString() ?: ""
            }

            16 -> {
                Unit
            }

            17 -> {
                Unit
            }

            18 -> {
                p1 as SelectableAllergen
                p1.i18nName.toString()
            }

            19 -> {
                AccountHubActivity.DEFAULT_VALUE
                Unit
            }

            20 -> {
                // A null argument passes the cast but fails the !! with NullPointerException
                // before any snackbar is sent.
                SnackbarManager.sendSnackbar((p1 as SnackbarData2?)!!)
                Unit
            }

            21 -> {
                // Kinds 21 and 22 are constant predicates that ignore their argument.
                false
            }

            22 -> {
                true
            }

            23 -> {
                Unit
            }

            24 -> {
                p1 as TelnetoException?
                val message = p1?.message ?: "Unable to fetch Category"
                SnackbarManager.showErrorMessage(message)
                Unit
            }

            25 -> {
                Unit
            }

            26 -> {
                Unit
            }

            27 -> {
                Unit
            }

            28 -> {
                Unit
            }

            else -> {
                // Unknown kinds return Unit without side effects rather than failing.
                Unit
            }
        }
    }
}
