/*
 * Coordinates one process-wide sensor-data session through static state. init validates a URL,
 * builds the shared SensorDataCollector, registers lifecycle callbacks, starts background tasks
 * and stores the URL in apiKey, which sendData and uploadWithRetry need before they fetch
 * configuration. startSession raises the sendScheduled and busy flags and calls sendData;
 * markInactive or setState later clears them, and their compare-and-set lets only one caller do
 * so. Fetch failures are routed through UrlBuilder.deliver, and send failures go to scheduleSend,
 * which runs initSdk now or after a delay parsed from startTime and capped at five minutes.
 * attachToActivity hooks each not-yet-registered activity window into the collector.
 */
package com.lormeto.cyfsecurity;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.braze.jetpackcompose.contentcards.g_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger2;
import tasks.IndexedTask;

public class SensorDataReporter {

    /**
     * Handle for the delayed InitTask that scheduleSend may have queued; volatile so a check from
     * any thread sees the latest assignment, and scheduleSend cancels an unfinished one before
     * replacing it.
     */
    public static volatile ScheduledFuture pendingFuture;

    /**
     * Every message and scheme string below is final and assigned once in the static initializer
     * from StringDecoder, so its contents are fixed at class load; in this class they serve
     * logging, the protocol check in init and the fallback in getSessionId.
     */
    public static final String msgDelayScheduled;
    public static final String msgParseFailed;
    public static final String msgNegativeDelay;
    public static final String msgReserved;
    public static final String msgDelayDefault;
    public static final String msgAuxiliary;
    public static final String logTag;
    public static final String msgSupplementary;
    public static final String msgSessionError;
    public static final String msgNoDelay;
    public static final String msgDelayClamped;
    public static final String msgAdditional;
    public static final String msgExtra;
    public static final String msgBackgroundError;
    public static final String msgSpare;
    public static final String msgAlternate;
    public static final String msgSendError;
    public static final String msgRetryError;
    public static final String msgExecutorError;
    public static final String msgInvalidUrl;
    public static final String msgInitDone;
    public static final String msgNoDelaySend;
    public static final String msgSendNow;
    public static final String msgDelayPrefix;
    public static final String msgOptional;
    public static final String msgInitSkipped;
    public static final String msgNegativeDelayPrefix;
    public static final String msgInitStart;
    public static final String msgScheduleDelay;
    public static final String msgActivityResumed;
    public static final String msgSecondary;
    public static final String msgRemaining;
    public static final String msgInitRequired;
    public static final String msgNoKey;
    public static final String defaultSessionId;
    public static final String primaryScheme;
    public static final String secondaryScheme;
    public static final String msgInitElapsed;
    public static final String msgLeftover;
    public static final String msgMaxDelayUnit;

    /**
     * Single collector shared by every static method: init fills it, attachToActivity hooks
     * activities into it, and the send paths write its attempt, initMode and writeNext fields, so
     * all callers see one session.
     */
    public static final SensorDataCollector sessionState;

    public static boolean initialized;

    public static boolean ready;

    /**
     * Holds the normalized URL that init accepted, not a separate key; it stays null until init
     * succeeds, and sendData and uploadWithRetry skip fetching while it is null or empty.
     */
    public static String apiKey;

    public static int[] cachedValues;

    /**
     * Set true when uploadWithRetry starts a fetch and cleared on the no-key and failure paths of
     * sendData and on the failure path of uploadWithRetry.
     */
    public static boolean requestInProgress;

    /**
     * busy and sendScheduled are raised together by startSession and lowered together by
     * markInactive or setState.
     */
    public static final AtomicBoolean busy;

    public static final AtomicBoolean sendScheduled;

    /**
     * elapsedRealtime timestamp of the last time markInactive or setState cleared a scheduled
     * send; unlike the uptime clock used for init timing, it keeps counting during deep sleep.
     */
    public static volatile long lastRunElapsed;

