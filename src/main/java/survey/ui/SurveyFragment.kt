/*
 * Shows the survey screen that gathers a star rating, low-rating reasons and a comment, all backed
 * by a SurveyViewModel obtained in onCreate. onViewCreated fills the views from that model's
 * survey data and state, showing a low-rating block (reasons header, subheader and list) for
 * ratings of 3 or less and a comment subheader otherwise. Star, text and done-button events go to
 * listeners held by the view model. Two LiveData streams are observed: reason options refresh the
 * list, and messages either navigate to the confirmation screen or toggle the progress bar. A
 * survey whose number is 5 may also start the in-app review flow once.
 */
package survey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.android.play.core.review.ReviewManagerFactory
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.activities.SurveyActivity
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.common.views.survey.LowRatingReason
import com.telneto.bread.common.views.survey.ReasonsAdapter
import com.telneto.bread.common.views.survey.StarSystem
import com.telneto.bread.common.views.survey.SurveyViewModel
import com.telneto.bread.features.cart.CartViewModelFactory
import com.telneto.bread.features.pdp.ObserverAdapter
import app.di2.DaggerAppComponent
import javax.inject.Inject

class SurveyFragment : Fragment() {

    lateinit var viewModel: SurveyViewModel
    var doneButton: TelnetoButton? = null
    var progressBar: ProgressBar? = null

    /**
     * Built eagerly from the app component when the fragment is constructed; nothing in this class
     * reads it.
     */
    @Inject
    var dependencyProvider: SharedPreferencesHelper =
        (TelnetoApp.getAppComponent() as DaggerAppComponent).createSharedPreferencesUtil()

    /**
     * Its navigateOnAnalytics call moves to the confirmation screen when the view model reports
     * success.
     */
    @Inject
    var eventTracker: FragmentNavigator = FragmentNavigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With an activity attached, the factory receives the application and the fragment
        // arguments; without one the default provider is used. Either way the model is scoped to
        // this fragment, not shared with the activity.
        viewModel = activity?.let {
            ViewModelProvider(
                this,
                CartViewModelFactory(it.application, arguments)
            ).get(SurveyViewModel::class.java)
        } ?: ViewModelProvider(this).get(SurveyViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.survey_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        doneButton = view.findViewById(R.id.doneButton)
        progressBar = view.findViewById(R.id.surveyProgressbar)
        view.findViewById<ImageButton>(R.id.closeX).setOnClickListener { activity?.finish() }
        val navBarTextView = view.findViewById<MarkDownTextView>(R.id.navBarText)
        val navBarText = viewModel.surveyData?.content?.navBarText ?: ""
        navBarTextView?.setText(navBarText)
        // Set dynamic content
        val starText = view.findViewById<TelnetoTextView>(R.id.starSubtext)
        val state = viewModel.getSurveyState()
        // Once the state is selected, the secondary content set drives the star subtext, comment
        // header and comment hint below; otherwise the primary set does.
        val content =
            if (state.isSelected)
                state.secondaryContent
            else
                state.primaryContent
        val starSubText =  content?.starSubtext ?: ""
        starText?.setText(starSubText)

        view.findViewById<StarSystem>(R.id.starSystem)?.numberSelected = viewModel.getRating()
        
        view.findViewById<TelnetoTextView>(R.id.checkboxHeader)
            ?.setText(viewModel.surveyData?.content?.lowRatingContent?.checkboxOptions?.header)
        
        // The low-rating block shows for ratings up to 3: a rating of 3 shows it and hides the
        // comment subheader, while a rating of 4 does the reverse.
        view.findViewById<TelnetoTextView>(R.id.checkboxHeader)
            ?.setVisibility(if (viewModel.getRating() <= 3) View.VISIBLE else View.GONE)

        
        view.findViewById<MarkDownTextView>(R.id.checkboxSubHeader)
            ?.setMarkdownText(viewModel.getSubHead() ?: "")
        view.findViewById<MarkDownTextView>(R.id.checkboxSubHeader)
            ?.setVisibility(if (viewModel.getRating() <= 3) View.VISIBLE else View.GONE)

        val surveyRecyclerView = view.findViewById<RecyclerView>(R.id.checkboxRecycler)
        // The adapter is attached only while a context exists; the options observer below casts to
        // ReasonsAdapter and does nothing if no adapter is set.
        context?.let { context ->
            surveyRecyclerView?.adapter =
                ReasonsAdapter(
                    context,
                    viewModel
                )
        }

        // A value that is not a list, or elements that are not LowRatingReason, are dropped, so a
        // null value clears the list.
        viewModel.optionsLiveData.observe(
            viewLifecycleOwner,
            ObserverAdapter(0) { options: Any? ->
                // The adapter shows the options the view model holds now.
                (surveyRecyclerView?.adapter as? ReasonsAdapter)?.items = (options as? List<*>)?.filterIsInstance<LowRatingReason>().orEmpty()
                surveyRecyclerView?.adapter?.notifyDataSetChanged()
            }
        )
        surveyRecyclerView?.visibility = if (viewModel.getRating() <= 3) View.VISIBLE else View.GONE

        val commentHeader = view.findViewById<TelnetoTextView>(R.id.commentHeader)
        commentHeader?.setText(
            content?.comment?.header ?: ""
        )

        val commentInput = view.findViewById<TextInputLayout>(R.id.commentInput)
        commentInput?.hint = content?.comment?.placeholder ?: ""

        val commentEditText = view.findViewById<PBEditText>(R.id.commentEditText)
        // Text changes go to the view model's onSubmit watcher.
        commentEditText?.addTextChangedListener(
            viewModel.onSubmit
        )

        view.findViewById<MarkDownTextView>(R.id.commentSubHeader)?.setMarkdownText(
            viewModel.getSubHead() ?: ""
        )

        view.findViewById<MarkDownTextView>(R.id.commentSubHeader)?.setVisibility(
            if (viewModel.getRating() <= 3) View.GONE else View.VISIBLE
        )

        val starSystem = view.findViewById<StarSystem>(R.id.starSystem)
        // Star taps and the done button go to listeners owned by the view model, so rating and
        // submit handling lives there.
        starSystem?.listener = viewModel.closeAction

        doneButton?.setOnClickListener(viewModel.reviewHelper)

        (activity as? SurveyActivity)?.animateViewEnterBottom(view)

        viewModel.messageLiveData.observe(viewLifecycleOwner,
            ObserverAdapter(0) { message ->
                when (message) {
                    SurveyMessage.Success -> eventTracker.navigateOnAnalytics(getView(), R.id.action_surveyFragment_to_surveyConfirmationFragment)
                    else -> progressBar?.apply {
                        // Every message other than Success flips the progress bar, so one message
                        // shows it and the next hides it; this depends on the bar starting hidden.
                        visibility = if (visibility == View.GONE) View.VISIBLE else View.GONE
                    }
                }
            })
        // Sets the starting state that the toggle above counts from.
        progressBar?.visibility = View.GONE

        // hasSubmitted is set before the review request, so recreating the view for the same view
        // model does not ask again, even if the request fails.
        if (viewModel.playReviewEnabled && viewModel?.surveyData?.number == 5 && !viewModel.hasSubmitted) {
            viewModel.hasSubmitted = true
            try {
                val manager = ReviewManagerFactory.create(requireContext())
                val request = manager.requestReviewFlow()
                // The review flow is launched only if the request succeeded and an activity is
                // still attached when the result arrives.
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        activity?.let { manager.launchReviewFlow(it, reviewInfo) }
                    }
                }
            } catch (ex: Exception) {
            }
        }
    }
}
