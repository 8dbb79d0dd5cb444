package com.lormeto.cyfsecurity;

public final class TouchSample {
    public final int historySize;
    public final float orientation;
    public final long eventDuration;
    public final float touchSize;
    public final int touchCount;
    public final float pressure;
    public final long eventTime;
    public final int pointerId;
    public final long downTime;

    public TouchSample(int touchCount, long eventTime, int historySize, float pressure, float touchSize, int pointerId, long downTime, long eventDuration, float orientation) {
        this.touchCount = touchCount;
        this.historySize = historySize;
        this.pressure = pressure;
        this.touchSize = touchSize;
        this.pointerId = pointerId;
        this.eventTime = eventTime;
        this.downTime = downTime;
        this.eventDuration = eventDuration;
        this.orientation = orientation;
    }
}
