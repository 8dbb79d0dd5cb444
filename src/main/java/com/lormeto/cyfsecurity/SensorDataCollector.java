/*
 * Gathers device, touch, sensor and input signals on Android and turns them into one payload
 * string. Lifecycle methods hook into activities and windows: they add a focus listener, track
 * EditTexts and wrap the window callback. Other methods start and stop the sensor and touch
 * collectors, and static flags let the config, device-info and app-info setup run once per
 * process. getSensorData is the entry point: under the instance lock it calls buildSensorPayload,
 * which either returns a cached fallback when too few events exist or assembles an ordered list of
 * key/value pairs, encodes it with SensorDataBuilder, caches an alternate copy and resets
 * trackers. Shared state lives in SessionCache, DeviceIdStore and SessionClock, and follow-up work
 * runs on a single-thread executor, the TaskDispatcher and a main-thread Handler.
 */
package com.lormeto.cyfsecurity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Observable;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import trace.HashTrace;
import util.CollectorStats;
import logging.Logger2;

/**
 * Collects sensor, touch and input data and builds the sensor data payload.
 */
public class SensorDataCollector {
    public static int stateCounterA = 2802;
    public static int stateCounterB = 4503;
    /**
     * The separators, tags, payload keys and log messages declared from here down are all final
     * and are assigned only in the static block below.
     */
    public static final String fieldSeparator;
    public static final String bodySeparator;
    public static final String closingTag;
    public static final String initFlagLabel;
    public static final String configLabel;
    public static final String sessionSuffix;
    public static final String alternateSessionSuffix;
    public static final String unknownValue;
    public static final String sdkVersionDefault;
    public static final String keyIdentity;
    public static final String keyFlags;
    public static final String keyFocusData;
    public static final String keyAppData;
    public static final String keyDetails;
    public static final String keyEditTextEvents;
    public static final String keyDeviceId;
    public static final String keySensorData;
    public static final String keyWindowEvents;
    public static final String keyExtraId;
    public static final String keyEmptyC;
    public static final String keyTouchPrimary;
    public static final String keySensorPrimary;
    public static final String keyTouchSecondary;
    public static final String keySensorSecondary;
    public static final String keyThreadFlags;
    public static final String keyTouchSummary;
    public static final String keySensorSummary;
    public static final String keyDescription;
    public static final String keyPrimaryInfo;
    public static final String keySecondaryInfo;
    public static final String keyUserId;
    public static final String keyContextInfo;
    public static final String keySdkVersion;
    public static final String keyStorage;
    public static final String keySdkName;
    public static final String keyLabel;
    public static final String keyBlank;
    public static final String keyEmptyA;
    public static final String keyEmptyB;
    public static final String keyConfigExtra;
    public static final String keyPrimaryId;
    public static final String fallbackPrefix;
    public static final String missingIdentityValue;
    public static final String sdkNameDefault;
    public static final String versionValue;
    public static final String msgCollectorsMissing;
    public static final String msgResultPrefix;
    public static final String logTag;
    public static final String msgConfigSkipped;
    public static final String msgGetFailed;
    public static final String msgBuildFailed;
    public static final String msgStorageInitFailed;
    public static final String msgFocusAttachFailed;
    public static final String msgEditTextScanFailed;
    public static final String msgWindowAttachFailed;
    public static final String msgSensorStartFailed;
    public static final String msgTouchStartFailed;
    public static final String msgSensorStopFailed;
    public static final String msgTouchStopFailed;
    public static final String msgFallbackFailed;
    public static final String msgOomFallbackFailed;
    public static final String msgPayloadFailed;
    public static final String msgScheduleFailed;
    public static final String msgThreadStart;
    public static final String msgThreadStart2;
    public static final String msgNoFocusListener;
    public static final String msgGetStart;
    public static final String msgCtorFail;
    public static final String msgNoSensorStats;
    public static final String msgCollectorsNotReady;
    public static final String msgNoTouchStats;
    public static final String msgOutOfMemory;
    public static final String msgTimingPrefix;
    public static final String msgSensorDataResult;
    public static final String msgBuildFatal;
    public static final String msgIdentityFailed;
    public static final String emptyResult;
    public static final String defaultDeviceId;
    public static final String sensorInactiveTag;
    public static final String sensorDefaultTag;
    public static final String msgPart2;
    public static final String touchInactiveTag;
    public static final String touchDefaultTag;
    public static final String touchErrorTag;
    public static final String extendedTag;
    public static final String msgFallbackBuildFailed;
    public static final String msgPrimaryIdFailed;
    public static final String msgEditTextPrefix;
    public static final String msgTimingSuffix;
    public static final String secondaryTag;
    public static final String baseStatusTag;
    public static final String msgBatchCheckFailed;
    /**
     * Holds zero counts and an empty value pair. It stands in when a collector returns no stats,
     * so the count and lastValues reads in buildSensorPayload still have an object to work on.
     */
    public static final CollectorStats emptyStatsPair;
    /**
     * Holds the boxed hashCode of every window passed to isWindowRegistered.
     */
    public static final ArrayList seenWindowHashes;
    /**
     * These once-only flags are static, so every instance shares them. After one instance has set
     * up device info, app info or config, the matching init method on any other instance skips
     * creation.
     */
    public static boolean deviceInfoInitialized;
    public static boolean isActiveFlag;
    public static boolean appInfoInitialized;
    public static boolean configInitialized;
    /**
     * The three counters are appended, in the order errorCount, buildCount, retryCount, at the end
     * of the numeric payload base.
     */
    public volatile int buildCount;
    public volatile int errorCount;
    public volatile int retryCount;
    /**
     * Receives a PostBuildTask after each payload build, on both the full path and the fallback
     * path.
     */
    public final TaskDispatcher executorHolder = new TaskDispatcher();
    /**
     * Created on the first EditText that trackEditTexts finds; attachFocusObserver does nothing
     * while it is null.
     */
    public EditTextTracker editTextTracker = null;
    /**
     * Created lazily by attachFocusObserver. It is kept after detachFocusObserver, which only
     * clears its listener.
     */
    public FocusTracker focusObserverHolder = null;
    public SensorCollector sensorCollector = null;
    public TouchCollector touchCollector = null;
    public WindowEventTracker activityTracker = null;
    public StorageManager storage = null;
    public AppDataSource appDataSource = null;
    public AppInfoCollector appInfoCollector = null;
    public SdkConfig config = null;
    public DeviceInfo sensorInfo = null;
    /**
     * True while a DelayedResetTask is pending on the main handler; buildFallbackPayload flips it
     * with compareAndSet.
     */
    public final AtomicBoolean pendingFlag = new AtomicBoolean(false);
    /**
     * Main-thread handler, created in the constructor and created again lazily by the build paths
     * if that failed.
     */
    public Handler mainHandler = null;
    public String userId = null;
    public int sessionIndex = -1;
    /**
     * Stamped whenever config is created or updated; isSessionExpired measures elapsed time from
     * it.
     */
    public Date lastUpdate = null;
    public boolean hasEditTextTracker = false;
    public String sdkVersion = SensorDataCollector.sdkVersionDefault;
    public boolean initialized = false;
    public String sdkName = SensorDataCollector.sdkNameDefault;
    /**
     * Has a single worker thread, so BatchUploadTasks from checkBatchUpload run one at a time in
     * submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    static {
        int codeM = IntegrityChecker.codeM;
        // Every constant in this block comes from one of four StringDecoder methods, each given a
        // numeric selector and an empty second argument. Many selectors mix a masked 16-bit half
        // of an IntegrityChecker code with a fixed XOR. Reading those static codes triggers
        // IntegrityChecker's class initialisation before any value here is produced.
        fieldSeparator = StringDecoder.decodeWithA(65535 - (codeM ^ 0xffff) + (~0xffff & codeM) ^ 0xe3b4, "");
        int codeE = IntegrityChecker.codeE;
        int codeELow = codeE & 0xffff;
        bodySeparator = StringDecoder.decodeWithD(codeELow ^ 0x5ef1, "");
        closingTag = StringDecoder.decodeWithB(128, "");
        initFlagLabel = StringDecoder.decodeWithC(386, "");
        int codeLowerM = IntegrityChecker.codeLowerM;
        configLabel = StringDecoder.decodeWithA(codeLowerM & 0xffff ^ 0xa6e1, "");
        sessionSuffix = StringDecoder.decodeWithD(IntegrityChecker.codeG0 & 0xffff ^ 0xce8c, "");
        // High and low 16-bit halves are split out once and reused by several later selectors; for
        // example, codeMHigh feeds alternateSessionSuffix, msgEditTextScanFailed and msgPart2.
        int codeMHigh = codeM >>> 16 & 0xffff;
        alternateSessionSuffix = StringDecoder.decodeWithB(0xa4c0 ^ codeMHigh, "");
        int codeEHigh = codeE >>> 16 & 0xffff;
        unknownValue = StringDecoder.decodeWithC(0xd88e ^ codeEHigh, "");
        int codeRHigh = IntegrityChecker.codeR >>> 16 & 0xffff;
        sdkVersionDefault = StringDecoder.decodeWithA(codeRHigh ^ 0x3fcf, "");
        int codeH0 = IntegrityChecker.codeH0;
        keyIdentity = StringDecoder.decodeWithD(codeH0 & 0xffff ^ 0x1f67, "");
        keyFlags = StringDecoder.decodeWithB(143, "");
        keyFocusData = StringDecoder.decodeWithC(IntegrityChecker.codeS & 0xffff ^ 0x2bbd, "");
        int codeM0 = IntegrityChecker.codeM0;
        keyAppData = StringDecoder.decodeWithA(codeM0 & 0xffff ^ 0x1406, "");
        int codeUpperV = IntegrityChecker.codeUpperV;
        int codeUpperVLow = codeUpperV & 0xffff;
        keyDetails = StringDecoder.decodeWithD(codeUpperVLow ^ 0x328e, "");
        keyEditTextEvents = StringDecoder.decodeWithB(152, "");
        int codeH = IntegrityChecker.codeH;
        keyDeviceId = StringDecoder.decodeWithC(codeH & 0xffff ^ 0x5b69, "");
        int codeUpperRLow = IntegrityChecker.codeUpperR & 0xffff;
        keySensorData = StringDecoder.decodeWithA(codeUpperRLow ^ 0x6020, "");
        keyWindowEvents = StringDecoder.decodeWithD(codeLowerM >>> 16 & 0xffff ^ 0xa3a7, "");
        int codeN0 = IntegrityChecker.codeN0;
        int codeN0Low = codeN0 & 0xffff;
        keyExtraId = StringDecoder.decodeWithB(codeN0Low ^ 0x1c74, "");
        keyEmptyC = StringDecoder.decodeWithC(codeN0 >>> 16 & 0xffff ^ 0xab06, "");
        int codeH0High = codeH0 >>> 16 & 0xffff;
        keyTouchPrimary = StringDecoder.decodeWithA(codeH0High ^ 0x1fd2, "");
        int codeWLow = IntegrityChecker.codeW & 0xffff;
        keySensorPrimary = StringDecoder.decodeWithD(codeWLow ^ 0x72f8, "");
        keyTouchSecondary = StringDecoder.decodeWithB(codeUpperVLow ^ 0x334c, "");
        keySensorSecondary = StringDecoder.decodeWithC(codeELow ^ 0x5e03, "");
        keyThreadFlags = StringDecoder.decodeWithA(codeH0High ^ 0x1fcd, "");
        keyTouchSummary = StringDecoder.decodeWithD(390, "");
        keySensorSummary = StringDecoder.decodeWithB(codeN0Low ^ 0x1c66, "");
        keyDescription = StringDecoder.decodeWithC(447, "");
        keyPrimaryInfo = StringDecoder.decodeWithA(888, "");
        keySecondaryInfo = StringDecoder.decodeWithD(IntegrityChecker.codeI0 & 0xffff ^ 0x3a00, "");
        keyUserId = StringDecoder.decodeWithB(190, "");
        keyContextInfo = StringDecoder.decodeWithC(451, "");
        keySdkVersion = StringDecoder.decodeWithA(897, "");
        keyStorage = StringDecoder.decodeWithD(400, "");
        keySdkName = StringDecoder.decodeWithB(195, "");
        keyLabel = StringDecoder.decodeWithC(464, "");
        keyBlank = StringDecoder.decodeWithA(0, "");
        keyEmptyA = StringDecoder.decodeWithD(codeH >>> 16 & 0xffff ^ 0x8d53, "");
        keyEmptyB = StringDecoder.decodeWithB(208, "");
        int codeM0High = codeM0 >>> 16 & 0xffff;
        keyConfigExtra = StringDecoder.decodeWithC(0xa37a ^ codeM0High, "");
        keyPrimaryId = StringDecoder.decodeWithA(12, "");
        fallbackPrefix = StringDecoder.decodeWithD(412, "");
        int codeVLow = IntegrityChecker.codeV & 0xffff;
        missingIdentityValue = StringDecoder.decodeWithB(codeVLow ^ 0x6e83, "");
        int codeJ0 = IntegrityChecker.codeJ0;
        int codeJ0Low = codeJ0 & 0xffff;
        sdkNameDefault = StringDecoder.decodeWithC(codeJ0Low ^ 0x31d,
                "");
        versionValue = StringDecoder.decodeWithA(19, "");
        msgCollectorsMissing = StringDecoder.decodeWithD(IntegrityChecker.codeX & 0xffff ^ 0x4948,
                "");
        msgResultPrefix = StringDecoder.decodeWithB(242,
                "");
        int codeT = IntegrityChecker.codeT;
        int codeTHigh = codeT >>> 16 & 0xffff;
        logTag = StringDecoder.decodeWithC(0x9ccf ^ codeTHigh, "");
        msgConfigSkipped = StringDecoder.decodeWithA(29,
                "");
        msgGetFailed = StringDecoder.decodeWithD(454,
                "");
        msgBuildFailed = StringDecoder.decodeWithB(271,
                "");
        msgStorageInitFailed = StringDecoder.decodeWithC(codeUpperRLow ^ 0x6127,
                "");
        msgFocusAttachFailed = StringDecoder.decodeWithA(67,
                "");
        msgEditTextScanFailed = StringDecoder.decodeWithD(0xa5a5 ^ codeMHigh,
                "");
        msgWindowAttachFailed = StringDecoder.decodeWithB(0xd836 ^ codeEHigh,
                "");
        msgSensorStartFailed = StringDecoder.decodeWithC(0,
                "");
        msgTouchStartFailed = StringDecoder.decodeWithA(104,
                "");
        msgSensorStopFailed = StringDecoder.decodeWithD(IntegrityChecker.codeB0 & 0xffff ^ 0xa85e,
                "");
        int codeOLow = IntegrityChecker.codeO & 0xffff;
        msgTouchStopFailed = StringDecoder.decodeWithB(codeOLow ^ 0x71e0,
                "");
        StringDecoder.decodeWithC(36,
                "");
        StringDecoder.decodeWithA(codeWLow ^ 0x7311,
                "");
        msgFallbackFailed = StringDecoder.decodeWithD(codeVLow ^ 0x6c6c,
                "");
        msgOomFallbackFailed = StringDecoder.decodeWithB(383,
                "");
        msgPayloadFailed = StringDecoder.decodeWithC(67, "");
        msgScheduleFailed = StringDecoder.decodeWithA(codeUpperV >>> 16 & 0xffff ^ 0x41ab,
                "");
        int codeTLow = codeT & 0xffff;
        msgThreadStart = StringDecoder.decodeWithD(codeTLow ^ 0x3533,
                "");
        msgThreadStart2 = StringDecoder.decodeWithB(codeJ0Low ^ 0x36a,
                "");
        msgNoFocusListener = StringDecoder.decodeWithC(92,
                "");
        msgGetStart = StringDecoder.decodeWithA(226, "");
        msgCtorFail = StringDecoder.decodeWithD(IntegrityChecker.codeB >>> 16 & 0xffff ^ 0x3a21,
                "");
        msgNoSensorStats = StringDecoder.decodeWithB(460,
                "");
        msgCollectorsNotReady = StringDecoder.decodeWithC(codeTLow ^ 0x37f8,
                "");
        msgNoTouchStats = StringDecoder.decodeWithA(251,
                "");
        int codeP = IntegrityChecker.codeP;
        int codePHigh = codeP >>> 16 & 0xffff;
        msgOutOfMemory = StringDecoder.decodeWithD(0xa14f ^ codePHigh,
                "");
        msgTimingPrefix = StringDecoder.decodeWithB(516,
                "");
        msgSensorDataResult = StringDecoder.decodeWithC(codeH0High ^ 0x1c65, "");
        msgBuildFatal = StringDecoder.decodeWithA(codeOLow ^ 0x719b,
                "");
        int codeK0Low = IntegrityChecker.codeK0 & 0xffff;
        msgIdentityFailed = StringDecoder.decodeWithD(0xbe23 ^ codeK0Low,
                "");
        emptyResult = StringDecoder.decodeWithB(codeRHigh ^ 0x3ea5, "");
        defaultDeviceId = StringDecoder.decodeWithC(238, "");
        sensorInactiveTag = StringDecoder.decodeWithA(0x9fc1 ^ codeTHigh, "");
        sensorDefaultTag = StringDecoder.decodeWithD(codeJ0 >>> 16 & 0xffff ^ 0xb6ff, "");
        msgPart2 = StringDecoder.decodeWithB(codeMHigh ^ 0xa67d, "");
        touchInactiveTag = StringDecoder.decodeWithC(IntegrityChecker.codeZ >>> 16 & 0xffff ^ 0x5b4f, "");
        touchDefaultTag = StringDecoder.decodeWithA(codeH0High ^ 0x1dd9, "");
        touchErrorTag = StringDecoder.decodeWithD(codeVLow ^ 0x6cb7, "");
        extendedTag = StringDecoder.decodeWithB(codeH0High ^ 0x1e83, "");
        msgFallbackBuildFailed = StringDecoder.decodeWithC(280,
                "");
        msgPrimaryIdFailed = StringDecoder.decodeWithA(0xa2b8 ^ codePHigh,
                "");
        msgEditTextPrefix = StringDecoder.decodeWithD(0,
                "");
        msgTimingSuffix = StringDecoder.decodeWithB(0xbedc ^ codeK0Low, "");
        secondaryTag = StringDecoder.decodeWithC(codeH0High ^ 0x1d8a, "");
        baseStatusTag = StringDecoder.decodeWithA(0xa33a ^ codeM0High, "");
        msgBatchCheckFailed = StringDecoder.decodeWithD(codeP & 0xffff ^ 0x3b7c,
                "");
        emptyStatsPair = new CollectorStats(new Pair<>("", ""), 0L, 0L);
        seenWindowHashes = new ArrayList<>();
        deviceInfoInitialized = false;
        isActiveFlag = false;
        appInfoInitialized = false;
        configInitialized = false;
    }

    /**
     * Binds mainHandler to the main looper, so delayed tasks run on the UI thread whichever thread
     * calls. A failure is only logged, and the handler is created later by buildSensorPayload or
     * buildFallbackPayload.
     */
    public SensorDataCollector() {
        try {
            Looper looper = Looper.getMainLooper();
            mainHandler = new Handler(looper);
        } catch (Exception e) {
            Logger2.error(logTag, msgCtorFail, e);
        }
    }