    /**
     * mainExecutor runs the IndexedTask queued by init and scheduler runs delayed InitTasks; each
     * has one thread, so tasks on the same executor run one at a time in submission order.
     */
    public static final ScheduledExecutorService mainExecutor;

    public static final ScheduledExecutorService scheduler;

    public static volatile boolean suspended;

    /**
     * 5 * 60 * 1000 = 300000 milliseconds, the cap scheduleSend applies to a parsed delay.
     */
    private static final int MAX_DELAY_TIME = 5 * 60 * 1000;

    static {
        // message strings are decoded with keys derived from IntegrityChecker's seeds
        int delayScheduledKey = IntegrityChecker.delayScheduledKey;
        // Each key takes either the upper 16 bits (>>> 16 & 0xffff) or the lower 16 bits (&
        // 0xffff) of an IntegrityChecker int and XORs or combines it with a constant; a half that
        // several messages share is kept in a local.
        int delayScheduledHigh = delayScheduledKey >>> 16 & 0xffff;
        msgDelayScheduled = StringDecoder.decodeWithD(-2 - (~delayScheduledHigh | 0xb65e) - (0xffff49a1 | delayScheduledHigh), "");
        int parseFailedHigh = IntegrityChecker.parseFailedKey >>> 16 & 0xffff;
        msgParseFailed = StringDecoder.decodeWithC(0xa3c3 ^ parseFailedHigh,
                "");
        msgNegativeDelay = StringDecoder.decodeWithA(IntegrityChecker.negativeDelayKey & 0xffff ^ 0x44b8,
                "");
        msgReserved = StringDecoder.decodeWithB(IntegrityChecker.reservedKey >>> 16 & 0xffff ^ 0x982b,
                "");
        msgDelayDefault = StringDecoder.decodeWithD(639, "");
        int sessionErrorLow = IntegrityChecker.sessionErrorKey & 0xffff;
        StringDecoder.decodeWithC(sessionErrorLow ^ 0x5ef1,
                "");
        int auxiliaryHigh = IntegrityChecker.auxiliaryKey >>> 16 & 0xffff;
        msgAuxiliary = StringDecoder.decodeWithA(0x90ea ^ auxiliaryHigh, "");
        logTag = StringDecoder.decodeWithB(560, "");
        msgSupplementary = StringDecoder.decodeWithD(delayScheduledKey & 0xffff ^ 0x4f, "");
        msgSessionError = StringDecoder.decodeWithC(sessionErrorLow ^ 0x5ec7,
                "");
        msgNoDelay = StringDecoder.decodeWithA(0,
                "");
        msgDelayClamped = StringDecoder.decodeWithB(IntegrityChecker.delayClampedKey >>> 16 & 0xffff ^ 0xe1d, "");
        int additionalKey = IntegrityChecker.additionalKey;
        msgAdditional = StringDecoder.decodeWithD(additionalKey & 0xffff ^ 0x1c94, "");
        int extraKey = IntegrityChecker.extraKey;
        int extraLow = extraKey & 0xffff;
        msgExtra = StringDecoder.decodeWithC(0xaa90 ^ extraLow, "");
        msgBackgroundError = StringDecoder.decodeWithA(44,
                "");
        msgSpare = StringDecoder.decodeWithB(IntegrityChecker.spareKey & 0xffff ^ 0x4aa2,
                "");
        msgAlternate = StringDecoder.decodeWithD(IntegrityChecker.alternateKey >>> 16 & 0xffff ^ 0x8e66,
                "");
        msgSendError = StringDecoder.decodeWithC(IntegrityChecker.sendErrorKey >>> 16 & 0xffff ^ 0x63ff,
                "");
        msgRetryError = StringDecoder.decodeWithA(95,
                "");
        int executorErrorKey = IntegrityChecker.executorErrorKey;
        msgExecutorError = StringDecoder.decodeWithB(executorErrorKey >>> 16 & 0xffff ^ 0xa1b5,
                "");
        msgInvalidUrl = StringDecoder.decodeWithD(delayScheduledHigh ^ 0xb69e,
                "");
        msgInitDone = StringDecoder.decodeWithC(456, "");
        StringDecoder.decodeWithA(IntegrityChecker.padKey >>> 16 & 0xffff ^ 0x69e5,
                "");
        StringDecoder.decodeWithB(0,
                "");
        msgNoDelaySend = StringDecoder.decodeWithD(0xa9d1 ^ extraLow,
                "");
        msgSendNow = StringDecoder.decodeWithC(476,
                "");
        StringDecoder.decodeWithA(IntegrityChecker.fillerKey >>> 16 & 0xffff ^ 0xfac, "");
        msgDelayPrefix = StringDecoder.decodeWithB(47, "");
        msgOptional = StringDecoder.decodeWithD(775,
                "");
        int initSkippedHigh = IntegrityChecker.initSkippedKey >>> 16 & 0xffff;
        msgInitSkipped = StringDecoder.decodeWithC(0x9c8a ^ initSkippedHigh, "");
        msgNegativeDelayPrefix = StringDecoder.decodeWithA(190, "");
        msgInitStart = StringDecoder.decodeWithB(71,
                "");
        StringDecoder.decodeWithD(832, "");
        msgScheduleDelay = StringDecoder.decodeWithC(executorErrorKey & 0xffff ^ 0x3973,
                "");
        msgActivityResumed = StringDecoder.decodeWithA(IntegrityChecker.activityResumedKey & 0xffff ^ 0x707f,
                "");
        msgSecondary = StringDecoder.decodeWithB(115,
                "");
        msgRemaining = StringDecoder.decodeWithD(IntegrityChecker.remainingKey >>> 16 & 0xffff ^ 0xe526, "");
        msgInitRequired = StringDecoder.decodeWithC(parseFailedHigh ^ 0xa09e,
                "");
        msgNoKey = StringDecoder.decodeWithA(242,
                "");
        defaultSessionId = StringDecoder.decodeWithB(IntegrityChecker.defaultSessionIdKey >>> 16 & 0xffff ^ 0x9b79,
                "");
        StringDecoder.decodeWithD(0,
                "");
        primaryScheme = StringDecoder.decodeWithC(additionalKey >>> 16 & 0xffff ^ 0x1e65, "");
        secondaryScheme = StringDecoder.decodeWithA(0x9fae ^ initSkippedHigh, "");
        msgInitElapsed = StringDecoder.decodeWithB(IntegrityChecker.initElapsedKey & 0xffff ^ 0xe028, "");
        msgLeftover = StringDecoder.decodeWithD(extraKey >>> 16 & 0xffff ^ 0x3ca8,
                "");
        msgMaxDelayUnit = StringDecoder.decodeWithC(0, "");
        StringDecoder.decodeWithA(0x9285 ^ auxiliaryHigh,
                "");

        // Runtime state is set only after all messages exist; the collector and both executors are
        // created once per class load.
        sessionState = new SensorDataCollector();
        initialized = false;
        ready = false;
        apiKey = null;
        cachedValues = null;
        requestInProgress = false;
        busy = new AtomicBoolean(false);
        sendScheduled = new AtomicBoolean(false);
        lastRunElapsed = 0L;
        mainExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        suspended = false;
    }

