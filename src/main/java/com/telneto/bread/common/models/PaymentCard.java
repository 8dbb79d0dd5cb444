/*
 * Holds one payment method (a card, account or wallet entry) as a single record that Gson fills
 * from JSON keys and Android passes between components as a Parcelable. No single field says what
 * kind of method it is. The is* predicates work it out from which fields are non-blank (expiry
 * date, card number, account number, institution name, provider name) and from addCardType. The
 * balance getters subtract the applied amount from the card balance and pass the result to
 * PriceFormatter. The parcel constructor and writeToParcel must handle the same fields in the same
 * order.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;
import com.telneto.bread.common.extensions.StringExtensionsKt;
import com.telneto.bread.common.utils.StringUtils2;
import com.telneto.bread.common.utils.PriceFormatter;

import java.math.BigDecimal;
import java.util.Objects;

public class PaymentCard implements com.telneto.bread.common.models.PaymentMethod, Parcelable {
    @SerializedName("authURL")
    private String authURL;

    @SerializedName("token")
    private String token;

    @SerializedName("creditCardType")
    private String creditCardType;

    @SerializedName("paymentProcessor")
    private String paymentProcessor;

    @SerializedName("tokenType")
    private String tokenType;

    /**
     * Filled from the JSON key expirationDate and read by position: characters 0–1 are the month
     * and 2–3 the year, so "0825" gives month 8 and year 25.
     */
    @SerializedName("expirationDate")
    private String expiryDate;

    @SerializedName("lastFour")
    private String lastFour;

    /**
     * Filled from the JSON key paymentLabel; when it is non-empty, PaymentCardNameGenerator shows
     * it as the card name unchanged.
     */
    @SerializedName("paymentLabel")
    private String cardAlias;

    @SerializedName("tokenNo")
    private long tokenNo;

    @SerializedName("dateAdded")
    private String dateAdded;

    @SerializedName("cardholderName")
    private String cardHolderName;

    @SerializedName("creditCardZip")
    private String creditCardZip;

    /**
     * Filled from the JSON key cardBalance; this is the gross balance, and getRemainingBalance
     * subtracts amountApplied from it.
     */
    @SerializedName("cardBalance")
    private BigDecimal remainingBalance;

    @SerializedName("encBlock")
    private String encBlock;
    @SerializedName("encBlockType")
    private String encBlockType;
    @SerializedName("cardNickName")
    private String cardNickname;
    @SerializedName("pin")
    private String pin;
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("username")
    private String username;

    /**
     * Null is read as zero by getAmountApplied and getRemainingBalance.
     */
    @SerializedName("amountApplied")
    private BigDecimal amountApplied;

    /**
     * Set while a method is being added; it is parcelled as its enum ordinal, with -1 for null.
     */
    @SerializedName("addCardType")
    private AddCardType addCardType = null;

    @SerializedName("cardType")
    private String cardType = null;

    @SerializedName("deviceData")
    private String deviceData = null;

    /**
     * Boxed, but writeToParcel and getNameWithDefaultDesignation unbox it, so it must stay
     * non-null for them.
     */
    @SerializedName("isDefault")
    private Boolean isDefault = false;

    @SerializedName("shouldSaveToAccount")
    private boolean shouldSaveToAccount = false;

    @SerializedName("institutionLongName")
    private String institutionLongName = null;

    @SerializedName("institutionShortName")
    private String institutionShortName = null;

    @SerializedName("providerName")
    private String providerName = null;

    @SerializedName("programName")
    public String programName = null;

    /**
     * Any non-blank value makes isGiftCard true, which the bonus-card and virtual-event checks
     * also need.
     */
    @SerializedName("cardNumber")
    private String cardNumber = null;

    /**
     * Transient, so Gson neither reads nor writes it; it is set only by setPayTypeId or the
     * parcel, both through GiftCardType.forId, and it is left out of equals and hashCode.
     */
    private transient GiftCardType giftCardType = GiftCardType.UNKNOWN;

    /**
     * Filled from the JSON key postalCode; getTokenPostalCode and setTokenPostalCode read and
     * write it.
     */
    @SerializedName("postalCode")
    public String campusCardPostalCode = null;

    /**
     * Written only by Gson and the parcel; setPayTypeId(int) changes giftCardType, not this field.
     */
    @SerializedName("payTypeId")
    public String payTypeId = null;
    /**
     * Used by the predicates to test blankness; it is not parcelled and is not part of equals or
     * hashCode.
     */
    private final StringUtils2 mStringUtils = new StringUtils2();
    /**
     * Android uses this to rebuild instances from a parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<PaymentCard> CREATOR = new Parcelable.Creator<PaymentCard>() {
        @Override
        public PaymentCard createFromParcel(Parcel parcel) {
            return new PaymentCard(parcel);
        }

        @Override
        public PaymentCard[] newArray(int i2) {
            return new PaymentCard[i2];
        }
    };

    /**
     * Parcelled by ordinal, so reordering or inserting constants changes how parcels written
     * earlier decode.
     */
    public enum AddCardType {
        ADD_PAYPAL,
        ADD_CREDIT_CARD,
        ADD_GIFT_CARD,
        ADD_CAMPUS_CARD,
        ADD_AAFES
    }

    /**
     * Returned by StringExtensionsKt.getExpirationState; isExpired and isExpiring each test a
     * single value.
     */
    public enum ExpirationState {
        EXPIRED,
        EXPIRING,
        GOOD,
        NONAPPLICABLE
    }

    /**
     * Keeps the field defaults (isDefault false, giftCardType UNKNOWN, the rest null or zero)
     * until a deserializer or the setters fill it.
     */
    public PaymentCard() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; one field out of step shifts every field
     * read after it.
     */
    public PaymentCard(Parcel parcel) {
        this.authURL = parcel.readString();
        this.token = parcel.readString();
        this.creditCardType = parcel.readString();
        this.paymentProcessor = parcel.readString();
        this.cardType = parcel.readString();
        this.expiryDate = parcel.readString();
        this.lastFour = parcel.readString();
        this.cardAlias = parcel.readString();
        this.tokenNo = parcel.readLong();
        this.dateAdded = parcel.readString();
        this.cardHolderName = parcel.readString();
        this.creditCardZip = parcel.readString();
        this.remainingBalance = (BigDecimal) parcel.readSerializable();
        this.encBlock = parcel.readString();
        this.encBlockType = parcel.readString();
        this.cardNickname = parcel.readString();
        this.pin = parcel.readString();
        this.accountNumber = parcel.readString();
        this.username = parcel.readString();
        this.amountApplied = (BigDecimal) parcel.readSerializable();
        int readInt = parcel.readInt();
        // -1 is the marker writeToParcel uses for a null addCardType; any other value indexes the
        // enum by ordinal.
        this.addCardType = readInt == -1 ? null : AddCardType.values()[readInt];
        this.isDefault = Boolean.valueOf(parcel.readByte() != 0);
        this.shouldSaveToAccount = parcel.readByte() != 0;
        this.institutionLongName = parcel.readString();
        this.institutionShortName = parcel.readString();
        this.providerName = parcel.readString();
        this.programName = parcel.readString();
        this.cardNumber = parcel.readString();
        // The gift type travels as its numeric id and is mapped back through forId.
        this.giftCardType = GiftCardType.forId(parcel.readInt());
        this.campusCardPostalCode = parcel.readString();
        this.payTypeId = parcel.readString();
        this.tokenType = parcel.readString();
        this.deviceData = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PaymentCard paymentCard = (PaymentCard) obj;
        return this.tokenNo == paymentCard.tokenNo && this.isDefault == paymentCard.isDefault && this.shouldSaveToAccount == paymentCard.shouldSaveToAccount && Objects.equals(this.authURL, paymentCard.authURL) && Objects.equals(this.token, paymentCard.token) && Objects.equals(this.creditCardType, paymentCard.creditCardType) && Objects.equals(this.paymentProcessor, paymentCard.paymentProcessor) && Objects.equals(this.cardType, paymentCard.cardType) && Objects.equals(this.expiryDate, paymentCard.expiryDate) && Objects.equals(this.lastFour, paymentCard.lastFour) && Objects.equals(this.cardAlias, paymentCard.cardAlias) && Objects.equals(this.dateAdded, paymentCard.dateAdded) && Objects.equals(this.cardHolderName, paymentCard.cardHolderName) && Objects.equals(this.creditCardZip, paymentCard.creditCardZip) && Objects.equals(this.remainingBalance, paymentCard.remainingBalance) && Objects.equals(this.encBlock, paymentCard.encBlock) && Objects.equals(this.encBlockType, paymentCard.encBlockType) && Objects.equals(this.cardNickname, paymentCard.cardNickname) && Objects.equals(this.pin, paymentCard.pin) && Objects.equals(this.accountNumber, paymentCard.accountNumber) && Objects.equals(this.username, paymentCard.username) && Objects.equals(this.amountApplied, paymentCard.amountApplied) && this.addCardType == paymentCard.addCardType && Objects.equals(this.institutionLongName, paymentCard.institutionLongName) && Objects.equals(this.institutionShortName, paymentCard.institutionShortName) && Objects.equals(this.providerName, paymentCard.providerName) && Objects.equals(this.programName, paymentCard.programName) && Objects.equals(this.cardNumber, paymentCard.cardNumber) && Objects.equals(this.campusCardPostalCode, paymentCard.campusCardPostalCode) && Objects.equals(this.payTypeId, paymentCard.payTypeId) && Objects.equals(this.tokenType, paymentCard.tokenType) && Objects.equals(this.deviceData, paymentCard.deviceData);
    }

    // Turns an "MMYY" expiry into "MM/20YY".
    public String formattedExpiration() {
        String str = this.expiryDate;
        // Returns an empty string for null, blank or under four characters; "0825" becomes
        // "08/2025".
        return (str == null || str.trim().isEmpty() || this.expiryDate.length() < 4) ? "" : this.expiryDate.substring(0, 2) + "/20" + this.expiryDate.substring(2);
    }

    public String getAccountNumber() {
        return this.accountNumber;
    }

    public AddCardType getAddCardType() {
        return this.addCardType;
    }

    public BigDecimal getAmountApplied() {
        // Never returns null; a missing amount becomes zero.
        BigDecimal bigDecimal = this.amountApplied;
        BigDecimal bigDecimal2 = BigDecimal.ZERO;
        return MoreObjects.firstNonNull(bigDecimal, bigDecimal2);
    }

    public String getAuthURL() {
        return this.authURL;
    }

    /**
     * Builds a new DTO on every call from the institution names, program name, provider name and
     * token.
     */
    public CampusCardDTO getCampusCardDTO() {
        return new CampusCardDTO(this.institutionLongName, this.institutionShortName, this.programName, this.providerName, this.token);
    }

    @Override
    public String getCardAlias() {
        return this.cardAlias;
    }

    public String getCardHolderName() {
        return this.cardHolderName;
    }

    public String getCardNickname() {
        return this.cardNickname;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public String getCardPin() {
        return this.pin;
    }

    @Override
    public String getCardType() {
        return this.cardType;
    }

    public String getCreditCardType() {
        return this.creditCardType;
    }

    public String getCreditCardZip() {
        return this.creditCardZip;
    }

    public String getDeviceData() {
        return this.deviceData;
    }

    public String getEncBlock() {
        return this.encBlock;
    }

    public String getEncBlockType() {
        return this.encBlockType;
    }

    public int getExpirationMonth() {
        // Returns -1 when there are fewer than two characters; a non-numeric prefix makes
        // Integer.valueOf throw NumberFormatException.
        String str = this.expiryDate;
        if (str == null || str.length() < 2) {
            return -1;
        }
        return Integer.valueOf(this.expiryDate.substring(0, 2)).intValue();
    }

    public ExpirationState getExpirationStatus() {
        // Delegates the classification of the raw expiry text to
        // StringExtensionsKt.getExpirationState.
        return StringExtensionsKt.getExpirationState(this.expiryDate);
    }

    public int getExpirationYear() {
        // Gives a two-digit year, so "0825" yields 25, not 2025; -1 when there are fewer than four
        // characters.
        String str = this.expiryDate;
        if (str == null || str.length() < 4) {
            return -1;
        }
        return Integer.valueOf(this.expiryDate.substring(2, 4)).intValue();
    }

    public String getExpiryDate() {
        return this.expiryDate;
    }

    public String getFormattedAppliedBalance() {
        // getAmountApplied already replaces null with zero, so the formatter always gets a value.
        PriceFormatter priceFormatter = new PriceFormatter();
        BigDecimal amountApplied = getAmountApplied();
        BigDecimal bigDecimal = BigDecimal.ZERO;
        return priceFormatter.formatPrice(amountApplied != null ? amountApplied : bigDecimal);
    }

    public String getFormattedRemainingBalance() {
        // Formats the net balance after amountApplied, not the raw cardBalance.
        PriceFormatter priceFormatter = new PriceFormatter();
        BigDecimal remainingBalance = getRemainingBalance();
        BigDecimal bigDecimal = BigDecimal.ZERO;
        if (remainingBalance == null) {
            remainingBalance = bigDecimal;
        }
        return priceFormatter.formatPrice(remainingBalance);
    }

    public GiftCardType getGiftCardType() {
        return this.giftCardType;
    }

    @Override
    public int getIconId() {
        // SupportedPaymentTypes classifies the card; -1 means no type matched, so callers must
        // check for it before using it as a resource id.
        PaymentType typeForCard = new SupportedPaymentTypes().getTypeForCard(this);
        return typeForCard == null ? -1 : typeForCard.getIconResourceId();
    }

    public String getInstitutionLongName() {
        // Never null; a missing name comes back as an empty string.
        String str = this.institutionLongName;
        return str != null ? str : "";
    }

    public String getLastFour() {
        return this.lastFour;
    }

    public String getPaymentProcessor() {
        return this.paymentProcessor;
    }

    public String getProviderName() {
        return this.providerName;
    }

    public BigDecimal getRemainingBalance() {
        // Only a positive amountApplied is subtracted. With a balance of 50.00 and 20.00 applied
        // the result is 30.00; a null or negative amount gives 50.00; 15.00 applied to 10.00 gives
        // -5.00; a null balance always gives zero.
        BigDecimal bigDecimal = this.amountApplied != null && this.amountApplied.compareTo(BigDecimal.ZERO) > 0 ? this.amountApplied : BigDecimal.ZERO;
        BigDecimal bigDecimal2 = this.remainingBalance;
        return bigDecimal2 == null ? BigDecimal.ZERO : bigDecimal2.subtract(bigDecimal);
    }

    public String getToken() {
        return this.token;
    }

    public String getTokenExpDate() {
        // Same value as getExpiryDate.
        return this.expiryDate;
    }

    public String getTokenPostalCode() {
        // Returns campusCardPostalCode.
        return this.campusCardPostalCode;
    }

    public String getTokenType() {
        return this.tokenType;
    }

    @Override
    public String getTokenValue() {
        return this.token;
    }

    public String getUsername() {
        return this.username;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.authURL, this.token, this.creditCardType, this.paymentProcessor, this.cardType, this.expiryDate, this.lastFour, this.cardAlias, Long.valueOf(this.tokenNo), this.dateAdded, this.cardHolderName, this.creditCardZip, this.remainingBalance, this.encBlock, this.encBlockType, this.cardNickname, this.pin, this.accountNumber, this.username, this.amountApplied, this.addCardType, this.isDefault, Boolean.valueOf(this.shouldSaveToAccount), this.institutionLongName, this.institutionShortName, this.providerName, this.programName, this.cardNumber, this.campusCardPostalCode, this.payTypeId, this.tokenType, this.deviceData);
    }

    public boolean isAAFES() {
        // Exact, case-sensitive match on providerName; a match also makes isCampusCard false.
        String str = this.providerName;
        return str != null && str.equals("MILSTAR");
    }

    public boolean isAddAAFESCard() {
        return AddCardType.ADD_AAFES.equals(this.addCardType);
    }

    public boolean isAddCampusCard() {
        return AddCardType.ADD_CAMPUS_CARD.equals(this.addCardType);
    }

    public boolean isAddGiftCard(String str) {
        // Compares the argument with cardType, ignoring case; a null argument throws, because the
        // method is called on it.
        return str.equalsIgnoreCase(this.cardType);
    }

    public boolean isAddPayPal() {
        return AddCardType.ADD_PAYPAL.equals(this.addCardType);
    }

    public boolean isBonusCard() {
        // Needs both a non-blank card number and the BONUS_CARD gift type.
        return isGiftCard() && this.giftCardType == GiftCardType.BONUS_CARD;
    }

    public boolean isCampusCard() {
        // True when the record is being added as a campus card or has an institution long name,
        // unless isAAFES holds.
        return (isAddCampusCard() || !this.mStringUtils.isBlank(this.institutionLongName)) && !isAAFES();
    }

    public boolean isCreditCard() {
        // Any non-blank expiry counts, except on gift cards whose type is VIRTUAL_EVENT_CARD.
        return !this.mStringUtils.isBlank(this.expiryDate) && !isVirtualEventCode();
    }

    public Boolean isDefault() {
        return this.isDefault;
    }

    public boolean isExpired() {
        return getExpirationStatus() == ExpirationState.EXPIRED;
    }

    public boolean isExpiring() {
        return getExpirationStatus() == ExpirationState.EXPIRING;
    }

    public boolean isGiftCard() {
        // The only test is a non-blank card number.
        return !this.mStringUtils.isBlank(this.cardNumber);
    }

    public boolean isGooglePay() {
        // Ignores case, so "google_pay" matches too.
        String str = this.cardType;
        return str != null && "GOOGLE_PAY".equalsIgnoreCase(str);
    }

    public boolean isPayPal() {
        // True for a non-blank account number or when the record is being added as PayPal.
        return !this.mStringUtils.isBlank(this.accountNumber) || this.addCardType == AddCardType.ADD_PAYPAL;
    }

    public boolean isSingleFormPayment() {
        // True when any of the listed predicates holds; a gift card with nothing but a card number
        // returns false.
        return isPayPal() || isCreditCard() || isGooglePay() || isAddPayPal() || isCampusCard() || isAAFES();
    }

    public boolean isSplitTenderDisabled() {
        // AAFES and campus methods are the only kinds that turn this on.
        return isAAFES() || isCampusCard();
    }

    public boolean isVirtualEventCode() {
        // Needs a non-blank card number and the VIRTUAL_EVENT_CARD gift type.
        return isGiftCard() && this.giftCardType == GiftCardType.VIRTUAL_EVENT_CARD;
    }

    public void setAccountNumber(String str) {
        this.accountNumber = str;
    }

    public void setAddCardType(AddCardType addCardType) {
        this.addCardType = addCardType;
    }

    public void setAmountApplied(BigDecimal bigDecimal) {
        this.amountApplied = bigDecimal;
    }

    public void setAuthURL(String str) {
        this.authURL = str;
    }

    public void setCardAlias(String str) {
        this.cardAlias = str;
    }

    public void setCardHolderName(String str) {
        this.cardHolderName = str;
    }

    public void setCardNumber(String str) {
        this.cardNumber = str;
    }

    public void setCardType(String str) {
        this.cardType = str;
    }

    public void setCreditCardType(String str) {
        this.creditCardType = str;
    }

    public void setCreditCardZip(String str) {
        this.creditCardZip = str;
    }

    public void setDeviceData(String str) {
        this.deviceData = str;
    }

    public void setEncBlock(String str) {
        this.encBlock = str;
    }

    public void setEncBlockType(String str) {
        this.encBlockType = str;
    }

    public void setExpiryDate(String str) {
        this.expiryDate = str;
    }

    public void setGiftCardPin(String str) {
        this.pin = str;
    }

    public void setInstitutionLongName(String str) {
        this.institutionLongName = str;
    }

    public void setInstitutionShortName(String str) {
        this.institutionShortName = str;
    }

    public void setIsDefault(Boolean bool) {
        this.isDefault = bool;
    }

    public void setLastFour(String str) {
        this.lastFour = str;
    }

    public void setPayTypeId(int i2) {
        // Maps the int through GiftCardType.forId into giftCardType; the payTypeId string field
        // keeps its value.
        this.giftCardType = GiftCardType.forId(i2);
    }

    public void setPaymentProcessor(String str) {
        this.paymentProcessor = str;
    }

    public void setProviderName(String str) {
        this.providerName = str;
    }

    public void setRemainingBalance(BigDecimal bigDecimal) {
        this.remainingBalance = bigDecimal;
    }

    public void setToken(String str) {
        this.token = str;
    }

    public void setTokenPostalCode(String str) {
        this.campusCardPostalCode = str;
    }

    public void setTokenType(String str) {
        this.tokenType = str;
    }

    public void setUsername(String str) {
        this.username = str;
    }

    public boolean shouldSaveToAccount() {
        return this.shouldSaveToAccount;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PaymentCard{authURL='");
        builder.append(this.authURL).append("', token='");
        builder.append(this.token).append("', creditCardType='");
        builder.append(this.creditCardType).append("', paymentProcessor='");
        builder.append(this.paymentProcessor).append("', cardType='");
        builder.append(this.cardType).append("', expiryDate='");
        builder.append(this.expiryDate).append("', lastFour='");
        builder.append(this.lastFour).append("', cardAlias='");
        builder.append(this.cardAlias).append("', tokenNo=");
        builder.append(this.tokenNo);
        builder.append(", dateAdded='");
        builder.append(this.dateAdded).append("', cardHolderName='");
        builder.append(this.cardHolderName).append("', creditCardZip='");
        builder.append(this.creditCardZip).append("', remainingBalance=");
        builder.append(this.remainingBalance);
        builder.append(", encBlock='");
        builder.append(this.encBlock).append("', encBlockType='");
        builder.append(this.encBlockType).append("', cardNickname='");
        builder.append(this.cardNickname).append("', pin='");
        builder.append(this.pin).append("', accountNumber='");
        builder.append(this.accountNumber).append("', username='");
        builder.append(this.username).append("', amountApplied=");
        builder.append(this.amountApplied);
        builder.append(", addCardType=");
        builder.append(this.addCardType);
        builder.append(", isDefault=");
        builder.append(this.isDefault);
        builder.append(", shouldSaveToAccount=");
        builder.append(this.shouldSaveToAccount);
        builder.append(", institutionLongName='");
        builder.append(this.institutionLongName).append("', institutionShortName='");
        builder.append(this.institutionShortName).append("', providerName='");
        builder.append(this.providerName).append("', programName='");
        builder.append(this.programName).append("', cardNumber='");
        builder.append(this.cardNumber).append("', giftCardType='");
        builder.append(this.giftCardType);
        builder.append('\'');
        builder.append(", campusCardPostalCode='");
        builder.append(this.campusCardPostalCode).append("', payTypeId='");
        builder.append(this.payTypeId).append("', tokenType='");
        builder.append(this.tokenType).append("', deviceData='");
        return builder.append(this.deviceData).append("'}").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i2) {
        parcel.writeString(this.authURL);
        parcel.writeString(this.token);
        parcel.writeString(this.creditCardType);
        parcel.writeString(this.paymentProcessor);
        parcel.writeString(this.cardType);
        parcel.writeString(this.expiryDate);
        parcel.writeString(this.lastFour);
        parcel.writeString(this.cardAlias);
        parcel.writeLong(this.tokenNo);
        parcel.writeString(this.dateAdded);
        parcel.writeString(this.cardHolderName);
        parcel.writeString(this.creditCardZip);
        parcel.writeSerializable(this.remainingBalance);
        parcel.writeString(this.encBlock);
        parcel.writeString(this.encBlockType);
        parcel.writeString(this.cardNickname);
        parcel.writeString(this.pin);
        parcel.writeString(this.accountNumber);
        parcel.writeString(this.username);
        parcel.writeSerializable(this.amountApplied);
        parcel.writeInt(this.addCardType == null ? -1 : this.addCardType.ordinal());
        parcel.writeByte(this.isDefault.booleanValue() ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.shouldSaveToAccount ? (byte) 1 : (byte) 0);
        parcel.writeString(this.institutionLongName);
        parcel.writeString(this.institutionShortName);
        parcel.writeString(this.providerName);
        parcel.writeString(this.programName);
        parcel.writeString(this.cardNumber);
        parcel.writeInt(this.giftCardType.getId());
        parcel.writeString(this.campusCardPostalCode);
        parcel.writeString(this.payTypeId);
        parcel.writeString(this.tokenType);
        parcel.writeString(this.deviceData);
    }

    /**
     * Fills the credit-card fields; a non-blank expiry here makes isCreditCard true.
     */
    public PaymentCard(String str, String str2, String str3, boolean z, String str4, String str5) {
        this.creditCardType = str;
        this.expiryDate = str2;
        this.cardHolderName = str3;
        this.isDefault = Boolean.valueOf(z);
        this.lastFour = str4;
        this.creditCardZip = str5;
    }

    /**
     * Sets cardType only; passing "GOOGLE_PAY" makes isGooglePay true.
     */
    public PaymentCard(String str) {
        this.cardType = str;
    }
}
