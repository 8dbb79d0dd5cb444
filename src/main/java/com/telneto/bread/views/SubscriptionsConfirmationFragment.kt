/*
 * Builds a confirmation screen whose texts, promo tile, referral card and call-to-action all come
 * from a ConfirmationViewModel created in onAttach. onCreate pulls the analytics, config,
 * preferences and loader objects from the app component. onCreateView inflates the layout and
 * fills the referral card, and onViewCreated binds the app bar and the remaining views. Every
 * model read is null-safe, so when no model exists the views fall back to empty text or a hidden
 * promo tile.
 */
package com.telneto.bread.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import c.a.a.AppIds
import c.a.a.a.SubscriptionsConfirmationModel
import c.a.a.b0.ConfirmationViewModel
import analytics2.SubscriptionAnalytics
import c.a.a.f0.s.AnalyticsHandler
import com.telneto.bread.common.utils.ImageLoader
import listeners.SafeClickListener
import com.telneto.bread.common.utils.SnackbarHelper
import app.di2.DaggerAppComponent as AppComponent

import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoButton

import javax.inject.Inject

class SubscriptionsConfirmationFragment : BaseFragment() {

    /**
     * Created in onAttach from the context and this fragment, so it is null only before the first
     * attach.
     */
    private var confirmationModel: ConfirmationViewModel? = null

    @Inject
    internal lateinit var subscriptionsNavigator: ImageLoader

    @Inject
    internal lateinit var subscriptionsAnalytics: SubscriptionAnalytics

    override fun onAttach(context: Context) {
        super.onAttach(context)
        confirmationModel = SubscriptionsConfirmationModel(context, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
	    super.onCreate(savedInstanceState)

	    // These fields are filled by hand from the app component rather than by an injector call,
	    // and the cast fails if the component is of another type.
	    val appComponent = appComponent as AppComponent
	    analytics = appComponent.analyticsProvider.get()
	    globalConfigModel = appComponent.globalConfigModelProvider.get()
	    handler = AnalyticsHandler()
	    sharedPreferences = appComponent.sharedPreferences
	    snackbarHelper = SnackbarHelper()
	    subscriptionsNavigator = appComponent.imageLoader()
	    subscriptionsAnalytics = appComponent.subscriptionAnalytics()
	}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
	    super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_subscriptions_confirmation, container, false)
        confirmationModel?.run {
            // The referral card is made visible and given data and a listener only when the model
            // asks for it; otherwise it keeps the visibility set in the layout.
            if (shouldShowReferralCard()) {
	            rootView?.findViewById<SubscriptionsReferralCard>(R.id.referralCard)?.run {
		            setVisibility(View.VISIBLE)
	            }
	            rootView?.findViewById<SubscriptionsReferralCard>(R.id.referralCard)?.run {
		            setData(getReferralData())
	            }
	            rootView?.findViewById<SubscriptionsReferralCard>(R.id.referralCard)?.run {
		            setListener(getReferralListener())
	            }
            }
        }
        (activity as? SubscriptionsConfirmationActivity)?.animateViewEnterBottom(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The app bar setup runs only while the fragment has a context.
        context?.run {
	        requireView().findViewById<OmniAppBar>(AppIds.appbar)?.run {
		        setTitleText(confirmationModel?.getAppBarTitle())
	        }

            requireView().findViewById<OmniAppBar>(AppIds.appbar)?.run {
                closeDarkButton?.run {
                    visibility = View.VISIBLE
                }
            }

            requireView().findViewById<OmniAppBar>(AppIds.appbar)?.run {
                closeDarkButton?.run {
                    // Closing goes through onSafeClick and hands off to the activity's back
                    // handling.
                    setOnClickListener(object : SafeClickListener() {
                        override fun onSafeClick(view: View?) {
                            activity?.onBackPressed()
                        }
                    })
                }
            }

            requireView().findViewById<OmniAppBar>(AppIds.appbar)?.run {
                bottomShadow?.run {
                    visibility = View.VISIBLE
                }
            }
        }

        requireView().findViewById<MarkDownTextView>(AppIds.headerTextView)?.run {
	        setMarkdownText(confirmationModel?.getHeaderText() ?: "")
        }

	    requireView().findViewById<MarkDownTextView>(AppIds.subHeaderTextView)?.run {
		    setMarkdownText(confirmationModel?.getSubHeaderText() ?: "")
	    }

	    requireView().findViewById<MarkDownTextView>(AppIds.descriptionTextView)?.run {
		    setMarkdownText(confirmationModel?.getDescriptionText() ?: "")
	    }

        // Binds the promo data first, then applies the visibility the model picks, falling back to
        // GONE when no model exists.
        requireView().findViewById<PromoTile>(AppIds.promoTile)?.run {
	        bindPromo(confirmationModel?.getPromoTileData())
        }

	    requireView().findViewById<PromoTile>(AppIds.promoTile)?.run {
		    visibility = confirmationModel?.getPromoTileVisibility() ?: View.GONE
	    }

        requireView().findViewById<TelnetoButton>(AppIds.callToActionButton)?.run {
	        text = confirmationModel?.getCallToActionText() ?: null
        }

	    requireView().findViewById<TelnetoButton>(AppIds.callToActionButton)?.run {
		    setOnClickListener(object : SafeClickListener() {
			    override fun onSafeClick(view: View?) {
                    // Analytics is recorded before the model acts on the click. The model receives
                    // this fragment's context, which is null if the fragment has detached.
                    subscriptionsAnalytics.trackConfirmationCallToActionClicked()
                    confirmationModel?.onCallToActionClicked(this@SubscriptionsConfirmationFragment.context)
			    }
		    })
	    }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
