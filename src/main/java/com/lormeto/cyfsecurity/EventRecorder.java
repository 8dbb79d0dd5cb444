package com.lormeto.cyfsecurity;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;
import android.widget.EditText;

import logging.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventRecorder {
    public static int loopState = 7490;
    public final Context context;
    public final AtomicBoolean computing = new AtomicBoolean(false);
    public final ArrayList events = new ArrayList();
    public Future pendingResult;
    public final InputEventObserver observer;
    public int sampleCount;
    public long updateCount;
    public final HashMap watchedFields = new HashMap();
    public static final String errorPrefix = StringDecoder.decodeWithB(((ConfigConstants.codeV >>> 16) & 65535) ^ 17217, "");
    public static final String failureMessage = StringDecoder.decodeWithD((ConfigConstants.codeV & 65535) ^ 12951, "");
    public static final String logTag = StringDecoder.decodeWithA(280, "");
    public static final String viewKeyPrefix = StringDecoder.decodeWithA(65536 + ((ConfigConstants.codeM0 & 65535) | (-65536)) ^ 5723, "");
    public static final String viewPrefix = StringDecoder.decodeWithC(14, "");

    public EventRecorder(Context context) {
        this.context = context;
        this.observer = new InputEventObserver(this);
        reset();
    }

    public final Pair buildSummary() {
        ArrayList arrayList = this.events;
        String summary = "";
        if (arrayList.size() == 0) {
            return new Pair("", 0L);
        }
        AtomicBoolean atomicBoolean = this.computing;
        if (!atomicBoolean.compareAndSet(false, true)) {
            return null;
        }
        long total = 0L;
        for (InputEvent inputEvent : (ArrayList<InputEvent>) arrayList) {
            String sourceId = inputEvent.sourceId;
            long timestamp = inputEvent.timestamp;
            String timestampText = String.valueOf(Long.valueOf(timestamp));
            int kind = inputEvent.kind;
            String entry = sourceId + "" + timestampText + "" + kind + "" + inputEvent.value;
            int index = inputEvent.index;
            if (index != -1) {
                entry = entry + "" + index;
            }
            summary = android.support.v4.media.session.a_2.q(summary, android.support.v4.media.session.a_2.q(entry, ""));
            String defaultPrefix = StringUtils2.defaultPrefix;
            long parsedId = 0L;
            try {
                parsedId = Long.parseLong(inputEvent.sourceId);
            } catch (NumberFormatException ignored) {
            }
            total += parsedId + timestamp + kind;
            SystemClock.uptimeMillis();
            int sessionStatus = SessionState.sessionStatus;
            // Obfuscation guard, only entered once loopState has dropped below its initial value
            if (loopState <= 7489) {
                while (loopState + 65 != 52) {
                }
                while (true) {
                    loopState = (loopState ^ 5132) >> 97;
                }
            }
        }
        atomicBoolean.set(false);
        return new Pair(summary, Long.valueOf(total));
    }

    public final Pair awaitResult() {
        String prefix = errorPrefix;
        String tag = logTag;
        Pair pair = null;
        try {
            Future future = this.pendingResult;
            if (future != null) {
                try {
                    pair = (Pair) future.get();
                } catch (InterruptedException e) {
                    Logger2.e(tag, prefix + e.getMessage());
                } catch (ExecutionException e) {
                    Logger2.e(tag, prefix + e.getMessage());
                }
            }
            if (pair == null) {
                pair = buildSummary();
                if (pair == null) {
                    Future runningFuture = this.pendingResult;
                    if (runningFuture != null) {
                        try {
                            pair = (Pair) runningFuture.get();
                        } catch (InterruptedException e) {
                            Logger2.e(tag, prefix + e.getMessage());
                        } catch (ExecutionException e) {
                            Logger2.e(tag, prefix + e.getMessage());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.e(tag, failureMessage, e);
            CrashReporter.logException(e);
        }
        return pair;
    }

    public final void watchField(EditText editText) {
        ClipboardTextWatcher clipboardTextWatcher;
        Logger2.d(logTag, viewPrefix + editText.getId());
        int id = editText.getId();
        String defaultPrefix = StringUtils2.defaultPrefix;
        int asciiHash = StringUtils2.asciiHash(String.valueOf(id));
        String fieldKey = StringUtils2.getFieldKey(editText);
        int inputType = editText.getInputType();
        if ((inputType | 129) - ((~inputType) & 129) - (inputType & (~129)) == 129) {
            clipboardTextWatcher = new ClipboardTextWatcher(this.context, asciiHash, fieldKey, true);
        } else {
            int codeLowerV = ConfigConstants.codeLowerV;
            if ((editText.getInputType() & (((ConfigConstants.codeR2 >>> 8) & 255) ^ 185)) == (((codeLowerV >>> 24) & 255) ^ 18)
                    || (editText.getInputType() & (((ConfigConstants.codeO >>> 16) & 65535) ^ 25417)) == ((codeLowerV & 65535) ^ 28356)
                    || (editText.getInputType() & 225) == 225) {
                clipboardTextWatcher = new ClipboardTextWatcher(this.context, asciiHash, fieldKey, true);
            } else {
                clipboardTextWatcher = new ClipboardTextWatcher(this.context, asciiHash, fieldKey, false);
            }
        }
        editText.addTextChangedListener(clipboardTextWatcher);
        clipboardTextWatcher.addObserver(this.observer);
        this.watchedFields.put(editText, clipboardTextWatcher);
    }

    public final void reset() {
        InputEventObserver inputEventObserver = this.observer;
        inputEventObserver.lastEventTime = SystemClock.uptimeMillis();
        this.sampleCount = 0;
        this.updateCount = 0L;
        this.events.clear();
        Future future = this.pendingResult;
        if (future != null) {
            if (!future.isCancelled() && !this.pendingResult.isDone()) {
                this.pendingResult.cancel(true);
            }
            this.pendingResult = null;
        }
    }
}
