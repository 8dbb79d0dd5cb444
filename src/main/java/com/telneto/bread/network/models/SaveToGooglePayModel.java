/*
 * Decides whether to offer saving a loyalty card to Google Pay and, when asked, sends the card
 * there. saveToGooglePay turns a LoyaltyDetailsResponse into a LoyaltyWalletObject, starts the
 * wallet-object request against the given Activity, and records two things in the shared
 * preferences: the object id and a flag that the offer was shown. hasDialogBeenSeen reads that
 * flag back. The injected preferences instance is the only state the methods share, and the flag
 * is written only when the wallet object builds.
 */
package com.telneto.bread.network.models;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.compose.foundation.text.SharedPreferencesHelper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolvableVoidResult;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.CreateWalletObjectsRequest;
import com.google.android.gms.wallet.LoyaltyWalletObject;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.android.gms.wallet.wobs.LoyaltyPoints;
import com.google.android.gms.wallet.wobs.LoyaltyPointsBalance;
import com.telneto.bread.R;
import com.telneto.bread.common.models.LoyaltyDetailsResponse;
import com.telneto.bread.common.utils.EventBus;

import java.util.Map;

import javax.inject.Inject;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import mb.Analytics;
import mb.AccountAnalytics;

import tb.ErrorMessageEvent;

public class SaveToGooglePayModel {
    private static final String SAVE_TO_GOOGLE_PAY_KEY = "SAVE_TO_GOOGLE_PAY_KEY";
    private static final String TELNETO_BREAD = "Example Bakery";
    private static final String PROGRAM_NAME = "MyRewards";
    /**
     * Request code handed to AutoResolveHelper; the outcome of the save comes back to the
     * Activity's onActivityResult under this code.
     */
    private static final int SAVE_TO_WALLET = 888;

    private final AccountAnalytics accountAnalytics;
    private final SharedPreferences sharedPreferences;

    @Inject
    public SaveToGooglePayModel(AccountAnalytics accountAnalytics, SharedPreferences sharedPreferences) {
        this.accountAnalytics = accountAnalytics;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Only checks for the host card emulation feature; it does not ask whether the Google Pay app
     * is installed or set up.
     */
    public boolean deviceSupportsGooglePay(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }

    public boolean hasDialogBeenSeen() {
        // The key being present is enough, whatever value it holds, so the "true" written by
        // setDialogSeen or any other write counts as seen.
        return sharedPreferences.contains(SAVE_TO_GOOGLE_PAY_KEY);
    }

    public void saveToGooglePay(LoyaltyDetailsResponse loyalty, Context context, Activity activity) {
        LoyaltyWalletObject loyaltyWalletObject = generateLoyaltyWalletObject(loyalty);
        Wallet.WalletOptions walletOptions =
                new Wallet.WalletOptions.Builder()
                        .setTheme(WalletConstants.THEME_LIGHT)
                        .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                        .build();
        // A null object means the response was not a success, so the user gets an error message
        // through the event bus and no preference is written.
        if (loyaltyWalletObject != null) {
            CreateWalletObjectsRequest request = CreateWalletObjectsRequest.newBuilder()
                    .setCreateMode(0)
                    .setLoyaltyWalletObject(loyaltyWalletObject)
                    .build();

            Task<AutoResolvableVoidResult> task =
                    Wallet.getWalletObjectsClient(activity, walletOptions).createWalletObjects(request);

            // Starts the request and lets the library show any resolution UI; the preference
            // writes below run right away, before that outcome is known.
            AutoResolveHelper.resolveTask(task, activity, SAVE_TO_WALLET);
            sharedPreferences.edit().putString("LOYALTY_OBJECT_ID", loyalty.getObjectId()).apply();
            setDialogSeen();
        } else {
            EventBus.getInstance().post(
                    new ErrorMessageEvent(context.getString(R.string.google_pay_failure_message)));
        }
    }

    private LoyaltyWalletObject generateLoyaltyWalletObject(LoyaltyDetailsResponse loyalty) {
        // Only an exact, case-sensitive "success" result builds an object; a null result, or for
        // example "SUCCESS", yields null.
        if (loyalty.getResult() != null && loyalty.getResult().equals("success")) {
            LoyaltyWalletObject.Builder loyaltyWalletObjectBuilder =
                    LoyaltyWalletObject.newBuilder();

            // Points are optional: without loyalty data the card still carries its barcode and
            // account details but no balance.
            if (loyalty.hasLoyaltyData()) {
                loyaltyWalletObjectBuilder.setLoyaltyPoints(
                        LoyaltyPoints.newBuilder().setLabel(loyalty.getLoyaltyPointsLabel())
                                .setBalance(LoyaltyPointsBalance.newBuilder()
                                        .setString(loyalty.getLoyaltyPointsBalance()).build())
                                .build());
            }

            return loyaltyWalletObjectBuilder.setBarcodeType(loyalty.getBarcodeType())
                    .setBarcodeValue(loyalty.getBarcodeValue())
                    .setClassId(loyalty.getClassId())
                    .setId(loyalty.getObjectId())
                    .setState(1)
                    .setAccountName(loyalty.getAccountName())
                    .setAccountId(loyalty.getAccountId())
                    .setIssuerName(TELNETO_BREAD)
                    .setProgramName(PROGRAM_NAME)
                    .build();
        }
        return null;
    }

    private void setDialogSeen() {
        Map<String, String> properties = MapsKt.mapOf(
                TuplesKt.to("cd.appInterstitialPageName", "Save to Google Pay"),
                TuplesKt.to("cd.AppInterstitialPageView", "1"));
        // Logs an interstitial page view each time the flag is set, that is, once per save request
        // that was started.
        Analytics.trackAction("Interstitial Page View", properties);
        SharedPreferencesHelper.putString(sharedPreferences, SAVE_TO_GOOGLE_PAY_KEY, "true");
    }
}
