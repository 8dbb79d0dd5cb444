/*
 * Pairs a category menu type string with the header curation shown for it, as a Gson and ORMLite
 * model. The curation is not a foreign row. DataType.SERIALIZABLE stores the whole
 * MenuCategoryCuration object in one column through Java serialization, which is why that class
 * implements Serializable.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite object model representing a hero image of a menu category type.
 */
@SuppressWarnings("unused")
@DatabaseTable(tableName = "menu_hero_image")
public class MenuHeroImage {


    @DatabaseField
    @SerializedName("catMenuType")
    private String catMenuType;

    @SerializedName("menuCategoryCuration")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private MenuCategoryCuration menuCategoryCuration;

    public MenuHeroImage() {

    }

    public MenuHeroImage(String catMenuType, MenuCategoryCuration menuCategoryCuration) {
        this.catMenuType = catMenuType;
        this.menuCategoryCuration = menuCategoryCuration;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        MenuHeroImage that = (MenuHeroImage) object;
        // Compares the nested curation with its own equals, which includes its id. The same header
        // content under different curation ids therefore does not match.
        return Objects.equal(catMenuType, that.catMenuType) &&
                Objects.equal(menuCategoryCuration, that.menuCategoryCuration);
    }

    public String getCatMenuType() {
        return catMenuType;
    }

    public MenuCategoryCuration getMenuCategoryCuration() {
        return menuCategoryCuration;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Objects.hashCode(catMenuType, menuCategoryCuration);
    }

    @Override
    public String toString() {
        return "MenuHeroImage{" +
                "catMenuType='" + catMenuType + '\'' +
                ", menuCategoryCuration=" + menuCategoryCuration +
                '}';
    }
}
