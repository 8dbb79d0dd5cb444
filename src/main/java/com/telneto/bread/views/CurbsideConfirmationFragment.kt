/*
 * Shows the curbside order confirmation from a presenter: cafe name, address and phone, optional
 * pickup instructions, and a survey card. The presenter is created in onAttach, read in
 * onViewCreated and when the slide-in animation ends, and cleaned up in onDestroy. Through the
 * view methods, the presenter can ask the fragment to show the survey or launch an intent. The
 * launcher registered at construction then tells the presenter whether the launched activity
 * returned the completion code.
 */
package com.telneto.bread.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.app.core.AppIds
import listeners.SafeClickListener
import com.app.core.contract.CurbsideConfirmationPresenter
import com.app.core.contract.CurbsideConfirmationView
import com.app.core.presenter.CurbsideConfirmationPresenterImpl
import app.animation.AnimationEndListener
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import lib.ui.view.animation.ViewAnimationHelper

class CurbsideConfirmationFragment : BaseOmniFragment(), CurbsideConfirmationView {
    /**
     * Null until onAttach, so every use goes through a null check or a safe call.
     */
    private var presenter: CurbsideConfirmationPresenter? = null

    /**
     * Assigned in init because registerForActivityResult must be called before the fragment is
     * created.
     */
    private val activityLauncher: ActivityResultLauncher<Intent>

    override fun showSurvey() {
        // Does nothing when the fragment has no view or the card is missing.
        val card = view?.findViewById<SurveyCard>(AppIds.surveyCard)
        card?.show()
    }

    override fun launchIntent(intent: Intent) {
        activityLauncher.launch(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = CurbsideConfirmationPresenterImpl(context, this)
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_curbside_confirmation, container, false)
        val context = context
        if (context != null) {
            // The slide-in runs only when the fragment has a context, and the survey card animates
            // in after it ends, but only if the presenter says to show it.
            ViewAnimationHelper.startAnimation(view, context, R.anim.slide_in_right, object : AnimationEndListener() {
                override fun onAnimationEnd(animation: Animation) {
                    if (presenter != null && presenter!!.shouldShowSurvey()) {
                        // Qualified with the fragment because the local view shadows the
                        // fragment's view property; this reads the fragment's current view, which
                        // may be null if it was torn down.
                        val card = this@CurbsideConfirmationFragment.view?.findViewById<SurveyCard>(AppIds.surveyCard)
                        card?.animateIn()
                    }
                }
            })
        }
        return view
    }

    override fun onDestroy() {
        if (presenter != null) {
            presenter!!.cleanUp()
        }
        super.onDestroy()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBar = requireView().findViewById<OmniAppBar?>(AppIds.appbar)
        appBar?.centerText?.text = presenter?.title
        appBar?.centerText?.visibility = View.VISIBLE
        appBar?.bottomShadow?.visibility = View.VISIBLE
        appBar?.closeDarkButton?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View) {
                // Sends the close button through the activity's back handling, which in
                // CurbsideConfirmationActivity plays the exit animation.
                activity?.onBackPressed()
            }
        })
        val instructions = presenter?.instructions
        // The header, instruction text and separator are made visible only when the presenter has
        // instructions; otherwise the layout defaults stay.
        if (instructions != null) {
            if (requireView().findViewById<View>(AppIds.instructionHeader) != null) {
                requireView().findViewById<TelnetoTextView>(AppIds.instructionHeader).visibility = View.VISIBLE
            }
            if (requireView().findViewById<View>(AppIds.instructions) != null) {
                requireView().findViewById<TelnetoTextView>(AppIds.instructions).visibility = View.VISIBLE
                requireView().findViewById<TelnetoTextView>(AppIds.instructions).text = instructions
            }
            if (requireView().findViewById<View>(AppIds.separator2) != null) {
                requireView().findViewById<View>(AppIds.separator2).visibility = View.VISIBLE
            }
        }
        // Each view is looked up again after its null check, so a layout lacking an id is skipped
        // instead of crashing.
        if (requireView().findViewById<View>(AppIds.cafeName) != null) {
            requireView().findViewById<TelnetoTextView>(AppIds.cafeName).text = presenter?.cafeName
        }
        if (requireView().findViewById<View>(AppIds.cafeAddress) != null) {
            requireView().findViewById<TelnetoTextView>(AppIds.cafeAddress).text = presenter?.cafeAddress
        }
        if (requireView().findViewById<View>(AppIds.cafePhoneNumber) != null) {
            requireView().findViewById<TelnetoTextView>(AppIds.cafePhoneNumber).text = presenter?.cafePhone
        }
        if (requireView().findViewById<View>(AppIds.cafePhoneNumber) != null) {
            requireView().findViewById<TelnetoTextView>(AppIds.cafePhoneNumber).setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View) {
                    presenter?.onCafePhoneClicked()
                }
            })
        }

        if (requireView().findViewById<View?>(AppIds.surveyCard) != null) {
            // The listener passed here is null when there is no presenter.
            requireView().findViewById<SurveyCard>(AppIds.surveyCard).setListener(presenter?.surveyListener)
        }
    }

    init {
        // 2356 is the result code the launched activity returns on completion
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            presenter?.onSurveyResult(result.resultCode == 2356)
        }
    }
}
