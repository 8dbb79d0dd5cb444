/*
 * Holds the header content of a menu category: an image key, a title, a description and an icon
 * image key. Gson fills it from the JSON keys named in SerializedName, and ORMLite stores it in
 * its own table. It implements Serializable, so a whole instance can also be kept inside another
 * row, as MenuHeroImage does. Equality and hashing both cover the generated id and all four
 * strings, so they stay consistent.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * ORMLite object model holding the header curation of a menu category.
 */
@SuppressWarnings("unused")
@DatabaseTable(tableName = "menu_category_curation")
public class MenuCategoryCuration implements Serializable {

    /**
     * ORMLite assigns this on insert. Objects built by either constructor keep 0 until saved, so
     * two unsaved copies with the same strings are equal.
     */
    @DatabaseField(generatedId = true)
    @SerializedName("id")
    private long id;

    @DatabaseField
    @SerializedName("headerImgKey")
    private String headerImgKey;

    @DatabaseField
    @SerializedName("headerI18nTitle")
    private String headerI18nTitle;

    @DatabaseField
    @SerializedName("headerI18nDesc")
    private String headerI18nDesc;

    @DatabaseField
    @SerializedName("headerIconImgKey")
    private String headerIconImgKey;

    public MenuCategoryCuration() {

    }

    public MenuCategoryCuration(String headerImgKey, String headerI18nTitle, String headerI18nDesc, String headerIconImgKey) {
        this.headerImgKey = headerImgKey;
        this.headerI18nTitle = headerI18nTitle;
        this.headerI18nDesc = headerI18nDesc;
        this.headerIconImgKey = headerIconImgKey;
    }

    /**
     * Reads four strings in sequence, so the Parcel must hold them in exactly this order: image
     * key, title, description, icon key. A different order would put values in the wrong fields.
     * The id is not read and stays 0.
     */
    public MenuCategoryCuration(Parcel in) {
        headerImgKey = in.readString();
        headerI18nTitle = in.readString();
        headerI18nDesc = in.readString();
        headerIconImgKey = in.readString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        MenuCategoryCuration that = (MenuCategoryCuration) object;
        return id == that.id &&
                Objects.equal(headerImgKey, that.headerImgKey) &&
                Objects.equal(headerI18nTitle, that.headerI18nTitle) &&
                Objects.equal(headerI18nDesc, that.headerI18nDesc) &&
                Objects.equal(headerIconImgKey, that.headerIconImgKey);
    }

    public String getHeaderI18nDesc() {
        return headerI18nDesc;
    }

    public String getHeaderI18nTitle() {
        return headerI18nTitle;
    }

    public String getHeaderIconImgKey() {
        return headerIconImgKey;
    }

    public String getHeaderImgKey() {
        return headerImgKey;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, headerImgKey, headerI18nTitle, headerI18nDesc, headerIconImgKey);
    }

    @Override
    public String toString() {
        return "MenuCategoryCuration{" +
                "id=" + id +
                ", headerImgKey='" + headerImgKey + '\'' +
                ", headerI18nTitle='" + headerI18nTitle + '\'' +
                ", headerI18nDesc='" + headerI18nDesc + '\'' +
                ", headerIconImgKey='" + headerIconImgKey + '\'' +
                '}';
    }
}
