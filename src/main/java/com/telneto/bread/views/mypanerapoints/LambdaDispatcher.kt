/*
 * Implements a one-argument function whose behaviour is picked by an integer fixed at
 * construction, so one class can serve as many unrelated callbacks. Each call casts its argument
 * to the type its branch expects, so an argument of the wrong type, or null where a non-null type
 * is cast, throws before any work is done. Some branches return something derived from the
 * argument: Item text, a system property, a formatted string or a name. Others return Unit after
 * the cast. Branches 5 and 6 take CreationExtras, wire a captcha service by hand from Dagger
 * providers and return a new challenge view model. Any selector outside 0 to 28 lands in the
 * CartItem branch.
 */
package com.telneto.bread.views.mypanerapoints

import analytics.AnalyticsEventReporter
import android.app.Application
import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.e0_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.b2_2
import androidx.lifecycle.r1_2
import captcha.CaptchaEventsReporter
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.Reward
import com.telneto.bread.views.menu.viewmodels.MultiCaseInvoker
import com.telneto.bread.views.orderconfirmation.OrderStatusActivity
import com.stripe.android.challenge.PassiveChallengeActivity
import com.stripe.android.challenge.PassiveChallengeViewModel
import com.stripe.android.challenge.k_2
import com.stripe.android.challenge.n_2
import com.stripe.android.challenge.o_2
import com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerActivity
import com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerViewModel
import com.stripe.android.challenge.warmer.activity.f_2
import com.stripe.android.core.networking.a0_2
import com.stripe.android.core.networking.j0_2
import com.stripe.android.core.networking.p_2
import com.stripe.android.core.networking.z_2
import com.stripe.android.hcaptcha.s_2
import com.stripe.android.hcaptcha.t_2
import com.stripe.android.hcaptcha.x_2
import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.stripe3ds2.views.ChallengeZoneSelectView
import com.stripe.android.view.BecsDebitBsbEditText
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.CountryTextInputLayout
import componentDraft.Item
import countries.Country
import countries.CountryCode
import errors.FailureReporter as ErrorReporter
import androidx.lifecycle.viewmodel.CreationExtras
import factories.ModuleFactory as ModuleProviderFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import diagnostics.DiagnosticLogger as Logger
import app.di.providers.CoroutineContextModule
import modules.LoggingModule
import modules.WorkContextFactory
import com.stripe.android.model.CardBrand
import payments.ChallengeParams
import payments.PaymentItem
import threeds.ChallengeSelectOption
import javax.inject.Provider
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.CoroutineContext

/**
 * Runs one of several small lambdas, chosen by [switching_field].
 */
class LambdaDispatcher(@JvmField val switching_field: Int) : Function1<Any?, Any?> {