    /**
     * Flushes the sensor buffer, then fetches configuration for a ConfigCallback when init has
     * stored a URL. The callback gets a real fetch only when NetworkState reports a network;
     * otherwise it is handed null, and an exception while building the URL or starting the fetch
     * hands it UrlBuilder.fallbackResponse instead. Without a URL it warns and closes the send
     * with state 4; any other exception flushes all buffers, calls scheduleSend with no delay text
     * and closes with state 5.
     */
    public static void sendData(String userInfo, String startTime, Application application) {
        try {
            SensorDataCollector collector = sessionState;
            SensorDataCollector.flushSensorBuffer();

            String key = apiKey;

            if (null != key && key.length() > 0) {
                // extraKey >>> 16 fits in 16 bits, so OR-ing it with 0xffffff00 yields -256 plus
                // its low byte, and adding 256 leaves just that byte, which is then XORed with
                // 0x93; a high half of 0x12AB gives 0xAB ^ 0x93 = 0x38.
                collector.attempt = (IntegrityChecker.extraKey >>> 16 | 0xffffff00) + 256 ^ 0x93;
                String currentKey = apiKey;
                ConfigCallback callback = new ConfigCallback(startTime, userInfo, application);
                try {
                    if (NetworkState.isAvailable()) {
                        String url = UrlBuilder.buildConfigUrl(application, currentKey);
                        // new URL can throw MalformedURLException, which the catch below turns
                        // into the fallback delivery.
                        new ConfigFetcher(callback).fetch(new URL(url));
                    } else {
                        UrlBuilder.deliver(null, callback);
                    }
                } catch (Exception e) {
                    UrlBuilder.deliver(UrlBuilder.fallbackResponse, callback);
                }
            } else {
                Logger2.warn(logTag, msgNoKey);
                requestInProgress = false;
                // setState acts only if startSession's sendScheduled flag is still set, so a send
                // that was never scheduled leaves busy and writeNext untouched.
                setState(4);
            }
        } catch (Exception var5) {
            Logger2.error(logTag, msgSendError, var5);
            SensorDataCollector.flushAllBuffers();
            requestInProgress = false;
            // A null startTime makes scheduleSend skip delay parsing and call initSdk directly,
            // unless its initMode and attempt check returns first.
            scheduleSend(application, startTime, userInfo, null, null);
            setState(5);
        }
    }

