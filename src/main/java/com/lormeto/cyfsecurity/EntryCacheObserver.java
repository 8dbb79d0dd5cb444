package com.lormeto.cyfsecurity;

import java.util.Observable;
import java.util.Observer;

import logging.Logger2;

public final class EntryCacheObserver implements Observer {
    public static final String logTag = StringDecoder.decodeWithB(KeySeeds.seed2a05 & 0xffff ^ 0x2ba2, "");
    public static final String errorMessage = StringDecoder.decodeWithC(KeySeeds.seedCe69 & 0xffff ^ 0xce69, "");
    public final EventBuffer holder;

    public EntryCacheObserver(EventBuffer eventBuffer) {
        this.holder = eventBuffer;
    }

    @Override
    public final void update(Observable observable, Object arg) {
        EventBuffer eventBuffer = this.holder;
        if (arg != null) {
            try {
                if (arg instanceof SensorEvent) {
                    SensorEvent sensorEvent = (SensorEvent) arg;
                    int id = sensorEvent.id;
                    if (eventBuffer.events.containsKey(id) || eventBuffer.events.size() < 15) {
                        eventBuffer.events.put(id, new SensorEvent(sensorEvent.id, sensorEvent.type, sensorEvent.timestamp, sensorEvent.values, sensorEvent.accuracy, sensorEvent.source));
                        return;
                    }
                }
            } catch (Exception e) {
                Logger2.logError(logTag, errorMessage, e);
                CrashReporter.logException(e);
            }
        }
    }
}
