/*
 * Acts as a restartable composable body that re-invokes one of two composables, chosen by which
 * constructor built it. The text-field constructor sets variant 0, and invoke then calls
 * CheckoutKt.InputField. The payment-options constructor sets variant 1, and invoke then calls
 * PaymentOptionsKt.PaymentOptionsSection. Both constructors write into the same untyped fields,
 * and invoke casts each field back to the type that the matching constructor stored.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composables.ContentLambda
import composeutil.ChangedFlags
import paymentoptions.PaymentOptionsKt
import paymentoptions.PaymentOptionsState

/**
 * Restartable composable lambda; [variant] selects which composable is invoked again.
 */
class CheckoutComposeLambda : (Composer, Int) -> Unit {

    /**
     * Set to 0 by the first constructor and 1 by the second; invoke reads it to pick the call.
     */
    val variant: Int
    val fieldParamA: Any
    /**
     * Holds the text-change callback in variant 0 but paramC in variant 1.
     */
    val fieldParamB: Function1<*, *>
    val fieldParamC: Boolean
    val fieldParamD: Any
    val fieldParamE: Any
    val fieldParamF: Any
    val fieldParamG: Any
    /**
     * In variant 0 this is passed unchanged as the last argument; in variant 1 it is combined with
     * the changed flags.
     */
    val fieldParamH: Int

    constructor(
            paramA: String,
            paramB: (String) -> Unit,
            paramC: Boolean,
            paramD: String,
            paramE: androidx.compose.ui.text.input.c1_2,
            paramF: androidx.compose.foundation.text.x1_2,
            paramG: androidx.compose.foundation.text.KeyboardActions,
            changed: Int,
            paramH: Int
    ) {
        variant = 0
        fieldParamA = paramA
        fieldParamB = paramB
        fieldParamC = paramC
        fieldParamD = paramD
        fieldParamE = paramE
        fieldParamF = paramF
        fieldParamG = paramG
        fieldParamH = paramH
    }

    /**
     * The arguments are stored out of letter order (B into D, C into B, D into E, E into C), and
     * invoke reads them back with the same mapping, so both places must change together.
     */
    constructor(
            paramA: PaymentOptionsState,
            paramB: () -> Unit,
            paramC: androidx.compose.foundation.gestures.u_2,
            paramD: Modifier.Companion,
            paramE: Boolean,
            paramF: () -> Unit,
            paramG: ContentLambda,
            paramH: Int
    ) {
        variant = 1
        fieldParamA = paramA
        fieldParamD = paramB
        fieldParamB = paramC
        fieldParamE = paramD
        fieldParamC = paramE
        fieldParamF = paramF
        fieldParamG = paramG
        fieldParamH = paramH
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Passes the fixed value 196609 through updateChangedFlags rather than the changed
                // argument.
                CheckoutKt.InputField(
                    fieldParamA as String,
                    fieldParamB as (String) -> Unit,
                    fieldParamC,
                    fieldParamD as String,
                    fieldParamE as androidx.compose.ui.text.input.c1_2,
                    fieldParamF as androidx.compose.foundation.text.x1_2,
                    fieldParamG as androidx.compose.foundation.text.KeyboardActions,
                    composer,
                    ChangedFlags.updateChangedFlags(196609),
                    fieldParamH
                )
            }
            else -> {
                // The call sets the lowest bit of fieldParamH before passing it through
                // updateChangedFlags, so a stored 4 becomes 5 and a stored 5 stays 5.
                PaymentOptionsKt.PaymentOptionsSection(
                    fieldParamA as PaymentOptionsState,
                    fieldParamD as () -> Unit,
                    fieldParamB as androidx.compose.foundation.gestures.u_2,
                    fieldParamE as Modifier.Companion,
                    fieldParamC,
                    fieldParamF as () -> Unit,
                    fieldParamG as ContentLambda,
                    composer,
                    ChangedFlags.updateChangedFlags(fieldParamH or 1)
                )
            }
        }
    }
}
