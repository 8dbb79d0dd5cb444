/*
 * A rewards card that takes its data from a RewardsCardViewModel and shows it in its child views.
 * Each constructor inflates rewards_card_layout, has AppComponent inject the formatter, config and
 * handler, and caches the choice counter and visits progress bar. bindViewModel must be called
 * afterwards. It fills titles and reward counts, and shows or hides the choices pager, history
 * list and empty state according to the counts. It also wires click listeners and adapters, and,
 * when visit data exists, builds the progress dots and posts a delayed progress update. Set
 * lifecycleOwnerProvider before binding, because the rewards observer is attached only if it
 * yields an owner.
 */
package com.telneto.bread.views.rewards

import adapters.RewardsHistoryAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telneto.bread.network.utils.GlobalConfigModel
import app.MessageHandler
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.views.MarkDownTextView
import app.di2.AppComponent
import javax.inject.Inject
import rewards.LifecycleOwnerHolder
import rewards.RewardChoicesAdapter
import rewards.RewardsCardViewModel
import rewards.RewardsChangedCallback
import rewards.VisitsProgressUpdater
import utils.TextResource

class RewardsCard : ConstraintLayout, LifecycleOwnerHolder {

    companion object {
        internal const val INITIAL_INDEX = 0
    }

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var handler: MessageHandler

    /**
     * Holds the last model passed to bindViewModel, and stays null until the first bind.
     */
    var viewModel: RewardsCardViewModel? = null
    override var lifecycleOwnerProvider: (() -> LifecycleOwner?)? = null

    /**
     * The provider is invoked on every read, so the result reflects the current owner. It is null
     * when no provider is set or when the provider returns null.
     */
    val lifecycleOwner: LifecycleOwner?
        get() = lifecycleOwnerProvider?.invoke()

