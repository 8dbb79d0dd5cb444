/*
 * Shows a modal that offers rewards for keeping a subscription. init loads the layout and
 * analytics, callers attach the keep and cancel listeners, and showOffer fills the texts, binds
 * the reward list and displays the modal. Tapping a reward row calls back into onRewardSelected,
 * which moves the highlight to that row, stores its id in selectedRewardId and enables the keep
 * button. The close icon records analytics and dismisses the modal.
 */
package com.telneto.bread.views

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import c.a.a.AppIds
import analytics2.SubscriptionAnalytics
import c.a.a.r.CancellationRewardsAdapter
import c.a.a.r.CancellationRewardsAdapter.CancellationRewardViewHolder
import c.a.a.r.RewardSelectionListener
import listeners.SafeClickListener
import app.di2.AppComponent

import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.CancellationReward
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView

import f.b.k.t

import javax.inject.Inject

class SubscriptionTemptModal(context: Context) : t(context), RewardSelectionListener {
	/**
	 * Stays null until a reward is tapped, and only onRewardSelected writes it, so callers should
	 * read it once the keep button is enabled.
	 */
	var selectedRewardId: Long? = null
		private set

	@Inject
	lateinit var analytics: SubscriptionAnalytics

	private lateinit var cancellationRewardsAdapter: CancellationRewardsAdapter

	/**
	 * Can be called any time after construction, because init has already set the content view
	 * that holds this button.
	 */
	fun setCancelClickListener(listener: View.OnClickListener) {
		findViewById<TelnetoTextView>(AppIds.cancelButton).run {
			setOnClickListener(listener)
		}
	}


	fun setKeepSubscriptionClickListener(listener: SafeClickListener) {
		findViewById<TelnetoButton>(AppIds.keepSubscriptionButton).run {
			setOnClickListener(listener)
		}
	}

	fun showOffer(
		title: String,
		message: String,
		keepButtonText: String,
		cancelButtonText: String,
		subTitle: String,
		rewards: List<CancellationReward>
	) {
		findViewById<TelnetoTextView>(AppIds.title).run {
			setText(title)
		}
		findViewById<TelnetoTextView>(AppIds.message).run {
			setText(message)
		}
		findViewById<TelnetoTextView>(AppIds.subTitle).run {
			setText(subTitle)
		}
		findViewById<TelnetoButton>(AppIds.keepSubscriptionButton).run {
			text = keepButtonText
		}
		findViewById<TelnetoTextView>(AppIds.cancelButton).run {
			text = cancelButtonText
		}

		findViewById<TelnetoTextView>(AppIds.cancelButton).applyLinkStyle()
		with(findViewById<RecyclerView>(AppIds.rewardsRecyclerView)) {
			layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
		}
		// The modal passes itself as the listener, so row taps land in onRewardSelected.
		cancellationRewardsAdapter = CancellationRewardsAdapter(rewards, this)
		with(findViewById<RecyclerView>(AppIds.rewardsRecyclerView)) {
			adapter = cancellationRewardsAdapter
		}

		val recyclerViewDivider = DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
			// The !! throws if the spacer drawable cannot be resolved.
			setDrawable(ContextCompat.getDrawable(context, R.drawable.coffee_subscription_spacer)!!)
		}
		findViewById<RecyclerView>(AppIds.rewardsRecyclerView).addItemDecoration(recyclerViewDivider)
		findViewById<ImageView>(AppIds.closeButton).setOnClickListener {
			analytics.trackTemptModalClosed()
			dismiss()
		}
		// Called last so the texts and list are bound before the modal appears.
		show()
	}

	init {
		analytics = (TelnetoApp.getAppComponent() as AppComponent).subscriptionAnalytics()

		// Android requires the no-title feature to be requested before setContentView, or it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		setContentView(R.layout.fragment_subscription_cancellation_offer_modal)
	}


	/**
	 * Clears the highlight on each row currently attached to the RecyclerView, then highlights the
	 * tapped holder. For example, with three rows on screen and the second tapped, all three are
	 * set false and then the second is set true. A null holder still stores the id and enables the
	 * button, but leaves no row highlighted.
	 */
	override fun onRewardSelected(holder: CancellationRewardViewHolder?, rewardId: Long?) {
	(0 until findViewById<RecyclerView>(AppIds.rewardsRecyclerView).childCount).forEach { index ->
				(findViewById<RecyclerView>(AppIds.rewardsRecyclerView).getChildViewHolder(findViewById<RecyclerView>(AppIds.rewardsRecyclerView).getChildAt(index)) as CancellationRewardViewHolder).setRewardSelected(
					false
				)
			}

			this.selectedRewardId = rewardId
			holder?.setRewardSelected(true)

		// Enables the keep button once a reward has been picked.
		findViewById<TelnetoButton>(AppIds.keepSubscriptionButton).run {
			isEnabled = true
			isClickable = true
		}
	}
}
