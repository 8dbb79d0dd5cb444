/*
 * Holds an order id, a task id and two string tokens that Gson fills from the keys named in the
 * SerializedName annotations, and carries them between Android components as a Parcelable. The
 * Parcel constructor reads the fields in the order writeToParcel writes them: orderId, taskId,
 * uniqueToken, uuid. Equality and hash code both cover all four fields.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class BringgToken implements Parcelable {

    @SerializedName("orderId")
    public long orderId;

    @SerializedName("taskId")
    public long taskId;

    @SerializedName("uniqueToken")
    public String uniqueToken;

    @SerializedName("uuid")
    public String uuid;

    /**
     * The reads must stay in the same order as in writeToParcel; swapping the two longs or the two
     * strings on one side only would silently exchange their values.
     */
    public BringgToken(Parcel in) {
        orderId = in.readLong();
        taskId = in.readLong();
        uniqueToken = in.readString();
        uuid = in.readString();
    }

    public static final Creator<BringgToken> CREATOR = new Creator<BringgToken>() {
        @Override
        public BringgToken createFromParcel(Parcel in) {
            return new BringgToken(in);
        }

        @Override
        public BringgToken[] newArray(int size) {
            return new BringgToken[size];
        }
    };

    /**
     * Only an object of exactly this class can be equal, so a subclass instance never matches; the
     * strings are compared with Objects.equal, so two null tokens count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            result = true;
        } else if ((obj != null) && (BringgToken.class == obj.getClass())) {
            BringgToken other = ((BringgToken) obj);
            result = (orderId == other.orderId) && (taskId == other.taskId) &&
                    Objects.equal(uniqueToken, other.uniqueToken) && Objects.equal(uuid, other.uuid);
        }
        return result;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getUniqueToken() {
        return uniqueToken;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Built from the same four fields as equals, so equal tokens always get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(orderId, taskId, uniqueToken, uuid);
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setUniqueToken(String uniqueToken) {
        this.uniqueToken = uniqueToken;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "BringgToken{orderId=" + orderId + ", taskId=" + taskId + ", uniqueToken='" + uniqueToken + '\'' + ", uuid='" + uuid + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used because only longs and strings are written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(orderId);
        parcel.writeLong(taskId);
        parcel.writeString(uniqueToken);
        parcel.writeString(uuid);
    }
}
