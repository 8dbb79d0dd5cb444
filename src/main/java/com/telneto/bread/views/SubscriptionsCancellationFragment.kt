/*
 * Drives the subscription-cancellation screen by filling its text from a presenter and passing
 * user actions back to it. The presenter is created in onAttach, which runs before onCreateView
 * and onViewCreated read it. After the slide-in animation ends, the survey card is titled,
 * animated in and made visible, but only if the presenter says the survey should show. The
 * presenter starts other screens through launchForResult, and their result comes back to it as a
 * boolean through resultLauncher.
 */
package com.telneto.bread.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import app.shared.core.presentation.SubscriptionsCancellationPresenterImpl
import app.shared.core.subscriptions.SubscriptionsCancellationPresenter
import app.shared.core.subscriptions.SubscriptionsCancellationView
import app.shared.core.animation.AnimationListenerAdapter
import app.shared.core.data.models.AnalyticsEvent
import d.a.a.r.i.ClickListener
import common.extensions.view.animation.ViewAnimations

class SubscriptionsCancellationFragment : BaseFragment(), SubscriptionsCancellationView {

    /**
     * Null until onAttach; every read uses a safe call, so a missing presenter yields empty
     * strings and no-op clicks.
     */
    var presenter: SubscriptionsCancellationPresenter? = null

    /**
     * AndroidX requires registerForActivityResult before the fragment is created, which a property
     * initializer satisfies.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            presenter?.onCancellationResult(result.resultCode == 2356)
        }

    init {
        screenTrackingOverrides = AnalyticsEvent(
            null,
            mapOf("cd.appCoffeeSubscriptionCancellation" to "Coffee Subscription Cancellation")
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = SubscriptionsCancellationPresenterImpl(context, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_subscriptions_cancellation, container, false)
        context?.run {
            // The survey card is read through the fragment's view property, which is only set
            // after onCreateView returns; by the time the animation ends it exists, and if the
            // view has already been destroyed the lookups give null and nothing happens.
            ViewAnimations.runAnimation(view, this, R.anim.slide_in_up, object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation?) {
                    presenter?.run {
                        if (shouldShowSurvey()) {
                            (this@SubscriptionsCancellationFragment.view?.findViewById(R.id.surveyCard) as SurveyCard?)?.run {
                                // The title is only replaced when the presenter supplies one;
                                // otherwise the layout text stays.
                                surveyTitle()?.let {
                                    findViewById<TelnetoTextView>(R.id.titleText)?.text = it
                                }
                            }
                            (this@SubscriptionsCancellationFragment.view?.findViewById(R.id.surveyCard) as SurveyCard?)?.run {
                                // If the fragment is detached by now, context is null and the card
                                // stays hidden.
                                context?.let {
                                    startAnimation(AnimationUtils.loadAnimation(it, R.anim.survey_enter))
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            })
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.run {
            (view.findViewById(R.id.appbar) as OmniAppBar?)?.setTitleText(presenter?.appBarTitle())
            (view.findViewById(R.id.appbar) as OmniAppBar?)?.closeDarkButton?.visibility =
                View.VISIBLE
            (view.findViewById(R.id.appbar) as OmniAppBar?)?.closeDarkButton?.setOnClickListener(
                object : ClickListener() {
                override fun onClick(v: View) {
                    activity?.onBackPressed()
                }
            })
            (view.findViewById(R.id.appbar) as OmniAppBar?)?.bottomShadow?.visibility = View.VISIBLE
        }

        (view.findViewById(R.id.cardOneTitle) as TelnetoTextView?)?.let {
            // Only the visible text is uppercased, so screen readers get the original casing;
            // "Your Plan" displays as "YOUR PLAN" but is read as "Your Plan".
            it.text = (presenter?.cardOneTitle() ?: "").uppercase()
            it.contentDescription = presenter?.cardOneTitle() ?: ""
        }
        (view.findViewById(R.id.cardOneDescription) as TelnetoTextView).let {
            it.text = presenter?.cardOneDescription() ?: ""
            it.contentDescription = presenter?.cardOneDescription() ?: ""
        }

        (view.findViewById(R.id.cardTwoDescription) as TelnetoTextView).let {
            it.text = presenter?.cardTwoDescription() ?: ""
            it.contentDescription = presenter?.cardTwoDescription() ?: ""
        }

        (view.findViewById(R.id.button) as TelnetoButton?)?.run {
            setMarkdownText(presenter?.buttonText?:"")
            setOnClickListener(object : ClickListener() {
                override fun onClick(view: View) {
                    presenter?.onButtonClick(this@run.context)
                }
            })
        }

        (view.findViewById(R.id.cardTwoDisclaimer) as MarkDownTextView?)?.run {
            setMarkdownText(presenter?.cardTwoDisclaimer() ?: "")
        }

        (view.findViewById(R.id.surveyCard) as SurveyCard?)?.run {
            // The star listener is attached only when the presenter supplies one.
            presenter?.starSystemListener()?.let {
                findViewById<StarSystem>(R.id.starSystem)?.setListener(it)
            }
        }
    }

    override fun hideSurveyCard() {
        (view?.findViewById(R.id.surveyCard) as SurveyCard?)?.apply {
            context?.let {
                // The slide-out animation is given a SurveyCardHideListener bound to this card;
                // nothing runs if the fragment has no context.
                ViewAnimations.runAnimation(this, it, R.anim.slide_out_down,
                    SurveyCardHideListener(this))
            }
        }
    }

    /**
     * The result is delivered to the resultLauncher callback above and passed on to the
     * presenter's onCancellationResult.
     */
    override fun launchForResult(intent: Intent) {
        resultLauncher.launch(intent)
    }
}
