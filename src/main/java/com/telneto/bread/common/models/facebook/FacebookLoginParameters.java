/*
 * Gson-serialized login request that carries a social token and its type, plus an optional
 * username and password under the keys username and password. The two-argument constructor leaves
 * userName and password null, while the four-argument constructor sets every field. The token
 * fields are final; the credential fields are not, though nothing here reassigns them. Equality
 * and hashing use all four fields, so a token-only instance equals one built with credentials only
 * when those credentials are null.
 */
package com.telneto.bread.common.models.facebook;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class FacebookLoginParameters
{
    @SerializedName(value = "socialToken")
    private final String socialToken;

    @SerializedName(value = "socialTokenType")
    private final String socialTokenType;

    @SerializedName(value = "username")
    private String userName;

    @SerializedName(value = "password")
    private String password;

    /**
     * Token-only form: userName and password stay null, the same as a four-argument call with null
     * for both.
     */
    public FacebookLoginParameters(String socialToken, String socialTokenType)
    {
        this.socialToken = socialToken;
        this.socialTokenType = socialTokenType;
    }

    public FacebookLoginParameters(String socialToken,
            String socialTokenType,
            String userName,
            String password)
    {
        this.socialToken = socialToken;
        this.socialTokenType = socialTokenType;
        this.userName = userName;
        this.password = password;
    }

    public String getSocialToken()
    {
        return socialToken;
    }

    public String getSocialTokenType()
    {
        return socialTokenType;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getPassword()
    {
        return password;
    }

    /**
     * Combines all four fields, so it agrees with equals; Objects.hashCode accepts null fields.
     */
    @Override
    public int hashCode()
    {
        return Objects.hashCode(socialToken, socialTokenType, userName, password);
    }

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

        FacebookLoginParameters payload = (FacebookLoginParameters) o;

        if (!Objects.equal(socialToken, payload.socialToken))
        {
            return false;
        }
        if (!Objects.equal(socialTokenType, payload.socialTokenType))
        {
            return false;
        }
        if (!Objects.equal(userName, payload.userName))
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
        sb.append(", userName='").append(userName).append('\'');
        sb.append(", password='").append(password).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
