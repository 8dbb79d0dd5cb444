package com.lormeto.cyfsecurity;

public final class SensorSample {
    public final long duration;
    public final boolean isActive;
    public final float scaledArea;
    public final float scaledPressure;
    public final float scaledSize;
    public final long timeStamp;
    public final float xPos;
    public final float xVel;
    public final float yPos;
    public final float yVel;
    public final float zPos;
    public final float zVel;

    public SensorSample(float xPos, float yPos, float zPos, float xVel, float yVel, float zVel, float pressure, float size, float area, long timeStamp, boolean isActive, long duration) {
        this.xPos = xPos;
        this.yPos = yPos;
        this.zPos = zPos;
        this.xVel = xVel;
        this.yVel = yVel;
        this.zVel = zVel;
        this.scaledPressure = pressure * 100.0f;
        this.scaledSize = size * 100.0f;
        this.scaledArea = area * 100.0f;
        this.timeStamp = timeStamp;
        this.isActive = isActive;
        this.duration = duration;
    }
}