    /**
     * Mixes the two input words over 16 rounds keyed by {@code key} and logs the time taken.
     */
    public static long computeHash(int high, int low, int key) {
        // Packs high into the upper word and low into the lower word, masking low so its sign bits
        // do not spill, then splits the value back. Net effect: right starts as low and left
        // starts as high.
        long combined = (long) high << 32 | low & 0xffffffffL;
        String prefix = HashTrace.prefix;
        long uptimeMillis = SystemClock.uptimeMillis();
        int right = (int) combined;
        int left = (int) (combined >> 32);
        int round = 0;
        while (round < 16) {
            int negRound = 0 - round;
            // The shift pair rotates key left by round. For round 0 the right shift count is 32,
            // which Java masks to 0, giving key itself. For round r from 1 to 15, -r has bit 5
            // set, so the count is 64 + (-r - 32) = 32 - r. So mixed = left ^ rotl(key, r) ^
            // right; with key 1, round 1 rotates key to 2.
            int mixed = left ^ ((key << round | key >>> (negRound & 0x20) * 2 + (negRound ^ 0x20)) ^ right);
            round++;
            if (HashTrace.guard <= 1778) {
                while (true) {
                    int guard = HashTrace.guard;
                    int probe = guard + 26;
                    if (probe != 51) {
                        if (probe != 232) {
                            if (probe != 427) {
                                continue;
                            }
                            while (true) {
                                HashTrace.guard = HashTrace.guard * 9 >> 95;
                            }
                        }
                        HashTrace.guard = guard * 63 + guard ^ 0xd01;
                    }
                    while (true) {
                        HashTrace.guard = HashTrace.guard * 24 % 73 + guard;
                    }
                }
            }
            // Swap step: the old right becomes left and the mix becomes right. With key 0, high 1
            // and low 2, round 0 gives mixed 3, so left is 2 and right is 3; round 1 gives mixed
            // 1, so left is 3 and right is 1.
            left = right;
            right = mixed;
        }
        // Elapsed time has whole-millisecond resolution from uptimeMillis, so a fast run logs 0.
        long elapsed = SystemClock.uptimeMillis() - uptimeMillis;
        Logger2.debug(HashTrace.tag, HashTrace.prefix + elapsed + HashTrace.suffix);
        // Recombines the halves, with left in the high word and right, masked as unsigned, in the
        // low word.
        return right & 0xffffffffL | (long) left << 32;
    }