    /**
     * Follows the same fetch pattern as sendData, but with a ConfigListenerImpl and a URL built
     * from retryMode, which is 3 for a retry and 2 otherwise. It marks requestInProgress before
     * fetching; when no URL is stored it does nothing and leaves requestInProgress as it was. An
     * exception outside the inner fetch block clears the flag and falls back to sendData with no
     * user info or start time.
     */
    public static void uploadWithRetry(boolean isRetry, Application application) {
        try {
            SensorDataCollector collector = sessionState;
            SensorDataCollector.flushSensorBuffer();

            String key = apiKey;

            if (null != key && key.length() > 0) {
                requestInProgress = true;
                int retryMode = isRetry ? 3 : 2;

                // & binds tighter than ^, so bits 16 to 23 of initModeKey are XORed with 0xa1; a
                // high half of 0x12A3 gives 0xA3 ^ 0xA1 = 2, the initMode value scheduleSend tests
                // for.
                collector.initMode = IntegrityChecker.initModeKey >>> 16 & 0xff ^ 0xa1;

                String currentKey = apiKey;
                ConfigListenerImpl listener = new ConfigListenerImpl(isRetry, application);
                try {
                    if (NetworkState.isAvailable()) {
                        String url = UrlBuilder.buildRetryUrl(application, currentKey, retryMode);
                        new ConfigFetcher(listener).fetch(new URL(url));
                    } else {
                        UrlBuilder.deliver(null, listener);
                    }
                } catch (Exception e) {
                    UrlBuilder.deliver(UrlBuilder.fallbackResponse, listener);
                }
            }
        } catch (Exception var5) {
            Logger2.error(logTag, msgRetryError, var5);
            requestInProgress = false;
            sendData(null, null, application);
        }
    }