    private var choiceCounterView: MarkDownTextView? = null
    private var visitsProgressBar: UserVisitsProgressBar? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.rewards_card_layout, this)
        (TelnetoApp.getAppComponent() as AppComponent).injectRewardsCard(this)
        // These views are looked up once after inflation. findViewById yields null if the layout
        // lacks the id, and the later ?. calls tolerate that.
        choiceCounterView = findViewById(R.id.rewardChoiceCounterTV)
        visitsProgressBar = findViewById(R.id.userVisitsProgressBar)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.rewards_card_layout, this)
        (TelnetoApp.getAppComponent() as AppComponent).injectRewardsCard(this)
        choiceCounterView = findViewById(R.id.rewardChoiceCounterTV)
        visitsProgressBar = findViewById(R.id.userVisitsProgressBar)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr) {
        inflate(context, R.layout.rewards_card_layout, this)
        (TelnetoApp.getAppComponent() as AppComponent).injectRewardsCard(this)
        choiceCounterView = findViewById(R.id.rewardChoiceCounterTV)
        visitsProgressBar = findViewById(R.id.userVisitsProgressBar)
    }

    fun bindViewModel(viewModel: RewardsCardViewModel) {
        this.viewModel = viewModel

        val rewardNumberTextView = findViewById<MarkDownTextView>(R.id.rewardNumberTextView)
        val rewardHistoryRecycler = findViewById<RecyclerView>(R.id.rewardsRecyclerView)
        val noRewardLayout = findViewById<ConstraintLayout>(R.id.noRewardLayout)
        val remainingVisitsTextView = findViewById<MarkDownTextView>(R.id.remainingVisitsTextView)

        // With no owner, no observer is attached, so later changes to rewards never reach
        // RewardsChangedCallback. The rest of the binding still uses the values current at this
        // moment.
        lifecycleOwner?.let {
            viewModel.rewards.observe(it, Observer(RewardsChangedCallback(this, viewModel)))
        }

        findViewById<MarkDownTextView>(R.id.rewardTitleTextView)?.setMarkdownText(
            TextResource(
                R.string.reward_card_title))
        findViewById<MarkDownTextView>(R.id.rewardBodyTextView)?.setMarkdownText(
            TextResource(
                R.string.reward_card_body))
        // The text follows the count: 0 gives the empty string resource, 1 gives reward_available
        // with "1", and 3 gives more_rewards_available with "3".
        rewardNumberTextView?.setMarkdownText(
            when (viewModel.numberOfRewards()) {
                0 -> TextResource(R.string.empty_string)
                1 -> TextResource(R.string.reward_available,
                                  viewModel.numberOfRewards().toString())
                else -> TextResource(R.string.more_rewards_available,
                                     viewModel.numberOfRewards().toString())
            })

        findViewById<ViewPager2>(R.id.rewardChoicesViewPager).apply {
            // The pager appears only when there is at least one choice and showRewardChoices is
            // true.
            visibility = if (viewModel.numberOfRewardChoices() > 0 && viewModel.showRewardChoices) View.VISIBLE else View.GONE
            registerOnPageChangeCallback(viewModel.pageChangeCallback)
            // Turning off clipping, keeping up to 3 pages on each side attached, and padding the
            // right edge by 60 pixels lets the neighbouring page show at the edge.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            setPadding(0, 0, 60, 0)
            adapter = RewardChoicesAdapter(viewModel)
        }

        // The counter needs two or more choices, so a single choice shows the pager without a
        // counter.
        choiceCounterView?.visibility = if (viewModel.numberOfRewardChoices() > 1 && viewModel.showRewardChoices) View.VISIBLE else View.GONE
        rewardNumberTextView?.visibility = if (viewModel.numberOfRewards() > 0) View.VISIBLE else View.GONE
        rewardHistoryRecycler?.visibility = if (viewModel.numberOfRewards() > 0) View.VISIBLE else View.GONE
        // The empty state is shown only when both counts are zero. For example, 0 rewards with 2
        // choices hides it.
        noRewardLayout?.visibility = if (viewModel.numberOfRewards() > 0 || viewModel.numberOfRewardChoices() > 0) View.GONE else View.VISIBLE

        // The history adapter is given the history limit from global config, together with the
        // formatter and the item listener.
        val adapter = RewardsHistoryAdapter(context,
                                            dateFormatter,
                                            viewModel.rewardItemListener,
                                            globalConfigModel.rewardsHistoryLimit())
        rewardHistoryRecycler?.adapter = adapter

        // The list is seeded once from the current LiveData values, which may still be null at
        // this point.
        adapter.updateItems(viewModel.rewardItems.value, viewModel.rewardDetails.value)

        findViewById<ConstraintLayout>(R.id.noRewardLayoutContainer)?.setOnClickListener(viewModel.noRewardClickListener)
        noRewardLayout?.setOnClickListener(viewModel.noRewardClickListener)
        findViewById<MarkDownTextView>(R.id.missedAVisitTextView)?.setOnClickListener(viewModel.missedVisitClickListener)
        // The singular string is used only for exactly 1. Both 0 and 2 or more use
        // visits_remaining.
        remainingVisitsTextView?.setMarkdownText(
            if(viewModel.numberOfVisitsTillNextRewards() == 1) TextResource(R.string.visit_remaining,viewModel.numberOfVisitsTillNextRewards().toString())
            else TextResource(R.string.visits_remaining,viewModel.numberOfVisitsTillNextRewards().toString())
        )

        // Visibility is set before the early return below, so both visit views are hidden when
        // userVisits has no value.
        remainingVisitsTextView?.visibility = if(viewModel.userVisits.value != null) View.VISIBLE else View.GONE
        visitsProgressBar?.visibility = if(viewModel.userVisits.value == null) View.GONE else View.VISIBLE
        // When there is no visit value, binding ends here and no dots are built or updates posted.
        val remainingProgress = viewModel.userVisits.value ?: return
        // If visitThreshold has no value, 8 is used as the total.
        val totalProgress = viewModel.visitThreshold.value ?: 8

        visitsProgressBar?.setupRemainingVisitsRewardView(totalProgress)
        // The dots are laid out first. After 500 ms the handler runs VisitsProgressUpdater with
        // this card, the total and the userVisits value.
        handler.postDelayed(VisitsProgressUpdater(this, totalProgress, remainingProgress), 500)
    }
}
