/*
 * Holds author details attached to a menu placard: a name, a title and an image key. Gson maps it
 * from JSON and ORMLite stores it in its own table. It is Serializable, so it can also be stored
 * as a single serialized column. It is built only through the no-argument constructor and then
 * filled by the setters or by Gson.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * ORMLite object model holding the author curation of a menu placard.
 */
@SuppressWarnings("unused")
@DatabaseTable(tableName = "menu_placard_curation")
public class MenuPlacardCuration implements Serializable {

    /**
     * Generated by ORMLite on insert and has no setter. Equals and hashCode both include it, so an
     * unsaved object with id 0 and its saved copy compare unequal.
     */
    @DatabaseField(generatedId = true)
    @SerializedName("id")
    private long id;

    @DatabaseField
    @SerializedName("authorName")
    private String authorName;

    @DatabaseField
    @SerializedName("authorTitle")
    private String authorTitle;

    @DatabaseField
    @SerializedName("authorImgKey")
    private String authorImgKey;

    public MenuPlacardCuration() {

    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        MenuPlacardCuration that = (MenuPlacardCuration) object;
        return id == that.id &&
                Objects.equal(authorName, that.authorName) &&
                Objects.equal(authorTitle, that.authorTitle) &&
                Objects.equal(authorImgKey, that.authorImgKey);
    }

    public String getAuthorImgKey() {
        return authorImgKey;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorTitle() {
        return authorTitle;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields that equals compares, which keeps the two consistent.
        return Objects.hashCode(id, authorName, authorTitle, authorImgKey);
    }

    public void setAuthorImgKey(String authorImgKey) {
        this.authorImgKey = authorImgKey;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorTitle(String authorTitle) {
        this.authorTitle = authorTitle;
    }

    @Override
    public String toString() {
        return "MenuPlacardCuration{" +
                "id=" + id +
                ", authorName='" + authorName + '\'' +
                ", authorTitle='" + authorTitle + '\'' +
                ", authorImgKey='" + authorImgKey + '\'' +
                '}';
    }
}