    /**
     * Sets the session start times only while they are still zero, so the first activity seen
     * fixes both the uptime start and the wall-clock start. Sensors and touch tracking are
     * refreshed on every call, but the window callback wrapper, the EditText watchers under
     * android.R.id.content and the focus listener are added only when the window is not registered
     * yet, so one window is not wrapped twice. Any exception is reported to the IntegrityChecker
     * instance and does not reach the caller.
     */
    public static void attachToActivity(Activity activity) {
        try {
            Logger2.debug(logTag, msgActivityResumed);

            if (SessionTimes.sessionStartTimeMs == 0L) {
                SessionTimes.sessionStartTimeMs = SystemClock.uptimeMillis();
            }

            if (SessionTimes.sessionStartTimeWallClockMs == 0L) {
                SessionTimes.sessionStartTimeWallClockMs = System.currentTimeMillis();
            }

            SensorDataCollector sdc = sessionState;
            sdc.refreshSensors();
            sdc.refreshTouchTracking();

            if (!SensorDataCollector.isWindowRegistered(activity.getWindow())){
                sdc.wrapWindowCallback(activity.getWindow());
                sdc.watchEditTexts((ViewGroup)activity.findViewById(android.R.id.content), activity.getApplication().getBaseContext() );
                sdc.registerFocusListener(activity);
                return;
            }
        } catch (Exception ex) {
            IntegrityChecker.getInstance().onEventListenerFailed();
        }
    }

    /**
     * Behaves exactly like setState(3).
     */
    public static void markInactive() {
        if (sendScheduled.compareAndSet(true, false)) {
            busy.set(false);
            lastRunElapsed = SystemClock.elapsedRealtime();
            sessionState.writeNext = 3;
        }
    }

    /**
     * compareAndSet(true, false) lets exactly one concurrent caller win. That caller clears busy,
     * stamps lastRunElapsed and stores state in writeNext; later callers, and any call without an
     * earlier startSession, change nothing. The values passed in this class are 3 from
     * markInactive, 4 when no URL is stored and 5 after a send failure.
     */
    public static void setState(int state){
        if (sendScheduled.compareAndSet(true, false)) {
            busy.set(false);
            lastRunElapsed = SystemClock.elapsedRealtime();
            sessionState.writeNext = state;
        }
    }

    /**
     * Synchronized on the class, as init is. It returns defaultSessionId when the collector has no
     * user id, or when reading it throws anything, Errors included, because the catch takes
     * Throwable.
     */
    public static synchronized String getSessionId() {
        try {
            String sessionId = sessionState.getUserId();
            return sessionId == null ? defaultSessionId : sessionId;
        } catch (Throwable e) {
            Throwable[] ex = {e};
            Logger2.error(logTag, msgSessionError, ex);
            return defaultSessionId;
        }
    }

