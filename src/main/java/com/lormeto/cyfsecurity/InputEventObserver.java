package com.lormeto.cyfsecurity;

import logging.Logger2;
import tasks.ProcessExitCodeTask;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class InputEventObserver implements Observer {
    public static final String errorMessage;
    public static final String logTag;
    public long lastEventTime;
    public int lastSourceId;
    public final EventRecorder owner;

    static {
        logTag = StringDecoder.decodeWithB(((ConfigConstants.codeLowerM | (-65536)) + 65536) ^ 42970, "");
        errorMessage = StringDecoder.decodeWithD(412, "");
    }

    public InputEventObserver(EventRecorder eventRecorder) {
        this.owner = eventRecorder;
        this.lastSourceId = -1;
    }

    @Override // java.util.Observer
    public final void update(Observable observable, Object obj) {
        EventRecorder eventRecorder = this.owner;
        try {
            eventRecorder.updateCount++;
            if (obj == null) {
                return;
            }
            int size = eventRecorder.events.size();
            int codeK0 = ConfigConstants.codeK0 >>> 24;
            if (size < (((~codeK0) | 169) - (~(codeK0 ^ 169))) + (codeK0 & 86) && !eventRecorder.computing.get() && (obj instanceof InputEvent)) {
                InputEvent inputEvent = (InputEvent) obj;
                long timestamp = inputEvent.timestamp;
                InputEvent relativeEvent = new InputEvent(timestamp - this.lastEventTime, inputEvent.sourceId, inputEvent.kind, inputEvent.index, inputEvent.value);
                int previousKind = this.lastSourceId;
                int kind = inputEvent.kind;
                if (previousKind != kind) {
                    eventRecorder.sampleCount = 0;
                    this.lastSourceId = kind;
                }
                int count = eventRecorder.sampleCount;
                int codeM0 = (ConfigConstants.codeM0 >>> 16) & 255;
                if (count < (codeM0 ^ 165)) {
                    eventRecorder.sampleCount = count + 1;
                    eventRecorder.events.add(relativeEvent);
                }
                this.lastEventTime = timestamp;
                if (eventRecorder.events.size() >= (((ConfigConstants.codeP >>> 8) & 255) ^ 9)) {
                    try {
                        if (eventRecorder.pendingResult == null || eventRecorder.pendingResult.isCancelled() || eventRecorder.pendingResult.isDone()) {
                            ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(1);
                            eventRecorder.pendingResult = newFixedThreadPool.submit(new ProcessExitCodeTask(eventRecorder, 4));
                            newFixedThreadPool.shutdown();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception e) {
            Logger2.e(logTag, errorMessage, e);
            CrashReporter.logException(e);
        }
    }
}
