/*
 * Gson-serialized request body for creating an account from a social sign-in token, with email,
 * phone, marketing opt-in and optional loyalty card data. The constructor fills the six core
 * fields; the two loyalty fields start null and are set afterwards through their setters, or
 * directly, since every field is public. equals, hashCode and toString all cover the same eight
 * fields, so two requests differing only in loyalty data are not equal.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class SignUpSocialUserRequest {


	@SerializedName("socialToken") public String socialToken;
	@SerializedName("socialTokenType") public String socialTokenType;
	@SerializedName("emailAddress") public String emailAddress;
	@SerializedName("phone") public String phone;
	@SerializedName("phoneType") public String phoneType;
	/**
	 * A primitive, so it is always written to the JSON, as false when the user has not opted in,
	 * rather than being left out.
	 */
	@SerializedName("optIn") public boolean optIn;
	/**
	 * Null until set; by default Gson leaves null fields out of the JSON, so unset loyalty data is
	 * not sent.
	 */
	@SerializedName("loyaltyCardNumber") public String loyaltyCardNumber;
	@SerializedName("loyaltyRegistrationCode") public String loyaltyRegistrationCode;

	/**
	 * phoneType has no getter; outside this class it is read only through the public field or
	 * serialization.
	 */
	public SignUpSocialUserRequest(String socialToken, String socialTokenType, String emailAddress, String phone, String phoneType, boolean optIn) {
		this.socialToken = socialToken;
		this.socialTokenType = socialTokenType;
		this.emailAddress = emailAddress;
		this.phone = phone;
		this.phoneType = phoneType;
		this.optIn = optIn;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		SignUpSocialUserRequest that = (SignUpSocialUserRequest) o;
		// optIn is compared as a primitive; the other fields go through Objects.equal, which
		// treats two nulls as equal.
		return optIn == that.optIn && Objects.equal(socialToken, that.socialToken) && Objects.equal(socialTokenType, that.socialTokenType) && Objects.equal(emailAddress, that.emailAddress) && Objects.equal(phone, that.phone) && Objects.equal(phoneType, that.phoneType) && Objects.equal(loyaltyCardNumber, that.loyaltyCardNumber) && Objects.equal(loyaltyRegistrationCode, that.loyaltyRegistrationCode);
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public String getLoyaltyCardNumber() {
		return loyaltyCardNumber;
	}

	public String getLoyaltyRegistrationCode() {
		return loyaltyRegistrationCode;
	}

	public String getPhone() {
		return phone;
	}

	public String getSocialToken() {
		return socialToken;
	}

	public String getSocialTokenType() {
		return socialTokenType;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(socialToken, socialTokenType, emailAddress, phone, phoneType, optIn, loyaltyCardNumber, loyaltyRegistrationCode);
	}

	public boolean isOptIn() {
		return optIn;
	}

	public void setLoyaltyCardNumber(String loyaltyCardNumber) {
		this.loyaltyCardNumber = loyaltyCardNumber;
	}

	public void setLoyaltyRegistrationCode(String loyaltyRegistrationCode) {
		this.loyaltyRegistrationCode = loyaltyRegistrationCode;
	}

	@Override
	public String toString() {
		return "SignUpSocialUserRequest{" +
				"socialToken='" + socialToken + '\'' +
				", socialTokenType='" + socialTokenType + '\'' +
				", emailAddress='" + emailAddress + '\'' +
				", phone='" + phone + '\'' +
				", phoneType='" + phoneType + '\'' +
				", optIn=" + optIn +
				", loyaltyCardNumber='" + loyaltyCardNumber + '\'' +
				", loyaltyRegistrationCode='" + loyaltyRegistrationCode + '\'' +
				'}';
	}
}