    /**
     * startTime is read as a delay in milliseconds. Traced cases: null or empty runs initSdk at
     * once; "-1" only logs; "abc" fails to parse, keeps delay 0 and runs at once; "-5" is raised
     * to 0 and runs at once; "120000" schedules an InitTask two minutes later; "900000" is capped
     * at 300000. Exceptions are logged by message and not rethrown.
     */
    public static void scheduleSend(Application application, String startTime, String userInfo, String deviceInfo, String searchParams ) {
        SensorDataCollector collector = sessionState;
        if (collector.initMode == 2) {
            int attempt = collector.attempt;
            int parseFailedHigh = IntegrityChecker.parseFailedKey >>> 16;
            // 255 - (p | 0xff) + p reduces to p & 0xff, because p | 0xff only sets the low byte;
            // for p = 0x1234 it gives 255 - 0x12FF + 0x1234 = 0x34, and 0x34 ^ 0xc1 = 0xF5 is the
            // attempt value that makes this call return.
            if (attempt == (255 - (parseFailedHigh | 0xff) + parseFailedHigh ^ 0xc1)) {
                return;
            }
        }

        try {
            if (null != startTime && !startTime.isEmpty()) {
                int delay = 0;
                try{
                    // trim() lets padded text such as " 500 " parse; when parsing fails, delay
                    // keeps its 0, so unparsable text runs initSdk at once.
                    delay = Integer.parseInt(startTime.trim());
                }
                catch (NumberFormatException ex){
                    Logger2.warn(logTag, msgDelayPrefix + startTime + msgParseFailed);
                }

                if(-1 == delay){
                    Logger2.debug(logTag, msgNoDelay);
                }else{
                    if(delay < 0){
                        Logger2.warn(logTag, msgNegativeDelayPrefix + delay + msgNegativeDelay);
                        delay = 0;
                    }
                    if(MAX_DELAY_TIME < delay){
                        Logger2.warn(logTag, msgDelayClamped + delay + msgMaxDelayUnit + "" + msgDelayDefault);
                        delay = MAX_DELAY_TIME;
                    }

                    if(delay == 0){
                        Logger2.debug(logTag, msgNoDelaySend);
                        sessionState.initSdk( application, apiKey, userInfo, deviceInfo, searchParams  );
                    }else{
                        Logger2.debug(logTag, msgScheduleDelay + delay + msgDelayScheduled);

                        // cancel(false) lets an InitTask that has already started finish and drops
                        // only one that is still waiting, so a new delay replaces the one pending.
                        if ( pendingFuture != null && !pendingFuture.isDone() ){
                            pendingFuture.cancel(false);
                        }

                        pendingFuture = scheduler.schedule(
                                new InitTask( application, userInfo, deviceInfo, searchParams ),
                                delay,
                                TimeUnit.MILLISECONDS
                        );
                    }
                }
            }else{
                Logger2.debug(logTag, msgSendNow);
                // collector is the same object as sessionState, which the delay branch uses.
                collector.initSdk( application, apiKey, userInfo, deviceInfo, searchParams  );
            }
        } catch (Exception ex){
            Logger2.error(logTag, ex.getMessage());
        }
    }