    /**
     * Passes the same three arguments, in the same order, to computeHash.
     */
    public static long computeHashCompat(int param1, int param2, int param3) {
        return computeHash(param1, param2, param3);
    }

    /**
     * These static accessors let code outside the instance read its fields. accessConfig,
     * accessStorage and accessSensorInfo return null until initConfig, initStorage or
     * initDeviceInfo has set the field.
     */
    public static SdkConfig accessConfig(SensorDataCollector collector) {
        return collector.config;
    }

    /**
     * Goes through getPrimaryId, so the ID falls back to SessionCache when config is missing, and
     * an exception yields an empty string.
     */
    public static String accessPrimaryId(SensorDataCollector collector) {
        return collector.getPrimaryId();
    }

    public static String accessSdkVersion(SensorDataCollector collector) {
        return collector.sdkVersion;
    }

    public static StorageManager accessStorage(SensorDataCollector collector) {
        return collector.storage;
    }

    public static String accessSdkName(SensorDataCollector collector) {
        return collector.sdkName;
    }

    public static DeviceInfo accessSensorInfo(SensorDataCollector collector) {
        return collector.sensorInfo;
    }

    // Records the window's hash; returns true if the window was seen before.
    public static synchronized boolean isWindowRegistered(Window window) {
        // Matches by hashCode only, so two different windows with equal hashes count as one. The
        // list is scanned linearly, and nothing in this class removes entries, so it grows with
        // every new window. Because the method is static and synchronized, the check and the add
        // cannot interleave across threads.
        int windowHash = window.hashCode();
        for (int i = 0; i < seenWindowHashes.size(); i++) {
            if (windowHash == ((Integer) seenWindowHashes.get(i)).intValue()) {
                return true;
            }
        }
        seenWindowHashes.add(Integer.valueOf(windowHash));
        return false;
    }

    /**
     * Each call starts another new Thread running a fresh InitTask. A failure to create or start
     * the thread is only logged.
     */
    public static void startInitThread() {
        try {
            InitTask runnable = new InitTask();
            Thread thread = new Thread(runnable);
            thread.start();
        } catch (Exception e) {
            Logger2.error(logTag, msgThreadStart, e);
        }
    }

    /**
     * Each call starts another new Thread running a fresh FlushTask; a failure is logged with its
     * own message.
     */
    public static void startFlushThread() {
        try {
            FlushTask runnable = new FlushTask();
            Thread thread = new Thread(runnable);
            thread.start();
        } catch (Exception e) {
            Logger2.error(logTag, msgThreadStart2, e);
        }
    }

    public final synchronized void onComponentInitialized() {
        String version = SdkSettings.version;
    }

    /**
     * Registers the focus listener on the activity's root view tree. It needs editTextTracker, so
     * trackEditTexts must have found an EditText first. When a listener exists, it is added to the
     * tree and editTextTracker.focusObserver subscribes to it, which feeds focus changes into
     * edit-text tracking. A ViewTreeObserver that is no longer alive is skipped silently.
     */
    public final void attachFocusObserver(Activity activity) {
        String tag = logTag;
        try {
            if (editTextTracker != null) {
                if (this.focusObserverHolder == null) {
                    this.focusObserverHolder = new FocusTracker();
                }
                ViewTreeObserver viewTreeObserver = activity.getWindow().getDecorView().getRootView()
                        .getViewTreeObserver();
                if (viewTreeObserver.isAlive()) {
                    FocusTracker focusTracker = this.focusObserverHolder;
                    if (focusTracker.listener == null) {
                        Logger2.warn(FocusTracker.logTag, FocusTracker.missingListenerMessage);
                    }
                    FocusChangeObservable listener = focusTracker.listener;
                    if (listener != null) {
                        viewTreeObserver.addOnGlobalFocusChangeListener(listener);
                        listener.addObserver(editTextTracker.focusObserver);
                        return;
                    }
                    Logger2.warn(tag, msgNoFocusListener);
                    return;
                }
            }
        } catch (Exception e) {
            // A failure is logged and reported, and IntegrityChecker counts it as an init failure.
            Logger2.error(tag, msgFocusAttachFailed, e);
            ErrorReporter.report(e);
            IntegrityChecker.getInstance().onInitFailure();
        }
    }

