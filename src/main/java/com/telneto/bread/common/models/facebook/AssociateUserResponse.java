/*
 * Gson-mapped reply holding a Facebook profile, a list of matching Customer records and an
 * AuthenticationResponse. Plain getters and setters read and write the fields directly. Value
 * equality and hashing cover all three fields.
 */
package com.telneto.bread.common.models.facebook;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.telneto.bread.common.models.AuthenticationResponse;
import com.telneto.bread.common.models.Customer;

import java.util.List;

public class AssociateUserResponse {

    @SerializedName("facebook")
    private FacebookProfile facebookProfile;

    @SerializedName("matches")
    private List<Customer> matches;

    /**
     * Read from the JSON key "users" as a single object, not as a list.
     */
    @SerializedName("users")
    private AuthenticationResponse user;

    public FacebookProfile getFacebookProfile() {
        return facebookProfile;
    }

    public void setFacebookProfile(final FacebookProfile facebookProfile) {
        this.facebookProfile = facebookProfile;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object and in its
     * equals result.
     */
    public List<Customer> getMatches() {
        return matches;
    }

    public void setMatches(final List<Customer> matches) {
        this.matches = matches;
    }

    public AuthenticationResponse getUser() {
        return user;
    }

    public void setUser(final AuthenticationResponse user) {
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AssociateUserResponse that = (AssociateUserResponse) o;

        // Objects.equal treats two nulls as equal and otherwise calls equals on the first value.
        if (!Objects.equal(facebookProfile, that.facebookProfile))
            return false;
        if (!Objects.equal(matches, that.matches)) return false;
        return Objects.equal(user, that.user);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects always produce equal
        // hash codes.
        return Objects.hashCode(facebookProfile, matches, user);
    }

    @Override
    public String toString() {
        return "FacebookMatchesResponse{" +
                "facebookProfile=" + facebookProfile +
                ", matches=" + matches +
                ", user=" + user +
                '}';
    }
}
