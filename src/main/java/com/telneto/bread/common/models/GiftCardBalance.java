/*
 * Holds the result of a gift card balance lookup, mostly read-only with only status settable. The
 * balance is kept as text rather than a number. isVirtualEventCode reports whether payTypeId
 * matches the id of GiftCardType.VIRTUAL_EVENT_CARD.
 */
package com.telneto.bread.common.models;

public class GiftCardBalance {

	private String cardExpirationDate;

	private String giftCardBalance;

	private boolean isPromoCard;

	private int payTypeId;

	private String status;

	public String getCardExpirationDate() {
		return cardExpirationDate;
	}

	public String getGiftCardBalance() {
		return giftCardBalance;
	}

	public int getPayTypeId() {
		return payTypeId;
	}

	public String getStatus() {
		return status;
	}

	public boolean isPromoCard() {
		return isPromoCard;
	}

	public boolean isVirtualEventCode() {
		return payTypeId == GiftCardType.VIRTUAL_EVENT_CARD.getId();
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
