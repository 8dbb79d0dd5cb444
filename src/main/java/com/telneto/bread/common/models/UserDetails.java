/*
 * Holds a user's account profile, filled from JSON by Gson through the @SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel writes the 19 fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order into a fresh instance, so
 * the two methods must be changed together. equals and hashCode cover the same 19 fields, so two
 * profiles are equal only when every field matches. getPhones re-sorts the shared phones list in
 * place on each call, so the default phone comes first.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Object representing a user.
 */
public class UserDetails implements Serializable, Parcelable {

    @SerializedName("customerId")
    private Integer customerId;
    @SerializedName("username")
    private String username;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("emailAddress")
    private String emailAddress;
    /**
     * Starts as false, so a profile whose JSON has no "opt" key still reports false rather than
     * null.
     */
    @SerializedName("opt")
    private Boolean opt = false;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("birthDate")
    private BirthDate birthDate;
    @SerializedName("loyalty")
    private Loyalty loyalty;
    /**
     * Typed as Object, so no structure is enforced; it is parcelled with writeValue, which only
     * succeeds if the runtime value is a type Parcel can write.
     */
    @SerializedName("catering")
    private Object catering;
    @SerializedName("userPreferences")
    private UserPreferences userPreferences;
    /**
     * Starts empty, so getAddresses returns an empty list, not null, until setAddresses or
     * deserialization puts something else here.
     */
    @SerializedName("addresses")
    private List<Address> addresses = new ArrayList<>();
    @SerializedName("paymentOptions")
    private UserPaymentMethods userPaymentMethods;
    /**
     * These final lists have no setter. They are filled only by deserialization or by
     * createFromParcel appending into them.
     */
    @SerializedName("taxExemptions")
    private final List<Object> taxExemptions = new ArrayList<>();
    @SerializedName("favoriteGroups")
    private final List<FavoriteGroup> favoriteGroups = new ArrayList<>();
    @SerializedName("phones")
    private List<Phone> phones = new ArrayList<>();
    @SerializedName("favoriteCafes")
    private final List<FavoriteCafe> favoriteCafes = new ArrayList<>();
    @SerializedName("accountCreationDate")
    private String accountCreationDate;
    /**
     * Defaults to false for the same reason as opt. It has a getter but no setter.
     */
    @SerializedName("isPasswordless")
    private Boolean isPasswordless = false;

    public UserDetails() {
    }

