/*
 * Records a cafe that a billing account has marked as a favorite, both as an ORMLite row in
 * favorite_cafes and as a Gson-mapped object. The billingId and cafe pair is declared a unique
 * combination, so the database rejects a second row for the same account and cafe. Only the cafe's
 * key is stored in the row; foreignAutoRefresh loads the full Cafe whenever a row is read.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Favorite Cafe object. Billing ID and Cafe form a unique combination.
 */
@DatabaseTable(tableName = "favorite_cafes")
public class FavoriteCafe {

    /**
     * Column names to use when building queries against this table, for example filtering on
     * BILLING_ID.
     */
    public static class Columns {
        public static final String BILLING_ID = "BILLING_ID";
        public static final String CAFE = "CAFE";
        public static final String DEFAULT_FAVORITE = "DEFAULT_FAVORITE";
        public static final String CAFE_NICKNNAME = "CAFE_NICKNAME";
    }

    /**
     * Stays 0 until ORMLite assigns an id when the row is created.
     */
    @SerializedName("id")
    @DatabaseField(generatedId = true)
    private long id;

    @SerializedName("billingId")
    @DatabaseField(columnName = Columns.BILLING_ID, index = true, canBeNull = false, uniqueCombo = true)
    private String billingId;

    /**
     * canBeNull=false means creating a row with no cafe fails in the database.
     */
    @SerializedName("cafe")
    @DatabaseField(columnName = Columns.CAFE, canBeNull = false, foreign = true, uniqueCombo = true,
            foreignAutoRefresh = true)
    private Cafe cafe;

    @SerializedName("defaultFavorite")
    @DatabaseField(columnName = Columns.DEFAULT_FAVORITE, canBeNull = false)
    private boolean defaultFavorite;

    @SerializedName("cafeNickName")
    @DatabaseField(columnName = Columns.CAFE_NICKNNAME, canBeNull = true)
    private String cafeNickName;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FavoriteCafe favoriteCafe = (FavoriteCafe) o;
        // Equality includes the generated id, so an unsaved copy with id 0 never equals its stored
        // row; it also depends on Cafe's own equals.
        return id == favoriteCafe.id &&
                (defaultFavorite == favoriteCafe.defaultFavorite) &&
                Objects.equal(billingId, favoriteCafe.billingId) &&
                Objects.equal(cafe, favoriteCafe.cafe) &&
                Objects.equal(cafeNickName, favoriteCafe.cafeNickName);
    }

    public String getBillingId() {
        return billingId;
    }

    public Cafe getCafe() {
        return cafe;
    }

    public String getCafeNickName() {
        return cafeNickName;
    }

    public long getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares.
        return Objects.hashCode(id, billingId, cafe, defaultFavorite, cafeNickName);
    }

    public boolean isDefaultFavorite() {
        return defaultFavorite;
    }

    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    public void setCafe(Cafe cafe) {
        this.cafe = cafe;
    }

    public void setCafeNickName(String cafeNickName) {
        this.cafeNickName = cafeNickName;
    }

    public void setDefaultFavorite(boolean defaultFavorite) {
        this.defaultFavorite = defaultFavorite;
    }

    @Override
    public String toString() {
        return "FavoriteCafe{" +
                "id=" + id +
                ", billingId='" + billingId + '\'' +
                ", cafe=" + cafe +
                ", defaultFavorite=" + defaultFavorite +
                ", cafeNickName='" + cafeNickName + '\'' +
                '}';
    }
}
