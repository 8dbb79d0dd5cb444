/*
 * Dagger bindings that map Stripe handler classes, mostly u_2 or p_2, to
 * PaymentNextActionHandler<StripeIntent>. A companion object of singleton providers supplies the
 * SDK configuration object and two function-typed factories built from a lazily held registry. The
 * configuration object from provideSdkFieldSet is the value that the first factory receives as
 * defaultReturnUrl.
 */
package app.payments.di

import android.content.Context
import app.cart.upsell.UpsellCallbackDispatcher
import app.orderconfirmation.LambdaDispatcher
import com.stripe.android.model.StripeIntent
import com.stripe.android.o0_2
import com.stripe.android.payments.core.authentication.PaymentNextActionHandler
import com.stripe.android.payments.core.authentication.u_2
import com.stripe.android.x_2
import dagger.Binds
import dagger.Lazy
import dagger.Provides
import javax.inject.Singleton

internal abstract class PaymentActionBindings {
    @Binds
    abstract fun GoogleUpiAutheframe(handler: u_2): PaymentNextActionHandler<StripeIntent>

    @Binds
    abstract fun GoogleUpiAutheframe2(handler: u_2): PaymentNextActionHandler<StripeIntent>

    @Binds
    abstract fun PaymentConfirmationAction(handler: com.stripe.android.payments.core.authentication.p_2): PaymentNextActionHandler<StripeIntent>

    @Binds
    abstract fun PaymentAutherizeAction(handler: u_2): PaymentNextActionHandler<StripeIntent>

    @Binds
    abstract fun AutheframeAction(handler: com.stripe.android.payments.core.authentication.p_2): PaymentNextActionHandler<StripeIntent>

    @Binds
    abstract fun OxxoAutheframeAction(handler: com.stripe.android.payments.core.authentication.p_2): PaymentNextActionHandler<StripeIntent>

    @Binds
    abstract fun CardPaymentConfirmationAction(handler: com.stripe.android.payments.core.authentication.p_2): PaymentNextActionHandler<StripeIntent>

    @Binds
    abstract fun CardPaymentConfirmationAction2(handler: u_2): PaymentNextActionHandler<StripeIntent>

    /**
     * Unlike the other bindings, this one maps j_2 to k_2 rather than to the handler interface.
     */
    @Binds
    abstract fun YalOxxoAction(handler: com.stripe.android.payments.core.authentication.j_2): com.stripe.android.payments.core.authentication.k_2

    @Binds
    abstract fun OxxoAuthAction(handler: u_2): PaymentNextActionHandler<StripeIntent>

    companion object PaymentProviders {

        @Singleton
        @Provides
        fun provideSdkFieldSet(context: Context): com.stripe.android.payments.b_2 {
            // Built from the context by the SDK's factory method and kept once per component
            // because of @Singleton.
            return com.stripe.android.payments.b_2.a(context)
        }


        @Singleton
        @Provides
        fun provideSdkAction_g2(

            lazyRegistry: Lazy<com.stripe.android.payments.core.authentication.a_2>,
            defaultReturnUrl: com.stripe.android.payments.b_2
        ): (com.stripe.android.view.d_2) -> x_2 {
            // The unchecked cast hands the dispatcher out as a function from d_2 to x_2, so its
            // argument and result types are not checked at runtime.
            @Suppress("UNCHECKED_CAST")
            return UpsellCallbackDispatcher(16, lazyRegistry, defaultReturnUrl) as (com.stripe.android.view.d_2) -> x_2
        }


        // Taking the registry as Lazy defers building it until something calls get on it.
        @Singleton
        @Provides
        fun provideSdkAction_b2(
            lazyRegistry: Lazy<com.stripe.android.payments.core.authentication.a_2>
        ): (com.stripe.android.view.d_2) -> o0_2 = LambdaDispatcher(lazyRegistry, 16)

    }

}