    /**
     * Walks every view that ViewUtils.collectViews returns for the group and registers each
     * EditText. The tracker is built on the first EditText, and hasEditTextTracker makes later
     * calls reuse it. If the group has no EditText, editTextTracker stays null and
     * attachFocusObserver will do nothing.
     */
    public final void trackEditTexts(ViewGroup group, Context context) {
        String tag = logTag;
        try {
            for (View view : (ArrayList<View>) ViewUtils.collectViews(group)) {
                if (view instanceof EditText) {
                    if (!hasEditTextTracker) {
                        editTextTracker = new EditTextTracker(context);
                        hasEditTextTracker = true;
                    }
                    String message = msgEditTextPrefix + view;
                    Throwable[] errors = new Throwable[0];
                    // Logs each tracked view at level 3 through Logger2's printer, passing no
                    // throwables.
                    Logger2.printer.log(3, tag, message, errors);
                    editTextTracker.track((EditText) view);
                }
            }
        } catch (Exception e) {
            Logger2.error(tag, msgEditTextScanFailed, e);
            ErrorReporter.report(e);
            IntegrityChecker.getInstance().onInitFailure();
        }
    }

    /**
     * Replaces the window's callback with a CallbackWrapper around the previous callback,
     * subscribes the shared WindowEventTracker to it and restarts the tracker's startTime. Calling
     * this twice on the same window wraps the wrapper again; isWindowRegistered lets a caller
     * detect a window it has already seen.
     */
    public final void attachWindowCallback(Window window) {
        try {
            if (this.activityTracker == null) {
                this.activityTracker = new WindowEventTracker();
            }
            WindowEventTracker tracker = this.activityTracker;
            Logger2.debug(WindowEventTracker.logTag, WindowEventTracker.attachMessage);
            tracker.startTime = SystemClock.uptimeMillis();
            Window.Callback callback = window.getCallback();
            CallbackWrapper wrapper = new CallbackWrapper(callback);
            window.setCallback(wrapper);
            wrapper.addObserver(tracker);
        } catch (Exception e) {
            Logger2.error(logTag, msgWindowAttachFailed, e);
            ErrorReporter.report(e);
            IntegrityChecker.getInstance().onInitFailure();
        }
    }

    /**
     * Does nothing while sensorCollector is null. Otherwise it starts the collector and records
     * TRUE as the sensor status in IntegrityChecker, or FALSE if start throws. It holds the same
     * instance lock as the stop and batch-check methods.
     */
    public final synchronized void startSensorCollector() {
        try {
            SensorCollector collector = sensorCollector;
            if (collector == null) {
                return;
            }
            collector.start();
            IntegrityChecker.getInstance().setSensorStatus(Boolean.TRUE);
        } catch (Exception e) {
            e.getMessage();
            FailureType failureType = FailureType.SYSTEM_INFO_FAILURE;
            // A start failure also runs onSystemInfoFailure, logs the error and reports it before
            // the status is set to FALSE.
            onSystemInfoFailure();
            Logger2.error(logTag, msgSensorStartFailed, e);
            ErrorReporter.report(e);
            IntegrityChecker.getInstance().setSensorStatus(Boolean.FALSE);
        }
    }

    /**
     * Same rules as startSensorCollector, applied to the touch collector and the touch status.
     */
    public final synchronized void startTouchCollector() {
        try {
            TouchCollector collector = touchCollector;
            if (collector == null) {
                return;
            }
            collector.start();
            IntegrityChecker.getInstance().setTouchStatus(Boolean.TRUE);
        } catch (Exception e) {
            e.getMessage();
            FailureType failureType = FailureType.SYSTEM_INFO_FAILURE;
            onSystemInfoFailure();
            IntegrityChecker.getInstance().setTouchStatus(Boolean.FALSE);
            Logger2.error(logTag, msgTouchStartFailed, e);
            ErrorReporter.report(e);
        }
    }

    public final synchronized void stopSensorCollector() {
        try {
            SensorCollector collector = sensorCollector;
            if (collector == null) {
                return;
            }
            // The inner try lets deleteObservers run even when stop throws, so subscribers are
            // always detached once a listener exists.
            SensorListener listener = collector.listener;
            try {
                listener.stop();
            } catch (Exception e) {
                Logger2.warn(SensorCollector.logTag, SensorCollector.stopFailedMessage, e);
            }
            listener.deleteObservers();
        } catch (Exception e) {
            Logger2.error(logTag, msgSensorStopFailed, e);
            ErrorReporter.report(e);
        }
    }

    public final synchronized void stopTouchCollector() {
        try {
            TouchCollector collector = touchCollector;
            if (collector == null) {
                return;
            }
            // Mirrors stopSensorCollector: a failing stop is only warned about, and the observers
            // are still removed.
            TouchListener listener = collector.listener;
            try {
                listener.stop();
            } catch (Exception e) {
                Logger2.warn(TouchCollector.logTag, TouchCollector.stopFailedMessage, e);
            }
            listener.deleteObservers();
        } catch (Exception e) {
            Logger2.error(logTag, msgTouchStopFailed, e);
            ErrorReporter.report(e);
        }
    }

    /**
     * Schedules a BatchUploadTask on the single-thread executor once either collector holds at
     * least 32 events. For example, 40 sensor and 5 touch events trigger an upload, while 31 and
     * 31 do not. Unlike isBelowThreshold, this always uses 32, whatever reducedBatch says. Missing
     * collectors only log a warning.
     */
    public final synchronized void checkBatchUpload() {
        try {
            SensorCollector collector = sensorCollector;
            if (collector == null || touchCollector == null) {
                Logger2.warn(logTag, msgCollectorsNotReady);
                return;
            }
            if (collector.events.size() < 32L && touchCollector.events.size() < 32L) {
                return;
            }
            executor.execute(new BatchUploadTask(this));
        } catch (Exception e) {
            Logger2.error(logTag, msgBatchCheckFailed + e.getMessage());
            ErrorReporter.report(e);
        }
    }

    /**
     * Clears per-build interaction state after a payload is produced: window counts and events,
     * the edit-text and focus trackers, the device IDs and the session clock. Each tracker is
     * optional and skipped when null.
     */
    public final void resetTrackers() {
        try {
            WindowEventTracker tracker = this.activityTracker;
            if (tracker != null) {
                tracker.eventCount = 0;
                tracker.keyCount = 0;
                tracker.totalDuration = 0L;
                tracker.startTime = SystemClock.uptimeMillis();
                tracker.events.clear();
                Future task = tracker.pendingTask;
                // Cancels the window tracker's pending task, with interruption, only while it is
                // still running. The reference is dropped in every case, so a finished Future is
                // not kept.
                if (task != null && !task.isCancelled() && !tracker.pendingTask.isDone()) {
                    tracker.pendingTask.cancel(true);
                }
                tracker.pendingTask = null;
            }
            EditTextTracker textTracker = this.editTextTracker;
            if (textTracker != null) {
                textTracker.reset();
            }
            FocusTracker focusTracker = this.focusObserverHolder;
            if (focusTracker != null) {
                focusTracker.events.clear();
            }
            String defaultId = DeviceIdStore.defaultId;
            // Resets the IDs under the DeviceIdStore class lock, the same lock buildSensorPayload
            // takes when it swaps the default ID for the advertising ID.
            synchronized (DeviceIdStore.class) {
                Logger2.debug(DeviceIdStore.logTag, DeviceIdStore.resetMessage);
                DeviceIdStore.currentId = DeviceIdStore.defaultId;
                DeviceIdStore.extraId = "";
            }
            Logger2.debug(SessionClock.logTag, SessionClock.resetMessage);
            // Both the uptime start and the wall-clock start are taken now, so sinceStart in the
            // next payload counts from this reset.
            SessionClock.startUptime = SystemClock.uptimeMillis();
            SessionClock.startTime = System.currentTimeMillis();
        } catch (Exception e) {
            // If a step throws, the steps after it are not run, and the exception is only
            // reported.
            ErrorReporter.report(e);
        }
    }

