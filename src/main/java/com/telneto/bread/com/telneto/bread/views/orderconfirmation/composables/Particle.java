/*
 * Holds the random parameters of one particle in the order confirmation burst, with value
 * semantics through equals, hashCode and toString.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables;

import android.support.v4.media.session.a_2;

import androidx.compose.ui.geometry.Offset;
import geometry.PackedOffsetCompanion;

public final class Particle {

    /**
     * Direction in radians; Particles draws it from [0, 2π).
     */
    public final float angle;
    /**
     * Particles draws it from [250, 650).
     */
    public final float maxDistance;
    /**
     * Comes from nextInt(800, 1800), so it ranges from 800 to 1799 inclusive.
     */
    public final int duration;
    public final float width;
    public final float height;
    /**
     * Both coordinates packed into one long, with x in the high 32 bits and y in the low 32.
     */
    public final long center;

    public Particle(float angle, float maxDistance, int duration, float width, float height, long center) {
        this.angle = angle;
        this.maxDistance = maxDistance;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.center = center;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Particle)) {
            return false;
        }
        Particle particle = (Particle) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, unlike ==; the
        // center is compared through Offset.areEqual on the packed long.
        return Float.compare(this.angle, particle.angle) == 0 && Float.compare(this.maxDistance, particle.maxDistance) == 0 && this.duration == particle.duration && Float.compare(this.width, particle.width) == 0 && Float.compare(this.height, particle.height) == 0 && Offset.areEqual(this.center, particle.center);
    }

    @Override
    public final int hashCode() {
        int partialHash = a_2.a(this.height, a_2.a(this.width, a_2.b(this.duration, a_2.a(this.maxDistance, Float.hashCode(this.angle) * 31, 31), 31), 31), 31);
        PackedOffsetCompanion offsetCompanion = Offset.companion;
        // The packed center's Long.hashCode is added last to the partial hash built from the five
        // scalar fields.
        return Long.hashCode(this.center) + partialHash;
    }

    @Override
    public final String toString() {
        // The center is printed through Offset.format, not as its raw long.
        String centerText = Offset.format(this.center);
        return "Particle(angle=" + this.angle + ", maxDistance=" + this.maxDistance + ", duration=" + this.duration + ", width=" + this.width + ", height=" + this.height + ", center=" + centerText + ")";
    }
}
