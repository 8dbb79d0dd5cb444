/*
 * Pair of Integer values that Gson reads from the JSON keys rpu and delivery, exposed through
 * getters only. Either value may be null when its key is missing; equals and hashCode both use the
 * two values and treat two nulls as a match.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class SpeedOrderWindows
{
    @SerializedName("rpu")
    private Integer rpu;
    @SerializedName("delivery")
    private Integer delivery;

    public Integer getDelivery()
    {
        return delivery;
    }

    public Integer getRpu()
    {
        return rpu;
    }

    /**
     * Two instances are equal when delivery and rpu both match, and a null matches only another
     * null.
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

        SpeedOrderWindows that = (SpeedOrderWindows) o;

        if (!Objects.equal(delivery, that.delivery))
        {
            return false;
        }
        return Objects.equal(rpu, that.rpu);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(delivery, rpu);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SpeedOrderWindows{");
        sb.append("delivery=").append(delivery);
        sb.append(", rpu=").append(rpu);
        sb.append('}');
        return sb.toString();
    }
}