    /**
     * Returns true only when both collectors are below the threshold and SessionCache already
     * holds cached sensor data. The threshold is 16 with reducedBatch, otherwise 32. Example with
     * threshold 32: 10 sensor and 20 touch events plus a cache give true, while with no cache the
     * result is false whatever the counts. Both collectors must be non-null; getSensorData checks
     * this before building.
     */
    public final boolean isBelowThreshold() {
        int threshold = SdkSettings.current.reducedBatch ? 16 : 32;
        long sensorEventCount = sensorCollector.events.size();
        long limit = threshold;
        if (sensorEventCount < limit) {
            if ((SensorDataCollector.stateCounterB ^ 0x1197) != 0) {
                while (true) {
                    int counter = SensorDataCollector.stateCounterB;
                    int probe = counter + 52;
                    if (probe == 95) {
                        break;
                    }
                    if (probe != 267) {
                        continue;
                    }
                    SensorDataCollector.stateCounterB = (counter >> 76) * 36;
                }
                while (true) {
                    SensorDataCollector.stateCounterB = (SensorDataCollector.stateCounterB ^ 0x447) >> 75;
                }
            }
            if (touchCollector.events.size() < limit && SessionCache.instance.cachedSensorData.get() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the identity string: six fields joined by fieldSeparator, namely primary ID, device
     * ID, secondary ID, versionValue, override value and extra value. IDs and override come from
     * config when it exists, otherwise from SessionCache. The override falls back to SessionCache
     * only when config's own value is null or empty.
     */
    public final String buildIdentityString() {
        String identifier = "";
        String cachedId = null;
        try {
            String extra = "";
            String primaryId;
            String secondaryId;
            String overrideValue;
            SdkConfig sdkConfig = this.config;
            if (sdkConfig != null) {
                primaryId = sdkConfig.getPrimaryId();
                secondaryId = this.config.getSecondaryId();
                SdkConfig currentConfig = this.config;
                if (currentConfig.overrideValue != null && !currentConfig.overrideValue.isEmpty()) {
                    overrideValue = currentConfig.overrideValue;
                } else {
                    overrideValue = SessionCache.instance.getOverrideValue();
                    if (overrideValue.isEmpty()) {
                        overrideValue = "";
                    }
                }
            } else {
                SessionCache cache = SessionCache.instance;
                primaryId = cache.getPrimaryId();
                secondaryId = cache.getSecondaryId();
                overrideValue = cache.getOverrideValue();
            }
            try {
                // The extra value is optional: lookup errors are swallowed, and it stays empty
                // unless SessionCache holds a non-empty one.
                String cachedExtra = (String) SessionCache.instance.extraRef.get();
                if (cachedExtra != null && !cachedExtra.isEmpty()) {
                    extra = cachedExtra;
                }
            } catch (Exception ignored) {
            }
            String deviceId;
            try {
                DeviceInfo info = this.sensorInfo;
                if (info != null) {
                    deviceId = info.identifier;
                } else {
                    deviceId = null;
                }
                // A usable identifier from DeviceInfo is written back to SessionCache. A null,
                // empty or unknownValue identifier is replaced by the cached one, so the last good
                // value outlives later DeviceInfo failures.
                if (deviceId == null || deviceId.isEmpty() || unknownValue.equals(deviceId) || "".equals(deviceId)) {
                    deviceId = SessionCache.instance.getIdentifier();
                } else {
                    try {
                        SessionCache.instance.setIdentifier(deviceId);
                    } catch (Throwable ignored) {
                    }
                }
            } catch (Throwable t) {
                // Any failure while resolving the device ID leaves that field empty instead of
                // aborting the whole string.
                deviceId = "";
            }
            String overridePart = overrideValue == null || overrideValue.isEmpty() ? "" : overrideValue;
            String extraPart = extra.isEmpty() ? "" : extra;
            return primaryId + fieldSeparator + deviceId + fieldSeparator + secondaryId + fieldSeparator
                    + versionValue + fieldSeparator + overridePart + fieldSeparator + extraPart;
        } catch (Exception e) {
            // On failure, returns a shorter form: fallbackPrefix, the device identifier (resolved
            // by the same DeviceInfo-then-SessionCache rule), bodySeparator, versionValue and
            // closingTag.
            Logger2.error(logTag,
                    com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), msgIdentityFailed, e));
            try {
                DeviceInfo info = this.sensorInfo;
                if (info != null) {
                    cachedId = info.identifier;
                }
                if (cachedId == null || cachedId.isEmpty() || unknownValue.equals(cachedId) || "".equals(cachedId)) {
                    identifier = SessionCache.instance.getIdentifier();
                } else {
                    try {
                        SessionCache.instance.setIdentifier(cachedId);
                    } catch (Throwable ignored) {
                    }
                    identifier = cachedId;
                }
            } catch (Throwable ignored) {
            }
            return fallbackPrefix + identifier + bodySeparator + versionValue + closingTag;
        }
    }

    /**
     * Produces a payload without fresh collection. It appends SessionCache's cached sensor data,
     * device state, environment value, token and identity string, in that order. Null parts become
     * empty strings, and a null identity becomes missingIdentityValue.
     */
    public final String buildFallbackPayload() {
        String tag = logTag;
        AtomicBoolean flag = this.pendingFlag;
        try {
            String cached = (String) SessionCache.instance.cachedSensorData.get();
            String fallback = "";
            if (cached == null) {
                cached = "";
            }
            if (cached.isEmpty()) {
                cached = "";
            }
            try {
                // compareAndSet means only the caller that flips pendingFlag from false to true
                // posts a DelayedResetTask, 5 seconds later on the main thread, so repeated
                // fallbacks do not stack tasks. If posting throws, the flag is cleared so a later
                // call can try again.
                if (flag.compareAndSet(false, true)) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                    mainHandler.postDelayed(new DelayedResetTask(this), 5000L);
                }
            } catch (Exception e) {
                Logger2.error(tag, msgScheduleFailed, e);
                flag.set(false);
            }
            String identity = buildIdentityString();
            AtomicReference tokenRef = SessionCache.instance.tokenRef;
            String token;
            if (tokenRef.get() != null) {
                token = (String) tokenRef.get();
            } else {
                token = "";
            }
            String state = DeviceStateProvider.instance.getState();
            String stateValue = state == null ? "" : state;
            String environment = EnvironmentProvider.instance.getValue();
            String environmentValue = environment == null ? "" : environment;
            return new StringBuilder().append(cached).append("").append(stateValue).append("")
                    .append(environmentValue).append("")
                    .append(token != null ? token : fallback).append("")
                    .append(identity == null ? missingIdentityValue : identity).toString();
        } catch (Exception e) {
            Logger2.error(tag, msgFallbackBuildFailed, e);
            ErrorReporter.report(e);
            // Any other exception is logged and reported, and emptyResult is returned.
            return emptyResult;
        }
    }