    /**
     * The when on switching_field picks exactly one branch per call and every branch returns, so
     * nothing falls through; the selector never changes after construction, so each instance
     * always runs the same branch.
     */
    override fun invoke(o1: Any?): Any? {
        // Only branch 19 reads this, as the value returned in place of 10.
        val i = 0
        when (switching_field) {
            0 -> {
                // The receiver is handed to e0_2.c and the branch yields Unit rather than a value
                // from that call.
                val semantics = o1 as SemanticsPropertyReceiver
                e0_2.c(semantics)
                return Unit
            }
            1 -> {
                (o1 as Int)
                return Unit
            }
            2 -> {
                (o1 as Boolean)
                OrderStatusActivity.VERSION
                return Unit
            }
            // Branches 3 and 4 take the same Item type and differ only in which text they return.
            3 -> return (o1 as Item).secondaryText()
            4 -> return (o1 as Item).primaryText()
            5 -> {
                val extras = o1 as CreationExtras
                PassiveChallengeViewModel.f
                val activityCompanion = PassiveChallengeActivity.d
                // The SavedStateHandle comes from the extras; the args below must have been stored
                // under the passive_challenge_args key, or NoArgsException is thrown.
                val savedStateHandle: SavedStateHandle = r1_2.a(extras)
                activityCompanion.javaClass
                val args = savedStateHandle.get<k_2>("passive_challenge_args")
                    ?: throw PassiveChallengeViewModel.NoArgsException()
                // Reads the value under the b2_2.g key; if it is absent, the null cast to
                // Application throws.
                val application = extras.get(b2_2.g) as Application
                val builder = com.stripe.android.challenge.a_2(0)
                val challengeParams = args.a
                challengeParams.javaClass
                builder.d = challengeParams
                application.javaClass
                builder.a = application
                // The check below requires builder.b to be a Function0; here it is a
                // MultiCaseInvoker with selector 8 that holds args.
                builder.b = MultiCaseInvoker(8, args)
                // Converting to a Set collapses duplicate entries of args.c before they reach the
                // request factories.
                val productUsage = args.c.toSet()
                productUsage.javaClass
                builder.c = productUsage
                // The component needs every builder field set before it is created
                Preconditions.checkBuilderRequirement(builder.a, Context::class.java)
                Preconditions.checkBuilderRequirement(builder.b, Function0::class.java)
                Preconditions.checkBuilderRequirement(builder.c, Set::class.java)
                Preconditions.checkBuilderRequirement(builder.d, ChallengeParams::class.java)
                val loggingModule = LoggingModule()
                val coroutineContextModule = CoroutineContextModule()
                val context = builder.a
                val keyProvider = builder.b
                val productUsageTokens = builder.c
                val params = builder.d
                val factoryCompanion = o_2.a_2.a
                // DoubleCheck.provider caches the first get(), so the two loggerProvider.get()
                // calls below return one Logger and both p_2 executors share it and the work
                // context. The providers are local, though, so every call to this branch builds
                // fresh instances.
                val loggerProvider: Provider<*> = DoubleCheck.provider(ModuleProviderFactory(loggingModule, factoryCompanion, 21))
                val workContextProvider: Provider<*> = DoubleCheck.provider(WorkContextFactory(coroutineContextModule, 1))
                val errorReporterProvider: Provider<*> = DoubleCheck.provider(n_2.a_2.a)
                val hcaptchaModule = s_2.a
                // checkNotNullFromProvides throws NullPointerException if a module method returns
                // null, so a failed provision stops here, not inside the view model.
                val captchaProvider: t_2 = hcaptchaModule.b()
                Preconditions.checkNotNullFromProvides(captchaProvider)
                val logger = loggerProvider.get() as Logger
                val workContext = workContextProvider.get() as CoroutineContext
                val requestExecutor = p_2(logger, workContext)
                // Two request factories are built from identical inputs: this one goes straight to
                // hcaptchaModule.a, the one at 128 is wrapped in the AnalyticsEventReporter; they
                // are separate objects because neither is cached.
                val requestFactory = PaymentAnalyticsRequestFactory(context, keyProvider, productUsageTokens)
                val errorReporter = errorReporterProvider.get() as ErrorReporter
                val reporterLogger = loggerProvider.get() as Logger
                val reporterWorkContext = workContextProvider.get() as CoroutineContext
                val reporterExecutor = p_2(reporterLogger, reporterWorkContext)
                val reporterRequestFactory = PaymentAnalyticsRequestFactory(context, keyProvider, productUsageTokens)
                // The events reporter receives the first executor and factory directly, plus an
                // AnalyticsEventReporter built from the second pair.
                val eventsReporter: CaptchaEventsReporter = hcaptchaModule.a(requestExecutor, requestFactory, errorReporter, AnalyticsEventReporter(reporterExecutor, reporterRequestFactory))
                Preconditions.checkNotNullFromProvides(eventsReporter)
                val captchaService: x_2 = hcaptchaModule.c(captchaProvider, eventsReporter)
                Preconditions.checkNotNullFromProvides(captchaService)
                // Only the challenge params and the captcha service reach the view model; the
                // other objects built above are reachable only through the service.
                return PassiveChallengeViewModel(params, captchaService)
            }
            6 -> {
                // Mirrors branch 5 step for step, but reads passive_challenge_warmer_args, wraps
                // args in a MultiCaseInvoker with selector 10 and returns a
                // PassiveChallengeWarmerViewModel.
                val extras = o1 as CreationExtras
                PassiveChallengeWarmerViewModel.f
                val activityCompanion = PassiveChallengeWarmerActivity.d
                val savedStateHandle: SavedStateHandle = r1_2.a(extras)
                activityCompanion.javaClass
                val args = savedStateHandle.get<f_2>("passive_challenge_warmer_args")
                    ?: throw PassiveChallengeWarmerViewModel.NoArgsException()
                val application = extras.get(b2_2.g) as Application
                val builder = com.stripe.android.challenge.warmer.activity.a_2(0)
                val challengeParams = args.a
                challengeParams.javaClass
                builder.d = challengeParams
                application.javaClass
                builder.a = application
                builder.b = MultiCaseInvoker(10, args)
                val productUsage = args.c.toSet()
                productUsage.javaClass
                builder.c = productUsage
                // The component needs every builder field set before it is created
                Preconditions.checkBuilderRequirement(builder.a, Context::class.java)
                Preconditions.checkBuilderRequirement(builder.b, Function0::class.java)
                Preconditions.checkBuilderRequirement(builder.c, Set::class.java)
                Preconditions.checkBuilderRequirement(builder.d, ChallengeParams::class.java)
                val loggingModule = LoggingModule()
                val coroutineContextModule = CoroutineContextModule()
                val context = builder.a
                val keyProvider = builder.b
                val productUsageTokens = builder.c
                val params = builder.d
                val factoryCompanion = o_2.a_2.a
                // As in branch 5, DoubleCheck makes the two logger and work-context lookups below
                // return the same instances within this call.
                val loggerProvider: Provider<*> = DoubleCheck.provider(ModuleProviderFactory(loggingModule, factoryCompanion, 21))
                val workContextProvider: Provider<*> = DoubleCheck.provider(WorkContextFactory(coroutineContextModule, 1))
                val errorReporterProvider: Provider<*> = DoubleCheck.provider(n_2.a_2.a)
                val hcaptchaModule = s_2.a
                val captchaProvider: t_2 = hcaptchaModule.b()
                Preconditions.checkNotNullFromProvides(captchaProvider)
                val logger = loggerProvider.get() as Logger
                val workContext = workContextProvider.get() as CoroutineContext
                val requestExecutor = p_2(logger, workContext)
                val requestFactory = PaymentAnalyticsRequestFactory(context, keyProvider, productUsageTokens)
                val errorReporter = errorReporterProvider.get() as ErrorReporter
                val reporterLogger = loggerProvider.get() as Logger
                val reporterWorkContext = workContextProvider.get() as CoroutineContext
                val reporterExecutor = p_2(reporterLogger, reporterWorkContext)
                val reporterRequestFactory = PaymentAnalyticsRequestFactory(context, keyProvider, productUsageTokens)
                val eventsReporter: CaptchaEventsReporter = hcaptchaModule.a(requestExecutor, requestFactory, errorReporter, AnalyticsEventReporter(reporterExecutor, reporterRequestFactory))
                Preconditions.checkNotNullFromProvides(eventsReporter)
                val captchaService: x_2 = hcaptchaModule.c(captchaProvider, eventsReporter)
                Preconditions.checkNotNullFromProvides(captchaService)
                return PassiveChallengeWarmerViewModel(params, captchaService)
            }
            7 -> {
                val item = o1 as z_2
                a0_2.a
                // Returns the item's toString, so the text depends entirely on how z_2 implements
                // it.
                return item.toString()
            }
            8 -> {
                val name = o1 as String
                j0_2.b
                val property = System.getProperty(name)
                // System.getProperty returns null for an unset name, so this branch yields an
                // empty string, never null; a null name would fail in getProperty itself.
                return property ?: ""
            }
            9 -> {
                (o1 as Result<*>)
                com.stripe.android.networking.h_2.l
                return Unit
            }
            10 -> {
                (o1 as Result<*>)
                com.stripe.android.networking.h_2.l
                return Unit
            }
            11 -> {
                (o1 as Result<*>)
                com.stripe.android.networking.h_2.l
                return Unit
            }
            12 -> {
                (o1 as Result<*>)
                com.stripe.android.networking.h_2.l
                return Unit
            }
            13 -> {
                (o1 as Result<*>)
                com.stripe.android.networking.h_2.l
                return Unit
            }
            14 -> {
                (o1 as Result<*>)
                com.stripe.android.networking.h_2.l
                return Unit
            }
            15 -> {
                (o1 as HttpsURLConnection)
                return Unit
            }
            16 -> {
                (o1 as OnBackPressedCallback)
                PaymentLauncherConfirmationActivity.e
                return Unit
            }
            17 -> {
                val pair = o1 as Pair<*, *>
                com.stripe.android.stripe3ds2.observability.a_2.a
                // Both pair components are cast to String before j0_2.n is called, so a null or
                // non-String key or value throws first; the call gets key, "=" and value in that
                // order.
                return androidx.compose.material.j0_2.n(pair.component1() as String, "=", pair.component2() as String)
            }
            18 -> {
                val option = o1 as ChallengeSelectOption
                ChallengeZoneSelectView.h
                // Returns the enum-style name of the option as declared, not a localized label.
                return option.name
            }
            19 -> {
                val intValue = o1 as Int
                // Passes every integer through except 10, which becomes 0; for example 7 returns 7
                // and 10 returns 0.
                return if (intValue != 10) intValue else i
            }
            20 -> {
                (o1 as com.stripe.android.view.f_2)
                BecsDebitBsbEditText.r
                return Unit
            }
            21 -> {
                (o1 as CardBrand)
                CardNumberEditText.F
                return Unit
            }
            22 -> {
                (o1 as CardBrand)
                CardNumberEditText.F
                return Unit
            }
            23 -> {
                (o1 as List<*>)
                CardNumberEditText.F
                return Unit
            }
            24 -> {
                (o1 as Boolean)
                CardNumberEditText.F
                return Unit
            }
            25 -> {
                (o1 as Country)
                CountryTextInputLayout.g
                return Unit
            }
            26 -> {
                (o1 as CountryCode)
                CountryTextInputLayout.g
                return Unit
            }
            27 -> {
                (o1 as PaymentItem)
                return Unit
            }
            28 -> {
                val reward = o1 as Reward
                val discCode = reward.discCode
                val amount = reward.amount
                val type = reward.type
                val promoCode = reward.promoCode
                // Each reward field is appended through its string form, so a null field appears
                // as the text null. With discCode A1, amount 5, type T and promoCode P the result
                // is ;d_A1;0;0;event124=5;eVar123=T|eVar124=P.
                return ";d_" + discCode + ";0;0;event124=" + amount + ";eVar123=" + type + "|eVar124=" + promoCode
            }
            else -> {
                // Reached for any selector not listed above, including negative values, so an
                // unexpected selector still requires a CartItem argument.
                val name: String = (o1 as CartItem).name
                return name
            }
        }
    }
}
