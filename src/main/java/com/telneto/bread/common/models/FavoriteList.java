package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the customer's favourite lists as the favourites service answers it: its group id, name,
 * kind and the favourites it holds.
 */
public class FavoriteList {

    /** What a list holds: menu items, or cafés. */
    public enum FavoriteType {
        @SerializedName("MENU")
        MENU,
        @SerializedName("CAFE")
        CAFE
    }

    @SerializedName("groupId")
    private long groupId;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private FavoriteType type;
    @SerializedName("favorites")
    private List<Favorite> favorites;

    public long getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public FavoriteType getType() {
        return type;
    }

    /** The list's favourites; empty when the service sent none. */
    public List<Favorite> getFavorites() {
        return favorites != null ? favorites : new ArrayList<>();
    }
}
