/*
 * Models one cafe as a single object that three channels fill and read. Gson maps JSON keys onto
 * fields through SerializedName. OrmLite stores the annotated fields in the cafes table, with
 * hours, features and the two content lists held as child collections. Android's Parcel carries
 * the object between components through writeToParcel and the Parcel constructor, which must read
 * fields in exactly the order writeToParcel writes them. Most getters smooth over gaps, turning
 * blank address parts into a space and missing coordinates or minimum order into zero, and they
 * hand out copies of the collections, while feature checks match the flag strings in features
 * exactly or by prefix.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.telneto.bread.common.models.cafe.CafeMessage;
import com.telneto.bread.common.models.cafe.CafeMessageKt;
import com.telneto.bread.common.utils.StringUtils2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

@DatabaseTable(tableName = "cafes")
public class Cafe implements Parcelable {
    /**
     * Android needs this public static creator to rebuild a Cafe from a Parcel; createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<Cafe> CREATOR = new Creator<Cafe>() {
        public Cafe createFromParcel(Parcel source) {
            return new Cafe(source);
        }

        public Cafe[] newArray(int size) {
            return new Cafe[size];
        }
    };

    /**
     * DatabaseField's are used by OrmLite to persist objects
     * else just ignored
     */
    @SerializedName("id")
    @DatabaseField(generatedId = true)
    private long id;
    /**
     * Kept separate from the generated row id above; it is stored in the indexed column named by
     * Columns.CAFE_ID, so queries on it can use the index.
     */
    @SerializedName("cafeId")
    @DatabaseField(index = true, columnName = Cafe.Columns.CAFE_ID)
    private long cafeId;
    /**
     * With eager false, OrmLite leaves these rows in the database until the collection is
     * iterated, for example when getHours or writeToParcel copies it, rather than loading them
     * with the cafe.
     */
    @SerializedName("hours")
    @ForeignCollectionField(eager = false)
    private Collection<TimeSpan> hours = new ArrayList<>();
    @SerializedName("name")
    @DatabaseField
    private String name;
    @SerializedName("customizationsMaxAllowed")
    @DatabaseField
    private int customizationsMaxAllowed;
    @SerializedName("rpuTipFlag")
    @DatabaseField
    protected boolean rpuTipFlag;
    @SerializedName("dineInTipFlag")
    @DatabaseField
    protected boolean dineInTipFlag;
    @SerializedName("timeZone")
    @DatabaseField
    private String timeZone;
    @SerializedName("address")
    @DatabaseField
    private String address;
    @SerializedName("city")
    @DatabaseField
    private String city;
    @SerializedName("countryDivision")
    @DatabaseField
    private String countryDivision;
    @SerializedName("postalCode")
    @DatabaseField
    private String postalCode;
    @SerializedName("latitude")
    @DatabaseField
    private BigDecimal latitude;
    @SerializedName("longitude")
    @DatabaseField
    private BigDecimal longitude;
    /**
     * getDistanceInMiles treats this value as meters; nothing here computes it, so it holds
     * whatever JSON, a parcel or setDistance supplied.
     */
    @SerializedName("distance")
    @DatabaseField
    private double distance;
    @SerializedName("phoneNumber")
    @DatabaseField
    private String phoneNumber;
    @SerializedName("hasCommunityRoom")
    @DatabaseField
    protected boolean hasCommunityRoom;
    @SerializedName("hasDineIn")
    @DatabaseField
    protected boolean hasDineIn;
    @SerializedName("hasDelivery")
    @DatabaseField
    protected boolean hasDelivery;
    @SerializedName("hasPickup")
    @DatabaseField
    protected boolean hasPickup;
    @SerializedName("hasDriveThru")
    @DatabaseField
    protected boolean hasDriveThru;
    @SerializedName("hasEcommerceEnabled")
    @DatabaseField
    protected boolean hasEcommerceEnabled;
    @SerializedName("hasCurbside")
    @DatabaseField
    protected boolean hasCurbside;
    @SerializedName("hasInCafePickup")
    @DatabaseField
    protected boolean hasInCafePickup;
    @SerializedName("hasDriveThruPickup")
    @DatabaseField
    protected boolean hasDriveThruPickup;
    @SerializedName("deliveryFee")
    @DatabaseField
    private BigDecimal deliveryFee;
    @SerializedName("curbsideMinAmt")
    @DatabaseField
    private int curbsideMinAmt = 0;
    @SerializedName("coffeeSubscriptionOptOut")
    @DatabaseField
    private boolean coffeeSubscriptionOptOut;
    @SerializedName("minTotalOrderAmount")
    @DatabaseField
    private BigDecimal minTotalOrderAmount;
    @SerializedName("deliveryAsapRangeInMinutes")
    @DatabaseField
    private int deliveryAsapRangeInMinutes;
    @SerializedName("deliveryLaterRangeInMinutes")
    @DatabaseField
    private int deliveryLaterRangeInMinutes;
    /**
     * Stored with OrmLite's DATE_TIME type for the Joda DateTime; only setLastVisitDate touches it
     * here, and it is neither written to parcels nor compared in equals.
     */
    @DatabaseField(dataType = DataType.DATE_TIME)
    @SerializedName("lastVisitDate")
    private DateTime lastVisitDate;
    @SerializedName("hasCateringDelivery")
    @DatabaseField
    private boolean hasCateringDelivery;
    @SerializedName("hasCateringPickUp")
    @DatabaseField
    private boolean hasCateringPickUp;
    /**
     * Eager, so the flags load together with the cafe; every feature query below scans this
     * collection.
     */
    @SerializedName("features")
    @ForeignCollectionField(eager = true)
    protected Collection<Feature> features = new ArrayList<Feature>();
    /**
     * Has no DatabaseField or ForeignCollectionField, so OrmLite does not store messages; they
     * arrive only through JSON, a parcel or addMessage.
     */
    @SerializedName("messages")
    protected Collection<CafeMessage> messages = new ArrayList<CafeMessage>();

    /**
     * Stored as serialized bytes in one column, so DynamicAttributes must be Serializable;
     * writeToParcel relies on that as well.
     */
    @SerializedName("dynamicAttributes")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    protected DynamicAttributes dynamicAttributes;

    /**
     * The JSON key differs from the field name; getCustomPickupContent exposes only the first
     * entry of this collection.
     */
    @ForeignCollectionField(eager = true)
    @SerializedName("customCafePickupContent")
    protected Collection<CustomCafePickupContent> customPickupContent = new ArrayList<>();

    /**
     * Loaded eagerly like features; getCafeDetailsContent exposes only the first entry.
     */
    @ForeignCollectionField(eager = true)
    @SerializedName("cafeDetailsContent")
    protected Collection<CafeDetailsContent> cafeDetailsContent = new ArrayList<>();

    /**
     * No-arg Constructor for OrmLite
     */
    public Cafe() {

    }

    /**
     * Fills only cafeId; every other field keeps its default and the collections start empty.
     */
    public Cafe(long cafeId) {
        this.cafeId = cafeId;
    }

    /**
     * Reads back the stream written by writeToParcel in the same order; any field added to one
     * method must be added at the same position in the other, or every later read lands on the
     * wrong bytes.
     */
    @SuppressWarnings("NullableProblems")
    public Cafe(Parcel in) {
        id = in.readLong();
        cafeId = in.readLong();
        name = in.readString();
        customizationsMaxAllowed = in.readInt();
        // Booleans travel as single bytes, 1 for true and 0 for false, so any nonzero byte reads
        // as true.
        rpuTipFlag = in.readByte() != 0;
        dineInTipFlag = in.readByte() != 0;
        timeZone = in.readString();
        address = in.readString();
        city = in.readString();
        countryDivision = in.readString();
        postalCode = in.readString();
        // writeSerializable accepts null, so a cafe parcelled without coordinates comes back with
        // null latitude and longitude rather than zero.
        latitude = (BigDecimal) in.readSerializable();
        longitude = (BigDecimal) in.readSerializable();
        distance = in.readDouble();
        phoneNumber = in.readString();
        hasCommunityRoom = in.readByte() != 0;
        hasDineIn = in.readByte() != 0;
        hasDelivery = in.readByte() != 0;
        hasPickup = in.readByte() != 0;
        hasDriveThru = in.readByte() != 0;
        hasEcommerceEnabled = in.readByte() != 0;
        hasCurbside = in.readByte() != 0;
        hasInCafePickup = in.readByte() != 0;
        hasDriveThruPickup = in.readByte() != 0;
        deliveryFee = (BigDecimal) in.readSerializable();
        curbsideMinAmt = in.readInt();
        minTotalOrderAmount = (BigDecimal) in.readSerializable();
        // Each typed list is read into a fresh ArrayList that replaces the field initializer, so
        // after unparcelling the collections are plain lists rather than OrmLite collections.
        List<TimeSpan> hoursList = new ArrayList<>();
        in.readTypedList(hoursList, TimeSpan.CREATOR);
        hours = hoursList;
        List<Feature> featureList = new ArrayList<>();
        in.readTypedList(featureList, Feature.CREATOR);
        features = featureList;
        deliveryAsapRangeInMinutes = in.readInt();
        deliveryLaterRangeInMinutes = in.readInt();
        List<CafeMessage> messageList = new ArrayList<>();
        in.readTypedList(messageList, CafeMessage.CREATOR);
        messages = messageList;
        // hasCateringDelivery, hasCateringPickUp, coffeeSubscriptionOptOut and lastVisitDate are
        // not in the stream, so a cafe read back here holds their defaults.
        dynamicAttributes = (DynamicAttributes) in.readSerializable();
        List<CustomCafePickupContent> pickupContentList = new ArrayList<>();
        in.readTypedList(pickupContentList, CustomCafePickupContent.CREATOR);
        customPickupContent = pickupContentList;
        List<CafeDetailsContent> detailsContentList = new ArrayList<>();
        in.readTypedList(detailsContentList, CafeDetailsContent.CREATOR);
        cafeDetailsContent = detailsContentList;
    }

    public Cafe(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public Cafe(String name, String address, long cafeId) {
        this.name = name;
        this.address = address;
        this.cafeId = cafeId;
    }

    /**
     * Points the new child back at this cafe before adding it; with the default ArrayList a second
     * key is appended after the first, and getCafeDetailsContent keeps returning the first one.
     */
    public void addCafeDetailsImageKey(String imageKey) {
        final CafeDetailsContent cafeDetailsContent = new CafeDetailsContent(imageKey);
        cafeDetailsContent.setCafe(this);
        this.cafeDetailsContent.add(cafeDetailsContent);
    }

    /**
     * Same pattern as addCafeDetailsImageKey: the child is given this cafe first, then appended,
     * and getCustomPickupContent still returns only the first entry.
     */
    public void addCustomPickImageKeyAndText(String key, String text) {
        final CustomCafePickupContent customCafePickupContent = new CustomCafePickupContent(key, text);
        customCafePickupContent.setCafe(this);
        customPickupContent.add(customCafePickupContent);
    }

    /**
     * Adds to whatever collection hours currently holds, which after setHours is the caller's own
     * list.
     */
    public void addDay(TimeSpan day) {
        this.hours.add(day);
    }

    /**
     * Does not check for duplicates, so adding the same flag twice stores two equal features;
     * hasFeature answers the same either way.
     */
    public void addFeature(String flag) {
        features.add(new Feature(flag));
    }

    public void addMessage(CafeMessage cafeMessage) {
        messages.add(cafeMessage);
    }

    /**
     * Returns 0 because nothing written by writeToParcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares every field that hashCode hashes, database id included, so a cafe and an unsaved
     * copy with id 0 are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Uses getClass instead of instanceof, so an instance of a subclass never equals a plain
        // Cafe.
        if (other == null || (getClass() != other.getClass())) {
            return false;
        }
        Cafe cafe = (Cafe) other;
        // Double.compare makes NaN equal NaN but 0.0 differ from -0.0, and BigDecimal equality
        // counts scale, so a deliveryFee of 1.0 does not equal one of 1.00.
        return id == cafe.id && cafeId == cafe.cafeId &&
                customizationsMaxAllowed == cafe.customizationsMaxAllowed &&
                rpuTipFlag == cafe.rpuTipFlag &&
                dineInTipFlag == cafe.dineInTipFlag &&
                Double.compare(cafe.distance, distance) == 0 &&
                hasCommunityRoom == cafe.hasCommunityRoom &&
                hasDineIn == cafe.hasDineIn &&
                hasCateringDelivery == cafe.hasCateringDelivery &&
                hasCateringPickUp == cafe.hasCateringPickUp &&
                hasDelivery == cafe.hasDelivery &&
                hasPickup == cafe.hasPickup &&
                hasDriveThru == cafe.hasDriveThru &&
                hasEcommerceEnabled == cafe.hasEcommerceEnabled &&
                hasCurbside == cafe.hasCurbside &&
                hasInCafePickup == cafe.hasInCafePickup &&
                hasDriveThruPickup == cafe.hasDriveThruPickup &&
                deliveryAsapRangeInMinutes == cafe.deliveryAsapRangeInMinutes &&
                deliveryLaterRangeInMinutes == cafe.deliveryLaterRangeInMinutes &&
                curbsideMinAmt == cafe.curbsideMinAmt &&
                Objects.equal(dynamicAttributes, cafe.dynamicAttributes) &&
                Objects.equal(hours, cafe.hours) &&
                Objects.equal(name, cafe.name) &&
                Objects.equal(timeZone, cafe.timeZone) &&
                Objects.equal(address, cafe.address) &&
                Objects.equal(city, cafe.city) &&
                Objects.equal(countryDivision, cafe.countryDivision) &&
                Objects.equal(postalCode, cafe.postalCode) &&
                Objects.equal(latitude, cafe.latitude) &&
                Objects.equal(longitude, cafe.longitude) &&
                Objects.equal(phoneNumber, cafe.phoneNumber) &&
                Objects.equal(deliveryFee, cafe.deliveryFee) &&
                Objects.equal(minTotalOrderAmount, cafe.minTotalOrderAmount) &&
                Objects.equal(features, cafe.features) &&
                Objects.equal(messages, cafe.messages) &&
                Objects.equal(customPickupContent, cafe.customPickupContent) &&
                Objects.equal(cafeDetailsContent, cafe.cafeDetailsContent);
    }

    /**
     * Returns a single space instead of the stored value when StringUtils2 reports the address
     * blank, so string building in getAddressDisplay never has to handle a missing address.
     */
    public String getAddress() {
        new StringUtils2();
        if (StringUtils2.isBlank(address)) {
            return " ";
        } else {
            return address;
        }
    }

    /**
     * Joins the three parts, each already replaced by a space when blank; with address "12 Main
     * St", a blank city and division "MA" the result is "12 Main St,   MA", with three spaces
     * after the comma.
     */
    public String getAddressDisplay() {
        return getAddress() + ", " + getCity() + " " + getCountryDivision();
    }

    /**
     * Returns null when empty; otherwise it copies the collection into a list just to take index
     * 0, the first element in iteration order.
     */
    public CafeDetailsContent getCafeDetailsContent() {
        return cafeDetailsContent.isEmpty() ? null : new ArrayList<>(cafeDetailsContent).get(0);
    }

    public long getCafeId() {
        return cafeId;
    }

    /**
     * Passes the messages collection itself, not a copy, to CafeMessageKt, which decides which
     * message is returned.
     */
    public CafeMessage getCafeSearchContent() {
        return CafeMessageKt.getCafeSearchContent(messages);
    }

    /**
     * Declared non-null; the title comes from CafeMessageKt, which reads the same messages
     * collection as getCafeSearchContent.
     */
    @NotNull
    public String getCafeSearchMessage() {
        return CafeMessageKt.getCafeSearchTitle(messages);
    }

    /**
     * Same blank-to-space rule as getAddress, so getAddressDisplay always has a city part.
     */
    public String getCity() {
        new StringUtils2();
        if (StringUtils2.isBlank(city)) {
            return " ";
        } else {
            return city;
        }
    }

    /**
     * Same blank-to-space rule as getAddress and getCity.
     */
    public String getCountryDivision() {
        new StringUtils2();
        if (StringUtils2.isBlank(countryDivision)) {
            return " ";
        } else {
            return countryDivision;
        }
    }

    public int getCurbsideMinAmt() {
        return curbsideMinAmt;
    }

    /**
     * Returns null when empty, otherwise the first entry in iteration order.
     */
    public CustomCafePickupContent getCustomPickupContent() {
        return customPickupContent.isEmpty() ? null : new ArrayList<>(customPickupContent).get(0);
    }

    public int getCustomizationsMaxAllowed() {
        return customizationsMaxAllowed;
    }

    public int getDeliveryAsapRangeInMinutes() {
        return deliveryAsapRangeInMinutes;
    }

    /**
     * Unlike getMinTotalOrderAmount, this can return null when no fee was supplied.
     */
    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }


    public int getDeliveryLaterRangeInMinutes() {
        return deliveryLaterRangeInMinutes;
    }

    /**
     * Raw stored value, before the mile conversion done by getDistanceInMiles.
     */
    public double getDistance() { return distance; }

    /**
     * Gets the distance in miles (rounded to 1 decimal place)
     *
     * @return - Distance of this {@link Cafe} in miles
     */
    public double getDistanceInMiles() {
        // Divides by 1609.34 meters per mile, scales by ten, rounds and scales back: 2414 becomes
        // 1.49999 miles, 14.9999 after scaling, 15 after rounding and 1.5 at the end; 5000 becomes
        // 3.1.
        return Math.round(((distance / 1609.34) * 10)) / (double) 10;
    }


    /**
     * Returns 0.0 when latitude is null, so callers get a number but cannot tell a missing
     * coordinate from a real zero.
     */
    public Double getDoubleValueLatitude() {
        return getLatitude() == null ? BigDecimal.ZERO.doubleValue() : getLatitude().doubleValue();
    }

    /**
     * Same null-to-zero rule as getDoubleValueLatitude.
     */
    public Double getDoubleValueLongitude() {
        return getLongitude() == null ? BigDecimal.ZERO.doubleValue() : getLongitude().doubleValue();
    }

    /**
     * Null when dynamicAttributes is absent, which also makes isDriveThruFullDigital false.
     */
    public DriveThruPickupType getDriveThruPickupType() {
        return dynamicAttributes != null ? dynamicAttributes.getRpuType() : null;
    }

    /**
     * Returns the first flag in iteration order that starts with prefix, or null when there is no
     * match or either features or prefix is null; because every string starts with the empty
     * string, an empty prefix returns the first flag if any exists.
     */
    public String getFeatureFlagWithPrefix(String prefix) {
        if (features == null || prefix == null) {
            return null;
        }
        // This local copy shadows the field, so the loop runs over a snapshot rather than the live
        // collection.
        final List<Feature> features = getFeatures();
        for (Feature feature : features) {
            if (feature.getFlag().startsWith(prefix)) {
                return feature.getFlag();
            }
        }
        return null;
    }

    /**
     * Returns a copy, so adding to or removing from the result leaves the cafe unchanged; use
     * addFeature to change the flags.
     */
    public List<Feature> getFeatures() {
        return new ArrayList<>(features);
    }

    /**
     * Copying iterates the collection, which for a lazily loaded hours collection reads the rows
     * from the database.
     */
    public List<TimeSpan> getHours() {
        return new ArrayList<>(hours);
    }

    public long getId() {
        return id;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public List<CafeMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    /**
     * Never returns null: a missing minimum is reported as BigDecimal.ZERO.
     */
    public BigDecimal getMinTotalOrderAmount() {
        return minTotalOrderAmount == null ? BigDecimal.ZERO : minTotalOrderAmount;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Looks up the exact flag "contactless-dine-in" through hasFeature.
     */
    public boolean hasContactlessDineIn() {
        return hasFeature("contactless-dine-in");
    }

    public boolean hasCurbside() {
        return hasCurbside;
    }

    public boolean hasDelivery() {
        return hasDelivery;
    }

    public boolean hasDriveThru() {
        return hasDriveThru;
    }

    /**
     * Looks up the exact flag "egift-card-sale" through hasFeature.
     */
    public boolean hasEGiftCardSale() {
        return hasFeature("egift-card-sale");
    }

    /**
     * Wraps the flag in a new Feature and relies on Feature's equals inside contains; returns
     * false instead of throwing when features is null.
     */
    public boolean hasFeature(String flag) {
        return features != null && features.contains(new Feature(flag));
    }

    /**
     * Runs the same startsWith test as matchesFeaturePrefix on a copy of the flags, returning true
     * at the first match; an empty prefix is true whenever at least one feature exists.
     */
    public boolean hasFeaturePrefix(String prefix) {
        return features != null && prefix != null && getFeatures()
                .stream()
                .anyMatch(feature -> matchesFeaturePrefix(prefix, feature));
    }

    /**
     * Looks up the exact flag "telneto-at-night" through hasFeature.
     */
    public boolean hasTelnetoAtNight() {
        return hasFeature("telneto-at-night");
    }

    /**
     * Hashes the same fields that equals compares, so equal cafes always produce equal hash codes;
     * a field added to one of the two methods must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(new Object[]{id, cafeId, hours, name, customizationsMaxAllowed, rpuTipFlag,
                dineInTipFlag, timeZone, address, city, countryDivision, postalCode, latitude, longitude, distance,
                phoneNumber, hasCommunityRoom, hasDineIn, hasCateringDelivery, hasCateringPickUp, hasDelivery,
                hasPickup, hasDriveThru, hasEcommerceEnabled, hasCurbside, hasInCafePickup, hasDriveThruPickup,
                deliveryFee, curbsideMinAmt, minTotalOrderAmount,
                deliveryAsapRangeInMinutes, deliveryLaterRangeInMinutes, features, messages, dynamicAttributes,
                customPickupContent, cafeDetailsContent});
    }

    public boolean isCateringDeliveryEnabled() {
        return hasCateringDelivery;
    }

    public boolean isCateringPickupEnabled() {
        return hasCateringPickUp;
    }

    public boolean isCoffeeSubscriptionOptOut() {
        return coffeeSubscriptionOptOut;
    }

    public boolean isCurbsideEnabled() {
        return hasCurbside;
    }

    public boolean isDeliveryEnabled() {
        return hasDelivery;
    }

    public boolean isDineInEnabled() {
        return hasDineIn;
    }

    public boolean isDineInTipFlag() {
        return dineInTipFlag;
    }

    public boolean isDriveThruEnabled() { return hasDriveThru; }

    /**
     * True only when the pickup type from dynamicAttributes is FULLDIGITAL; a missing
     * dynamicAttributes gives false.
     */
    public boolean isDriveThruFullDigital() {
        return getDriveThruPickupType() != null &&
                getDriveThruPickupType() == DriveThruPickupType.FULLDIGITAL;
    }

    public boolean isDriveThruPickupEnabled() { return hasDriveThruPickup; }

    public boolean isEcommerceEnabled() {
        return hasEcommerceEnabled;
    }

    public boolean isHasCommunityRoom() {
        return hasCommunityRoom;
    }

    public boolean isInCafePickupEnabled() { return hasInCafePickup; }

    public boolean isPickupEnabled() {
        return hasPickup;
    }

    public boolean isRpuTipFlag() {
        return rpuTipFlag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCafeId(long cafeId) {
        this.cafeId = cafeId;
    }


    public void setCateringDeliveryEnabled(boolean hasCateringDelivery) {
        this.hasCateringDelivery = hasCateringDelivery;
    }

    public void setCateringPickupEnabled(boolean hasCateringPickUp) {
        this.hasCateringPickUp = hasCateringPickUp;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoffeeSubscriptionOptOut(boolean coffeeSubscriptionOptOut) {
        this.coffeeSubscriptionOptOut = coffeeSubscriptionOptOut;
    }

    public void setCountryDivision(String countryDivision) {
        this.countryDivision = countryDivision;
    }

    public void setCurbsideEnabled(boolean hasCurbside) {
        this.hasCurbside = hasCurbside;
    }

    public void setCurbsideMinAmt(int curbsideMinAmt) {
        this.curbsideMinAmt = curbsideMinAmt;
    }

    public void setCustomizationsMaxAllowed(int customizationsMaxAllowed) {
        this.customizationsMaxAllowed = customizationsMaxAllowed;
    }

    public void setDeliveryAsapRangeInMinutes(int deliveryAsapRangeInMinutes) {
        this.deliveryAsapRangeInMinutes = deliveryAsapRangeInMinutes;
    }

    public void setDeliveryEnabled(boolean hasDelivery) {
        this.hasDelivery = hasDelivery;
    }

    public void setDeliveryFee(BigDecimal deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDeliveryLaterRangeInMinutes(int deliveryLaterRangeInMinutes) {
        this.deliveryLaterRangeInMinutes = deliveryLaterRangeInMinutes;
    }

    public void setDineInEnabled(boolean hasDineIn) {
        this.hasDineIn = hasDineIn;
    }

    public void setDineInTipFlag(boolean dineInTipFlag) {
        this.dineInTipFlag = dineInTipFlag;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDriveThruEnabed(boolean hasDriveThru) {
        this.hasDriveThru = hasDriveThru;
    }

    public void setDriveThruPickupEnabled(boolean hasDriveThruPickup) {
        this.hasDriveThruPickup = hasDriveThruPickup;
    }

    /**
     * Replaces the whole dynamicAttributes object with a new one built from the type, rather than
     * updating the existing object.
     */
    public void setDriveThruPickupType(DriveThruPickupType rpuType) { dynamicAttributes = new DynamicAttributes(rpuType); }

    public void setEcommerceEnabled(boolean hasEcommerceEnabled) {
        this.hasEcommerceEnabled = hasEcommerceEnabled;
    }

    public void setHasCommunityRoom(boolean hasCommunityRoom) {
        this.hasCommunityRoom = hasCommunityRoom;
    }

    /**
     * Stores the caller's list itself, so later changes to that list, including those made through
     * addDay, are shared with the caller.
     */
    public void setHours(List<TimeSpan> hours) {
        this.hours = hours;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInCafePickupEnabled(boolean hasInCafePickup) { this.hasInCafePickup = hasInCafePickup; }

    public void setLastVisitDate(DateTime time) {
        this.lastVisitDate = time;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public void setMinTotalOrderAmount(BigDecimal minTotalOrderAmount) {
        this.minTotalOrderAmount = minTotalOrderAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPickupEnabled(boolean hasPickup) {
        this.hasPickup = hasPickup;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setRpuTipFlag(boolean rpuTipFlag) {
        this.rpuTipFlag = rpuTipFlag;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Lists fields for logging; dynamicAttributes, coffeeSubscriptionOptOut and lastVisitDate are
     * left out of the text.
     */
    @Override
    public String toString() {
        return "Cafe{" +
                "id=" + id +
                ", cafeId=" + cafeId +
                ", hours=" + hours +
                ", name='" + name + '\'' +
                ", customizationsMaxAllowed=" + customizationsMaxAllowed +
                ", rpuTipFlag=" + rpuTipFlag +
                ", dineInTipFlag=" + dineInTipFlag +
                ", timeZone='" + timeZone + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", countryDivision='" + countryDivision + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", distance=" + distance +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", hasCommunityRoom=" + hasCommunityRoom +
                ", hasDineIn=" + hasDineIn +
                ", hasCateringDelivery=" + hasCateringDelivery +
                ", hasCateringPickUp=" + hasCateringPickUp +
                ", hasDelivery=" + hasDelivery +
                ", hasPickup=" + hasPickup +
                ", hasDriveThru=" + hasDriveThru +
                ", hasEcommerceEnabled=" + hasEcommerceEnabled +
                ", hasCurbside=" + hasCurbside +
                ", hasInCafePickup=" + hasInCafePickup +
                ", hasDriveThruPickup=" + hasDriveThruPickup +
                ", deliveryFee=" + deliveryFee +
                ", curbsideMinAmt=" + curbsideMinAmt +
                ", minTotalOrderAmount=" + minTotalOrderAmount +
                ", deliveryAsapRangeInMinutes=" + deliveryAsapRangeInMinutes +
                ", deliveryLaterRangeInMinutes=" + deliveryLaterRangeInMinutes +
                ", features=" + features +
                ", messages =" + messages +
                ", customPickupContent =" + customPickupContent +
                ", cafeDetailsContent =" + cafeDetailsContent +
                '}';
    }

    /**
     * The write order here defines the parcel format that the Parcel constructor reads back field
     * by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(cafeId);
        dest.writeString(name);
        dest.writeInt(customizationsMaxAllowed);
        // Each boolean is written as a byte, 1 or 0, matching the readByte() != 0 checks on the
        // reading side.
        dest.writeByte(rpuTipFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(dineInTipFlag ? (byte) 1 : (byte) 0);
        dest.writeString(timeZone);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(countryDivision);
        dest.writeString(postalCode);
        // BigDecimal values go through Java serialization, which also accepts null values.
        dest.writeSerializable(latitude);
        dest.writeSerializable(longitude);
        dest.writeDouble(distance);
        dest.writeString(phoneNumber);
        dest.writeByte(hasCommunityRoom ? (byte) 1 : (byte) 0);
        dest.writeByte(hasDineIn ? (byte) 1 : (byte) 0);
        dest.writeByte(hasDelivery ? (byte) 1 : (byte) 0);
        dest.writeByte(hasPickup ? (byte) 1 : (byte) 0);
        dest.writeByte(hasDriveThru ? (byte) 1 : (byte) 0);
        dest.writeByte(hasEcommerceEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(hasCurbside ? (byte) 1 : (byte) 0);
        dest.writeByte(hasInCafePickup ? (byte) 1 : (byte) 0);
        dest.writeByte(hasDriveThruPickup ? (byte) 1 : (byte) 0);
        dest.writeSerializable(deliveryFee);
        dest.writeInt(curbsideMinAmt);
        dest.writeSerializable(minTotalOrderAmount);
        // writeTypedList needs a List, so each collection is copied with Lists.newArrayList; for
        // lazy hours that copy reads the rows from the database.
        dest.writeTypedList(Lists.newArrayList(hours));
        dest.writeTypedList(Lists.newArrayList(features));
        dest.writeInt(deliveryAsapRangeInMinutes);
        dest.writeInt(deliveryLaterRangeInMinutes);
        dest.writeTypedList(Lists.newArrayList(messages));
        dest.writeSerializable(dynamicAttributes);
        dest.writeTypedList(Lists.newArrayList(customPickupContent));
        dest.writeTypedList(Lists.newArrayList(cafeDetailsContent));
    }

    /**
     * Static so that hasFeaturePrefix can call it from its lambda; the match is case-sensitive, so
     * "Drive" does not match "drive-thru".
     */
    public static boolean matchesFeaturePrefix(String prefix, Feature feature) {
        return feature.getFlag().startsWith(prefix);
    }

    /**
     * Column names shared with queries, so code can refer to these constants instead of repeating
     * literals.
     */
    public static class Columns {
        /**
         * Must stay equal to the columnName given on the cafeId field, since both name the same
         * column.
         */
        public static final String CAFE_ID = "CAFE_ID";
        /**
         * Matches the field name lastVisitDate, which OrmLite uses as the column name when none is
         * given.
         */
        public static final String LAST_VISIT_DATE = "lastVisitDate";

    }
}