    /**
     * Sets a new start time for the touch collector, clears its events, cancels its pending task
     * if still running, empties its buffer, then resets the sensor collector. Both collectors must
     * be set; if either is null the call throws, the exception is only reported, and the steps
     * after it are not run.
     */
    public final void resetCollectors() {
        try {
            TouchCollector collector = touchCollector;
            collector.startTime = SystemClock.uptimeMillis();
            collector.events.clear();
            Future task = collector.pendingTask;
            if (task != null) {
                if (!task.isCancelled() && !collector.pendingTask.isDone()) {
                    collector.pendingTask.cancel(true);
                }
                collector.pendingTask = null;
            }
            collector.buffer.clear();
            sensorCollector.reset();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Builds the complete sensor data payload string.
     * Falls back to the cached payload when too little data has been collected.
     */
    public final String buildSensorPayload() {
        String flagSuffix = "";
        try {
            // Logs the calling thread. The build may run on the main thread or a background
            // thread, and that is recorded later in threadFlags.
            Logger2.debug(logTag.intern(), msgResultPrefix.intern() + Thread.currentThread());
            long startTime = SystemClock.uptimeMillis();
            // While DeviceIdStore still holds defaultDeviceId, each build fetches the advertising
            // ID and stores it, or the store's default when there is none, under the class lock.
            if (DeviceIdStore.getId().equals(defaultDeviceId)) {
                String adId = AdIdProvider.getAdId();
                synchronized (DeviceIdStore.class) {
                    DeviceIdStore.currentId = adId == null ? DeviceIdStore.defaultId : adId;
                }
            }
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            // These defaults stay in the payload whenever DeviceInfo or AppInfoCollector is
            // missing or fails.
            String name = unknownValue.intern();
            String details = "".intern();
            String description = unknownValue.intern();
            String primaryInfo = unknownValue.intern();
            String secondaryInfo = unknownValue.intern();
            String blankValue = "".intern();
            String defaultLabel = unknownValue.intern();
            String version = SdkSettings.version;
            // With too little fresh data and a cached payload available, the cached fallback is
            // returned instead of a new build, and PostBuildTask is still queued.
            boolean belowThreshold = isBelowThreshold();
            if (belowThreshold) {
                String payload = buildFallbackPayload();
                this.executorHolder.submit(new PostBuildTask(this));
                return payload;
            }

            DeviceInfo info = this.sensorInfo;
            if (info != null) {
                name = info.name;
                description = info.getDescription();
                details = this.sensorInfo.details;
            }
            AppInfoCollector appInfo = this.appInfoCollector;
            if (appInfo != null) {
                try {
                    // Each app-info getter is called twice, once for the null check and once for
                    // the value; an exception keeps the unknownValue default.
                    primaryInfo = appInfo.getPrimaryInfo() != null ? this.appInfoCollector.getPrimaryInfo() : "".intern();
                } catch (Exception ignored) {
                }
                try {
                    secondaryInfo = this.appInfoCollector.getSecondaryInfo() != null
                            ? this.appInfoCollector.getSecondaryInfo() : "".intern();
                } catch (Exception ignored) {
                }
            }
            // Identity combines the device name, its hash, a new random int and half of the
            // session start time, so it differs between builds through the random part.
            int nameHash = HashUtils.hash(name);
            String randomValue = String.valueOf(new Random().nextInt());
            String halfStartTime = String.valueOf(SessionClock.startTime / 2L);
            String identity = name + "".intern() + nameHash + "".intern() + randomValue + "".intern()
                    + halfStartTime;
            CollectorStats touchStats = touchCollector.getStats();
            CollectorStats sensorStats = sensorCollector.getStats();
            // Missing stats are replaced by emptyStatsPair, so the counts and lastValues read
            // later still have an object to work on.
            if (touchStats == null) {
                Logger2.warn(logTag.intern(), msgNoTouchStats.intern());
                touchStats = emptyStatsPair;
            }
            if (sensorStats == null) {
                Logger2.warn(logTag.intern(), msgNoSensorStats.intern());
                sensorStats = emptyStatsPair;
            }
            String touchSummary = touchCollector.getSummary();
            String sensorSummary = sensorCollector.getSummary();
            // Window and edit-text data default to an empty string with zero time when their
            // trackers were never created.
            Pair windowData = new Pair<>("".intern(), 0L);
            WindowEventTracker windowTracker = this.activityTracker;
            if (windowTracker != null) {
                windowData = windowTracker.getData();
            }
            Pair editTextData = new Pair<>("".intern(), 0L);
            EditTextTracker textTracker = this.editTextTracker;
            if (textTracker != null) {
                editTextData = textTracker.getData();
            }
            String editTextEvents = (String) editTextData.first;
            String windowEvents = (String) windowData.first;
            String focusDefault = unknownValue.intern();
            FocusTracker focusTracker = this.focusObserverHolder;
            String focusData = focusTracker != null ? focusTracker.getData() : focusDefault;
            String appDefault = "".intern();
            AppDataSource source = appDataSource;
            String appData = source != null ? source.getData() : appDefault;

            String touchStatus = touchDefaultTag.intern();
            try {
                TouchCollector collector = touchCollector;
                // Touch status is the error tag if the listener reported an error, the inactive
                // tag if the collector never started, and otherwise the default tag; a failed read
                // counts as an error. Sensor status below follows the same rules, using msgPart2
                // as its error tag.
                if (collector.listener.hasError) {
                    touchStatus = touchErrorTag.intern();
                } else if (!collector.started) {
                    touchStatus = touchInactiveTag.intern();
                }
            } catch (Exception e) {
                touchStatus = touchErrorTag.intern();
            }
            String sensorStatus = sensorDefaultTag.intern();
            try {
                SensorCollector collector = sensorCollector;
                if (collector.listener.hasError) {
                    sensorStatus = SensorDataCollector.msgPart2.intern();
                } else if (!collector.started) {
                    sensorStatus = sensorInactiveTag.intern();
                }
            } catch (Exception e) {
                sensorStatus = SensorDataCollector.msgPart2.intern();
            }
            String baseStatus = baseStatusTag.intern();
            String extended = extendedTag.intern();
            String secondary = secondaryTag.intern();
            DeviceInfo flagsInfo = this.sensorInfo;
            boolean extendedFlag;
            boolean secondaryFlag;
            if (flagsInfo != null) {
                extendedFlag = flagsInfo.extendedFlag;
                secondaryFlag = flagsInfo.secondaryFlag;
            } else {
                extendedFlag = false;
                secondaryFlag = false;
            }
            // Status flags join the touch status, the sensor status and the base tag, plus the
            // extended and secondary tags when DeviceInfo sets those flags.
            String statusFlags = touchStatus + "".intern() + sensorStatus + "".intern() + baseStatus;
            if (extendedFlag) {
                statusFlags = statusFlags + "".intern() + extended;
            }
            if (secondaryFlag) {
                statusFlags = statusFlags + "".intern() + secondary;
            }
            // Build time so far, in microseconds but with only millisecond resolution: 3 ms
            // becomes 3000.
            long elapsedMicros = (SystemClock.uptimeMillis() - startTime) * 1000L;
            int backgroundThread;
            // Supplies the first digit of threadFlags: 1 off the main looper, 0 on it.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                backgroundThread = 1;
            } else {
                backgroundThread = 0;
            }
            int interacted = CallbackWrapper.interacted ? 1 : 0;
            // totalTime sums the time values of the edit-text, window, touch and sensor data; for
            // example, 5 + 7 + 12 + 20 = 44.
            long totalTime = (Long) editTextData.second + (Long) windowData.second + (Long) touchStats.elapsedTime
                    + (Long) sensorStats.elapsedTime;
            long sinceStart = System.currentTimeMillis() - SessionClock.startTime;
            EditTextTracker counterTracker = this.editTextTracker;
            long inputCounter;
            if (counterTracker != null) {
                inputCounter = counterTracker.inputCounter;
            } else {
                inputCounter = 0L;
            }
            WindowEventTracker durationTracker = this.activityTracker;
            long trackerDuration;
            if (durationTracker != null) {
                trackerDuration = durationTracker.totalDuration;
            } else {
                trackerDuration = 0L;
            }
            // Checksum over numbers that are also written below. totalTime is the first word and
            // the sum of tracker duration, input counter and both event counts is the second, each
            // truncated to int, while sinceStart keys the rounds. For example, totalTime 44, a
            // count sum of 2 + 1 + 30 + 40 = 73 and sinceStart 60000 hash the pair (44, 73) with
            // key 60000.
            long hash = computeHash((int) totalTime,
                    (int) (trackerDuration + inputCounter + touchStats.eventCount + sensorStats.eventCount),
                    (int) sinceStart);
            // The numeric body has a fixed order: edit-text, window, touch and sensor times,
            // totalTime, sinceStart, input counter, tracker duration, both event counts, uptime in
            // milliseconds, build time, session event count, hash and session start.
            StringBuilder builder = new StringBuilder().append(editTextData.second).append("".intern())
                    .append(windowData.second).append("".intern()).append(touchStats.elapsedTime)
                    .append("".intern()).append(sensorStats.elapsedTime).append("".intern()).append(totalTime)
                    .append("".intern()).append(sinceStart).append("".intern()).append(inputCounter)
                    .append("".intern()).append(trackerDuration).append("".intern()).append(touchStats.eventCount)
                    .append("".intern()).append(sensorStats.eventCount).append("".intern())
                    .append(SessionClock.uptimeSeconds * 1000L).append("".intern()).append(elapsedMicros)
                    .append("".intern()).append(SessionClock.eventCount).append("".intern()).append(hash)
                    .append("".intern()).append(SessionClock.startTime).append("".intern());

            // errorCount is read here, before this build's token check assigns it. A value of 12
            // set by that check therefore first appears in the next build.
            String sensorPayloadBase = builder.append(this.errorCount).append("".intern())
                    .append(this.buildCount).append("".intern()).append(this.retryCount)
                    .toString();
            String threadFlags = backgroundThread + "".intern() + interacted;
            Pair touchValues = (Pair) touchStats.lastValues;
            String touchPrimary = (String) touchValues.first;
            String touchSecondary = (String) touchValues.second;
            Pair sensorValues = (Pair) sensorStats.lastValues;
            String sensorPrimary = (String) sensorValues.first;
            String sensorSecondary = (String) sensorValues.second;
            // The output list always starts with the version pair, then the config extra value
            // when present, then the primary ID. The remaining fields follow in map order or
            // fieldOrder order.
            ArrayList list = new ArrayList<>();
            list.add(new Pair("".intern(), versionValue.intern()));
            SdkConfig extraConfig = this.config;
            if (extraConfig != null && extraConfig.getExtraValue() != null) {
                list.add(new Pair(keyConfigExtra.intern(), this.config.getExtraValue()));
            }
            SdkConfig flagConfig = this.config;
            String flagValue = (flagConfig == null || !flagConfig.isFlagEnabled() ? "" : flagSuffix).intern();
            String primaryId = getPrimaryId();
            list.add(new Pair(keyPrimaryId.intern(), primaryId));
            String identityString = buildIdentityString();
            // There are two variants of the sensor field. The primary one adds the flag value and
            // sessionSuffix; the alternate one adds only alternateSessionSuffix and is the variant
            // saved to SessionCache further down.
            String sensorField = sensorPayloadBase + "".intern() + flagValue + sessionSuffix.intern();
            String sensorFieldAlt = sensorPayloadBase + alternateSessionSuffix.intern();
            String token = "".intern();
            SdkConfig tokenConfig = this.config;
            if (tokenConfig != null && tokenConfig.token != null) {
                token = this.config.token;
                // When config has a token, its digest is compared with the hash held by
                // SessionCache. A mismatch sets errorCount to 12, which shows up in the numeric
                // base of later builds.
                if (!HashUtils.digest(token).equals(SessionCache.getInstance().getTokenHash())) {
                    this.errorCount = 12;
                }
            }
            String label = this.sensorInfo != null ? this.sensorInfo.label : null;
            String labelValue = label != null ? label : defaultLabel;
            // LinkedHashMap keeps insertion order, so without fieldOrder the fields appear exactly
            // as put here. Putting an existing key again replaces its value but keeps its
            // position, which is how alternateFields swaps in only the sensor field.
            AbstractMap map = new LinkedHashMap<>();
            map.put(keyEmptyA.intern(), new Pair<>(keyEmptyA.intern(), "".intern()));
            map.put(keyEmptyB.intern(), new Pair<>(keyEmptyB.intern(), "".intern()));
            map.put(keyEmptyC.intern(), new Pair<>(keyEmptyC.intern(), "".intern()));
            map.put(keyIdentity.intern(), new Pair<>(keyIdentity.intern(), identity));
            map.put(keyFlags.intern(), new Pair<>(keyFlags.intern(), statusFlags));
            map.put(keyFocusData.intern(), new Pair<>(keyFocusData.intern(), focusData));
            map.put(keyAppData.intern(), new Pair<>(keyAppData.intern(), appData));
            map.put(keyDetails.intern(), new Pair<>(keyDetails.intern(), details));
            map.put(keyEditTextEvents.intern(), new Pair<>(keyEditTextEvents.intern(), editTextEvents));
            map.put(keyDeviceId.intern(), new Pair<>(keyDeviceId.intern(), DeviceIdStore.getId()));
            map.put(keySensorData.intern(), new Pair<>(keySensorData.intern(), sensorField));
            map.put(keyWindowEvents.intern(), new Pair<>(keyWindowEvents.intern(), windowEvents));
            map.put(keyExtraId.intern(), new Pair<>(keyExtraId.intern(), DeviceIdStore.getExtraId()));
            map.put(keyTouchSecondary.intern(), new Pair<>(keyTouchSecondary.intern(), touchSecondary));
            map.put(keyTouchSummary.intern(), new Pair<>(keyTouchSummary.intern(), touchSummary));
            map.put(keyTouchPrimary.intern(), new Pair<>(keyTouchPrimary.intern(), touchPrimary));
            map.put(keySensorSecondary.intern(), new Pair<>(keySensorSecondary.intern(), sensorSecondary));
            map.put(keySensorSummary.intern(), new Pair<>(keySensorSummary.intern(), sensorSummary));
            map.put(keySensorPrimary.intern(), new Pair<>(keySensorPrimary.intern(), sensorPrimary));
            map.put(keyThreadFlags.intern(), new Pair<>(keyThreadFlags.intern(), threadFlags));
            map.put(keyDescription.intern(), new Pair<>(keyDescription.intern(), description));
            map.put(keyPrimaryInfo.intern(), new Pair<>(keyPrimaryInfo.intern(), primaryInfo));
            map.put(keySecondaryInfo.intern(), new Pair<>(keySecondaryInfo.intern(), secondaryInfo));
            String currentUserId;
            map.put(keyUserId.intern(),
                    new Pair<>(keyUserId.intern(),
                    (currentUserId = this.userId) == null ? "".intern() : currentUserId));
            map.put(keyBlank.intern(), new Pair<>(keyBlank.intern(), blankValue));
            map.put(keyContextInfo.intern(), new Pair<>(keyContextInfo.intern(), ContextInfoProvider.instance.getValue()));
            map.put(keySdkVersion.intern(), new Pair<>(keySdkVersion.intern(), sdkVersion));
            // initStorage must already have set storage; otherwise this line throws, and the
            // general exception handler returns the fallback payload.
            map.put(keyStorage.intern(), new Pair<>(keyStorage.intern(), storage.storedId));
            map.put(keySdkName.intern(), new Pair<>(keySdkName.intern(), sdkName));
            map.put(keyLabel.intern(), new Pair<>(keyLabel.intern(), labelValue));
            // Both copies share the same Pair objects and differ only in the sensor data entry
            // replaced just below.
            LinkedHashMap primaryFields = new LinkedHashMap<>(map);
            LinkedHashMap alternateFields = new LinkedHashMap<>(map);
            alternateFields.put(keySensorData.intern(), new Pair<>(keySensorData.intern(), sensorFieldAlt));
            SdkConfig orderConfig = this.config;
            String noPayload = null;
            String[] fieldOrder;
            if (orderConfig != null && orderConfig.fieldOrder != null) {
                fieldOrder = this.config.fieldOrder;
            } else {
                fieldOrder = null;
            }
            // With a config fieldOrder, only the listed keys that exist in the map are added, in
            // that order. Unknown keys are skipped, and a key listed twice is added twice. Without
            // fieldOrder, every field is added.
            if (fieldOrder != null) {
                int length = fieldOrder.length;
                for (int index = 0; length > index; index++) {
                    String fieldKey = fieldOrder[index];
                    if (primaryFields.containsKey(fieldKey) && primaryFields.get(fieldKey) != null) {
                        list.add((Pair) primaryFields.get(fieldKey));
                    }
                }
            } else {
                list.addAll(primaryFields.values());
            }
            long elapsed = SystemClock.uptimeMillis() - startTime;
            Logger2.debug(logTag.intern(), msgTimingPrefix.intern() + elapsed + msgTimingSuffix.intern());
            // If SensorDataBuilder failed to load, nothing is encoded, and emptyResult is returned
            // before any caching or reset.
            if (SensorDataBuilder.loadFailed) {
                return emptyResult.intern();
            }
            String payload = SensorDataBuilder.instance.buildN(list);
            int threshold = SdkSettings.current.reducedBatch ? 16 : 32;
            long touchEventCount = touchStats.eventCount;
            long limit = threshold;
            // Once either count reaches the threshold (16 with reducedBatch, otherwise 32), an
            // alternate payload built with the alternate sensor field is saved to SessionCache
            // with the token, secondary ID and primary ID.
            if (touchEventCount >= limit || sensorStats.eventCount >= limit) {
                ArrayList alternateList = new ArrayList<>();
                alternateList.add(new Pair("".intern(), versionValue.intern()));
                SdkConfig alternateConfig = this.config;
                if (alternateConfig != null && alternateConfig.getExtraValue() != null) {
                    alternateList.add(new Pair(keyConfigExtra.intern(), this.config.getExtraValue()));
                }
                alternateList.add(new Pair(keyPrimaryId.intern(), primaryId));
                if (fieldOrder != null) {
                    int length = fieldOrder.length;
                    for (int index = 0; length > index; index++) {
                        String fieldKey = fieldOrder[index];
                        if (alternateFields.containsKey(fieldKey) && alternateFields.get(fieldKey) != null) {
                            alternateList.add((Pair) alternateFields.get(fieldKey));
                        }
                    }
                } else {
                    for (Pair field : (Collection<Pair>) alternateFields.values()) {
                        alternateList.add(field);
                    }
                }
                String alternatePayload = !SensorDataBuilder.loadFailed
                        ? SensorDataBuilder.instance.buildN(alternateList) : noPayload;
                SdkConfig idConfig = this.config;
                // The secondary ID comes from config when it exists, otherwise from SessionCache.
                String secondaryId = idConfig != null ? idConfig.getSecondaryId() : SessionCache.getInstance().getSecondaryId();
                SessionCache.getInstance().saveSensorData(alternatePayload, token, secondaryId, primaryId);
            }
            // The final string joins the encoded payload, device state, environment value, token
            // and the identity string built earlier.
            String result = payload + "".intern() + DeviceStateProvider.getInstance().getState() + "".intern()
                    + EnvironmentProvider.getInstance().getValue() + "".intern() + token + "".intern() + identityString;
            // Trackers are reset after every successful build. Collectors are reset only once
            // either count reaches 128, so 32 to 127 events stay for the next build.
            resetTrackers();
            if (touchStats.eventCount >= 128L || sensorStats.eventCount >= 128L) {
                resetCollectors();
            }
            // PostBuildTask is queued on the full path just as on the fallback path.
            this.executorHolder.submit(new PostBuildTask(this));
            return result;
        } catch (OutOfMemoryError e) {
            Logger2.error(logTag.intern(), msgOutOfMemory.intern(), e);
            try {
                if (isBelowThreshold()) {
                    String payload = buildFallbackPayload();
                    this.executorHolder.submit(new PostBuildTask(this));
                    return payload;
                }
            } catch (Exception e1) {
                Logger2.error(logTag.intern(), SensorDataCollector.msgOomFallbackFailed.intern(), e1);
            }
            if (stateCounterA <= 2801) {
                while (true) {
                    int counter = stateCounterA;
                    if (counter + 819 != 42) {
                        continue;
                    }
                    stateCounterA = (counter ^ 0xf94) * 41 >> 45;
                }
            }
            return emptyResult.intern();
        } catch (Exception e) {
            Logger2.error(logTag.intern(), msgBuildFailed.intern(), e);
            ErrorReporter.report(e);
            try {
                String payload = buildFallbackPayload();
                this.executorHolder.submit(new PostBuildTask(this));
                return payload;
            } catch (Exception e2) {
                Logger2.error(logTag.intern(), msgFallbackFailed.intern(), e2);
                return emptyResult.intern();
            }
        } catch (Throwable e) {
            Logger2.error(logTag.intern(), msgBuildFatal.intern(), e);
            return emptyResult.intern();
        }
    }

    /**
     * Without lastUpdate, meaning config was never created or updated, the session is not expired.
     * Otherwise, whole seconds since lastUpdate are compared with config.expirySeconds, or with
     * 3600 when config is missing or that value is not positive. Seconds are floored and the
     * comparison is strict, so 3600.9 s becomes 3600 and is not expired, while 3601 s is.
     */
    public final synchronized Boolean isSessionExpired() {
        if (lastUpdate == null) {
            return Boolean.FALSE;
        }
        Date date = new Date();
        SdkConfig sdkConfig = this.config;
        int timeout = sdkConfig != null && sdkConfig.expirySeconds > 0 ? this.config.expirySeconds : 3600;
        return (date.getTime() - lastUpdate.getTime()) / 1000L > timeout;
    }

    /**
     * Removes the focus listener from the activity's view tree while the tree is alive, then
     * clears the listener's observers and sets the tracker's listener to null. The tracker is
     * kept, so a later attachFocusObserver finds no listener and only logs a warning. Errors
     * before the clean-up are reported; errors during it are ignored.
     */
    public final void detachFocusObserver(Activity activity) {
        FocusTracker tracker;
        Observable listener;
        try {
            if (this.focusObserverHolder == null) {
                return;
            }
            ViewTreeObserver viewTreeObserver = activity.getWindow().getDecorView().getRootView().getViewTreeObserver();
            FocusTracker currentTracker = this.focusObserverHolder;
            if (currentTracker.listener == null) {
                Logger2.warn(FocusTracker.logTag, FocusTracker.missingListenerMessage);
            }
            FocusChangeObservable focusListener = currentTracker.listener;
            if (focusListener != null && viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener);
            }
            tracker = this.focusObserverHolder;
            listener = tracker.listener;
            if (listener == null) {
                return;
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            return;
        }
        try {
            listener.deleteObservers();
            tracker.listener = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * Fetches the StorageManager singleton once and keeps it. On every call it queues a task built
     * around that manager on StorageManager.executor. Failures are logged, reported and counted as
     * an init failure.
     */
    public final void initStorage(Application application) {
        try {
            if (this.storage == null) {
                this.storage = StorageManager.getInstance(application);
            }
            StorageManager manager = this.storage;
            androidx.compose.ui.platform.m0_2 task = new androidx.compose.ui.platform.m0_2(manager, 12);
            StorageManager.executor.execute(task);
        } catch (Exception e) {
            Logger2.error(logTag, msgStorageInitFailed, e);
            ErrorReporter.report(e);
            IntegrityChecker.getInstance().onInitFailure();
        }
    }

    /**
     * Public entry point, synchronized so builds on one instance never overlap. It starts from the
     * last payload SessionCache holds and replaces it only with a non-empty new payload. Without
     * both collectors it returns the cached payload or emptyResult. Success is signalled to
     * IntegrityChecker, and any throwable ends in emptyResult.
     */
    public final synchronized String getSensorData() {
        try {
            Logger2.debug(logTag, msgGetStart);
            String result = SessionCache.instance.getLastSensorData();
            if (sensorCollector == null || touchCollector == null) {
                Logger2.error(logTag, msgCollectorsMissing);
                return result == null ? emptyResult : result;
            }
            try {
                String payload = buildSensorPayload();
                if (payload != null && !payload.isEmpty()) {
                    result = payload;
                }
                IntegrityChecker.getInstance().onSensorDataSuccess();
            } catch (Exception e) {
                Logger2.error(logTag, msgPayloadFailed, e);
                ErrorReporter.report(e);
                IntegrityChecker checker = IntegrityChecker.getInstance();
                try {
                    // When IntegrityChecker has a callback mode, SENSOR_DATA_FAILED is added if
                    // absent and listeners are notified. The event is then removed before
                    // updateState, so it is present only during the notification.
                    if (checker.mode != CallbackMode.NONE) {
                        ArrayList events = checker.errorEvents;
                        ErrorEvent event = ErrorEvent.SENSOR_DATA_FAILED;
                        if (!events.contains(event)) {
                            events.add(event);
                        }
                        checker.notifyError("".intern(),
                                "".intern());
                        events.remove(event);
                        checker.updateState();
                    }
                } catch (Exception ignored) {
                }
            }
            Logger2.debug(logTag, msgSensorDataResult + result);
            return result == null ? emptyResult : result;
        } catch (Throwable e) {
            Throwable[] errors = {e};
            Logger2.error(logTag, msgGetFailed, errors);
            return emptyResult;
        }
    }

    /**
     * Creates AppInfoCollector once per process, guarded by the static flag; a null application is
     * skipped silently. If construction throws, the flag stays false, so a later call tries again.
     */
    public final synchronized void initAppInfo(Application application) {
        try {
            if (!appInfoInitialized && application != null) {
                appInfoCollector = new AppInfoCollector(application);
                appInfoInitialized = true;
                onComponentInitialized();
            }
        } catch (Exception e) {
            IntegrityChecker.getInstance().onInitFailure();
            ErrorReporter.report(e);
            e.getMessage();
            FailureType failureType = FailureType.SYSTEM_INFO_FAILURE;
            onSystemInfoFailure();
        }
    }

    /**
     * Handles three cases under the instance lock. The first call with an application creates
     * SdkConfig and stamps lastUpdate. Later calls, while config exists, update it in place and
     * stamp lastUpdate again, and do nothing if the application is null. Any other state, such as
     * a null application before setup or an instance with no config after another instance set the
     * static flag, only logs the three conditions.
     */
    public final void initConfig(Application application, String primaryId, String secondaryId, String endpoint,
            String options) {
        synchronized (this) {
            if (application != null && !configInitialized) {
                if (config != null) {
                    return;
                }
                this.lastUpdate = new Date();
                config = new SdkConfig(application, primaryId, secondaryId, endpoint, options);
                configInitialized = true;
                onComponentInitialized();
            } else if (configInitialized && config != null) {
                synchronized (this) {
                    try {
                        if (application != null && config != null) {
                            this.lastUpdate = new Date();
                            config.update(application, primaryId, secondaryId, endpoint, options);
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                }
            } else {
                Logger2.warn(logTag,
                        new StringBuilder().append(msgConfigSkipped).append(application != null).append(initFlagLabel)
                        .append(configInitialized).append(configLabel)
                        .append(config != null).toString());
            }
        }
    }

    /**
     * Creates and initializes DeviceInfo once per process. sensorInfo is assigned before init
     * runs, so if init throws, the field keeps the partly set-up object while the flag stays
     * false, and the next call replaces it.
     */
    public final synchronized void initDeviceInfo(Application application) {
        if (!deviceInfoInitialized && application != null) {
            try {
                (sensorInfo = new DeviceInfo()).init(application);
                deviceInfoInitialized = true;
                onComponentInitialized();
            } catch (Exception e) {
                ErrorReporter.report(e);
                e.getMessage();
                FailureType failureType = FailureType.SYSTEM_INFO_FAILURE;
                onSystemInfoFailure();
                IntegrityChecker.getInstance().onInitFailure();
            }
        }
    }

    /**
     * Returns config's primary ID when config exists, otherwise SessionCache's. Any exception is
     * logged and yields an empty string, so payload builders always get a value.
     */
    public final String getPrimaryId() {
        try {
            SdkConfig sdkConfig = this.config;
            if (sdkConfig != null) {
                return sdkConfig.getPrimaryId();
            }
            return SessionCache.instance.getPrimaryId();
        } catch (Exception e) {
            Logger2.error(logTag,
                    com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), msgPrimaryIdFailed, e));
            return "";
        }
    }

    public final synchronized void onSystemInfoFailure() {
        String version = SdkSettings.version;
    }
}
