/*
 * Holds a postal delivery address that Gson maps to and from JSON under the annotated names and
 * that Android can pass between components as a Parcelable. Constructors cover parsing
 * comma-separated text, copying another address and converting cleansed-address results. Several
 * normalize through setType, setAddress2 and setDeliveryInstructions, which turn the address type
 * into one of four stored names and empty optional text into null. getTypeDisplayString maps those
 * stored names back to labels. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import location.CleansedAddress;
import location.GeoPoint;

public class Address implements Parcelable {
    /**
     * Rebuilds addresses through the Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel parcel) {
            return new Address(parcel);
        }

        @Override
        public Address[] newArray(int i) {
            return new Address[i];
        }
    };
    @SerializedName("addressLine1")
    private String address1;
    @SerializedName("addressLine2")
    private String address2;
    @SerializedName("addressValidationType")
    private String addressValidationType;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    /**
     * Stored as deliveryInstructions but named additionalInfo in JSON.
     */
    @SerializedName("additionalInfo")
    private String deliveryInstructions;
    @SerializedName("id")
    private Long id;
    @SerializedName("isDefault")
    private boolean isDefault;
    /**
     * latitude and longitude have no SerializedName, so Gson uses the field names; both default to
     * 0.0 unless a cleansed-address constructor or a setter fills them.
     */
    private double latitude;
    private double longitude;
    @SerializedName("name")
    private String name;
    /**
     * placeId is not written to the parcel and not used by equals or hashCode, so two addresses
     * differing only here are equal.
     */
    private String placeId;
    @SerializedName("contactPhone")
    private String primaryPhone;
    /**
     * Like placeId, phoneExtension is left out of the parcel, equals and hashCode, and is lost on
     * a parcel round trip.
     */
    @SerializedName("phoneExtension")
    private String phoneExtension;
    @SerializedName("state")
    private String state;
    @SerializedName("addressType")
    private String type;
    @SerializedName("zip")
    private String zip;

    /**
     * Type goes through setType and both optional texts through their setters, so "" for address2
     * or deliveryInstructions is stored as null; isDefault and the coordinates stay at their
     * defaults.
     */
    public Address(Long id, String type, String address1, String address2, String city, String state, String zip, String country, String name, String deliveryInstructions, String primaryPhone) {
        this.id = id;
        this.address1 = address1;
        setAddress2(address2);
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.country = country;
        setType(type);
        this.primaryPhone = primaryPhone;
        this.name = name;
        setDeliveryInstructions(deliveryInstructions);
    }

    public Address(String type, String address1, String address2, String city, String state, String zip, String country, String name, String deliveryInstructions) {
        // Delegates with a null id and an empty primaryPhone, so the phone is "" rather than null.
        this(null, type, address1, address2, city, state, zip, country, name, deliveryInstructions, "");
    }

    /**
     * Skips a null value and adds ", " only when both the text so far and the new value are
     * non-empty. For example, "1 Main St", "", "MO" gives "1 Main St, MO". Callers pass
     * nullToEmpty values, so missing fields just drop out.
     */
    private static void addFieldToString(StringBuilder sb, String value) {
        if (value != null) {
            if (sb.length() > 0 && value.length() > 0) {
                sb.append(", ");
            }
            sb.append(value);
        }
    }

    private boolean isZipInvalid() {
        // Accepts exactly five ASCII digits: "63101" passes, while "6310", "63101-1234" and null
        // fail.
        return Strings.isNullOrEmpty(this.zip) || !this.zip.matches("\\d{5}");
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
        // getClass() equality means a subclass never equals an Address.
        if (obj != null && getClass() == obj.getClass()) {
            Address address = (Address) obj;
            // Compares every field that is written to the parcel. Double.compare treats NaN as
            // equal to NaN and 0.0 as different from -0.0. placeId and phoneExtension are not
            // compared.
            return this.isDefault == address.isDefault && Double.compare(address.longitude, this.longitude) == 0 && Double.compare(address.latitude, this.latitude) == 0 && Objects.equal(this.id, address.id) && Objects.equal(this.address1, address.address1) && Objects.equal(this.address2, address.address2) && Objects.equal(this.city, address.city) && Objects.equal(this.state, address.state) && Objects.equal(this.zip, address.zip) && Objects.equal(this.country, address.country) && Objects.equal(this.type, address.type) && Objects.equal(this.addressValidationType, address.addressValidationType) && Objects.equal(this.name, address.name) && Objects.equal(this.deliveryInstructions, address.deliveryInstructions) && Objects.equal(this.primaryPhone, address.primaryPhone);
        }
        return false;
    }

    /**
     * Compares only the street lines, city and state case-insensitively and the zip exactly,
     * ignoring id, type, name, phone and coordinates. The argument must be non-null unless it is
     * this same object, because its fields are read directly.
     */
    public boolean equalsIgnoreCase(Address address) {
        if (this == address) {
            return true;
        }
        String address1 = this.address1;
        if (address1 == null ? address.address1 != null : !address1.equalsIgnoreCase(address.address1)) {
            return false;
        }
        String address2 = this.address2;
        if (address2 == null ? address.address2 != null : !address2.equalsIgnoreCase(address.address2)) {
            return false;
        }
        String city = this.city;
        if (city == null ? address.city != null : !city.equalsIgnoreCase(address.city)) {
            return false;
        }
        String state = this.state;
        if (state == null ? address.state != null : !state.equalsIgnoreCase(address.state)) {
            return false;
        }
        String zip = this.zip;
        String otherZip = address.zip;
        return zip != null ? zip.equals(otherZip) : otherZip == null;
    }

    public String getAddress1() {
        return this.address1;
    }

    public String getAddress2() {
        return this.address2;
    }

    /**
     * Unlike getDisplayAddress, leaves out address2. For example, address1 "1 Main St", city
     * "Springfield", state "MO" and zip null give "1 Main St, Springfield, MO".
     */
    public String getAddressForSearch() {
        StringBuilder sb = new StringBuilder();
        addFieldToString(sb, Strings.nullToEmpty(this.address1));
        addFieldToString(sb, Strings.nullToEmpty(this.city));
        addFieldToString(sb, Strings.nullToEmpty(this.state));
        addFieldToString(sb, Strings.nullToEmpty(this.zip));
        return sb.toString();
    }

    public String getCity() {
        return this.city;
    }

    /**
     * Plain concatenation with no null check, so a missing city or zip shows up as the text
     * "null", e.g. "Springfield, MO null".
     */
    public String getCityStateZip() {
        return getCity() + ", " + getState() + " " + getZip();
    }

    public String getCountry() {
        return this.country;
    }

    public String getDeliveryInstructions() {
        return this.deliveryInstructions;
    }

    /**
     * Joins street lines, city, state and zip with ", ", skipping null or empty fields; with every
     * field empty it returns "".
     */
    public String getDisplayAddress() {
        StringBuilder sb = new StringBuilder();
        addFieldToString(sb, Strings.nullToEmpty(this.address1));
        addFieldToString(sb, Strings.nullToEmpty(this.address2));
        addFieldToString(sb, Strings.nullToEmpty(this.city));
        addFieldToString(sb, Strings.nullToEmpty(this.state));
        addFieldToString(sb, Strings.nullToEmpty(this.zip));
        return sb.toString();
    }

    public Long getId() {
        return this.id;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getName() {
        return this.name;
    }

    public String getPhoneExtension() {
        return this.phoneExtension;
    }

    public String getPlaceId() {
        return this.placeId;
    }

    public String getPrimaryPhone() {
        return this.primaryPhone;
    }

    public String getState() {
        return this.state;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Maps both the four names setType stores and their synonyms to labels: Residential becomes
     * Home, Business becomes Work, College Campus stays as is. Any other value, including types
     * assigned directly by other constructors or read from a parcel, becomes Other. A null type
     * gives "".
     */
    public String getTypeDisplayString() {
        if (getType() == null) {
            return "";
        }
        String type = getType();
        switch (type) {
            case "Residential":
            case "Apartment":
            case "Home":
                return "Home";
            case "College Campus":
            case "Dormitory":
            case "Campus":
                return "College Campus";
            case "Business":
            case "Work":
                return "Work";
            default:
                return "Other";
        }
    }

    public String getZip() {
        return this.zip;
    }

    @Override
    public int hashCode() {
        // Hashes the same fifteen fields that equals compares, so equal addresses always get equal
        // hash codes.
        Object[] values = new Object[15];
        values[0] = this.id;
        values[1] = this.address1;
        values[2] = this.address2;
        values[3] = this.city;
        values[4] = this.state;
        values[5] = this.zip;
        values[6] = this.country;
        values[7] = this.type;
        values[8] = this.addressValidationType;
        values[9] = this.name;
        values[10] = this.deliveryInstructions;
        values[11] = this.primaryPhone;
        values[12] = Boolean.valueOf(this.isDefault);
        values[13] = Double.valueOf(this.longitude);
        values[14] = Double.valueOf(this.latitude);
        return Objects.hashCode(values);
    }

    public boolean isDefault() {
        return this.isDefault;
    }

    /**
     * Requires non-empty address1, city and state; when requireValidZip is true the zip must also
     * be five digits. address2, country and type never affect the result.
     */
    public boolean isValid(boolean requireValidZip) {
        if (requireValidZip) {
            return (Strings.isNullOrEmpty(getAddress1()) || Strings.isNullOrEmpty(getCity()) || Strings.isNullOrEmpty(getState()) || isZipInvalid()) ? false : true;
        }
        return (Strings.isNullOrEmpty(getAddress1()) || Strings.isNullOrEmpty(getCity()) || Strings.isNullOrEmpty(getState())) ? false : true;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        // An empty string is stored as null, so getAddress2 returns either null or non-empty text.
        this.address2 = Strings.emptyToNull(address2);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setDeliveryInstructions(String deliveryInstructions) {
        this.deliveryInstructions = Strings.emptyToNull(deliveryInstructions);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneExtension(String phoneExtension) {
        this.phoneExtension = phoneExtension;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPrimaryPhone(String primaryPhone) {
        this.primaryPhone = primaryPhone;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Stores one of four canonical names. Residential, Apartment and Home become Residential;
     * College Campus, Dormitory and Campus become College Campus; Business and Work become
     * Business. Anything else, including null and differently cased text such as "home", becomes
     * Other.
     */
    public void setType(String type) {
        if (type == null) {
            type = "Other";
        }
        switch (type) {
            case "Residential":
            case "Apartment":
            case "Home":
                this.type = "Residential";
                return;
            case "College Campus":
            case "Dormitory":
            case "Campus":
                this.type = "College Campus";
                return;
            case "Business":
            case "Work":
                this.type = "Business";
                return;
            default:
                this.type = "Other";
                return;
        }
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String toString() {
        return "Address{id=" + this.id + ", address1='" + this.address1 + "', address2='" + this.address2 + "', city='" + this.city + "', state='" + this.state + "', zip='" + this.zip + "', country='" + this.country + "', type=" + this.type + ", addressValidationType='" + this.addressValidationType + "', name='" + this.name + "', deliveryInstructions='" + this.deliveryInstructions + "', primaryPhone='" + this.primaryPhone + "', isDefault=" + this.isDefault + ", longitude=" + this.longitude + ", latitude=" + this.latitude + '}';
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; changing one side without the
     * other shifts every later field. writeValue keeps a null id, and isDefault is written as one
     * byte.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.id);
        parcel.writeString(this.address1);
        parcel.writeString(this.address2);
        parcel.writeString(this.city);
        parcel.writeString(this.state);
        parcel.writeString(this.zip);
        parcel.writeString(this.country);
        parcel.writeString(this.type);
        parcel.writeString(this.addressValidationType);
        parcel.writeString(this.name);
        parcel.writeString(this.deliveryInstructions);
        parcel.writeString(this.primaryPhone);
        parcel.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        parcel.writeDouble(this.longitude);
        parcel.writeDouble(this.latitude);
    }

    /**
     * Type is normalized and an empty address2 becomes null; id, name and primaryPhone are left
     * unset.
     */
    public Address(String type, String address1, String address2, String city, String state, String zip, String country) {
        setType(type);
        this.address1 = address1;
        setAddress2(address2);
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.country = country;
        setType(type);
        this.primaryPhone = this.primaryPhone;
        this.name = this.name;
    }

    /**
     * Same normalization as the constructor above, but also stores primaryPhone as given.
     */
    public Address(String type, String address1, String address2, String city, String state, String zip, String country, String primaryPhone) {
        setType(type);
        this.address1 = address1;
        setAddress2(address2);
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.country = country;
        setType(type);
        this.primaryPhone = primaryPhone;
    }

    /**
     * Splits on commas: the first piece becomes address1 untrimmed, the second the trimmed city
     * and the third the trimmed state; later pieces are ignored. For example, "1 Main St,
     * Springfield, MO, 63101" gives city "Springfield" and state "MO" and leaves zip null.
     * fullAddress must be non-null.
     */
    public Address(String fullAddress) {
        String[] split = fullAddress.split(",");
        this.address1 = split[0];
        if (split.length > 1) {
            this.city = split[1].trim();
            if (split.length > 2) {
                this.state = split[2].trim();
            }
        }
    }

    /**
     * Neither piece is trimmed, so "Springfield, MO" gives state " MO" with a leading space. With
     * no comma, the whole text becomes the city and state stays null.
     */
    public Address(String address1, String cityState) {
        this.address1 = address1;
        String[] split = cityState.split(",");
        this.city = split[0];
        if (split.length > 1) {
            this.state = split[1];
        }
    }

    /**
     * The state is the first whitespace-separated word after the comma, so "Springfield, MO 63101"
     * gives city "Springfield" and state "MO". A null cityState sets both to "" rather than null.
     */
    public Address(String address1, String cityState, String zip, String country) {
        this.address1 = address1;
        if (cityState != null) {
            String[] split = cityState.split(",");
            this.city = split[0];
            if (split.length > 1) {
                this.state = split[1].trim().split("\\s+")[0];
            }
        } else {
            this.city = "";
            this.state = "";
        }
        this.zip = zip;
        this.country = country;
    }

    /**
     * Copies every field except isDefault, coordinates, placeId and addressValidationType. The
     * state is trimmed, so the source's state must be non-null. address2 is copied as is, while
     * deliveryInstructions goes through its setter, so "" becomes null.
     */
    public Address(Address address) {
        this.id = address.getId();
        this.address1 = address.getAddress1();
        this.address2 = address.getAddress2();
        this.city = address.getCity();
        this.state = address.getState().trim();
        this.zip = address.getZip();
        this.country = address.getCountry();
        this.type = address.getType();
        this.name = address.getName();
        this.primaryPhone = address.getPrimaryPhone();
        this.phoneExtension = address.getPhoneExtension();
        setDeliveryInstructions(address.getDeliveryInstructions());
    }

    public Address(CleansedAddressDTO cleansedAddressDTO, Long id, String type) {
        this.id = id;
        this.address1 = cleansedAddressDTO.getAddress1();
        this.address2 = cleansedAddressDTO.getAddress2();
        this.city = cleansedAddressDTO.getCity();
        this.state = cleansedAddressDTO.getState();
        this.zip = cleansedAddressDTO.getZip();
        this.latitude = cleansedAddressDTO.getLatitude();
        this.longitude = cleansedAddressDTO.getLongitude();
        // A country of exactly "CA" becomes "Canada"; any other value, including null mapped to
        // "", becomes "United States".
        String country = cleansedAddressDTO.getCountry() != null ? cleansedAddressDTO.getCountry() : "";
        if (country.equals("CA")) {
            this.country = "Canada";
        } else {
            this.country = "United States";
        }
        // The type is stored as given, without setType's normalization.
        this.type = type;
    }

    public Address(CleansedAddressDTO cleansedAddressDTO, Long id, String type, String name, String deliveryInstructions, String primaryPhone) {
        this(cleansedAddressDTO, id, type);
        this.name = name;
        // Assigned directly rather than through the setter, so an empty string stays "" here.
        this.deliveryInstructions = deliveryInstructions;
        this.primaryPhone = primaryPhone;
    }

    /**
     * Copies under a new id. primaryPhone, phoneExtension, isDefault and coordinates are not
     * copied, while address2 and deliveryInstructions are normalized from "" to null.
     */
    public Address(long id, Address address) {
        this.id = Long.valueOf(id);
        this.address1 = address.getAddress1();
        setAddress2(address.getAddress2());
        this.city = address.getCity();
        this.state = address.getState();
        this.zip = address.getZip();
        this.country = address.getCountry();
        this.type = address.getType();
        this.name = address.getName();
        setDeliveryInstructions(address.getDeliveryInstructions());
    }

    public Address() {
    }

    /**
     * Takes the street, city, state, zip and coordinates only; address2, type and id stay unset,
     * and geoPoint must be non-null.
     */
    public Address(CleansedAddress cleansedAddress) {
        this.address1 = cleansedAddress.address1;
        this.city = cleansedAddress.city;
        this.state = cleansedAddress.state;
        this.zip = cleansedAddress.zip;
        this.country = cleansedAddress.country;
        GeoPoint geoPoint = cleansedAddress.geoPoint;
        this.latitude = geoPoint.latitude;
        this.longitude = geoPoint.longitude;
    }

    /**
     * Reads in exactly the order writeToParcel wrote; readValue with Long's class loader restores
     * a possibly null id.
     */
    public Address(Parcel parcel) {
        this.id = (Long) parcel.readValue(Long.class.getClassLoader());
        this.address1 = parcel.readString();
        this.address2 = parcel.readString();
        this.city = parcel.readString();
        this.state = parcel.readString();
        this.zip = parcel.readString();
        this.country = parcel.readString();
        this.type = parcel.readString();
        this.addressValidationType = parcel.readString();
        this.name = parcel.readString();
        this.deliveryInstructions = parcel.readString();
        this.primaryPhone = parcel.readString();
        this.isDefault = parcel.readByte() != 0;
        this.longitude = parcel.readDouble();
        this.latitude = parcel.readDouble();
    }
}
