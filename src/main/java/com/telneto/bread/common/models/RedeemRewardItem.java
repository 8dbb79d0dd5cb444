/*
 * Carries one reward to redeem, built either as a wallet-code item from a token and WalletCode
 * (optionally with a name) or as a promo-code item from a promoCode and RewardType (optionally
 * with a name and ClassificationType). Gson maps the annotated fields to the JSON keys shown.
 * After construction only token, type and walletCode can change.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

public class RedeemRewardItem {
	@SerializedName("promoCode")
	private String promoCode;
	/**
	 * Has no annotation, so Gson uses the field name walletCode as its JSON key; token below works
	 * the same way.
	 */
	private WalletCode walletCode;
	@SerializedName("type")
	private RewardType type;

	private String token;

	@SerializedName("name")
	private String name;

	@SerializedName("classificationType")
	private ClassificationType classificationType;

	/**
	 * Wallet-code constructors leave promoCode, type and classificationType null.
	 */
	public RedeemRewardItem(String token, String name, WalletCode walletCode) {
		this.token = token;
		this.name = name;
		this.walletCode = walletCode;
	}

	public RedeemRewardItem(String token, WalletCode walletCode) {
		this.token = token;
		this.walletCode = walletCode;
	}

	/**
	 * Promo-code constructors leave token and walletCode null.
	 */
	public RedeemRewardItem(String promoCode, RewardType type) {
		this.promoCode = promoCode;
		this.type = type;
	}

	public RedeemRewardItem(String promoCode, RewardType type, String name, ClassificationType classificationType) {
		this.promoCode = promoCode;
		this.type = type;
		this.name = name;
		this.classificationType = classificationType;
	}

	public ClassificationType getClassificationType() {
		return classificationType;
	}

	public String getName() {
		return name;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public String getToken() {
		return token;
	}

	public RewardType getType() {
		return type;
	}

	public WalletCode getWalletCode() {
		return walletCode;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(RewardType type) {
		this.type = type;
	}

	public void setWalletCode(WalletCode walletCode) {
		this.walletCode = walletCode;
	}
}
