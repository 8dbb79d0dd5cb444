/*
 * Encrypts gift card data and throttles balance inquiries. Payloads are serialized with Gson,
 * encrypted by the RsaEncryptor and sent through GiftCardService. performBalanceInquiry resets the
 * counters once more than three minutes have passed since the last counted attempt, and it sends
 * only when the current wait has elapsed. Every call, sent or refused, is counted and moves
 * timeOfLastRequest to now, so the throttle covers all calls made through one instance.
 */
package com.telneto.bread.network.models;

import com.google.gson.Gson;
import com.telneto.bread.common.models.BalanceInquiryBody;
import com.telneto.bread.common.models.BalanceInquiryResponse;
import com.telneto.bread.common.models.NewGiftCard;
import com.telneto.bread.common.utils.RsaEncryptor;
import com.telneto.bread.network.services.GiftCardService;

import java.io.IOException;

import javax.inject.Inject;

import org.joda.time.DateTime;

import retrofit2.Response;

public class GiftCardRequestModel {
    private final GiftCardService giftCardService;
    /**
     * Attempts counted since the last reset; only hasThreeMinutesPassed sets it back to 0.
     */
    private int requests;
    private final RsaEncryptor rsaEncryption;
    /**
     * Starts at construction time, and with waitTime 0 the first call is sent at once.
     */
    private DateTime timeOfLastRequest;
    /**
     * Seconds that must pass after timeOfLastRequest before the next inquiry is sent.
     */
    private int waitTime;

    @Inject
    public GiftCardRequestModel(GiftCardService giftCardService, RsaEncryptor rsaEncryption) {
        this.giftCardService = giftCardService;
        this.rsaEncryption = rsaEncryption;
        requests = 0;
        timeOfLastRequest = new DateTime();
        waitTime = 0;
    }

    /**
     * Resets only when strictly more than three minutes separate now from the last attempt.
     * Example: with the last attempt at t, a call at t+180 s keeps the counters and one at t+181 s
     * clears them.
     */
    private void hasThreeMinutesPassed(DateTime now) {
        if (now.isAfter(this.timeOfLastRequest.plusMinutes(3))) {
            waitTime = 0;
            requests = 0;
        }
    }

    /**
     * Counts an attempt and sets the wait: attempts 1–2 give 0 s, 3–9 give 30 s, 10 or more
     * give 60 s. For example, the third attempt sets waitTime to 30.
     */
    private void recordFailedGiftCardBalanceInquiry(DateTime now) {
        int i = requests + 1;
        requests = i;
        waitTime = 0;
        if (i > 9) {
            waitTime = 60;
        } else if (i > 2) {
            waitTime = 30;
        }
        timeOfLastRequest = now;
    }

    public String getEncryptedGiftCardDetails(NewGiftCard giftCard) {
        String giftCardJson = new Gson().toJson(giftCard);
        return rsaEncryption.encrypt(giftCardJson);
    }

    public Response<BalanceInquiryResponse> performBalanceInquiry(BalanceInquiryBody balanceInquiry) throws IOException {
        DateTime now = new DateTime();
        hasThreeMinutesPassed(now);
        // Sends when now is at or past timeOfLastRequest plus waitTime. Example: the third call
        // sets waitTime to 30 at t; a call at t+20 s is refused and counted, which restarts the 30
        // s wait from t+20 s.
        if (now.isEqual(this.timeOfLastRequest.plusSeconds(waitTime)) || now.isAfter(this.timeOfLastRequest.plusSeconds(waitTime))) {
            // Counted before the network call, so the attempt counts even if execute throws
            // IOException or the server answers with an error.
            recordFailedGiftCardBalanceInquiry(now);
            String balanceJson = new Gson().toJson(balanceInquiry);
            String encryptedBalanceInquiry = rsaEncryption.encrypt(balanceJson);
            // execute runs the Retrofit call synchronously on the calling thread.
            return this.giftCardService.getBalanceInquiry(new BalanceInquiryBody(encryptedBalanceInquiry)).execute();
        }
        // Refused calls return null instead of a Response, so callers must check for null.
        recordFailedGiftCardBalanceInquiry(new DateTime());
        return null;
    }
}