    /**
     * Synchronized on the class, so concurrent callers run one after another; only the first
     * successful call does setup, and later calls with an accepted URL return at once. A URL that
     * is null, empty, unparsable or has a protocol matching neither primaryScheme nor
     * secondaryScheme is logged and raises RuntimeException, even after setup. When
     * SensorDataBuilder.disabled is set, it logs and returns without marking initialized, so a
     * later call can still do setup.
     */
    public static synchronized void init(Application application, String url, boolean useSSL, boolean markInitialized){
        // Boxed once for the IndexedTask created at the end of setup.
        Boolean boxedFlag = useSSL;
        String normalizedUrl = SecurityAnnotator.validateUsername(url);

        // the url must be non-empty and use one of the two accepted protocols
        validation: {
            if (normalizedUrl != null) {
                try {
                    if (normalizedUrl.isEmpty()) {
                        break validation;
                    }
                    String protocol = new URL(normalizedUrl).getProtocol();
                    if (!primaryScheme.equalsIgnoreCase(protocol) && !secondaryScheme.equalsIgnoreCase(protocol)) {
                        break validation;
                    }
                } catch (MalformedURLException invalidUrl) {
                    break validation;
                }

                if (!initialized) {
                    if (SensorDataBuilder.disabled) {
                        Logger2.debug(logTag, msgInitSkipped);
                    } else {
                        NetworkState.application = application;

                        IntegrityChecker checker;
                        // Creates the IntegrityChecker singleton under its class lock if no
                        // instance exists yet, then uses whichever instance is stored.
                        synchronized (IntegrityChecker.class) {
                            if (IntegrityChecker.instance == null) {
                                IntegrityChecker.instance = new IntegrityChecker(application);
                            }
                            checker = IntegrityChecker.instance;
                        }
                        checker.validateInitialization(normalizedUrl, useSSL);

                        SensorDataCollector collector = sessionState;
                        // The accepted URL goes into the collector's apiKey field. initMode and
                        // attempt are reset to 0, so scheduleSend's early return cannot apply
                        // until something sets initMode to 2.
                        collector.apiKey = normalizedUrl;
                        collector.initMode = 0;
                        collector.attempt = 0;

                        long initTimeStart = SystemClock.uptimeMillis();
                        Logger2.debug(logTag, msgInitStart);

                        SessionCache.instance.init(application);

                        collector.initData(application);

                        // dataReady is static, so while it stays true the lifecycle listener is
                        // registered and ensureStarted is called only once, even across
                        // collectors; the check and the set happen under the collector's lock.
                        synchronized (collector) {
                            if (!SensorDataCollector.dataReady) {
                                application.registerActivityLifecycleCallbacks(collector.appEventListener = new ActivityEventRecorder());
                                SensorDataCollector.dataReady = true;
                                collector.ensureStarted();
                            }
                        }

                        collector.initSensors(application);

                        synchronized (collector) {
                            // Each collector is created lazily under the same lock, so an existing
                            // one is kept.
                            if (collector.sensorCollector == null) {
                                collector.sensorCollector = new SampleAggregator(application, collector);
                            }
                        }

                        synchronized (collector) {
                            if (collector.touchCollector == null) {
                                collector.touchCollector = new SettingsHolder(application, collector);
                            }
                        }

                        collector.initTelemetry(application);

                        NetworkProbe probe = NetworkProbe.instance;
                        try {
                            // An executor that was shut down is replaced by a new two-thread pool
                            // before submitting; failures in either step are swallowed and setup
                            // goes on.
                            if (NetworkProbe.executor.isShutdown() || NetworkProbe.executor.isTerminated()) {
                                NetworkProbe.executor = Executors.newFixedThreadPool(2);
                            }
                        } catch (Exception e) {
                            // ignored: the probe is optional
                        }
                        try {
                            NetworkProbe.executor.submit(new NetworkProbeTask(probe));
                        } catch (Exception e) {
                            // ignored: the probe is optional
                        }

                        // The collector's own initialized flag follows the caller's choice, while
                        // the static initialized flag below is set regardless.
                        if (markInitialized) {
                            sessionState.initialized = true;
                        }

                        application.registerActivityLifecycleCallbacks(new ActivityTracker());

                        // Set only after every earlier step has returned normally; an exception
                        // thrown before this point leaves it false, so the next init call runs
                        // setup again.
                        initialized = true;
                        apiKey = normalizedUrl;

                        try {
                            // A failure to queue the task is logged and passed to CrashReporter,
                            // but it does not undo initialization.
                            mainExecutor.execute(new IndexedTask(10, boxedFlag, application, false));
                        } catch (Exception ex) {
                            Logger2.error(logTag, g_2.v(new StringBuilder(), msgExecutorError, ex));
                            CrashReporter.logException(ex);
                        }

                        // Measured on the uptime clock: a start at 1000 ms and an end at 1042 ms
                        // logs 42.
                        long elapsed = SystemClock.uptimeMillis() - initTimeStart;
                        Logger2.debug(logTag, msgInitDone + elapsed + msgInitElapsed);
                    }
                }
                return;
            }
        }

        // Reached only through a break out of validation or a null URL.
        Logger2.error(logTag, msgInvalidUrl);
        throw new RuntimeException(msgInitRequired);
    }

    /**
     * Raises sendScheduled and busy first, so a later markInactive or setState can clear this
     * send. It then sets writeNext to 2 and attempt to 24, stops the collector's
     * CyfSecurityManager if there is one (logging any failure), and sends with no user info or
     * start time.
     */
    public static void startSession(Application application) {
        sendScheduled.set(true);
        busy.set(true);

        SensorDataCollector collector = sessionState;
        collector.writeNext = 2;
        collector.attempt = 24;

        try {
            CyfSecurityManager manager = collector.config;
            if (manager != null) {
                manager.stop();
            }
        } catch (Exception var3) {
            Logger2.error(logTag, g_2.v(new StringBuilder(), msgBackgroundError, var3));
        }
        sendData(null, null, application);
    }
}
