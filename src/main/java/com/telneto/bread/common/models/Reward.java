/*
 * Holds one reward or offer as Gson reads it from the JSON keys in the annotations, shows it
 * through DisplayableReward, and passes it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order: enums go as
 * ordinals with -1 for null, and null item collections go as empty lists. Getters soften missing
 * data: null collections come back as fresh empty lists, null Boolean flags as false, and a null
 * or unknown application type as DiscountScope.Undefined. The copy constructor makes a shallow
 * copy that shares collections and nested objects with its source.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Reward implements DisplayableReward, Parcelable {
    /**
     * Boxed so absence stays null; writeValue keeps that null through parcelling.
     */
    @SerializedName("discCode")
    private Long discCode;
    /**
     * Kept as the raw DiscountScope constant name; getDiscountScope converts it when read.
     */
    @SerializedName("discountScope")
    private String discountScope;
    @SerializedName("discountApplicationType")
    private String discountApplicationType;
    /**
     * Declared as Collection, so writeToParcel copies it into a List before writing; the same
     * holds for the two collections below.
     */
    @SerializedName("eligibleItems")
    private Collection<DiscountItem> eligibleItems = new ArrayList<>(0);
    @SerializedName("eligibleComboItems")
    private Collection<DiscountItem> eligibleComboItems = new ArrayList<>(0);
    @SerializedName("requiredItems")
    private Collection<DiscountItem> requiredItems = new ArrayList<>(0);
    @SerializedName("expiryDate")
    private String expiryDate;
    @SerializedName("activateByDate")
    private String activateByDate;
    @SerializedName("name")
    private String name;
    @SerializedName("prerequisite")
    private RewardPrerequisite prerequisite;
    @SerializedName("promoCode")
    private String promoCode;
    @SerializedName("rewardDescription")
    private String rewardDescription;
    @SerializedName("type")
    private RewardType type;
    @SerializedName("walletCodeImageLocation")
    private String walletCodeImageLocation;
    @SerializedName("isSharable")
    private boolean isSharable;
    @SerializedName("eligibleItemsMissing")
    private boolean eligibleItemsMissing;
    @SerializedName("requiredItemsMissing")
    private boolean requiredItemsMissing;
    @SerializedName("amount")
    private BigDecimal amount;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("date")
    private String date;
    @SerializedName("autoApply")
    private boolean autoApply;
    @SerializedName("classificationType")
    private ClassificationType classificationType;

    @SerializedName("destinations")
    private List <Destination> destinations;

	/**
	 * Boxed, but getPointsThresholdCatalog reads null as false and a parcel round trip also turns
	 * null into false.
	 */
	@SerializedName("pointsThresholdCatalog")
	private Boolean pointsThresholdCatalog;

	@SerializedName("offer")
	private OfferContent offerContent;

	@SerializedName("reward")
	private RewardContent rewardContent;

	/**
	 * Read from the JSON key subscription; unlike pointsThresholdCatalog, it keeps null through
	 * parcelling because writeToParcel uses writeValue for it.
	 */
	@SerializedName("subscription")
	private Boolean isSubscription;
	@SerializedName("redemptionType")
	private RedemptionType redemptionType;

	@SerializedName("subscriptionDetail")
	private SubscriptionDetail rewardSubscriptionDetail;

	@SerializedName("choiceGroup")
	private RewardsChoiceGroup rewardsChoiceGroup;

	/**
	 * The field initializers still give the three item collections empty lists.
	 */
	public Reward() {
    }

    /**
     * Builds a bare promo-code reward; every other field keeps its default, so the item
     * collections are empty and the primitive flags false.
     */
    public Reward(String promoCode, RewardType type, String name, ClassificationType classificationType) {
        this.promoCode = promoCode;
        this.type = type;
        this.name = name;
        this.classificationType = classificationType;
    }

    /**
     * Shallow copy: nested objects such as rewardContent, offerContent and destinations are the
     * source's own instances.
     */
    public Reward(Reward reward) {
        this.amount = reward.getAmount();
        this.discCode = reward.getDiscCode();
        // getDiscountScope never returns null, so a null source scope is copied as the string form
        // of Undefined, not as null; a non-null source string that is not a DiscountScope name
        // makes getDiscountScope throw IllegalArgumentException here.
        this.discountScope = reward.getDiscountScope() != null ? reward.getDiscountScope().toString() : "";
        // These getters return the source's own collection when it is non-null, so both rewards
        // share it, and any change shows in both; a null source collection becomes a new empty
        // list.
        this.eligibleItems = reward.getEligibleItems();
        this.eligibleComboItems = reward.getEligibleComboItems();
        this.eligibleItemsMissing = reward.isEligibleItemsMissing();
        this.expiryDate = reward.getExpiryDate();
        this.activateByDate = reward.getActivateByDate();
        this.isSharable = reward.isSharable;
        this.name = reward.getName();
        this.prerequisite = reward.getPrerequisite();
        this.promoCode = reward.getPromoCode();
        this.quantity = reward.getQuantity();
        this.requiredItems = reward.getRequiredItems();
        this.rewardDescription = reward.getRewardDescription();
        this.type = reward.getType();
        this.walletCodeImageLocation = reward.getWalletCodeImageLocation();
        this.autoApply = reward.shouldAutoApply();
        this.classificationType = reward.classificationType;
        this.destinations = reward.destinations;
        // From here on, fields are read directly rather than through getters, so null Booleans
        // such as pointsThresholdCatalog and isSubscription stay null instead of becoming false.
        this.pointsThresholdCatalog = reward.pointsThresholdCatalog;
        this.offerContent = reward.offerContent;
        this.rewardContent = reward.rewardContent;
		this.rewardSubscriptionDetail = reward.rewardSubscriptionDetail;
		this.discountApplicationType = reward.discountApplicationType;
		this.requiredItemsMissing = reward.requiredItemsMissing;
		this.date = reward.date;
		this.isSubscription = reward.isSubscription;
		this.redemptionType = reward.redemptionType;
		this.rewardsChoiceGroup = reward.rewardsChoiceGroup;
	}

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side only shifts every later read and yields a corrupt object or an exception.
     */
    public Reward(Parcel in) {
        this.discCode = (Long) in.readValue(Long.class.getClassLoader());
        this.discountScope = in.readString();
        this.discountApplicationType = in.readString();
        this.eligibleItems = in.createTypedArrayList(DiscountItem.CREATOR);
        this.eligibleComboItems = in.createTypedArrayList(DiscountItem.CREATOR);
        this.requiredItems = in.createTypedArrayList(DiscountItem.CREATOR);
        this.expiryDate = in.readString();
        this.activateByDate = in.readString();
        this.name = in.readString();
        int tmpPrerequisite = in.readInt();
        // -1 stands for null; any other value is an ordinal, for example 1 gives ANY, so
        // reordering RewardPrerequisite constants changes what a parcelled value decodes to.
        this.prerequisite = tmpPrerequisite == -1 ? null : RewardPrerequisite.values()[tmpPrerequisite];
        this.promoCode = in.readString();
        this.rewardDescription = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : RewardType.values()[tmpType];
        this.walletCodeImageLocation = in.readString();
        this.isSharable = in.readByte() != 0;
        this.eligibleItemsMissing = in.readByte() != 0;
        this.requiredItemsMissing = in.readByte() != 0;
        // BigDecimal goes through Java serialization, as do the serializable content objects
        // below.
        this.amount = (BigDecimal) in.readSerializable();
        this.quantity = in.readInt();
        this.date = in.readString();
        this.autoApply = in.readByte() != 0;
        int tmpClassificationType = in.readInt();
        this.classificationType = tmpClassificationType == -1 ? null : ClassificationType.values()[tmpClassificationType];
        // One byte cannot carry null, so a null pointsThresholdCatalog comes back as false.
        this.pointsThresholdCatalog = in.readByte() != 0;
        this.offerContent = (OfferContent) in.readSerializable();
        this.rewardContent = in.readParcelable(RewardContent.class.getClassLoader());
        this.rewardSubscriptionDetail = (SubscriptionDetail) in.readSerializable();
        // The Destination class loader is needed to rebuild the list elements written by
        // writeList.
        this.destinations = in.readArrayList(Destination.class.getClassLoader());
        this.isSubscription = (Boolean) in.readValue(Boolean.class.getClassLoader());
        int tmpRedemptionType = in.readInt();
        this.redemptionType = tmpRedemptionType == -1 ? null : RedemptionType.values()[tmpRedemptionType];
        this.rewardsChoiceGroup = (RewardsChoiceGroup) in.readSerializable();
    }


    /**
     * Parcelable factory that the Android framework uses to rebuild Reward instances and arrays
     * from a Parcel.
     */
    public static final Creator<Reward> CREATOR = new Creator<Reward>() {
        @Override
        public Reward createFromParcel(Parcel source) {
            return new Reward(source);
        }

        @Override
        public Reward[] newArray(int size) {
            return new Reward[size];
        }
    };

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares raw fields, not getters, so a null collection and an empty one differ.
     * isSubscription, redemptionType and rewardsChoiceGroup are not compared, so rewards that
     * differ only there are equal. Enums are compared by identity and the rest with Guava's
     * null-safe Objects.equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Reward reward = (Reward) o;
        return isSharable == reward.isSharable &&
                eligibleItemsMissing == reward.eligibleItemsMissing &&
                requiredItemsMissing == reward.requiredItemsMissing &&
                quantity == reward.quantity &&
                Objects.equal(discCode, reward.discCode) &&
                Objects.equal(discountScope, reward.discountScope) &&
                Objects.equal(discountApplicationType, reward.discountApplicationType) &&
                Objects.equal(eligibleItems, reward.eligibleItems) &&
                Objects.equal(eligibleComboItems, reward.eligibleComboItems) &&
                Objects.equal(requiredItems, reward.requiredItems) &&
                Objects.equal(expiryDate, reward.expiryDate) &&
                Objects.equal(activateByDate, reward.activateByDate) &&
                Objects.equal(name, reward.name) &&
				prerequisite == reward.prerequisite &&
				Objects.equal(promoCode, reward.promoCode) &&
				Objects.equal(rewardDescription, reward.rewardDescription) &&
				type == reward.type &&
				Objects.equal(walletCodeImageLocation, reward.walletCodeImageLocation) &&
                Objects.equal(amount, reward.amount) &&
                Objects.equal(date, reward.date) &&
                autoApply == reward.autoApply &&
                classificationType == reward.classificationType &&
                Objects.equal(destinations, reward.destinations) &&
                Objects.equal(pointsThresholdCatalog, reward.pointsThresholdCatalog) &&
                Objects.equal(offerContent, reward.offerContent) &&
                Objects.equal(rewardContent,reward.rewardContent) &&
				Objects.equal(rewardSubscriptionDetail,reward.rewardSubscriptionDetail);
    }

    @Override public String getActivateByDate() {
        return activateByDate;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public ClassificationType getClassificationType() {
        return classificationType;
    }

    /**
     * On null, returns a new empty list, so adding to that result does not change the reward; the
     * same holds for the other collection getters.
     */
    public Collection<Destination> getDestinations() {
        return MoreObjects.firstNonNull(destinations, new ArrayList<>());
    }

    @Override
    public Long getDiscCode() {
        return discCode;
    }

    /**
     * Parses the application-type string as a DiscountScope name. A null string
     * (NullPointerException) or an unknown name (IllegalArgumentException) is swallowed and gives
     * Undefined.
     */
    public DiscountScope getDiscountApplicationType() {
        try {
            return DiscountScope.valueOf(discountApplicationType);
        } catch (Exception ignored) {
        }
        return DiscountScope.Undefined;
    }

    /**
     * Null gives Undefined; a non-null string must match a DiscountScope constant name exactly, or
     * valueOf throws IllegalArgumentException to the caller.
     */
    @Override
    public DiscountScope getDiscountScope() {
        if (discountScope != null) {
            return DiscountScope.valueOf(discountScope);
        }
        else {
            return DiscountScope.Undefined;
        }
    }

    public Collection<DiscountItem> getEligibleComboItems() {
        return MoreObjects.firstNonNull(eligibleComboItems, new ArrayList<>());
    }

    public Collection<DiscountItem> getEligibleItems() {
        return MoreObjects.firstNonNull(eligibleItems, new ArrayList<>());
    }

    @Override public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * Supplies the wallet-code image location as the displayable image.
     */
    @Override public String getImage() {
        return walletCodeImageLocation;
    }

    /**
     * A null value, as when the JSON has no subscription key, reads as false.
     */
    public Boolean getIsSubscription(){
    	return isSubscription == null ? false : isSubscription;
	}

    @Override public String getName() {
        return name;
    }

    public OfferContent getOfferContent() {
        return offerContent;
    }

    public Boolean getPointsThresholdCatalog() {
		return pointsThresholdCatalog == null ? false : pointsThresholdCatalog;
	}

	public RewardPrerequisite getPrerequisite() {
        return prerequisite;
    }

    @Override public String getPromoCode() {
        return promoCode;
    }

    @Override public int getQuantity() {
        return quantity;
    }

    public RedemptionType getRedemptionType() {
        return redemptionType;
    }

    public Collection<DiscountItem> getRequiredItems() {
        return MoreObjects.firstNonNull(requiredItems, new ArrayList<>());
    }

    public RewardContent getRewardContent() {
		return rewardContent;
	}

    public String getRewardDescription() {
        return rewardDescription;
    }

	public RewardsChoiceGroup getRewardsChoiceGroup() {
		return rewardsChoiceGroup;
	}

	/**
	 * Boxes the primitive flag, so this never returns null.
	 */
	@Override public Boolean getSharable() {
        return isSharable;
    }

    /**
     * The DisplayableReward status members have fixed values here: empty status text and 0 for
     * both icon ids.
     */
    @Override public String getStatus() {
        return "";
    }

    @Override public int getStatusIconId() {
        return 0;
    }

    @Override public int getStatusIconStringId() {
        return 0;
    }

	public SubscriptionDetail getSubscriptionDetail() {
		return rewardSubscriptionDetail;
	}

	public RewardType getType() {
        return type;
    }

    public String getWalletCodeImageLocation() {
        return walletCodeImageLocation;
    }

    /**
     * Hashes exactly the fields that equals compares, so equal rewards always share a hash;
     * changing one of the two field sets without the other breaks hash-based collections.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(discCode, discountScope, discountApplicationType, eligibleItems, eligibleComboItems, requiredItems, expiryDate,
                activateByDate, name, prerequisite, promoCode, rewardDescription,
                type, walletCodeImageLocation, isSharable, eligibleItemsMissing, requiredItemsMissing, amount, quantity, date, autoApply,
                classificationType, destinations, pointsThresholdCatalog, offerContent, rewardContent, rewardSubscriptionDetail );
    }

    public Boolean isEligibleItemsMissing() {
        return eligibleItemsMissing;
    }

    /**
     * Depends only on eligibleItemsMissing; requiredItemsMissing has no effect on the result.
     */
    public Boolean isRedeemable() {
        return !isEligibleItemsMissing();
    }

    public Boolean isRequiredItemsMissing() {
        return requiredItemsMissing;
    }

    public void setActivateByDate(String activateByDate) {
        this.activateByDate = activateByDate;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setClassificationType(ClassificationType classificationType) {
        this.classificationType = classificationType;
    }

    /**
     * Stores the constant name so that getDiscountScope's valueOf reads it back; a null scope
     * throws NullPointerException.
     */
    public void setDiscountScope(DiscountScope scope) {
        this.discountScope = scope.name();
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setType(RewardType type) {
        this.type = type;
    }

    public boolean shouldAutoApply() {
        return autoApply;
    }

    /**
     * Parcelled by ordinal (ALL 0, ANY 1, NONE 2), so the constants must keep their order for
     * parcels to decode correctly.
     */
    public enum RewardPrerequisite {
        ALL,
        ANY,
        NONE
    }

    /**
     * The text leaves out eligibleComboItems, isSubscription, redemptionType and
     * rewardsChoiceGroup.
     */
    @Override
    public String toString() {
        return "Reward{" +
                "discCode=" + discCode +
                ", discountScope='" + discountScope + '\'' +
                ", discountApplicationType='" + discountApplicationType + '\'' +
                ", eligibleItems=" + eligibleItems +
                ", requiredItems=" + requiredItems +
                ", expiryDate='" + expiryDate + '\'' +
                ", activateByDate='" + activateByDate + '\'' +
                ", name='" + name + '\'' +
                ", prerequisite=" + prerequisite +
                ", promoCode='" + promoCode + '\'' +
                ", rewardDescription='" + rewardDescription + '\'' +
                ", type=" + type +
                ", walletCodeImageLocation='" + walletCodeImageLocation + '\'' +
                ", isSharable=" + isSharable +
                ", eligibleItemsMissing=" + eligibleItemsMissing +
                ", requiredItemsMissing=" + requiredItemsMissing +
                ", amount=" + amount +
                ", quantity=" + quantity +
                ", date='" + date + '\'' +
                ", autoApply='" + autoApply + '\'' +
                ", classificationType='" + classificationType + '\'' +
                ", destinations=" + destinations +
                ", pointsThresholdCatalog=" + pointsThresholdCatalog +
                ", offerContent=" + offerContent +
                ", rewardContent=" + rewardContent +
                ", offerRedeemDetail=" + offerContent +
				", rewardSubscriptionDetail=" + rewardSubscriptionDetail +
                '}';
    }

    /**
     * Writes fields in the fixed order that the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.discCode);
        dest.writeString(this.discountScope);
        dest.writeString(this.discountApplicationType);
        // writeTypedList needs a List, so each Collection is copied into an ArrayList; null is
        // written as an empty list, so it reads back as empty and never as null.
        dest.writeTypedList(eligibleItems != null ? Lists.newArrayList(eligibleItems) : new ArrayList<DiscountItem>());
        dest.writeTypedList(eligibleComboItems != null ? Lists.newArrayList(eligibleComboItems) : new ArrayList<DiscountItem>());
        dest.writeTypedList(requiredItems != null ? Lists.newArrayList(requiredItems) : new ArrayList<DiscountItem>());
        dest.writeString(this.expiryDate);
        dest.writeString(this.activateByDate);
        dest.writeString(this.name);
        // Null is written as -1, otherwise the ordinal; the same pattern is used for type,
        // classificationType and redemptionType.
        dest.writeInt(this.prerequisite == null ? -1 : this.prerequisite.ordinal());
        dest.writeString(this.promoCode);
        dest.writeString(this.rewardDescription);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.walletCodeImageLocation);
        dest.writeByte(this.isSharable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.eligibleItemsMissing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.requiredItemsMissing ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.amount);
        dest.writeInt(this.quantity);
        dest.writeString(this.date);
        dest.writeByte(this.autoApply ? (byte) 1 : (byte) 0);
        dest.writeInt(this.classificationType == null ? -1 : this.classificationType.ordinal());
        // Boolean.TRUE.equals treats null as false, so only an explicit true is written as 1.
        dest.writeByte(Boolean.TRUE.equals(this.pointsThresholdCatalog) ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.offerContent);
        dest.writeParcelable(this.rewardContent, flags);
		dest.writeSerializable(this.rewardSubscriptionDetail);
		dest.writeList(this.destinations);
		// writeValue keeps null, unlike the single byte used for pointsThresholdCatalog.
		dest.writeValue(this.isSubscription);
		dest.writeInt(this.redemptionType == null ? -1 : this.redemptionType.ordinal());
		dest.writeSerializable(this.rewardsChoiceGroup);
	}
}