    public String getAccountCreationDate() {
        return accountCreationDate;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(final List<Address> addresses) {
        this.addresses = addresses;
    }

    public BirthDate getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(BirthDate birthDate) {
        this.birthDate = birthDate;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(final Integer customerId) {
        this.customerId = customerId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    public Boolean getIsPasswordless() { return isPasswordless; }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    public Boolean getOpt() {
        return opt;
    }

    public void setOpt(Boolean opt) {
        this.opt = opt;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    /**
     * Sorts the stored list itself, not a copy, so every holder of the list sees the new order.
     * Collections.sort is stable, so phones with the same default flag keep their relative order.
     */
    public List<Phone> getPhones() {
        // Sort the phone numbers default = 1s first, and non-default = 0s last
        Collections.sort(phones, new Comparator<Phone>() {
            @Override
            public int compare(final Phone o1, final Phone o2) {
                // Worked example: if o1 is the default and o2 is not, the result is 0 - 1 = -1, so
                // o1 sorts first. If both are defaults or neither is, the result is 0 and their
                // order is kept.
                return (o2.isDefault() ? 1 : 0) - (o1.isDefault() ? 1 : 0);
            }
        });

        return phones;
    }
    public void setPhones(List<Phone> phones) {
        this.phones = phones;
    }

    public UserPaymentMethods getUserPaymentMethods() {
        return userPaymentMethods;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    /**
     * Returns "" instead of null when no birth date is set, so callers can show the result
     * directly.
     */
    public String birthDateString() {
        final BirthDate targetBirthDate = getBirthDate();
        if (targetBirthDate != null) {
            return targetBirthDate.birthDateString();
        } else {
            return "";
        }
    }

    @Override
    public String toString() {
        return "UserDetails{" +
            "customerId=" + customerId +
            ", username='" + username + '\'' +
            ", firstName='" + firstName + '\'' +
            ", lastName='" + lastName + '\'' +
            ", emailAddress='" + emailAddress + '\'' +
            ", opt=" + opt +
            ", phoneNumber='" + phoneNumber + '\'' +
            ", birthDate=" + birthDate +
            ", loyalty=" + loyalty +
            ", catering=" + catering +
            ", userPreferences=" + userPreferences +
            ", addresses=" + addresses +
            ", paymentOptions=" + userPaymentMethods +
            ", taxExemptions=" + taxExemptions +
            ", favoriteGroups=" + favoriteGroups +
            ", phones=" + phones +
            ", favoriteCafes=" + favoriteCafes +
            ", accountCreationDate=" + accountCreationDate +
            ", isPasswordless=" + isPasswordless +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is a contract with createFromParcel. Inserting, removing or reordering a line
     * here without the matching change there shifts every later field onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(customerId);
        dest.writeValue(username);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(emailAddress);
        dest.writeValue(opt);
        dest.writeValue(phoneNumber);
        dest.writeValue(birthDate);
        dest.writeValue(loyalty);
        dest.writeValue(catering);
        dest.writeValue(userPreferences);
        // The list fields use writeList so the reader can append the elements into its existing
        // final lists. The other fields use writeValue, which also writes a type tag and allows
        // nulls.
        dest.writeList(addresses);
        dest.writeValue(userPaymentMethods);
        dest.writeList(taxExemptions);
        dest.writeList(favoriteGroups);
        dest.writeList(phones);
        dest.writeList(favoriteCafes);
        dest.writeValue(accountCreationDate);
        dest.writeValue(isPasswordless);
    }

    /**
     * Compares by value over every field except identity, using Guava Objects.equal so that null
     * fields compare equal to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UserDetails that = (UserDetails) o;

        return (Objects.equal(this.customerId, that.customerId) &&
            Objects.equal(this.username, that.username) &&
            Objects.equal(this.firstName, that.firstName) &&
            Objects.equal(this.lastName, that.lastName) &&
            Objects.equal(this.emailAddress, that.emailAddress) &&
            Objects.equal(this.opt, that.opt) &&
            Objects.equal(this.phoneNumber, that.phoneNumber) &&
            Objects.equal(this.birthDate, that.birthDate) &&
            Objects.equal(this.loyalty, that.loyalty) &&
            Objects.equal(this.catering, that.catering) &&
            Objects.equal(this.userPreferences, that.userPreferences) &&
            Objects.equal(this.addresses, that.addresses) &&
            Objects.equal(this.userPaymentMethods, that.userPaymentMethods) &&
            Objects.equal(this.taxExemptions, that.taxExemptions) &&
            Objects.equal(this.favoriteGroups, that.favoriteGroups) &&
            Objects.equal(this.phones, that.phones) &&
            Objects.equal(this.favoriteCafes, that.favoriteCafes) &&
            Objects.equal(this.isPasswordless, that.isPasswordless) &&
            Objects.equal(this.accountCreationDate, that.accountCreationDate));
    }

    /**
     * Hashes the same fields that equals compares, which keeps equal objects at equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(customerId, username, firstName, lastName, emailAddress, opt, phoneNumber, birthDate, loyalty, catering, userPreferences, addresses, userPaymentMethods, taxExemptions, favoriteGroups, phones, favoriteCafes, accountCreationDate, isPasswordless);
    }


    /**
     * Rebuilds a UserDetails from a Parcel produced by writeToParcel above.
     */
    public static final Parcelable.Creator<UserDetails> CREATOR = new Creator<UserDetails>() {

        @SuppressWarnings({
            "unchecked"
        })
        @Override public UserDetails createFromParcel(Parcel in) {
            // The no-arg constructor gives every list field a new empty ArrayList. The readList
            // calls below append to those lists, so each list ends up holding exactly the
            // parcelled elements.
            UserDetails instance = new UserDetails();
            instance.customerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.username = ((String) in.readValue((String.class.getClassLoader())));
            instance.firstName = ((String) in.readValue((String.class.getClassLoader())));
            instance.lastName = ((String) in.readValue((String.class.getClassLoader())));
            instance.emailAddress = ((String) in.readValue((String.class.getClassLoader())));
            instance.opt = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.phoneNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.birthDate = ((BirthDate) in.readValue((BirthDate.class.getClassLoader())));
            instance.loyalty = ((Loyalty) in.readValue((Loyalty.class.getClassLoader())));
            // Unlike the other reads there is no cast, because catering is declared as Object. The
            // Object class loader is used to resolve it.
            instance.catering = (in.readValue((Object.class.getClassLoader())));
            instance.userPreferences = ((UserPreferences) in.readValue((UserPreferences.class.getClassLoader())));
            in.readList(instance.addresses, (Address.class.getClassLoader()));
            instance.userPaymentMethods = ((UserPaymentMethods) in.readValue(UserPaymentMethods.class.getClassLoader()));
            in.readList(instance.taxExemptions, (Object.class.getClassLoader()));
            in.readList(instance.favoriteGroups, (FavoriteGroup.class.getClassLoader()));
            in.readList(instance.phones, (Phone.class.getClassLoader()));
            in.readList(instance.favoriteCafes, (FavoriteCafe.class.getClassLoader()));
            instance.accountCreationDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.isPasswordless = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            return instance;
        }

        // Required by Parcelable.Creator; the returned array holds only nulls.
        @Override public UserDetails[] newArray(int size) {
            return (new UserDetails[size]);
        }

    };

}
