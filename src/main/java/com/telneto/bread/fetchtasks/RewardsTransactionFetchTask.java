/*
 * Loads loyalty data for one billing and loyalty id pair and caches it in static fields of
 * DriveThruLoyaltyAnalytics. call() first refreshes the 90-day transaction history if it is
 * missing or expired. It then refreshes rewards when asked to, taking them from the current cart's
 * discounts if a cart exists or else from the discount service, and returns both cached values in
 * a SuccessEvent. Dependencies are assigned in the constructor through the injector's static
 * setters.
 */
package com.telneto.bread.fetchtasks;

import analytics2.RewardsAnalytics;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.Cart;
import com.telneto.bread.common.models.PastReward;
import com.telneto.bread.common.models.Reward;
import com.telneto.bread.common.models.RewardsInformation;
import com.telneto.bread.common.models.TransactionHistory;
import com.telneto.bread.network.services.CartService;
import com.telneto.bread.network.services.DiscountService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import loyalty.DriveThruLoyaltyAnalytics;

import com.telneto.bread.features.cart.CartRepository;

import logging.Logger;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import utils.ComparisonUtils;
import com.telneto.bread.common.utils.StringUtils;
import utils.TimeProviderFactory;

import com.telneto.bread.network.l.FetchTask;

import com.telneto.bread.network.utils.TimeProvider;

import retrofit2.Response;

import com.telneto.bread.order.CartModel;

import app.di2.AppComponent;

public class RewardsTransactionFetchTask extends FetchTask<RewardsTransactionFetchTask.SuccessEvent> {
   /**
    * Represents the time in milliseconds between now and the start of the analyzed previous transactions.
    */
   private final long PREVIOUS_TRANSACTION_TIME_WINDOW = TimeUnit.DAYS.toMillis(90);

   /**
    * Joda formatters are immutable, so one instance is reused for every date this task prints.
    */
   private final DateTimeFormatter FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd");

   @Inject
   public CartRepository cartManager;

   @Inject
   public CartModel cartModel;

   @Inject
   public CartService cartService;

   @Inject
   public DiscountService discountService;

   @Inject
   public TimeProvider timeProvider;

   @Inject
   public StringUtils stringUtils;

   @Inject
   public RewardsAnalytics rewardsAnalytics;

   /**
    * Both ids are checked with stringUtils.isEmpty before each request; when either is empty the
    * request is skipped and the matching cache stays null.
    */
   private final String mBillingId;
   private final String mLoyaltyId;

   public RewardsTransactionFetchTask(String billingId, String loyaltyId) {
      super();

      mBillingId = billingId;
      mLoyaltyId = loyaltyId;

      // The fields are filled here by the injector's static setters instead of injectMembers;
      // StringUtils is a new instance, not one from the component.
      AppComponent appComponent = (AppComponent) TelnetoApp.getAppComponent();
      RewardsTransactionFetchTask_MembersInjector.injectCartModel(this, appComponent.getCartModelProvider().get());
      RewardsTransactionFetchTask_MembersInjector.injectCartManager(this, appComponent.cartManager());
      RewardsTransactionFetchTask_MembersInjector.injectCartService(this, appComponent.getCartServiceProvider().get());
      RewardsTransactionFetchTask_MembersInjector.injectDiscountService(this, appComponent.getDiscountServiceProvider().get());
      RewardsTransactionFetchTask_MembersInjector.injectStringUtils(this, new StringUtils());
      RewardsTransactionFetchTask_MembersInjector.injectTimeProvider(this, TimeProviderFactory.provide(appComponent.module));
      RewardsTransactionFetchTask_MembersInjector.injectRewardsAnalytics(this, appComponent.rewardAnalytics());
      Logger.INSTANCE.i("RewardsTransactionFetchTask");
   }

