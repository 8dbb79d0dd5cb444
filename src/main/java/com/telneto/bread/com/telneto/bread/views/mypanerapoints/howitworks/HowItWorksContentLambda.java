/*
 * Builds the How It Works screen content in Compose for HowPointsWorkActivity. On each pass that
 * is not skipped, it first wires the activity's navigation handler and the event listeners of its
 * own view model and the reward store view model. It then collects both view models' state flows
 * as Compose state. Finally it hands the current state, tab index, sheet event flow and callbacks
 * to HowItWorksScreen.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelLazy;

import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState;
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel;
import com.telneto.bread.common.models.points.Benefits;
import com.telneto.bread.common.models.points.HowToEarn;
import com.telneto.bread.views.mypanerapoints.howitworks.HowItWorksKt;

import callbacks.ActionCallback;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowKt;

public final class HowItWorksContentLambda implements Function2 {

    /**
     * Source of both view models and of the callbacks; the event routing set up below points back
     * to this activity.
     */
    public final HowPointsWorkActivity activity;

    public HowItWorksContentLambda(HowPointsWorkActivity howPointsWorkActivity) {
        this.activity = howPointsWorkActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Nothing changed: let the composer skip this group
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            int defaultTabIndex = HowPointsWorkActivity.DEFAULT_TAB_INDEX;
            HowPointsWorkActivity howPointsWorkActivity = this.activity;
            // The handler and both event hooks are registered again on every non-skipped pass, not
            // once.
            howPointsWorkActivity.getViewModel().getNavigationManager().setHandler((Function1) new SwitchedFunction1(howPointsWorkActivity, 0));
            // ViewModelLazy creates the reward store view model on the first getValue and returns
            // the same cached instance afterwards, so the repeated getValue calls below all reach
            // one object.
            ViewModelLazy rewardStoreViewModelLazy = howPointsWorkActivity.rewardStoreViewModel;
            ((RewardStoreViewModel) rewardStoreViewModelLazy.getValue()).getEventManager().onEvent((Function1) new HowPointsWorkEventHandler(howPointsWorkActivity));
            howPointsWorkActivity.getViewModel().getEventManager().onEvent(new HowPointsWorkEventRelay(howPointsWorkActivity));
            MutableStateFlow uiState = howPointsWorkActivity.getViewModel().getState();
            // asStateFlow gives a read-only view of the mutable state, and collectAsState makes
            // this body recompose when either flow emits a new value.
            HowItWorksState howItWorksState = (HowItWorksState) ComposeUtils.collectAsState(FlowKt.asStateFlow(uiState), composer, 8).getValue();
            RewardStoreState rewardStoreState = (RewardStoreState) ComposeUtils.collectAsState(((RewardStoreViewModel) rewardStoreViewModelLazy.getValue()).getUiStateFlow(), composer, 8).getValue();
            int selectedTabIndex = howItWorksState.getSelectedTabIndex();
            // Info taps go to the how-it-works view model, and CTA clicks go to the reward store
            // view model.
            OnInfoTappedReference infoCallback = new OnInfoTappedReference(howPointsWorkActivity.getViewModel());
            SharedFlow sheetEventFlow = ((RewardStoreViewModel) rewardStoreViewModelLazy.getValue()).getSheetEventFlow();
            OnOpenCtaClickReference ctaCallback = new OnOpenCtaClickReference((RewardStoreViewModel) rewardStoreViewModelLazy.getValue());
            ActionCallback actionCallback = new ActionCallback(howPointsWorkActivity, 17);
            // Packs the stability values of the two content types into the flags passed last to
            // HowItWorksScreen. HowToEarn.Content.$stable is shifted left 6 bits and
            // Benefits.Content.$stable 9 bits over the constant 0x9000040 mask; for example, a
            // Benefits.Content.$stable of 1 adds 0x200.
            int $stable = (HowToEarn.Content.$stable << 6) | 0x9000040 | (Benefits.Content.$stable << 9);
            HowToEarn.Content howToEarn = howItWorksState.getHowToEarnContent();
            Benefits.Content benefits = howItWorksState.getBenefitsContent();
            // The tab index, headings, content and the tab and back handlers all come from one
            // collected HowItWorksState, so a single state emission updates them together.
            HowItWorksKt.HowItWorksScreen(selectedTabIndex, howItWorksState.getHeadings(), howToEarn, benefits, howItWorksState.getOnTabSelected(), howItWorksState.getOnBackPressed(), infoCallback, rewardStoreState, sheetEventFlow, ctaCallback, actionCallback, composer, $stable);
        }
        return Unit.INSTANCE;
    }
}
