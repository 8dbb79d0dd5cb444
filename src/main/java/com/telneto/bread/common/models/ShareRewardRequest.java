/*
 * Builds the JSON body for sharing a reward: donor card number, recipient id and name, a message
 * and a nested rewardDetail object. The public constructor takes the reward's fields as flat
 * arguments and wraps them in a RewardDetail, whose id is 0 on that path.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

public class ShareRewardRequest {
  @SerializedName("donorLoyaltyCardNumber")
  private String donorLoyaltyCardNumber;
  @SerializedName("recipientId")
  private long recipientId;
  @SerializedName("recipientName")
  private String recipientName;
  @SerializedName("rewardDetail")
  private RewardDetail reward;
  @SerializedName("shareMessage")
  private String message;

  public ShareRewardRequest() {
  }

  /**
   * expires, name and walletCode go into the nested RewardDetail, not onto this object.
   */
  public ShareRewardRequest(String message, long recipientId, String recipientName, String expires,
      String name, long walletCode, String donorLoyaltyCardNumber) {
    this.donorLoyaltyCardNumber = donorLoyaltyCardNumber;
    this.recipientId = recipientId;
    this.recipientName = recipientName;
    this.reward = new RewardDetail(expires, name, walletCode);
    this.message = message;
  }

  public static class RewardDetail {
    @SerializedName("expires")
    private String expires;
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("walletCode")
    private long walletCode;

    public RewardDetail(String expires, String name, long walletCode) {
      // Delegates with id 0L, so a detail built through this constructor serializes "id" as 0.
      this(expires, 0L, name, walletCode);
    }

    private RewardDetail() {
    }

    private RewardDetail(String expires, long id, String name, long walletCode) {
      this.expires = expires;
      this.id = id;
      this.name = name;
      this.walletCode = walletCode;
    }

    public String getName() {
      return name;
    }
  }
}
