/*
 * Holds where a menu placard leads: a style, text and link strings, an internal flag and a URL.
 * Gson reads it from JSON and ORMLite stores it. All six fields are strings, including isInternal,
 * which holds text and not a boolean. There is no id field, so equality and hashing rest on all
 * six values, and two redirects with the same strings count as the same.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * ORMLite object model holding the redirect data of a menu placard.
 */
@SuppressWarnings("unused")
@DatabaseTable(tableName = "menu_placard_redirect")
public class MenuPlacardRedirect implements Serializable {

    @DatabaseField
    @SerializedName("placardStyle")
    private String placardStyle;

    @DatabaseField
    @SerializedName("i18nDesc")
    private String i18nDesc;

    /**
     * Kept as a String exactly as received under the isInternal key. Nothing here parses it to a
     * boolean.
     */
    @DatabaseField
    @SerializedName("isInternal")
    private String isInternal;

    @DatabaseField
    @SerializedName("i18nLink")
    private String i18nLink;

    @DatabaseField
    @SerializedName("i18nTitle")
    private String i18nTitle;

    @DatabaseField
    @SerializedName("url")
    private String url;

    public MenuPlacardRedirect() {

    }

    /**
     * i18nTitle is not among the parameters and stays null until setI18nTitle is called.
     */
    public MenuPlacardRedirect(String placardStyle, String i18nDesc, String isInternal, String i18nLink, String url) {
        this.placardStyle = placardStyle;
        this.i18nDesc = i18nDesc;
        this.isInternal = isInternal;
        this.i18nLink = i18nLink;
        this.url = url;
    }

    /**
     * Reads five strings in sequence, so the Parcel must carry them in this exact order: style,
     * description, internal flag, link, URL. A mismatch shifts values into the wrong fields.
     * i18nTitle is not read and stays null.
     */
    public MenuPlacardRedirect(Parcel in) {
        placardStyle = in.readString();
        i18nDesc = in.readString();
        isInternal = in.readString();
        i18nLink = in.readString();
        url = in.readString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        MenuPlacardRedirect that = (MenuPlacardRedirect) object;
        // Compares all six fields null-safely through Objects.equal, including i18nTitle. A
        // redirect built by a constructor therefore differs from one whose title was set later.
        return Objects.equal(placardStyle, that.placardStyle) &&
                Objects.equal(i18nDesc, that.i18nDesc) &&
                Objects.equal(isInternal, that.isInternal) &&
                Objects.equal(i18nLink, that.i18nLink) &&
                Objects.equal(i18nTitle, that.i18nTitle) &&
                Objects.equal(url, that.url);
    }

    public String getI18nDesc() {
        return i18nDesc;
    }

    public String getI18nLink() {
        return i18nLink;
    }

    public String getI18nTitle() {
        return i18nTitle;
    }

    public String getIsInternal() {
        return isInternal;
    }

    public String getPlacardStyle() {
        return placardStyle;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(placardStyle, i18nDesc, isInternal, i18nLink, i18nTitle, url);
    }

    public void setI18nDesc(String i18nDesc) {
        this.i18nDesc = i18nDesc;
    }

    public void setI18nLink(String i18nLink) {
        this.i18nLink = i18nLink;
    }

    public void setI18nTitle(String i18nTitle) {
        this.i18nTitle = i18nTitle;
    }

    public void setIsInternal(String isInternal) {
        this.isInternal = isInternal;
    }

    public void setPlacardStyle(String placardStyle) {
        this.placardStyle = placardStyle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "MenuPlacardRedirect{" +
                "placardStyle='" + placardStyle + '\'' +
                ", i18nDesc='" + i18nDesc + '\'' +
                ", isInternal='" + isInternal + '\'' +
                ", i18nLink='" + i18nLink + '\'' +
                ", i18nTitle='" + i18nTitle + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
