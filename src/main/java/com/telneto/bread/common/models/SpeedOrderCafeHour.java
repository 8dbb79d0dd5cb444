/*
 * Value object for one cafe-hour entry used in speed ordering. Each of its three constructors sets
 * a different subset of fields: ASAP availability with lead time and range, a slot's availability
 * with its local time and range, or only a fulfillment-time exception string. A field the
 * constructor leaves unset keeps its default, which is false for the booleans and null for the
 * object fields, so readers must know which form they hold. There are no setters, so each field
 * keeps its constructor value. Equality, hashing and toString cover every field except mRange.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;

import org.joda.time.LocalTime;

public class SpeedOrderCafeHour
{
    private boolean mIsAvailable;
    private boolean mIsASAPAvailable;
    private LocalTime mLocalTime;
    private Integer mRange;
    private Integer mLeadTime;
    private String mFulfillmentTimeException;

    /**
     * ASAP form: mIsAvailable stays false, and mLocalTime and mFulfillmentTimeException stay null.
     */
    public SpeedOrderCafeHour(boolean isASAPAvailable,
            Integer leadTime,
            Integer range)
    {
        this.mIsASAPAvailable = isASAPAvailable;
        this.mLeadTime = leadTime;
        this.mRange = range;
    }

    /**
     * Time-slot form: mIsASAPAvailable stays false and mLeadTime stays null.
     */
    public SpeedOrderCafeHour(boolean isAvailable,
            LocalTime localTime,
            Integer range)
    {
        this.mLocalTime = localTime;
        this.mIsAvailable = isAvailable;
        this.mRange = range;
    }

    /**
     * Exception-only form: both flags are false, and mLocalTime, mRange and mLeadTime are null.
     */
    public SpeedOrderCafeHour(String fulfillmentTimeException)
    {
        this.mFulfillmentTimeException = fulfillmentTimeException;
    }

    public LocalTime getLocalTime()
    {
        return mLocalTime;
    }

    public boolean isAvailable()
    {
        return mIsAvailable;
    }

    public boolean isASAPAvailable()
    {
        return mIsASAPAvailable;
    }

    public Integer getRange()
    {
        return mRange;
    }

    public String getFulfillmentTimeException() {
        return mFulfillmentTimeException;
    }

    public Integer getLeadTime() {
        return mLeadTime;
    }

    /**
     * mRange is not compared, so two slot entries with the same time and availability but
     * different ranges are equal. Objects.equal treats two nulls as equal, so entries that left
     * the same fields unset still match.
     */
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

        SpeedOrderCafeHour that = (SpeedOrderCafeHour) o;

        if (mIsAvailable != that.mIsAvailable)
        {
            return false;
        }
        if (mIsASAPAvailable != that.mIsASAPAvailable)
        {
            return false;
        }
        if (!Objects.equal(mLocalTime, that.mLocalTime))
        {
            return false;
        }
        if (!Objects.equal(mLeadTime, that.mLeadTime))
        {
            return false;
        }
        return Objects.equal(mFulfillmentTimeException, that.mFulfillmentTimeException);
    }

    /**
     * Uses the same five fields as equals and leaves out mRange, so equal objects always hash
     * alike.
     */
    @Override
    public int hashCode()
    {
        return Objects.hashCode(mLocalTime,
                mIsAvailable,
                mIsASAPAvailable,
                mLeadTime,
                mFulfillmentTimeException);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SpeedOrderCafeHour{");
        sb.append("mLocalTime=").append(mLocalTime);
        sb.append(", mIsAvailable=").append(mIsAvailable);
        sb.append(", mIsASAPAvailable=").append(mIsASAPAvailable);
        sb.append(", mLeadTime='").append(mLeadTime).append('\'');
        sb.append(", mFulfillmentTimeException='").append(mFulfillmentTimeException).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
