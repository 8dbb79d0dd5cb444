/*
 * Binds a_2 as the j_2 implementation and provides two singletons: a fresh r1_2, and a bj.a_2 that
 * bj.c_2 builds from the context, logging flag and work context.
 */
package app.payments.di

import android.content.Context
import com.stripe.android.stripe3ds2.transaction.r1_2
import dagger.Binds
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext

internal abstract class ThreeDs2Module {
    @Binds
    abstract fun bindThreeDs2IntentReturnHandler(
         activityThreeDSHandler: com.stripe.android.payments.core.authentication.threeds2.a_2
    ): com.stripe.android.payments.core.authentication.threeds2.j_2
    companion object ThreeDs2Providers {
        @Singleton
        @Provides
        fun provideSdkAction_m2(): r1_2 {
            // Created with no arguments and shared for the component's lifetime.
            return r1_2()
        }
        @Singleton
        @Provides
        fun provideSdkAction_M2(
            context: Context,
            @Named("enableLogging") enableLogging: Boolean,
            workContext: CoroutineContext
        ): bj.a_2 = bj.c_2(
            context,
            enableLogging,
            workContext
        )
    }
}
