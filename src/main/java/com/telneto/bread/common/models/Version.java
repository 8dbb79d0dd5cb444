/*
 * Pairs a collection name with its aggregate version string, as read from JSON by Gson. Two
 * Version objects are equal only when both strings match, null matching null, and hashCode
 * combines the same two fields.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

/**
 * Version information for data aggregates.
 */
public class Version {

    @SerializedName("collectionName")
    private String collectionName;

    @SerializedName("aggregateVersion")
    private String aggregateVersion;

    /**
     * Only the version string has a getter; collectionName is read solely by toString, equals and
     * hashCode.
     */
    public String getAggregateVersion() {
        return aggregateVersion;
    }

    @Override
    public String toString() {
        return "Version{" +
            "collectionName='" + collectionName + '\'' +
            ", aggregateVersion='" + aggregateVersion + '\'' +
            '}';
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(collectionName, aggregateVersion);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (null == other || getClass() != other.getClass()) {
            return false;
        }
        final Version that = (Version) other;
        return Objects.equal(collectionName, that.collectionName) &&
            Objects.equal(aggregateVersion, that.aggregateVersion);
    }
}
