/*
 * Gson-mapped result of a Facebook match lookup. Besides the Facebook profile and a list of
 * FacebookCustomer matches, it carries session and customer data: billing id, access token,
 * username, login and expiration dates, source, channel and login types, name, email, an opt flag,
 * phone details, birth date and loyalty. Dates and types are kept as the raw strings received, and
 * nothing here parses or checks them. equals, hashCode and toString each cover all eighteen
 * fields, so a field added later has to be added to all three.
 */
package com.telneto.bread.common.models.facebook;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.telneto.bread.common.models.BirthDate;
import com.telneto.bread.common.models.FacebookCustomer;
import com.telneto.bread.common.models.Loyalty;

import java.util.List;

public class FacebookMatchesResponse {

    @SerializedName("facebook")
    private FacebookProfile facebookProfile;

    /**
     * Holds FacebookCustomer entries, unlike AssociateUserResponse, whose matches are Customer
     * records.
     */
    @SerializedName("matches")
    private List<FacebookCustomer> matches;

    /**
     * The JSON key is fixed by the annotation, so renaming the Java field does not change the wire
     * format; here "customerId" arrives as custBillingId.
     */
    @SerializedName("customerId")
    private String custBillingId;

    /**
     * The JSON key "accessToken" is stored under the name authToken.
     */
    @SerializedName("accessToken")
    private String authToken;

    @SerializedName("username")
    private String username;

    /**
     * Kept as a string in whatever format the server sends; comparing or ordering dates needs
     * parsing elsewhere.
     */
    @SerializedName("loginDate")
    private String loginDate;

    @SerializedName("expirationDate")
    private String expirationDate;

    /**
     * These three type fields are free-form strings, not enums, so any value the server sends is
     * accepted as is.
     */
    @SerializedName("originSourceType")
    private String originSourceType;

    @SerializedName("channelType")
    private String channelType;

    @SerializedName("loginType")
    private String loginType;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("emailAddress")
    private String emailAddress;

    /**
     * A primitive, so a missing "opt" key leaves it false rather than null.
     */
    @SerializedName("opt")
    private boolean opt;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("phoneType")
    private String phoneType;

    /**
     * Nested model object; equality here depends on BirthDate's own equals, and the same holds for
     * loyalty.
     */
    @SerializedName("birthDate")
    private BirthDate birthDate;

    @SerializedName("loyalty")
    private Loyalty loyalty;

    public FacebookProfile getFacebookProfile() {
        return facebookProfile;
    }

    public void setFacebookProfile(final FacebookProfile facebookProfile) {
        this.facebookProfile = facebookProfile;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<FacebookCustomer> getMatches() {
        return matches;
    }

    public void setMatches(final List<FacebookCustomer> matches) {
        this.matches = matches;
    }

    public String getCustBillingId() {
        return custBillingId;
    }

    public void setCustBillingId(final String custBillingId) {
        this.custBillingId = custBillingId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(final String authToken) {
        this.authToken = authToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(final String loginDate) {
        this.loginDate = loginDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(final String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getOriginSourceType() {
        return originSourceType;
    }

    public void setOriginSourceType(final String originSourceType) {
        this.originSourceType = originSourceType;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(final String channelType) {
        this.channelType = channelType;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(final String loginType) {
        this.loginType = loginType;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public boolean isOpt() {
        return opt;
    }

    public void setOpt(final boolean opt) {
        this.opt = opt;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(final String phoneType) {
        this.phoneType = phoneType;
    }

    public BirthDate getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(final BirthDate birthDate) {
        this.birthDate = birthDate;
    }

    public Loyalty getLoyalty() {
        return loyalty;
    }

    public void setLoyalty(final Loyalty loyalty) {
        this.loyalty = loyalty;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FacebookMatchesResponse that = (FacebookMatchesResponse) o;

        // The primitive flag is compared with != first; each reference field after it goes through
        // Objects.equal, where two nulls count as equal.
        if (opt != that.opt) return false;
        if (!Objects.equal(facebookProfile, that.facebookProfile))
            return false;
        if (!Objects.equal(matches, that.matches)) return false;
        if (!Objects.equal(custBillingId, that.custBillingId)) return false;
        if (!Objects.equal(authToken, that.authToken)) return false;
        if (!Objects.equal(username, that.username)) return false;
        if (!Objects.equal(loginDate, that.loginDate)) return false;
        if (!Objects.equal(expirationDate, that.expirationDate))
            return false;
        if (!Objects
                .equal(originSourceType, that.originSourceType))
            return false;
        if (!Objects.equal(channelType, that.channelType)) return false;
        if (!Objects.equal(loginType, that.loginType)) return false;
        if (!Objects.equal(firstName, that.firstName)) return false;
        if (!Objects.equal(lastName, that.lastName)) return false;
        if (!Objects.equal(emailAddress, that.emailAddress)) return false;
        if (!Objects.equal(phoneNumber, that.phoneNumber)) return false;
        if (!Objects.equal(phoneType, that.phoneType)) return false;
        if (!Objects.equal(birthDate, that.birthDate)) return false;
        return Objects.equal(loyalty, that.loyalty);
    }

    @Override
    public int hashCode() {
        // opt is autoboxed for hashing; the field set matches equals, which keeps equal objects
        // hashing equal.
        return Objects.hashCode(facebookProfile, matches, custBillingId, authToken,
                username, loginDate, expirationDate, originSourceType, channelType,
                loginType, firstName, lastName, emailAddress, opt, phoneNumber,
                phoneType, birthDate, loyalty);
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes and objects and the boolean bare, and a null
        // string shows as 'null'.
        return "FacebookMatchesResponse{" +
                "facebookProfile=" + facebookProfile +
                ", matches=" + matches +
                ", custBillingId='" + custBillingId + '\'' +
                ", authToken='" + authToken + '\'' +
                ", username='" + username + '\'' +
                ", loginDate='" + loginDate + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", originSourceType='" + originSourceType + '\'' +
                ", channelType='" + channelType + '\'' +
                ", loginType='" + loginType + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", opt=" + opt +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", phoneType='" + phoneType + '\'' +
                ", birthDate=" + birthDate +
                ", loyalty=" + loyalty +
                '}';
    }
}
