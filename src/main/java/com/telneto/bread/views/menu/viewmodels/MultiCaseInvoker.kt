/*
 * Picks one of thirty branches from an integer kind (0 to 28, plus a fallback for any other
 * value), and each branch first casts the shared target to the type it expects. The invoker keeps
 * no state of its own beyond kind and target, so repeated calls with the same pair repeat the same
 * work. The caller must pair each kind with a target of the matching type, or the cast throws.
 * Return values differ by branch: Unit for pure actions, a count, a property value, a newly built
 * object, a merged header map, or a Result in case 14. Callers therefore have to cast the Any?
 * they receive.
 */
package com.telneto.bread.views.menu.viewmodels

import android.util.Base64
import android.widget.FrameLayout
import com.telneto.bread.common.models.points.Benefits
import com.telneto.bread.features.recentsandfavorites.RecentsAndFavoritesAction
import com.telneto.bread.views.notifications.NotificationsActivity
import com.telneto.bread.views.orderconfirmation.OrderStatusActivity
import com.stripe.android.challenge.PassiveChallengeActivity
import com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerActivity
import com.stripe.android.core.exception.GenericStripeException
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import com.stripe.android.view.BecsDebitWidget
import com.stripe.android.view.CardNumberEditText
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.braze.BrazeUser
import com.braze.enums.CardKey
import com.braze.enums.DelayedInitializationAnalyticsBehavior
import com.braze.enums.Gender

