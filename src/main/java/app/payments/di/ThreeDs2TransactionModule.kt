/*
 * Builds a new 3DS2 transaction for each request, because the provider has no scope. It takes the
 * check flag, UI customization, root certificates and SDK transaction id from args and picks a UI
 * type. It then creates one observability reporter and passes that reporter and the work context
 * into several of the transaction's collaborators.
 */
package app.payments.di

import android.app.Application
import com.stripe.android.stripe3ds2.transaction.a1_2
import com.stripe.android.stripe3ds2.transaction.h1
import com.stripe.android.stripe3ds2.transaction.q1_2
import com.stripe.android.stripe3ds2.transaction.r1_2
import com.stripe.android.stripe3ds2.transaction.s0_2
import com.stripe.android.stripe3ds2.transaction.y0_2
import dagger.Provides
import kotlin.coroutines.CoroutineContext
import payments.q7_2

internal class ThreeDs2TransactionModule {

    @Provides
    fun provideTransaction(
        application: Application,
        args: com.stripe.android.payments.core.authentication.threeds2.r_2,
        workContext: CoroutineContext,
    ): h1 {
        val enableChecks = args.c
            .b0()
        val uiCustomization = args.b.b.a
        val rootCerts = q7_2(args.d).d.c
        val sdkTransactionId = args.a
        // args.f chooses between c_2 and b_2, and the chosen value goes to both the reporter and
        // the transaction.
        val uiType = if (args.f) {
            q1_2.c_2
        } else {
            q1_2.b_2
        }


        val observability = com.stripe.android.stripe3ds2.observability.a_2(
            application,
            com.stripe.android.stripe3ds2.observability.g_2(
                sdkTransactionId
            ),
            workContext,
            uiType
        )
        // Constructs its own r1_2 instead of using the singleton from ThreeDs2Module.
        val transaction = y0_2(
            sdkTransactionId,
            r1_2(),
            a1_2(
                enableChecks,
                rootCerts,
                observability
            ),
            aj.c_2(
                enableChecks
            ),
            s0_2(observability),
            f6.b_2(
                observability,
                workContext
            ),
            q7.f_2(workContext),
            uiCustomization,
            observability,
            uiType
        )
        return transaction
    }

}
