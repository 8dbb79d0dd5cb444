package app.payments.di

import com.stripe.android.model.StripeIntent
import com.stripe.android.payments.core.authentication.PaymentNextActionHandler
import com.stripe.android.payments.core.authentication.o_2
import dagger.Provides

internal class WeChatPayHandlerModule {


    // Uses the WeChat Pay handler when its class can be loaded, else the unsupported handler.
    @Provides
    fun provideNextActionHandler(
        unsupportedNextActionHandler: o_2
    ): PaymentNextActionHandler<StripeIntent> {
        // The class is referenced only by name, so this compiles without it. Any failure in
        // lookup, construction or the cast returns the unsupported handler.
        return runCatching {
            Class.forName(
                "com.stripe.android.payments.wechatpay.WeChatPayNextActionHandler"
            ).getConstructor().newInstance() as PaymentNextActionHandler<StripeIntent>
        }.getOrDefault(unsupportedNextActionHandler)
    }
}
