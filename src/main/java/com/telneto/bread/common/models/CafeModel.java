/*
 * Holds one cafe's details: fields filled by Gson through the SerializedName keys, by the
 * constructor that copies a Cafe, or by the Parcel constructor that mirrors writeToParcel. Readers
 * derive display data from the raw fields: hours ranges, closing times, feature-flag checks,
 * ordering flags gated by ecommerce, and Joda or Android location objects. The weekday array is
 * shared by the hours sort and the closing-time lookups, so both assume the same three-letter
 * names, Mon through Sun. The Parcel read order and write order must stay the same.
 */
package com.telneto.bread.common.models;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;
import com.telneto.bread.common.models.cafe.CafeMessage;
import com.telneto.bread.common.models.cafe.CafeMessageKt;
import com.telneto.bread.common.utils.AddAllergensButtonContent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CafeModel implements Parcelable {

    /**
     * Index 0 is "Mon" and index 6 is "Sun". Callers pass dayOfWeek 1..7 and the code subtracts
     * one, so 3 selects "Wed"; a value outside 1..7 throws ArrayIndexOutOfBoundsException. The
     * hours comparator uses the same indexes to order spans.
     */
    private final String[] DAY_STRING_TO_INT = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    /**
     * Starts empty only on the no-arg path. The field-by-field constructor and the Cafe
     * constructor assign whatever list they receive, which is why the feature lookups below still
     * check for null.
     */
    @SerializedName("features")
    private List<Feature> features = new ArrayList<>();

    @SerializedName("messages")
    private List<CafeMessage> messages = new ArrayList<>();

    @SerializedName("pagerNumber")
    private int pagerNumber;
    @SerializedName("tableConfirmed")
    private boolean tableConfirmed;
    @SerializedName("id")
    private String id;
    @SerializedName("cafeCity")
    private String cafeCity;
    @SerializedName("cafeState")
    private String cafeState;
    @SerializedName("cafeAddress")
    private String cafeAddress;
    @SerializedName("isCommerce")
    private String isCommerce;
    /**
     * JSON key "timeZone" lands here. The zone getters pass this value to DateTimeZone.forID, so
     * it must be an ID Joda recognises.
     */
    @SerializedName("timeZone")
    private String cafeTimeZoneId;
    @SerializedName("cafeName")
    private String cafeName;
    @SerializedName("cafeZip")
    private String cafeZip;
    //may be null
    @SerializedName("cafeContact")
    private String cafeContact;
    //may be null
    @SerializedName("phone")
    private String phone;
    @SerializedName("ecommEnabled")
    private boolean ecommEnabled;
    @SerializedName("hasDriveThru")
    private boolean hasDriveThru;
    @SerializedName("hasCommunityRoom")
    private boolean hasCommunityRoom;
    @SerializedName("longitude")
    private BigDecimal longitude;
    @SerializedName("latitude")
    private BigDecimal latitude;
    @SerializedName("distance")
    private double distance;
    @SerializedName("defaultFavorite")
    private boolean defaultFavorite;
    @SerializedName("favorite")
    private boolean favorite;
    /**
     * Left null when the source omits it; getMaxAllowedCustomizations then reports 5.
     */
    @SerializedName("maxAllowedCustomizations")
    private Integer maxAllowedCustomizations;
    /**
     * Has no initializer, so it can be null after Gson or the field-by-field constructor.
     * getClosingTime tolerates null; the Cafe constructor fills it sorted Monday first.
     */
    @SerializedName("cafeHours")
    private List<TimeSpanModel> cafeHours;
    @SerializedName("deliveryArea")
    private List<DeliveryPoint> deliveryArea = new ArrayList<>();
    @SerializedName("deliveryEnabled")
    private boolean deliveryEnabled;
    @SerializedName("pickupEnabled")
    private boolean pickupEnabled;
    @SerializedName("dineInEnabled")
    private boolean dineInEnabled;
    @SerializedName("rpuTipEnabled")
    private boolean rpuTipEnabled;
    @SerializedName("dineInTipEnabled")
    private boolean dineInTipEnabled;
    @SerializedName("deliveryAsapRangeInMinutes")
    private int deliveryAsapRangeInMinutes;
    @SerializedName("deliveryLaterRangeInMinutes")
    private int deliveryLaterRangeInMinutes;
    /**
     * Boxed so that an absent JSON value stays distinguishable; the getter turns null into 0.
     */
    @SerializedName("curbsideMinAmt")
    private Integer curbsideMinAmt;
    /**
     * equals, hashCode and toString leave this field out.
     */
    @SerializedName("hasCurbside")
    private boolean hasCurbside;

    /**
     * Set only by the Cafe constructor, the setter or the Parcel constructor in the shown code.
     * The getter substitutes NONE for null. Like hasCurbside, this field is outside equals and
     * hashCode.
     */
    private DriveThruPickupType driveThruPickupType;

    /**
     * Leaves every field at its initializer or Java default. Gson can use a no-arg constructor
     * like this one when it deserializes.
     */
    public CafeModel() {
    }

    /**
     * The two amenity arguments arrive as strings and are turned into booleans by
     * AddAllergensButtonContent.item. Fields not taken here keep their defaults: messages and
     * deliveryArea stay empty, maxAllowedCustomizations stays null, and hasCurbside stays false.
     * The int curbsideMinAmt is boxed, so it is never null on this path.
     */
    public CafeModel(String id, String cafeName, String cafeAddress, String cafeCity, String cafeState, String cafeZip,
              String isCommerce, String cafeTimeZoneId, String cafeContact, String phone, String hasDriveThru,
              String hasComnityRoom, BigDecimal longitude, BigDecimal latitude, double distance,
              List<TimeSpanModel> cafeHours, boolean deliveryEnabled, boolean pickupEnabled, boolean dineInEnabled,
              boolean ecommerceEnabled, boolean rpuTipFlag, boolean dineInTipFlag, List<Feature> cafeFeatures,
              int deliveryAsapRange, int deliverLaterRange, int curbsideMinAmt) {

        this.id = id;
        this.cafeCity = cafeCity;
        this.cafeState = cafeState;
        this.cafeAddress = cafeAddress;
        this.isCommerce = isCommerce;
        this.cafeTimeZoneId = cafeTimeZoneId;
        this.cafeName = cafeName;
        this.cafeZip = cafeZip;
        this.cafeContact = cafeContact;
        this.phone = phone;
        this.deliveryEnabled = deliveryEnabled;
        this.pickupEnabled = pickupEnabled;
        this.dineInEnabled = dineInEnabled;
        this.hasDriveThru = AddAllergensButtonContent.item(hasDriveThru);
        this.hasCommunityRoom = AddAllergensButtonContent.item(hasComnityRoom);
        this.longitude = longitude;
        this.latitude = latitude;
        this.distance = distance;
        this.cafeHours = cafeHours;
        this.ecommEnabled = ecommerceEnabled;
        this.rpuTipEnabled = rpuTipFlag;
        this.dineInTipEnabled = dineInTipFlag;
        this.features = cafeFeatures;
        this.deliveryAsapRangeInMinutes = deliveryAsapRange;
        this.deliveryLaterRangeInMinutes = deliverLaterRange;
        this.curbsideMinAmt = curbsideMinAmt;
    }

    /**
     * Copies a Cafe field by field. The numeric cafe id becomes its decimal string, so getCafeId
     * parses it back unchanged. cafeContact and isCommerce are not set here, so
     * getCafeContactOrPhone falls through to the phone number.
     */
    public CafeModel(Cafe cafe) {
        id = Long.toString(cafe.getCafeId());
        cafeCity = cafe.getCity();
        cafeState = cafe.getCountryDivision();
        cafeAddress = cafe.getAddress();
        cafeTimeZoneId = cafe.getTimeZone();
        cafeName = cafe.getName();
        cafeZip = cafe.getPostalCode();
        longitude = cafe.getLongitude();
        latitude = cafe.getLatitude();
        distance = cafe.getDistance();
        deliveryEnabled = cafe.isDeliveryEnabled();
        pickupEnabled = cafe.isPickupEnabled();
        dineInEnabled = cafe.isDineInEnabled();
        hasDriveThru = cafe.isDriveThruEnabled();
        hasCommunityRoom = cafe.isHasCommunityRoom();
        ecommEnabled = cafe.isEcommerceEnabled();
        phone = cafe.getPhoneNumber();
        maxAllowedCustomizations = cafe.getCustomizationsMaxAllowed();
        rpuTipEnabled = cafe.isRpuTipFlag();
        dineInTipEnabled = cafe.isDineInTipFlag();
        features = cafe.getFeatures();
        messages = cafe.getMessages();
        hasCurbside = cafe.hasCurbside();
        driveThruPickupType = cafe.getDriveThruPickupType();

        // Lists.transform returns a lazy view that does not support set, so Collections.sort would
        // fail on it. Copying into an ArrayList converts each TimeSpan once and gives the sort a
        // mutable list.
        cafeHours = new ArrayList<>(Lists.transform(cafe.getHours(), new Function<TimeSpan, TimeSpanModel>() {
            @Override
            public TimeSpanModel apply(TimeSpan span) {
                return new TimeSpanModel(span.getOpen(), span.getClose(), span.getDayOfWeek());
            }
        }));

        Collections.sort(cafeHours, new Comparator<TimeSpanModel>() {
            @Override
            public int compare(TimeSpanModel lhs, TimeSpanModel rhs) {

                // Orders spans by position in the day array. For "Wed" against "Mon" it returns 2
                // - 0 = 2, so Wednesday sorts after Monday. An unknown day string gets index -1
                // and sorts first. Collections.sort is stable, so two spans for the same day keep
                // their source order.
                return Arrays.asList(DAY_STRING_TO_INT).indexOf(lhs.getDayOfWeek()) - Arrays.asList(DAY_STRING_TO_INT).indexOf(rhs.getDayOfWeek());
            }
        });
        deliveryAsapRangeInMinutes = cafe.getDeliveryAsapRangeInMinutes();
        deliveryLaterRangeInMinutes = cafe.getDeliveryLaterRangeInMinutes();
        curbsideMinAmt = cafe.getCurbsideMinAmt();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field in one method without the other shifts every later read. hasCurbside and
     * driveThruPickupType come last in both methods.
     */
    public CafeModel(Parcel in) {
        features = in.createTypedArrayList(Feature.CREATOR);
        messages = in.createTypedArrayList(CafeMessage.CREATOR);
        pagerNumber = in.readInt();
        tableConfirmed = in.readByte() != 0;
        id = in.readString();
        cafeCity = in.readString();
        cafeState = in.readString();
        cafeAddress = in.readString();
        isCommerce = in.readString();
        cafeTimeZoneId = in.readString();
        cafeName = in.readString();
        cafeZip = in.readString();
        cafeContact = in.readString();
        phone = in.readString();
        ecommEnabled = in.readByte() != 0;
        hasDriveThru = in.readByte() != 0;
        hasCommunityRoom = in.readByte() != 0;
        // readSerializable returns null when null was written, so missing coordinates round-trip
        // as null.
        longitude = (BigDecimal) in.readSerializable();
        latitude = (BigDecimal) in.readSerializable();
        distance = in.readDouble();
        defaultFavorite = in.readByte() != 0;
        favorite = in.readByte() != 0;
        // Pairs with writeValue: the type tag lets a null Integer come back as null rather than 0.
        maxAllowedCustomizations = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList returns null if writeTypedList was given null, so a null list stays
        // null after the round trip rather than becoming empty.
        cafeHours = in.createTypedArrayList(TimeSpanModel.CREATOR);
        deliveryArea = in.createTypedArrayList(DeliveryPoint.CREATOR);
        deliveryEnabled = in.readByte() != 0;
        pickupEnabled = in.readByte() != 0;
        dineInEnabled = in.readByte() != 0;
        rpuTipEnabled = in.readByte() != 0;
        dineInTipEnabled = in.readByte() != 0;
        deliveryAsapRangeInMinutes = in.readInt();
        deliveryLaterRangeInMinutes = in.readInt();
        curbsideMinAmt = (Integer) in.readValue(Integer.class.getClassLoader());
        hasCurbside = in.readByte() != 0;
        driveThruPickupType = (DriveThruPickupType) in.readSerializable();
    }

    /**
     * Maps dayOfWeek 1..7 to "Mon".."Sun" and returns the formatted close of the first span for
     * that day. For example, 3 finds the "Wed" span with close "21:00" and yields "9:00pm".
     * Returns "" when the list is null, when no span matches, or when the time cannot be parsed.
     */
    private String getClosingTime(Integer dayOfWeek, List<TimeSpanModel> timeSpanList) {
        String cafeHoursDay = DAY_STRING_TO_INT[dayOfWeek - 1];
        if (timeSpanList != null) {
            for (TimeSpanModel timespan : timeSpanList) {
                if (timespan.getDayOfWeek().equals(cafeHoursDay)) {
                    return getFormattedTime(timespan.getClose());
                }
            }
        }

        return "";
    }

    private CafeHours getFormattedRange(WeekDay start, WeekDay end, TimeSpanModel timeSpan) {
        String open = getFormattedTime(timeSpan.getOpen());
        String close = getFormattedTime(timeSpan.getClose());

        // Shows a single day's name when the range covers one day, otherwise "start to end".
        String day = end.equals(start) ? "" : " to " + end.getDayName();
        // Compares formatted strings, so equal open and close times, for example both "00:00",
        // show as "Closed". Two unparseable times both format to "" and also show as "Closed".
        String hours = close.equals(open) ? "Closed" : open + " to " + close;

        return new CafeHours(start.getDayName() + day, hours);
    }

    /**
     * Parses a 24-hour "HH:mm" string and reformats it as "h:mma" in lower case. For example,
     * "14:30" becomes "2:30PM" and then "2:30pm". Parsing is lenient, so "24:00" rolls over to
     * "12:00am". The AM/PM text comes from the default locale. New formatter instances are built
     * on every call, so none is shared between callers. Unparseable input yields "".
     */
    private String getFormattedTime(String time) {
        SimpleDateFormat openDate = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat closeDate = new SimpleDateFormat("h:mma", Locale.getDefault());
        try {
            return closeDate.format(openDate.parse(time)).toLowerCase(Locale.getDefault());
        } catch (ParseException e) {
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a CafeModel.
        if (o == null || getClass() != o.getClass()) return false;
        CafeModel cafeModel = (CafeModel) o;
        // Objects.equal on distance boxes to Double, so NaN equals NaN and 0.0 differs from -0.0.
        // BigDecimal equality counts scale, so coordinates 45.0 and 45.00 are not equal.
        return pagerNumber == cafeModel.pagerNumber &&
                tableConfirmed == cafeModel.tableConfirmed &&
                ecommEnabled == cafeModel.ecommEnabled &&
                hasDriveThru == cafeModel.hasDriveThru &&
                hasCommunityRoom == cafeModel.hasCommunityRoom &&
                defaultFavorite == cafeModel.defaultFavorite &&
                favorite == cafeModel.favorite &&
                deliveryEnabled == cafeModel.deliveryEnabled  &&
                pickupEnabled == cafeModel.pickupEnabled &&
                dineInEnabled == cafeModel.dineInEnabled &&
                rpuTipEnabled == cafeModel.rpuTipEnabled &&
                dineInTipEnabled == cafeModel.dineInTipEnabled &&
                deliveryAsapRangeInMinutes == cafeModel.deliveryAsapRangeInMinutes &&
                deliveryLaterRangeInMinutes == cafeModel.deliveryLaterRangeInMinutes &&
                Objects.equal(features, cafeModel.features) &&
                Objects.equal(messages, cafeModel.messages) &&
                Objects.equal(id, cafeModel.id) &&
                Objects.equal(cafeCity, cafeModel.cafeCity) &&
                Objects.equal(cafeState, cafeModel.cafeState) &&
                Objects.equal(cafeAddress, cafeModel.cafeAddress) &&
                Objects.equal(isCommerce, cafeModel.isCommerce) &&
                Objects.equal(cafeTimeZoneId, cafeModel.cafeTimeZoneId) &&
                Objects.equal(cafeName, cafeModel.cafeName) &&
                Objects.equal(cafeZip, cafeModel.cafeZip) &&
                Objects.equal(cafeContact, cafeModel.cafeContact) &&
                Objects.equal(phone, cafeModel.phone) &&
                Objects.equal(longitude, cafeModel.longitude) &&
                Objects.equal(latitude, cafeModel.latitude) &&
                Objects.equal(distance, cafeModel.distance) &&
                Objects.equal(maxAllowedCustomizations, cafeModel.maxAllowedCustomizations) &&
                Objects.equal(cafeHours, cafeModel.cafeHours) &&
                Objects.equal(deliveryArea, cafeModel.deliveryArea) &&
                Objects.equal(curbsideMinAmt, cafeModel.curbsideMinAmt);
    }

    public String getCafeAddress() {
        return cafeAddress;
    }

    public String getCafeCity() {
        return cafeCity;
    }

    public String getCafeContactOrPhone() {
        // Returns cafeContact when it is non-null, otherwise phone, which may itself be null.
        return Optional.fromNullable(cafeContact).or(Optional.fromNullable(phone)).orNull();
    }

    public List<TimeSpanModel> getCafeHours() {
        return cafeHours;
    }

    public long getCafeId() {
        // Throws NumberFormatException when id is null or not a decimal long. Models built by
        // setCafeId or the Cafe constructor always parse.
        return Long.parseLong(id);
    }

    public String getCafeName() {
        return cafeName;
    }

    public String getCafeState() {
        return cafeState;
    }

    @NonNull
    public DateTimeZone getCafeTimeZone() {
        // Joda maps a null ID to the JVM default zone and throws IllegalArgumentException for an
        // unknown ID, so the result is never null.
        return DateTimeZone.forID(cafeTimeZoneId);
    }

    public String getCafeTimeZoneId() {
        return cafeTimeZoneId;
    }

    public String getCafeZip() {
        return cafeZip;
    }

    public CafeMessage getCheckoutContent() {
        return CafeMessageKt.getCheckoutContent(this.messages);
    }

    public String getCityStateZip() {
        // Joins the parts without checks. City "Springfield", state "IL" and zip "62701" give
        // "Springfield, IL 62701"; a null part prints as "null".
        return cafeCity + ", " + cafeState + " " + cafeZip;
    }

    public int getCurbsideMinAmt() {
        return curbsideMinAmt != null ? curbsideMinAmt : 0;
    }

    public DateTime getCurrentTimeInCafeTimeZone() {
        // Reads the clock on every call, in the same zone rules as getCafeTimeZone.
        return DateTime.now(DateTimeZone.forID(cafeTimeZoneId));
    }

    public int getDeliveryAsapRangeInMinutes() {
        return deliveryAsapRangeInMinutes;
    }

    public int getDeliveryLaterRangeInMinutes() {
        return deliveryLaterRangeInMinutes;
    }

    public double getDistance() {
        return distance;
    }

    public DriveThruPickupType getDriveThruPickupType() {
        if(driveThruPickupType != null) {
            return driveThruPickupType;
        }
        return DriveThruPickupType.NONE;
    }

    // Groups consecutive days that share the same hours into one range.
    public List<CafeHours> getHoursOfOperation(TimeSpanModel[] timeSpanModels) {
        // Stays empty unless the input array holds exactly seven non-null spans, one per position
        // passed to WeekDay.forIndex.
        List<CafeHours> hoursOfOperation = new ArrayList<>();
        //verify the response has hours for all 7 days of the week, otherwise do nothing
        if (timeSpanModels.length == 7 && !Arrays.asList(timeSpanModels).contains(null)) {
            WeekDay startDay = null, endDay = null;
            // Seeded with the first element so that it is never null; the first loop pass
            // reassigns it anyway.
            TimeSpanModel last = timeSpanModels[0];

            for (int i = 0; i < timeSpanModels.length; i++) {
                TimeSpanModel daySpan = timeSpanModels[i];

                // True only on the first pass, because every later branch leaves startDay set.
                if (startDay == null) {
                    startDay = WeekDay.forIndex(i);
                    last = daySpan;
                }
                // Compares the raw open and close strings, not formatted times, so "7:00" and
                // "07:00" count as different hours.
                if (daySpan.getOpen().equals(last.getOpen()) && daySpan.getClose().equals(last.getClose())) {
                    endDay = WeekDay.forIndex(i);
                } else {
                    // Trace for spans A,A,A,A,A,B,C: indexes 0–4 extend one run; at 5 the run 0–4
                    // with A is emitted and a run starts at 5; at 6 the run 5–5 with B is emitted;
                    // after the loop, 6–6 with C is added. The result has three entries. Runs are
                    // never merged across the end of the array.
                    hoursOfOperation.add(getFormattedRange(startDay, endDay, last));
                    startDay = WeekDay.forIndex(i);
                    endDay = startDay;
                    last = daySpan;
                }
            }
            hoursOfOperation.add(getFormattedRange(startDay, endDay, last));
        }

        return hoursOfOperation;
    }

    public String getId() {
        return id;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public Location getLocation() {
        Location location = new Location(CafeModel.class.getName());
        // The provider string is the class name. Coordinates go through BigDecimal.toString, and
        // Location.convert parses that string as decimal degrees.
        location.setLatitude(Location.convert(latitude.toString()));
        location.setLongitude(Location.convert(longitude.toString()));

        return location;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public Integer getMaxAllowedCustomizations() {
        return maxAllowedCustomizations != null ? maxAllowedCustomizations : 5;
    }

    public int getPagerNumber() {
        return pagerNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getTodaysClosingTime(Integer dayOfWeek) {
        // Uses the same 1 = Mon through 7 = Sun mapping as getClosingTime, applied to cafeHours.
        return getClosingTime(dayOfWeek, getCafeHours());
    }

    public String getTodaysClosingTimeForDriveThruHours(Integer dayOfWeek, Map<String, List<TimeSpanModel>> driveThruHoursMap) {
        String dtHoursDay = DAY_STRING_TO_INT[dayOfWeek - 1];
        // The map is keyed by the same three-letter names. A missing day returns null and ends in
        // "".
        List<TimeSpanModel> dtHoursList = driveThruHoursMap.get(dtHoursDay);

        //a closing time is only returned when the day has exactly one entry
        if (dtHoursList != null && dtHoursList.size() == 1) {
            return getFormattedTime(dtHoursList.get(0).getClose());
        }

        return "";
    }

    public boolean hasCommunityRoom() {
        return hasCommunityRoom;
    }

    public boolean hasCurbside() {
        return hasCurbside;
    }

    /** The first of the cafe's feature flags that starts with prefix, or null. */
    public String getFeatureFlagWithPrefix(String prefix) {
        if (features == null) {
            return null;
        }
        for (Feature feature : features) {
            // Skips null features and null flags, and the first match in list order wins. Flags
            // ["beta_x", "beta_y"] with prefix "beta_" return "beta_x".
            if (feature != null && feature.getFlag() != null && feature.getFlag().startsWith(prefix)) {
                return feature.getFlag();
            }
        }
        return null;
    }

    /** True when one of the cafe's feature flags starts with prefix. */
    public boolean hasFeaturePrefix(String prefix) {
        return getFeatureFlagWithPrefix(prefix) != null;
    }

    public boolean hasFeature(String cafeFeature) {
        // Matches by building a Feature from the name and relying on Feature's own equals.
        return features != null && features.contains(new Feature(cafeFeature));
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal models hash alike. A field added
        // to one method must be added to the other.
        return Objects.hashCode(features, messages, pagerNumber, tableConfirmed, id, cafeCity, cafeState,
                cafeAddress, isCommerce, cafeTimeZoneId, cafeName, cafeZip, cafeContact, phone, ecommEnabled, hasDriveThru, hasCommunityRoom,
                longitude, latitude, distance, defaultFavorite, favorite, maxAllowedCustomizations, cafeHours, deliveryArea, deliveryEnabled,
                pickupEnabled, dineInEnabled, rpuTipEnabled, dineInTipEnabled, deliveryAsapRangeInMinutes, deliveryLaterRangeInMinutes, curbsideMinAmt);
    }

    public boolean isCafeAndDriveThruHoursDifferent(Integer dayOfWeek, Map<String, List<TimeSpanModel>> driveThruHoursMap) {
        // Compares the two formatted closing strings ignoring case. If the cafe closes "21:00"
        // ("9:00pm") and the drive-thru day has a single span closing "22:00" ("10:00pm"), the
        // result is true. A drive-thru day with two spans gives "" and so also differs. When both
        // strings are "", the result is false.
        return !getTodaysClosingTime(dayOfWeek).equalsIgnoreCase(getTodaysClosingTimeForDriveThruHours(dayOfWeek, driveThruHoursMap));
    }

    public String isCommerce() {
        return isCommerce;
    }

    public boolean isDefaultFavorite() {
        return defaultFavorite;
    }

    /**
     * Each ordering mode is reported only when its own flag and ecommEnabled are both true. For
     * example, deliveryEnabled true with ecommEnabled false returns false. The tip flags are not
     * gated this way.
     */
    public boolean isDeliveryEnabled() {
        //cafe level flags
        return deliveryEnabled && isEcommEnabled();
    }


    public boolean isDineInEnabled() {
        //cafe level flags
        return dineInEnabled && isEcommEnabled();
    }

    public boolean isDineInTipEnabled() {
        return dineInTipEnabled;
    }

    public boolean isEcommEnabled() {
        return ecommEnabled;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isPickupEnabled() {
        //cafe level flags
        return pickupEnabled && isEcommEnabled();
    }

    public boolean isRpuTipEnabled() {
        return rpuTipEnabled;
    }

    public void setCafeContact(String cafeContact) {
        this.cafeContact = cafeContact;
    }

    public void setCafeId(long id) {
        // Stores the decimal string form so that getCafeId parses the same value back.
        this.id = String.valueOf(id);
    }

    public void setCafeTimeZoneId(String cafeTimeZonId) {
        this.cafeTimeZoneId = cafeTimeZonId;
    }

    public void setDefaultFavorite(boolean value) {
        this.defaultFavorite = value;
    }

    public void setDriveThruPickupType(DriveThruPickupType driveThruPickupType) {
        this.driveThruPickupType = driveThruPickupType;
    }

    public void setFavorite(boolean value) {
        this.favorite = value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessages(List<CafeMessage> messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        // Prints the fields equals compares; hasCurbside and driveThruPickupType are not included.
        StringBuilder result = new StringBuilder()
                .append("CafeModel{")
                .append("features=").append(features)
                .append("messages=").append(messages)
                .append(", pagerNumber=").append(pagerNumber)
                .append(", tableConfirmed=").append(tableConfirmed)
                .append(", id='").append(id)
                .append("', cafeCity='").append(cafeCity)
                .append("', cafeState='").append(cafeState)
                .append("', cafeAddress='").append(cafeAddress)
                .append("', isCommerce='").append(isCommerce)
                .append("', cafeTimeZoneId='").append(cafeTimeZoneId)
                .append("', cafeName='").append(cafeName)
                .append("', cafeZip='").append(cafeZip)
                .append("', cafeContact='").append(cafeContact)
                .append("', phone='").append(phone)
                .append("', ecommEnabled=").append(ecommEnabled)
                .append(", hasDriveThru=").append(hasDriveThru)
                .append(", hasCommunityRoom=").append(hasCommunityRoom)
                .append(", longitude=").append(longitude)
                .append(", latitude=").append(latitude)
                .append(", distance=").append(distance)
                .append(", defaultFavorite=").append(defaultFavorite)
                .append(", favorite=").append(favorite)
                .append(", maxAllowedCustomizations=").append(maxAllowedCustomizations)
                .append(", cafeHours=").append(cafeHours)
                .append(", deliveryArea=").append(deliveryArea)
                .append(", deliveryEnabled=").append(deliveryEnabled)
                .append(", pickupEnabled=").append(pickupEnabled)
                .append(", dineInEnabled=").append(dineInEnabled)
                .append(", rpuTipEnabled=").append(rpuTipEnabled)
                .append(", dineInTipEnabled=").append(dineInTipEnabled)
                .append(", deliveryAsapRangeInMinutes=").append(deliveryAsapRangeInMinutes)
                .append(", deliveryLaterRangeInMinutes=").append(deliveryLaterRangeInMinutes)
                .append(", curbsideMinAmt=").append(curbsideMinAmt)
                .append("}");
        return result.toString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. Lists use
        // writeTypedList, so their element types must supply CREATOR fields for
        // createTypedArrayList on the read side.
        dest.writeTypedList(features);
        dest.writeTypedList(messages);
        dest.writeInt(pagerNumber);
        dest.writeByte((byte) (tableConfirmed ? 1 : 0));
        dest.writeString(id);
        dest.writeString(cafeCity);
        dest.writeString(cafeState);
        dest.writeString(cafeAddress);
        dest.writeString(isCommerce);
        dest.writeString(cafeTimeZoneId);
        dest.writeString(cafeName);
        dest.writeString(cafeZip);
        dest.writeString(cafeContact);
        dest.writeString(phone);
        dest.writeByte((byte) (ecommEnabled ? 1 : 0));
        dest.writeByte((byte) (hasDriveThru ? 1 : 0));
        dest.writeByte((byte) (hasCommunityRoom ? 1 : 0));
        // Serialized form, so a null coordinate stays null when read back.
        dest.writeSerializable(longitude);
        dest.writeSerializable(latitude);
        dest.writeDouble(distance);
        dest.writeByte((byte) (defaultFavorite ? 1 : 0));
        dest.writeByte((byte) (favorite ? 1 : 0));
        // writeValue records a type tag before the value, so a null maxAllowedCustomizations is
        // restored as null and the getter's default of 5 still applies.
        dest.writeValue(maxAllowedCustomizations);
        dest.writeTypedList(cafeHours);
        dest.writeTypedList(deliveryArea);
        dest.writeByte((byte) (deliveryEnabled ? 1 : 0));
        dest.writeByte((byte) (pickupEnabled ? 1 : 0));
        dest.writeByte((byte) (dineInEnabled ? 1 : 0));
        dest.writeByte((byte) (rpuTipEnabled ? 1 : 0));
        dest.writeByte((byte) (dineInTipEnabled ? 1 : 0));
        dest.writeInt(deliveryAsapRangeInMinutes);
        dest.writeInt(deliveryLaterRangeInMinutes);
        // curbsideMinAmt is an Integer and may be null, so writeValue keeps a null value null.
        dest.writeValue(curbsideMinAmt);
        // hasCurbside and driveThruPickupType are written after every other field, in the same
        // positions the Parcel constructor reads them.
        dest.writeByte((byte) (hasCurbside ? 1 : 0));
        dest.writeSerializable(driveThruPickupType);
    }

    /**
     * Android finds this public static CREATOR when rebuilding a CafeModel from a Parcel.
     * createFromParcel hands off to the Parcel constructor, and newArray allocates an array of the
     * requested size with all entries null.
     */
    public static final Creator<CafeModel> CREATOR = new Creator<CafeModel>() {
        @Override
        public CafeModel createFromParcel(Parcel in) {
            return new CafeModel(in);
        }

        @Override
        public CafeModel[] newArray(int size) {
            return new CafeModel[size];
        }
    };
}