   @Override
   public SuccessEvent call() throws Exception {

      DriveThruLoyaltyAnalytics dtLoalty = DriveThruLoyaltyAnalytics.INSTANCE;
      // refetch when no history is cached or the cached one has expired
      if (DriveThruLoyaltyAnalytics.transactionHistory == null
            || ComparisonUtils.isExpired(DriveThruLoyaltyAnalytics.lastUpdated, DriveThruLoyaltyAnalytics.cacheDuration)) {
         // Cleared before the fetch, so a failed request or skipped fetch leaves null in the cache
         // rather than the expired history.
         dtLoalty.setTransactionHistory(null);

         // fetch transaction History
         String startDate = FORMATTER.print(timeProvider.currentTimeMillis() - PREVIOUS_TRANSACTION_TIME_WINDOW);

         // The start date is the current time minus 90 days (7,776,000,000 ms), printed as
         // year-month-day.
         if (!stringUtils.isEmpty(mBillingId) && !stringUtils.isEmpty(mLoyaltyId)
               && !stringUtils.isEmpty(startDate)) {
            Response<TransactionHistory> response = discountService.getTransactionHistory(mBillingId, mLoyaltyId, startDate, "5").execute();
            // Throwing here ends call() with the history cache still null and rewards not touched.
            if (!response.isSuccessful()) {
               throw new TelnetoException();
            }

            // Resets the static cacheDuration that the isExpired check above reads on the next
            // call.
            DriveThruLoyaltyAnalytics.cacheDuration = 30;
            dtLoalty.setTransactionHistory(response.body());

         }
      }

      // Whether rewards need reloading for the current cafe id is decided by
      // DriveThruLoyaltyAnalytics; otherwise the cached rewards are returned as they are.
      if (dtLoalty.shouldRefreshRewards(cartModel.getCafeId())) {
         // Cleared first for the same reason as the history: any failure below leaves null, not
         // stale rewards.
         dtLoalty.setRewardsInformation(null);

         if (cartModel.hasCart()) {
            cartManager.updateCart();

            Response<Cart> response = cartService.getCartWithDiscountsLegacy(cartModel.getCartId()).execute();
            Cart cart = response.body();
            // Both a non-2xx status and an empty body throw, because getRewardsInformation needs a
            // cart to read rewards from.
            if (!response.isSuccessful() || (cart == null)) {
               throw new TelnetoException();
            }

            RewardsInformation rewardsInformation = getRewardsInformation(cart);
            dtLoalty.setRewardsInformation(rewardsInformation);
            // Analytics is reported only after the new rewards are cached.
            rewardsAnalytics.trackRewardsLoaded(rewardsInformation.getRewards());
         } else {
            if (!stringUtils.isEmpty(mBillingId) && !stringUtils.isEmpty(mLoyaltyId)) {
               Response<RewardsInformation> response = discountService.getRewardsLegacy(mBillingId, mLoyaltyId, cartModel.getCafeId().toString(), mBillingId).execute();
               if (!response.isSuccessful()) {
                  throw new TelnetoException();
               }

               DriveThruLoyaltyAnalytics.cacheDuration = 30;
                dtLoalty.setRewardsInformation(response.body());

               // A successful response may still have a null body; the cache then holds null and
               // nothing is tracked.
               if (response.body() != null) {
                  rewardsAnalytics.trackRewardsLoaded(response.body().getRewards());
               }
            }
         }
      }

      // Returns the cached values whether or not they were refreshed in this call; either may be
      // null.
      return new SuccessEvent(DriveThruLoyaltyAnalytics.rewardsInformation, DriveThruLoyaltyAnalytics.transactionHistory);
   }

    /**
     * Flattens the cart's rewards into one list, eligible first, e.g. 2 eligible and 1
     * non-eligible give a list of 3 in that order, then copies the tier name and both visit
     * counters across.
     */
    private RewardsInformation getRewardsInformation(Cart cart) {
        List<Reward> combined = new ArrayList<>(cart.getRewards().getEligibleRewards());
        combined.addAll(cart.getRewards().getNonEligibleRewards());
            RewardsInformation rewardsInformation = new RewardsInformation(combined);

       rewardsInformation.setTierName(cart.getRewards().getTierName());
       rewardsInformation.setVisitsTillNextCredit(cart.getRewards().getVisitsTillNextCredit());
       rewardsInformation.setVisitThreshold(cart.getRewards().getVisitThreshold());
        return rewardsInformation;
    }

    /**
     * Result of call(); every getter returns null, not an empty value, when the data behind it is
     * missing.
     */
    public static class SuccessEvent {
      private final RewardsInformation rewardsInformation;
      private final TransactionHistory transactionHistory;

      public SuccessEvent(RewardsInformation rewardsInformation, TransactionHistory transactionHistory) {
         this.rewardsInformation = rewardsInformation;
         this.transactionHistory = transactionHistory;
      }

      public List<Reward> getRewardsList() {
         return rewardsInformation == null ? null : rewardsInformation.getRewards();
      }

      public List<PastReward> getPastRewardList() {
         return transactionHistory == null ? null : transactionHistory.getPastRewards();
      }

      public Integer getVisitsTillNextCredit() {
         return (rewardsInformation != null) ? rewardsInformation.getVisitsTillNextCredit() : null;
      }
      public Integer getVisitThreshold() {
         return (rewardsInformation != null) ? rewardsInformation.getVisitThreshold() : null;
      }
   }
}
