/*
 * Holds one process-wide session built from a JSON response and turns it into a cached string that
 * callers fetch through getCachedValue. parseResponse fills the fields, builds cachedToken and
 * schedules follow-up timer work. scheduleFetch and scheduleRetry hand this instance to a
 * TimerTaskRunner on a new Timer. serializeLists flattens the token, timestamp and id lists into
 * cachedResponse. saveState persists cachedResponse through SessionCache, and getCachedValue reads
 * it back when nothing has been built in memory.
 */
package com.lormeto.cyfsecurity;

import android.content.SharedPreferences;
import android.os.SystemClock;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONObject;

public class SessionManager {

    public static int integrityBase = 1061;
    public static int integrityOffset = 5546;

    public static final String KEY_HEADER;
    public static final String KEY_TIMESTAMP;
    public static final String KEY_SEQUENCE;
    public static final String KEY_OBJECT_ID;
    public static final String ENDPOINT_SUFFIX;
    public static final String LOG_FETCH_MSG;
    public static final String KEY_STATE;
    public static final String STATUS_FAILED;
    public static final String LOG_RESPONSE_MSG;
    public static final String LOG_UPDATE_MSG;
    public static final String ERROR_PREFIX;
    public static final String KEY_RETRY;
    public static final String STATUS_OK;
    public static final String STATUS_EMPTY;
    public static final String STATUS_MESSAGE_EMPTY;
    public static final String LOG_TAG;
    public static final String LOG_CACHE_PREFIX;
    public static final String LOG_CACHE_MSG;
    public static final String STATUS_PREFIX;
    public static final String LOG_DONE_MSG;
    public static final String LOG_ELAPSED_PREFIX;
    public static final String LOG_STATE_MSG;
    public static final String KEY_CHALLENGE;
    public static final String LOG_SAVE_MSG;
    public static final String LOG_RETRY_MSG;
    public static final String KEY_LIMIT;
    public static final String KEY_STATUS;
    public static final String LOG_SUFFIX;
    public static final String KEY_TOKEN;
    public static final String KEY_DELAY;
    public static final String KEY_CHECK_ID;
    public static final String KEY_INTERVAL;
    public static final Locale LOCALE;
    /**
     * Assigned at the end of class initialisation, after every constant above has been set.
     */
    public static final SessionManager INSTANCE;

    /**
     * Read from the response only when parseResponse runs with mode 0; getCachedValue compares its
     * hand-out counter against 90% of this value.
     */
    public long expiryMillis;

    public long checkId;

    public int attempt;

    public String baseUrl;

    public long intervalSeconds;

    public String deviceId;

    public long delayMs;

    public String requestId;

    public long lastResponseTime;

    public String challenge;

    public long startTime;

    public int retryCount;

    public long startClock;

    public String cacheKey;

    /**
     * Stays -1 until a response is parsed. A value of 0 is a failed response, and it makes
     * getCachedValue return an empty string.
     */
    public int responseStatus = -1;

    public ArrayList tokens = new ArrayList();
    public ArrayList timestamps = new ArrayList();
    public ArrayList ids = new ArrayList();
    public String cachedToken = "";
    public String cachedResponse = "";
    public int updateCounter = 0;
    public String statusMessage = "";
    /**
     * Changed through setStatus; parseResponse checks it for 2 to decide whether to skip
     * scheduling.
     */
    public int state = 0;
    public int retryState = 0;

