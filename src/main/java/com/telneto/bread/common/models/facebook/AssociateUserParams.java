/*
 * Request payload that pairs a social login token and its type with a username and password; Gson
 * writes them under the keys socialToken, socialTokenType, username and password. All four fields
 * are final and set once by the constructor, so the object cannot change after it is built. Only
 * username and password have getters. equals and hashCode both cover all four fields, so two
 * payloads match only when every value matches, nulls included.
 */
package com.telneto.bread.common.models.facebook;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class AssociateUserParams
{
    @SerializedName(value = "socialToken")
    private final String socialToken;

    @SerializedName(value = "socialTokenType")
    private final String socialTokenType;

    @SerializedName(value = "username")
    private final String username;

    @SerializedName(value = "password")
    private final String password;

    /**
     * Stores each argument as given, without checks; a null argument stays null.
     */
    public AssociateUserParams(String socialToken,
            String socialTokenType,
            String username,
            String password)
    {
        this.socialToken = socialToken;
        this.socialTokenType = socialTokenType;
        this.username = username;
        this.password = password;
    }

    public String getUsername()
    {
        return this.username;
    }

    public String getPassword()
    {
        return this.password;
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(socialToken, socialTokenType, username, password);
    }

    /**
     * Checks the fields in declaration order and returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        AssociateUserParams payload = (AssociateUserParams) o;

        if (!Objects.equal(socialToken, payload.socialToken))
        {
            return false;
        }
        if (!Objects.equal(socialTokenType, payload.socialTokenType))
        {
            return false;
        }
        if (!Objects.equal(username, payload.username))
        {
            return false;
        }
        return Objects.equal(password, payload.password);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FacebookLoginParameters{");
        sb.append("socialToken='").append(socialToken).append('\'');
        sb.append(", socialTokenType='").append(socialTokenType).append('\'');
        sb.append(", username='").append(username).append('\'');
        sb.append(", password='").append(password).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
