/*
 * Immutable pickup request holding a Joda DateTime, the cafe's DateTimeZone and an asap flag,
 * mapped to JSON names through Gson annotations. getTime reinterprets the stored clock fields in
 * the cafe's zone rather than returning the stored instant.
 */
package com.telneto.bread.common.models;

import androidx.annotation.NonNull;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class PickupTime implements Serializable {

    @SerializedName("pickupTime")
    private final DateTime pickupTime;

    @SerializedName("cafeTimeZone")
    private final DateTimeZone cafeTimeZone;

    @SerializedName("asap")
    private final boolean asap;

    public PickupTime(DateTime time, @NonNull DateTimeZone zone, boolean asap) {
        this.pickupTime = time;
        this.cafeTimeZone = zone;
        this.asap = asap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PickupTime that = (PickupTime) o;
        // Joda DateTime equality compares both the instant and the chronology, zone included, so
        // the same moment stored with two different zones is unequal.
        return Objects.equal(asap, that.asap) &&
                Objects.equal(pickupTime, that.pickupTime) &&
                Objects.equal(cafeTimeZone, that.cafeTimeZone);
    }

    public DateTime getTime() {
        // withZoneRetainFields keeps the wall-clock fields and swaps the zone, which moves the
        // instant. For example, 12:00 UTC with a cafe zone of UTC-6 becomes 12:00 in that zone,
        // which is 18:00 UTC. A null pickupTime returns null.
        return pickupTime != null ? pickupTime.withZoneRetainFields(cafeTimeZone) : null;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(asap, pickupTime, cafeTimeZone);
    }

    public boolean isAsap() {
        return asap;
    }

    @Override
    public String toString() {
        return "PickupTime{" +
                "asap=" + asap +
                ", pickupTime=" + pickupTime +
                ", cafeTimeZone=" + cafeTimeZone +
                '}';
    }
}