    static  {
        int alphaHigh = IntegrityChecker.checksumAlpha >>> 16 & 0xffff;
        KEY_HEADER = StringDecoder.decodePrimary(0 - (alphaHigh | 0xfffff2e2) + (~alphaHigh | 0xd1d) - ~(alphaHigh | 0xd1d) * 2 - 6716, "");
        KEY_TIMESTAMP = StringDecoder.decodeQuaternary(507, "");
        KEY_SEQUENCE = StringDecoder.decodeTertiary(IntegrityChecker.checksumBeta & 0xffff ^ 0x9dd4, "");
        StringDecoder.decodeSecondary(IntegrityChecker.checksumGamma & 0xffff ^ 0xbffb, "");
        KEY_OBJECT_ID = StringDecoder.decodePrimary(IntegrityChecker.checksumDelta & 0xffff ^ 0x5b9b, "");
        int epsilon = IntegrityChecker.checksumEpsilon;
        ENDPOINT_SUFFIX = StringDecoder.decodeQuaternary(epsilon >>> 16 & 0xffff ^ 0x430b, "");
        LOG_FETCH_MSG = StringDecoder.decodeTertiary(94, "");
        int zeta = IntegrityChecker.checksumZeta;
        KEY_STATE = StringDecoder.decodeSecondary(zeta & 0xffff ^ 0x38e7, "");
        STATUS_FAILED = StringDecoder.decodePrimary(epsilon & 0xffff ^ 0x32b7, "");
        LOG_RESPONSE_MSG = StringDecoder.decodeQuaternary(IntegrityChecker.checksumEta >>> 16 & 0xffff ^ 0x6b57, "");
        LOG_UPDATE_MSG = StringDecoder.decodeTertiary(114, "");
        ERROR_PREFIX = StringDecoder.decodeSecondary(IntegrityChecker.checksumTheta >>> 16 & 0xffff ^ 0x593f, "");
        int iotaLow = IntegrityChecker.checksumIota & 0xffff;
        KEY_RETRY = StringDecoder.decodePrimary(iotaLow ^ 0x3a3e, "");
        STATUS_OK = StringDecoder.decodeQuaternary(IntegrityChecker.checksumKappa >>> 16 & 0xffff ^ 0x2fa, "");
        STATUS_EMPTY = StringDecoder.decodeTertiary(130, "");
        STATUS_MESSAGE_EMPTY = StringDecoder.decodeSecondary(0, "");
        LOG_TAG = StringDecoder.decodePrimary(IntegrityChecker.checksumLambda & 0xffff ^ 0x1db8, "");
        int muHigh = IntegrityChecker.checksumMu >>> 16 & 0xffff;
        LOG_CACHE_PREFIX = StringDecoder.decodeQuaternary(0x836a ^ muHigh, "");
        int nuLow = IntegrityChecker.checksumNu & 0xffff;
        LOG_CACHE_MSG = StringDecoder.decodeTertiary(nuLow ^ 0x701f, "");
        STATUS_PREFIX = StringDecoder.decodeSecondary(19, "");
        LOG_DONE_MSG = StringDecoder.decodePrimary(IntegrityChecker.checksumXi & 0xffff ^ 0x3b1, "");
        LOG_ELAPSED_PREFIX = StringDecoder.decodeQuaternary(nuLow ^ 0x72cd, "");
        LOG_STATE_MSG = StringDecoder.decodeTertiary(IntegrityChecker.checksumOmicron & 0xffff ^ 0x4fbf, "");
        KEY_CHALLENGE = StringDecoder.decodeSecondary(29, "");
        LOG_SAVE_MSG = StringDecoder.decodePrimary(386, "");
        LOG_RETRY_MSG = StringDecoder.decodeQuaternary(zeta >>> 16 & 0xffff ^ 0x98b6, "");
        KEY_LIMIT = StringDecoder.decodeTertiary(195, "");
        KEY_STATUS = StringDecoder.decodeSecondary(IntegrityChecker.checksumPi & 0xffff ^ 0x1e2c, "");
        LOG_SUFFIX = StringDecoder.decodePrimary(iotaLow ^ 0x3af7, "");
        KEY_TOKEN = StringDecoder.decodeQuaternary(0x83a6 ^ muHigh, "");
        KEY_DELAY = StringDecoder.decodeTertiary(208, "");
        KEY_CHECK_ID = StringDecoder.decodeSecondary(46, "");
        KEY_INTERVAL = StringDecoder.decodePrimary(IntegrityChecker.checksumRho >>> 16 & 0xffff ^ 0xa36b, "");
        LOCALE = Locale.US;
        INSTANCE = new SessionManager();
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs a TimerTaskRunner with kind 1 after delayMs on a newly created Timer, so each call
     * starts its own timer thread. A delay of zero or less schedules nothing.
     */
    public final void scheduleRetry(int mode, long delayMs) {
        if (delayMs > 0) {
            try {
                new Timer().schedule(new TimerTaskRunner(this, mode, 1), delayMs);
            } catch (IllegalArgumentException e) {
                Logger2.logError(LOG_TAG, ERROR_PREFIX + e);
            }
        }
    }

    /**
     * Zeroes the counters and replaces the three lists with new empty ones, then calls the onReset
     * hook, which is empty in this class.
     */
    public final void reset() {
        attempt = 0;
        retryCount = 0;
        tokens = new ArrayList();
        timestamps = new ArrayList();
        ids = new ArrayList();
        onReset();
    }

    /**
     * The two parts are joined with no separator, and a null baseUrl produces the text "null"
     * followed by the suffix.
     */
    public String getEndpointUrl() {
        return baseUrl + ENDPOINT_SUFFIX;
    }

    /**
     * Same as scheduleRetry, except the runner is given kind 0.
     */
    public final void scheduleFetch(int mode, long delayMs) {
        if (delayMs > 0) {
            try {
                new Timer().schedule(new TimerTaskRunner(this, mode, 0), delayMs);
            } catch (IllegalArgumentException e) {
                Logger2.logError(LOG_TAG, ERROR_PREFIX + e);
            }
        }
    }

    /**
     * Checks in order. A failed status returns an empty string. With no serialised response it
     * returns cachedToken, or, if that is also empty, the string persisted by saveState, which is
     * empty when none exists or the read fails. Otherwise it counts the hand-out and returns
     * cachedResponse.
     */
    public final synchronized String getCachedValue() {
        if (responseStatus == 0) {
            return "";
        } else if (cachedResponse.length() == 0) {
            if (cachedToken.length() == 0) {
                // Nothing built yet: fall back to the persisted response
                SessionCache cache = SessionCache.INSTANCE;
                String stored = "";
                try {
                    SharedPreferences preferences = cache.getPreferences();
                    if (preferences != null) {
                        String value = preferences.getString(SessionCache.PREF_CACHED_RESPONSE, null);
                        if (value != null) {
                            stored = value;
                        }
                    }
                } catch (Exception e) {
                    Logger2.logError(SessionCache.LOG_TAG, SessionCache.READ_ERROR, e);
                }
                return stored;
            }
            return cachedToken;
        } else {
            int count = updateCounter;
            // (count | 1) + (count & 1) equals count + 1: for 4 it gives 5 + 0 = 5, and for 5 it
            // gives 5 + 1 = 6.
            updateCounter = (count | 1) + (1 & count);
            // Refresh once the cached response has been handed out often enough
            if (updateCounter >= expiryMillis * 0.9) {
                scheduleFetch(0, 100L);
            }
            return cachedResponse;
        }
    }

    public void logMessage(String msg) {
        Logger2.logError(LOG_TAG, (new StringBuilder()).append(LOG_UPDATE_MSG).append(msg).toString());
    }

    public void onReset() {
    }

    /**
     * The write happens under the SessionCache lock and uses apply, so it is committed
     * asynchronously; a failure is logged, not thrown.
     */
    public void saveState() {
        SessionCache cache = SessionCache.INSTANCE;
        String response = cachedResponse;
        synchronized (cache) {
            SharedPreferences preferences = cache.getPreferences();
            if (preferences != null) {
                try {
                    preferences.edit().putString(SessionCache.PREF_CACHED_RESPONSE, response).apply();
                } catch (Exception e) {
                    Logger2.logError(SessionCache.LOG_TAG, SessionCache.WRITE_ERROR, e);
                }
            }
        }
    }

    public void onStateChanged(int newState) {
    }

    /**
     * Builds cachedResponse from cachedToken followed by the tokens, timestamps and ids in that
     * order. The entries must be String, Long and Integer respectively; any other type throws
     * ClassCastException, which is reported to CrashReporter and leaves cachedResponse unchanged.
     */
    public final void serializeLists() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(cachedToken);
            builder.append("");
            Iterator iterator = tokens.iterator();
            while (iterator.hasNext()) {
                Object token = iterator.next();
                builder.append((String) token);
                builder.append("");
            }
            builder.deleteCharAt(builder.length() - 1);
            builder.append("");
            iterator = timestamps.iterator();
            while (iterator.hasNext()) {
                Object timestamp = iterator.next();
                builder.append((long) timestamp);
                builder.append("");
            }
            builder.deleteCharAt(builder.length() - 1);
            builder.append("");
            iterator = ids.iterator();
            while (iterator.hasNext()) {
                Object id = iterator.next();
                builder.append((int) id);
                builder.append("");
            }
            builder.deleteCharAt(builder.length() - 1);
            // The new response and the reset counter are set together under the same monitor that
            // getCachedValue holds.
            synchronized (this) {
                cachedResponse = builder.toString();
                updateCounter = 0;
            }
            Logger2.logDebug(LOG_TAG, (new StringBuilder()).append(LOG_CACHE_PREFIX).append(cachedResponse).toString());
            // Elapsed time is measured from startClock, which parseResponse sets on each
            // successful response.
            long elapsed = SystemClock.uptimeMillis() - startClock;
            Logger2.logDebug(LOG_TAG, (new StringBuilder()).append(LOG_ELAPSED_PREFIX).append(elapsed).append(LOG_SUFFIX).toString());
            statusMessage = (new StringBuilder()).append(STATUS_PREFIX).append(elapsed).append(LOG_SUFFIX).toString();
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    public final void setStatus(int status) {
        synchronized (this) {
            state = status;
        }
    }

    /**
     * Reads every field from the JSON. A missing or mistyped key throws, is logged and returns
     * false, and any fields read before that point stay updated. Mode 0 also reads expiryMillis
     * and schedules the next fetch.
     */
    public final Boolean parseResponse(JSONObject json, int mode) {
        try {
            responseStatus = json.getInt(KEY_STATUS);
            requestId = json.getString(KEY_TOKEN);
            intervalSeconds = json.getLong(KEY_INTERVAL);
            lastResponseTime = json.getLong(KEY_LIMIT);
            checkId = json.getLong(KEY_CHECK_ID);
            if (mode == 0) {
                expiryMillis = json.getLong("");
            }
            delayMs = json.getLong(KEY_DELAY);
            challenge = json.getString(KEY_CHALLENGE);
            // Any nonzero status counts as success.
            boolean success = responseStatus != 0;
            if (success) {
                statusMessage = LOG_RESPONSE_MSG;
                retryState = 0;
                startClock = SystemClock.uptimeMillis();
                // cacheKey and cachedToken both start from deviceId and the same startClock
                // reading, so both change on every successful parse.
                cacheKey = (new StringBuilder())
                    .append(deviceId)
                    .append(startClock)
                    .append(requestId)
                    .toString();
                cachedToken = (new StringBuilder())
                    .append(deviceId)
                    .append("")
                    .append(startClock)
                    .append("")
                    .append(requestId)
                    .append("")
                    .append(lastResponseTime)
                    .append("")
                    .append(challenge)
                    .toString();
                startTime = SystemClock.uptimeMillis();
                attempt = 0;
                // In state 2 the method calls onReset and returns at once, skipping both the retry
                // and the periodic fetch.
                if (state == 2) {
                    Logger2.logInfo(LOG_TAG, LOG_FETCH_MSG);
                    onReset();
                    return true;
                } else {
                    scheduleRetry(mode, 100L);
                }
            } else {
                setStatus(0);
                statusMessage = STATUS_FAILED;
            }
            if (mode == 0) {
                // Reached after a success outside state 2 and after a failed status, so mode 0
                // keeps polling. An intervalSeconds of 30 gives a 30000 ms delay, and 0 schedules
                // nothing.
                scheduleFetch(mode, intervalSeconds * 1000L);
            }
            return true;
        } catch (Exception e) {
            Logger2.logError(LOG_TAG, (new StringBuilder()).append(ERROR_PREFIX).append(e).toString());
            e.printStackTrace();
            return false;
        }
    }
}