// Runs one of several unrelated callbacks, chosen by [kind], on [target].
class MultiCaseInvoker<T>(
        private val kind: Int,
        private val target: T
) : () -> Any? {

    /**
     * Branches that only act end in Unit, so the caller gets Unit rather than whatever the called
     * method returned.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0		-> {
                val action = target as RecentsAndFavoritesAction
                action.invoke()
                Unit
            }
            1		-> {
                // The nullable cast lets a null target through; a null target or null cards both
                // give 0, and three cards give 3.
                val benefits = target as Benefits.Content?
                benefits?.cards?.size ?: 0
            }
            2		-> {
                val activity = target as NotificationsActivity
                activity.onBackPressedDispatcher.d()
            }
            3		-> {
                val activity = target as OrderStatusActivity
                // Delegates to the activity's view model and returns Unit.
                activity.viewModel.onDoneClicked()
                Unit
            }
            4		-> {
                val context = target as com.stripe.android.camera.g_2
                val application = context.applicationContext
                bi.b_2(application)
            }
            5		-> {
                val trackerWithPrefix = target as com.stripe.android.camera.framework.t_2
                val className = trackerWithPrefix::class.java.simpleName
                com.stripe.android.camera.framework.util.f_2(className)
            }
            6		-> {
                val uiStateMapper = com.stripe.android.cards.t_2()
                val repository = f6.u_2(uiStateMapper)
                val payload = target as com.stripe.android.cards.r_2
                val context = payload.d

                // runCatching catches any exception thrown while reading the key, so a missing key
                // takes the fallback path below instead of failing this call.
                val publishableKeyResult = runCatching {
                    com.stripe.android.y_2.a(context).a
                }

                // Exactly one of the two analytics events is sent: the real key on success, or the
                // literal "pk_undefined" on failure.
                if (publishableKeyResult.isSuccess) {
                    val publishableKey = publishableKeyResult.getOrThrow()
                    payload.a(PaymentAnalyticsEvent.CardMetadataPublishableKeyAvailable, publishableKey)
                }
                if (publishableKeyResult.isFailure) {
                    payload.a(PaymentAnalyticsEvent.CardMetadataPublishableKeyUnavailable, "pk_undefined")
                }

                // The second repository is assembled from the key only when it was read; otherwise
                // the r_2.a_2() fallback is used. Both paths share the uiStateMapper created at
                // the top of this branch.
                val repositoryForICE: com.stripe.android.cards.g_2 = if (publishableKeyResult.isSuccess) {
                    val publishableKey = publishableKeyResult.getOrThrow()

                    val analyticsReporter = com.stripe.android.networking.h_2(
                            payload.d,
                            a9.c_2(publishableKey, 27),
                            payload.b)

                    val analyticsRequestExecutor = com.stripe.android.core.networking.j_2(publishableKey)

                    val analyticsRequestV2Executor = com.stripe.android.core.networking.p_2()
                    val requestFactory = PaymentAnalyticsRequestFactory(context, publishableKey, payload.a)
                    val repository = com.stripe.android.cards.x_2(analyticsReporter, analyticsRequestExecutor, uiStateMapper, analyticsRequestV2Executor, requestFactory)
                    repository
                } else {
                    com.stripe.android.cards.r_2.a_2()
                }

                val defaultSource = com.stripe.android.cards.y_2(0)
                // The final object receives both repositories, the default source built from 0,
                // and the same mapper.
                com.stripe.android.cards.q_2(repository, repositoryForICE, defaultSource, uiStateMapper)
            }
            7		-> {
                // Cases 7 to 11, 13 and 18 only read a property of the target, or in case 11
                // return the target itself.
                val activity = target as PassiveChallengeActivity
                activity.b
            }
            8		-> {
                val provider = target as com.stripe.android.challenge.k_2
                provider.b
            }
            9		-> {
                val activity = target as PassiveChallengeWarmerActivity
                activity.b
            }
            10		-> {
                val provider = target as com.stripe.android.challenge.warmer.activity.f_2
                val viewModel = provider.b
                viewModel
            }
            11		-> {
                val step = target as com.stripe.android.core.networking.j_2
                step
            }
            12		-> {
                val paymentsClientFactory = target as com.stripe.android.googlepaylauncher.h_2
                val paymentsClient = paymentsClientFactory.f.a(paymentsClientFactory.b)
                com.stripe.android.googlepaylauncher.e_2(paymentsClient)
            }
            13		-> {
                val starter = target as com.stripe.android.payments.core.authentication.threeds2.r_2
                val handler = starter.h
                handler
            }
            14		-> {
                val payload = target as com.stripe.android.payments.paymentlauncher.j_2

                // Base64.decode throws IllegalArgumentException on malformed input, which is
                // turned into a failure with the code "invalidHashedValueNotBase64".
                val bytes = try {
                    Base64.decode(payload.f, Base64.DEFAULT)
                } catch (iae: IllegalArgumentException) {
                    val exception = GenericStripeException(
                            IllegalArgumentException(
                                    "Invalid hashed value! Please provided a hashed payment intent in the correct format!",
                                    iae
                            ),
                            "invalidHashedValueNotBase64"
                    )
                    // return@invoke leaves the whole invoke, not just this branch, so the caller
                    // receives this failure Result directly.
                    return@invoke Result.failure<T>(exception)
                }

                // The bytes are read with the platform default charset and split on every colon.
                // For example, "a:b" gives ["a", "b"].
                val invoice = String(bytes).split(":")

                // "a" gives one part and "a:b:c" gives three, so both fail. An empty string also
                // fails, since it splits to [""]. "a:" passes, with an empty second part.
                if (invoice.size != 2) {
                    val exception = GenericStripeException(
                            IllegalArgumentException(
                                    "Invalid hashed value! Please provided a hashed payment intent in the correct format!"
                            ),
                            "invalidHashedValueIncorrectFormat"
                    )
                    return@invoke Result.failure<T>(exception)
                }
                // On success the Result holds the two parts in order as a Pair.
                val result = Result.success(Pair(invoice[0], invoice[1]))
                result
            }
            15		-> {
                val stripe3ds2InputView = target as com.stripe.android.stripe3ds2.views.x_2
                val layoutInflater = stripe3ds2InputView.layoutInflater
                // Inflating with a null parent and attachToRoot false returns the layout's own
                // root view, unattached.
                val layout = layoutInflater.inflate(com.telneto.bread.R.layout.stripe_challenge_submit_dialog, null, false)
                val progressBar =
                        r5.a_2.a(com.telneto.bread.R.id.progress_bar, layout) as CircularProgressIndicator?

                if (progressBar == null) {
                    // A missing progress bar throws a NullPointerException naming the resource,
                    // before the root is cast.
                    val missingId = layout.resources.getResourceName(com.telneto.bread.R.id.progress_bar)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                // This cast throws if the layout's root is not a FrameLayout.
                val frameLayout = layout as FrameLayout
                yi.b_2(frameLayout, progressBar)
            }
            16		-> {
                val context = (target as com.stripe.android.stripecardscan.framework.ml.e_2).a
                com.stripe.android.stripecardscan.framework.b_2(context)
            }
            17		-> {
                val becsDebitWidget = target as BecsDebitWidget
                val cardFormView = becsDebitWidget.viewBinding
                val cardNumberEditText = cardFormView.b
                // Moves focus to a view taken from the widget's binding and returns Unit.
                cardNumberEditText.requestFocus()
                Unit
            }
            18	-> {
                val editText = target as CardNumberEditText
                val onCompleteListener = editText.B
                onCompleteListener
            }
            19		-> {
                val paymentIntentAuthenticator = target as com.stripe.android.view.o1_2
                val context = paymentIntentAuthenticator.a
                // Reads the key the same way as case 6, but here any exception reaches the caller.
                com.stripe.android.y_2.a(context).a
            }
            20		-> {
                val stripe3ds2ChallengeDialogActivity = target as com.stripe.android.view.n2_2
                stripe3ds2ChallengeDialogActivity.g = true
                Unit
            }
            21		-> {
                val authRequest = target as com.stripe.android.view.l2_2

                val headers = buildMap<String, String> {
                    // Referer is added only when the value is non-null; otherwise the extra map
                    // stays empty.
                    val referrer = authRequest.b.n
                    if (referrer != null) {
                        put("Referer", referrer)
                    }
                }

                val requestFactory = com.stripe.android.core.networking.j0_2(0)
                // Map plus lets the right-hand side win on a key clash, so a Referer here replaces
                // any Referer in the factory's map.
                requestFactory.a() + headers
            }
            22		-> {
                // Cases 22 to 28 pass the cast target to a static helper and return whatever it
                // returns.
                val genderModel = target as Gender
                BrazeUser.r(genderModel)
            }
            23		-> {
                val satoriEndpoint = target as com.braze.requests.util.b_2
                com.braze.requests.util.b_2.a(satoriEndpoint)
            }
            24		-> {
                val entry = target as Map.Entry<*, *>
                com.braze.storage.d1_2.a(entry)
            }
            25		-> {
                val serverConfig = target as com.braze.storage.k2_2
                com.braze.storage.k2_2.a(serverConfig)
            }
            26		-> {
                val key = target as CardKey
                com.braze.storage.p_2.a(true, key)
            }
            27		-> {
                val delayedInitializationAnalyticsBehavior = target as DelayedInitializationAnalyticsBehavior
                com.braze.storage.u0_2.a(delayedInitializationAnalyticsBehavior)
            }
            28		-> {
                val headerValue = target as com.braze.storage.w2_2
                com.braze.storage.w2_2.a(headerValue)
            }
            else			-> {
                // Every kind outside 0 to 28, including negative values, lands here and requires
                // an ef.b_2 target.
                val child = target as ef.b_2
                child.d.invoke()
                Unit
            }
        }
    }
}
