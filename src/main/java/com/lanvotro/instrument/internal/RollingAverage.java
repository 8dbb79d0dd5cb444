/*
 * Keeps the last 20 integer samples in FIFO order and reports their mean rounded to the nearest
 * integer.
 */
package com.lanvotro.instrument.internal;

import androidx.annotation.NonNull;

import java.util.LinkedList;

public final class RollingAverage {

    private final int windowSize;
    private final LinkedList<Integer> samples;

    public RollingAverage() {
        this.windowSize = 20;
        this.samples = new LinkedList<>();
    }

    public final void add(int time) {
        // At capacity the oldest sample is dropped first, so the window never holds more than 20.
        if (samples.size() == windowSize) {
            samples.poll();
        }
        samples.offer(time);
    }

    public final int average() {
        float sum = 0;
        for (Integer x : samples) {
            sum += x;
        }
        // With no samples the division gives NaN and Math.round returns 0; samples 1 and 2 give
        // 1.5, which rounds to 2.
        return Math.round(sum / samples.size());
    }

    public final void clear() {
        samples.clear();
    }

    @NonNull
    @Override
    public final String toString() {
        return samples.toString();
    }
}
