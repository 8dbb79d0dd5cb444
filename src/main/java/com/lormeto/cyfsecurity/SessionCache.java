/*
 * Keeps one shared set of session values (two ids, four keys and a token) in AtomicReference
 * fields and mirrors them to a private SharedPreferences file. init must run first, because
 * getPrefs returns null until a context is stored; without it the setters only update memory and
 * save writes nothing. init loads stored values, turning empty strings (and, for the token, the
 * placeholder) into null, and the setters and save apply the same emptiness rules before writing,
 * so an empty value never overwrites a stored one. buildSessionData and buildFinalPayload combine
 * these values with device and sensor data into strings, falling back to defaults or empty parts
 * when something fails.
 */
package com.lormeto.cyfsecurity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import logging.Logger;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared state cache for CyfSecurity.
 *
 * <p>Persists identifiers, keys and token to SharedPreferences with
 * {@link AtomicReference}-backed in-memory caching.</p>
 */
public class SessionCache {
    /**
     * Read by the guard in buildFinalPayload's token step; with any other value that guard runs,
     * and neither of its loops lets the method return, so this must not be reassigned.
     */
    public static int flowKey = 5979;
    /**
     * Placed between the parts of buildFinalPayload's result; buildSessionData joins its parts
     * without it.
     */
    public static final String SEPARATOR = StringDecoder.decodeWithD(92, "");
    public static final String MSG_INVALID_KEYS_SECOND_PART;
    /**
     * Means "no token": getToken, init, save, setToken and buildFinalPayload all treat it like an
     * empty string.
     */
    public static final String TOKEN_PLACEHOLDER;
    public static final String PAYLOAD_CONSTANT;
    public static final String MSG_PAYLOAD_FAILED;
    public static final String MSG_INITIALIZED;
    public static final String TAG;
    public static final String MSG_NO_CONTEXT;
    /**
     * Name of the preferences file that getPrefs opens.
     */
    public static final String PREFS_NAME;
    public static final String PREF_SECOND_KEY;
    public static final String PREF_FIRST_KEY;
    /**
     * Returned by buildSessionData when there is no primary id or when building fails.
     */
    public static final String DEFAULT_SESSION_DATA;
    public static final String PREF_TOKEN;
    public static final String MSG_READ_FAILED;
    public static final String EXTRA_TEXT;
    public static final String MSG_APPLICATION_NULL;
    public static final String MSG_INIT_FAILED;
    public static final String EXTRA_LABEL;
    public static final String EXTRA_NOTE;
    public static final String MSG_SET_IDS_FAILED;
    public static final String MSG_SAVE_FAILED;
    public static final String EXTRA_HINT;
    public static final String EXTRA_TITLE;
    public static final String PREF_PRIMARY_ID;
    public static final String PREF_STORED_ID;
    public static final String PREF_SECONDARY_ID;
    public static final String PREF_FOURTH_KEY;
    public static final String PREF_THIRD_KEY;
    public static final String MSG_SET_KEYS_FAILED;
    public static final String MSG_INVALID_KEYS;
    public static final String MSG_SET_TOKEN_FAILED;
    public static final String EXTRA_VALUE;
    public static final String MSG_SET_THIRD_KEY_FAILED;
    /**
     * Assigned last in the static block, after every constant it reads has been set; getInstance
     * returns it, and buildFinalPayload reads the third key through it.
     */
    public static final SessionCache INSTANCE;
    /**
     * Null until init runs; volatile because init writes it outside the lock and getPrefs reads it
     * from any thread.
     */
    public volatile Context context = null;
    /**
     * Raw AtomicReferences that always hold Strings or null; every reader casts the value to
     * String.
     */
    public final AtomicReference primaryId = new AtomicReference<>();
    public final AtomicReference secondaryId = new AtomicReference<>();
    public final AtomicReference firstKey = new AtomicReference<>();
    public final AtomicReference secondKey = new AtomicReference<>();
    public final AtomicReference thirdKey = new AtomicReference<>();
    public final AtomicReference fourthKey = new AtomicReference<>();
    public final AtomicReference token = new AtomicReference<>();

    static {
        // Several lookup indices below are built from the high or low 16 bits of ConfigConstants
        // fields XORed with fixed numbers, so changing those fields changes which strings these
        // constants receive.
        int shiftedB = ConfigConstants.codeB >>> 16;
        MSG_INVALID_KEYS_SECOND_PART = StringDecoder.decodeWithC((0xc67c & shiftedB) + 14723 - (shiftedB & 0x3983),
                "");
        TOKEN_PLACEHOLDER = StringDecoder.decodeWithA(736, "");
        PAYLOAD_CONSTANT = StringDecoder.decodeWithB(ConfigConstants.codeH0 >>> 16 & 0xffff ^ 0x1daa, "");
        MSG_PAYLOAD_FAILED = StringDecoder.decodeWithD(103,
                "");
        MSG_INITIALIZED = StringDecoder.decodeWithC(496, "");
        int highZ = ConfigConstants.codeZ >>> 16 & 0xffff;
        TAG = StringDecoder.decodeWithA(highZ ^ 0x58ad, "");
        MSG_NO_CONTEXT = StringDecoder.decodeWithB(ConfigConstants.codeK0 & 0xffff ^ 0xbdbf,
                "");
        PREFS_NAME = StringDecoder.decodeWithD(132,
                "");
        int codeH = ConfigConstants.codeH;
        PREF_SECOND_KEY = StringDecoder.decodeWithC(codeH >>> 16 & 0xffff ^ 0x8ec3, "");
        PREF_FIRST_KEY = StringDecoder.decodeWithA(ConfigConstants.codeO & 0xffff ^ 0x7252, "");
        int highX = ConfigConstants.codeX >>> 16 & 0xffff;
        DEFAULT_SESSION_DATA = StringDecoder.decodeWithB(0x806e ^ highX, "");
        PREF_TOKEN = StringDecoder.decodeWithD(highX ^ 0x8198, "");
        MSG_READ_FAILED = StringDecoder.decodeWithC(codeH & 0xffff ^ 0x58dc,
                "");
        EXTRA_TEXT = StringDecoder.decodeWithA(775,
                "");
        int codeS = ConfigConstants.codeS;
        int highS = codeS >>> 16 & 0xffff;
        MSG_APPLICATION_NULL = StringDecoder.decodeWithB(highS ^ 0xe66,
                "");
        MSG_INIT_FAILED = StringDecoder.decodeWithD(highZ ^ 0x5aeb, "");
        int lowJ0 = ConfigConstants.codeJ0 & 0xffff;
        EXTRA_LABEL = StringDecoder.decodeWithC(lowJ0 ^ 0xf1, "");
        EXTRA_NOTE = StringDecoder.decodeWithA(800, "");
        MSG_SET_IDS_FAILED = StringDecoder.decodeWithB(ConfigConstants.codeG0 >>> 16 & 0xffff ^ 0xdca, "");
        MSG_SAVE_FAILED = StringDecoder.decodeWithD(ConfigConstants.codeV >>> 16 & 0xffff ^ 0x41db,
                "");
        EXTRA_HINT = StringDecoder.decodeWithC(ConfigConstants.codeLowerM >>> 16 & 0xffff ^ 0xa0ef,
                "");
        EXTRA_TITLE = StringDecoder.decodeWithA(0, "");
        PREF_PRIMARY_ID = StringDecoder.decodeWithB(ConfigConstants.codeR & 0xffff ^ 0x62e9, "");
        PREF_STORED_ID = StringDecoder.decodeWithD(ConfigConstants.codeB0 & 0xffff ^ 0xaa96, "");
        PREF_SECONDARY_ID = StringDecoder.decodeWithC(highS ^ 0xd51, "");
        PREF_FOURTH_KEY = StringDecoder.decodeWithA(24, "");
        PREF_THIRD_KEY = StringDecoder.decodeWithB(lowJ0 ^ 0x377,
                "");
        MSG_SET_KEYS_FAILED = StringDecoder.decodeWithD(ConfigConstants.codeP >>> 16 & 0xffff ^ 0xa33d,
                "");
        MSG_INVALID_KEYS = StringDecoder.decodeWithC(highS ^ 0xd6c,
                "");
        MSG_SET_TOKEN_FAILED = StringDecoder.decodeWithA(codeS & 0xffff ^ 0x2a01,
                "");
        EXTRA_VALUE = StringDecoder.decodeWithB(462,
                "");
        MSG_SET_THIRD_KEY_FAILED = StringDecoder.decodeWithD(258,
                "");
        // Created only after every constant above is assigned.
        INSTANCE = new SessionCache();
    }

    public static SessionCache getInstance() {
        return INSTANCE;
    }

    /**
     * Null, empty and the placeholder all come back as "", so callers need only test isEmpty.
     */
    public final String getToken() {
        String value = (String) token.get();
        if (value != null && !value.isEmpty() && !TOKEN_PLACEHOLDER.equals(value)) {
            return value;
        }
        return "";
    }

    /**
     * Returns "" instead of null, so string concatenation and isEmpty checks on the result cannot
     * throw.
     */
    public final String getSecondKey() {
        String value = (String) secondKey.get();
        if (value != null && !value.isEmpty()) {
            return value;
        }
        return "";
    }

    public final String getFirstKey() {
        String value = (String) firstKey.get();
        if (value != null && !value.isEmpty()) {
            return value;
        }
        return "";
    }

    /**
     * Returns DEFAULT_SESSION_DATA unless primaryId holds a non-empty string; otherwise joins the
     * id, SessionManager's cached value, SessionManager2's value, the secondary id and
     * buildFinalPayload, each null turned into "".
     */
    public final String buildSessionData() {
        try {
            AtomicReference primaryId = this.primaryId;
            Object current = primaryId.get();
            String empty = "";
            String id;
            if (current != null) {
                id = (String) primaryId.get();
            } else {
                id = "";
            }
            if (id != null && !id.isEmpty()) {
                String cached = SessionManager.INSTANCE.getCachedValue();
                String cachedValue = cached == null ? "" : cached;
                String profile = SessionManager2.INSTANCE.getValue();
                String profileValue = profile == null ? "" : profile;
                AtomicReference secondaryId = this.secondaryId;
                // The "" pieces add nothing, so parts abut: id "A", cached null, profile "p",
                // secondary null gives "Ap" followed by the payload.
                return id + "" + cachedValue + "" + profileValue + "" + (secondaryId.get() != null ? (String) secondaryId.get() : empty) + "" + buildFinalPayload();
            }
            return DEFAULT_SESSION_DATA;
        } catch (Exception e) {
            // Any failure, including one inside buildFinalPayload, is reported and turned into the
            // default string rather than thrown.
            ErrorReporter.report(e);
            return DEFAULT_SESSION_DATA;
        }
    }

    /**
     * Gets the persisted stored id.
     *
     * @return the persisted id string or empty string
     */
    public final synchronized String getStoredId() {
        // Returns "" when preferences are unavailable, the key is absent, or the read throws (for
        // example when the stored value is not a String).
        try {
            SharedPreferences prefs = getPrefs();
            if (prefs == null) {
                return "";
            }
            String storedId = prefs.getString(PREF_STORED_ID, null);
            return storedId == null ? "" : storedId;
        } catch (Exception e) {
            Logger.logError(TAG, MSG_READ_FAILED, e);
            return "";
        }
    }

    public final String getThirdKey() {
        String value = (String) thirdKey.get();
        if (value != null && !value.isEmpty()) {
            return value;
        }
        return "";
    }

    /**
     * Initializes the SessionCache with the provided application context.
     *
     * @param application The application instance to retrieve the context from
     */
    public final void init(Application application) {
        // A null application is logged and any earlier context is kept.
        if (application == null) {
            Logger.logError(TAG, MSG_APPLICATION_NULL);
            return;
        }
        // Set before taking the lock so getPrefs inside the block can open the file.
        context = application.getApplicationContext();
        Logger.logInfo(TAG, MSG_INITIALIZED);
        // Same monitor as save, setKeys, setToken, setThirdKey and getStoredId, so loading does
        // not interleave with their writes.
        synchronized (this) {
            try {
                SharedPreferences prefs = getPrefs();
                // When no preferences are available, the in-memory values are left as they were.
                if (prefs != null) {
                    // Ids are copied as stored, including null for absent keys.
                    primaryId.set(prefs.getString(PREF_PRIMARY_ID, null));
                    secondaryId.set(prefs.getString(PREF_SECONDARY_ID, null));
                    String first = prefs.getString(PREF_FIRST_KEY, null);
                    if (first != null && !first.isEmpty() && !"".equals(first)) {
                        firstKey.set(first);
                    } else {
                        firstKey.set(null);
                    }
                    String second = prefs.getString(PREF_SECOND_KEY, null);
                    if (second != null && !second.isEmpty() && !"".equals(second)) {
                        secondKey.set(second);
                    } else {
                        secondKey.set(null);
                    }
                    String third = prefs.getString(PREF_THIRD_KEY, null);
                    if (third != null && !third.isEmpty()) {
                        thirdKey.set(third);
                    } else {
                        thirdKey.set(null);
                    }
                    String fourth = prefs.getString(PREF_FOURTH_KEY, null);
                    if (fourth != null && !fourth.isEmpty()) {
                        fourthKey.set(fourth);
                    } else {
                        fourthKey.set(null);
                    }
                    String storedToken = prefs.getString(PREF_TOKEN, null);
                    // A stored placeholder is loaded as null, so getToken reports "" for it.
                    if (storedToken != null && !storedToken.isEmpty() && !"".equals(storedToken) && !TOKEN_PLACEHOLDER.equals(storedToken)) {
                        token.set(storedToken);
                    } else {
                        token.set(null);
                    }
                    return;
                }
            } catch (Exception e) {
                Logger.logError(TAG, MSG_INIT_FAILED, e);
                return;
            }
        }
    }

    /**
     * Ids are always replaced, even with null; the two keys change only when both are non-empty,
     * e.g. setIds("a", "b", "k1", "") updates the ids and keeps the old keys. save then persists,
     * and it takes the lock only for the write.
     */
    public final void setIds(String first, String second, String firstKeyValue, String secondKeyValue) {
        try {
            primaryId.set(first);
            secondaryId.set(second);
            boolean hasFirstKey = firstKeyValue != null && !firstKeyValue.isEmpty() && !"".equals(firstKeyValue);
            boolean hasSecondKey = secondKeyValue != null && !secondKeyValue.isEmpty() && !"".equals(secondKeyValue);
            if (hasFirstKey && hasSecondKey) {
                firstKey.set(firstKeyValue);
                secondKey.set(secondKeyValue);
            }
            save();
        } catch (Exception e) {
            Logger.logError(TAG, MSG_SET_IDS_FAILED, e);
        }
    }

    /**
     * Persists the current cache state to SharedPreferences.
     */
    public final synchronized void save() {
        // Ids are written even when null, which removes them from the file; keys and token are
        // written only when non-empty, so stored ones survive empty memory values.
        try {
            SharedPreferences prefs = getPrefs();
            if (prefs == null) {
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PREF_PRIMARY_ID, (String) primaryId.get());
            editor.putString(PREF_SECONDARY_ID, (String) secondaryId.get());
            String key1 = (String) firstKey.get();
            if (key1 != null && !key1.isEmpty() && !"".equals(key1)) {
                editor.putString(PREF_FIRST_KEY, key1);
            }
            String key2 = (String) secondKey.get();
            if (key2 != null && !key2.isEmpty() && !"".equals(key2)) {
                editor.putString(PREF_SECOND_KEY, key2);
            }
            String key3 = (String) thirdKey.get();
            if (key3 != null && !key3.isEmpty()) {
                editor.putString(PREF_THIRD_KEY, key3);
            }
            String key4 = (String) fourthKey.get();
            if (key4 != null && !key4.isEmpty()) {
                editor.putString(PREF_FOURTH_KEY, key4);
            }
            String currentToken = (String) token.get();
            if (currentToken != null && !currentToken.isEmpty() && !"".equals(currentToken) && !TOKEN_PLACEHOLDER.equals(currentToken)) {
                editor.putString(PREF_TOKEN, currentToken);
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a crash right after can lose the write.
            editor.apply();
        } catch (Exception e) {
            Logger.logError(TAG, MSG_SAVE_FAILED, e);
        }
    }

    /**
     * Gets the SharedPreferences instance.
     *
     * @return SharedPreferences instance or null if context is not initialized
     */
    public final SharedPreferences getPrefs() {
        // Returns null when init has not run or opening the file throws; callers treat null as
        // "skip persistence".
        SharedPreferences prefs = null;
        try {
            if (context == null) {
                Logger.logError(TAG, MSG_NO_CONTEXT);
                return null;
            }
            // Mode 0 is Context.MODE_PRIVATE.
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        } catch (Exception e) {
            // Preferences stay unavailable; callers handle null.
        }
        return prefs;
    }

    /**
     * Both keys must be non-empty; otherwise the validity flags are logged, e.g. setKeys("x",
     * null) logs true and false, and both keys stay unchanged.
     */
    public final synchronized void setKeys(String first, String second) {
        try {
            boolean firstValid;
            if (first != null && !first.isEmpty() && !"".equals(first)) {
                firstValid = true;
            } else {
                firstValid = false;
            }
            boolean secondValid;
            if (second != null && !second.isEmpty() && !"".equals(second)) {
                secondValid = true;
            } else {
                secondValid = false;
            }
            if (!firstValid || !secondValid) {
                String tag = TAG;
                String message = MSG_INVALID_KEYS + firstValid + MSG_INVALID_KEYS_SECOND_PART + secondValid + "";
                Throwable[] throwables = new Throwable[0];
                Logger.delegate.log(3, tag, message, throwables);
                return;
            }
            // Memory is updated before preferences are checked, so without a context the keys live
            // only in memory until a later save.
            firstKey.set(first);
            secondKey.set(second);
            SharedPreferences prefs = getPrefs();
            if (prefs == null) {
                return;
            }
            // Both keys go in one editor, so they are applied together.
            prefs.edit().putString(PREF_FIRST_KEY, (String) firstKey.get()).putString(PREF_SECOND_KEY, (String) secondKey.get()).apply();
        } catch (Exception e) {
            Logger.logError(TAG, MSG_SET_KEYS_FAILED, e);
        }
    }

    /**
     * Null, empty and placeholder values are ignored, so they never replace an existing token in
     * memory or on disk.
     */
    public final synchronized void setToken(String value) {
        try {
            if (value == null || value.isEmpty() || "".equals(value) || TOKEN_PLACEHOLDER.equals(value)) {
                return;
            }
            token.set(value);
            SharedPreferences prefs = getPrefs();
            if (prefs == null) {
                return;
            }
            prefs.edit().putString(PREF_TOKEN, value).apply();
        } catch (Exception e) {
            Logger.logError(TAG, MSG_SET_TOKEN_FAILED, e);
        }
    }

    public final synchronized void setThirdKey(String value) {
        try {
            // A null value throws here; the catch logs it and nothing changes.
            if (value.isEmpty()) {
                return;
            }
            thirdKey.set(value);
            SharedPreferences prefs = getPrefs();
            if (prefs == null) {
                return;
            }
            prefs.edit().putString(PREF_THIRD_KEY, value).apply();
        } catch (Exception e) {
            Logger.logError(TAG, MSG_SET_THIRD_KEY_FAILED, e);
        }
    }

    /**
     * Builds the separator-joined string of locale-or-second-key, token, timezone-or-first-key,
     * PAYLOAD_CONSTANT, third key and fourth key, preferring live device data and falling back to
     * cached keys.
     */
    public final String buildFinalPayload() {
        String empty = "";
        String fourth = "";
        String secondValue;
        String firstValue;
        String thirdValue;
        // Breaking out of resolved skips the reset of thirdValue; leaving fallbackEmpty normally
        // reaches that reset.
        resolved: {
            fallbackEmpty: {
                retry: {
                    try {
                        // The collector's lock is held only while reading deviceInfo; the later
                        // calls on it run unlocked.
                        SensorDataCollector collector = SensorDataReporter.sessionState;
                        if (collector != null) {
                            InfoBoxHelper deviceInfo;
                            synchronized (collector) {
                                deviceInfo = collector.deviceInfo;
                            }
                            if (deviceInfo != null) {
                                // With device info the first parts are locale and timezone; its
                                // stored key wins over the cached third key when non-empty.
                                secondValue = deviceInfo.getLocale();
                                firstValue = deviceInfo.getTimezoneName();
                                if (deviceInfo.storedKey != null && !deviceInfo.storedKey.isEmpty()) {
                                    thirdValue = deviceInfo.storedKey;
                                } else {
                                    thirdValue = INSTANCE.getThirdKey();
                                    if (thirdValue.isEmpty()) {
                                        thirdValue = "";
                                    }
                                }
                                if (secondValue == null) {
                                    secondValue = "";
                                }
                                if (firstValue == null) {
                                    firstValue = "";
                                }
                                // Both branches above give a non-null thirdValue, so this path
                                // always breaks out of resolved.
                                if (thirdValue != null) {
                                    break resolved;
                                }
                                break fallbackEmpty;
                            }
                            // Without device info the parts come from the cached keys: second key,
                            // then first key, then third key.
                            secondValue = getSecondKey();
                        } else {
                            secondValue = getSecondKey();
                        }
                    } catch (Exception e) {
                        // A failure while reading device info falls to the retry block, which
                        // re-reads all three cached keys.
                        secondValue = "";
                        firstValue = "";
                        break retry;
                    }
                    firstValue = "";
                    try {
                        firstValue = getFirstKey();
                    } catch (Exception e) {
                        break retry;
                    }
                    try {
                        thirdValue = getThirdKey();
                        break resolved;
                    } catch (Exception e) {
                        // Retried below from the cached values.
                    }
                }
                // If even the cached reads throw, the error is logged and the third part becomes
                // "".
                try {
                    secondValue = getSecondKey();
                    firstValue = getFirstKey();
                    thirdValue = getThirdKey();
                    break resolved;
                } catch (Exception e) {
                    Logger.logError(TAG, MSG_PAYLOAD_FAILED, e);
                }
            }
            thirdValue = "";
        }
        try {
            // The fourth key comes from memory only; null or empty leaves the last part "".
            String storedFourthKey = (String) fourthKey.get();
            if (storedFourthKey != null && !storedFourthKey.isEmpty()) {
                fourth = storedFourthKey;
            }
        } catch (Exception e) {
            // Fourth key stays empty.
        }
        String tokenValue;
        tokenResolved: {
            guard: {
                try {
                    // A usable cached token ends the token step at once; otherwise the sensor path
                    // below is tried.
                    tokenValue = getToken();
                    if (!tokenValue.isEmpty() && !"".equals(tokenValue) && !TOKEN_PLACEHOLDER.equals(tokenValue)) {
                        break tokenResolved;
                    }
                } catch (Throwable e) {
                    break guard;
                }
                // Control-flow guard; never entered while flowKey keeps its initial value.
                if ((SessionCache.flowKey ^ 0x175b) != 0) {
                    while (true) {
                        int current = SessionCache.flowKey;
                        int next = current + 26;
                        if (next == 99) {
                            break;
                        }
                        if (next != 233) {
                            continue;
                        }
                        SessionCache.flowKey = (current ^ 0x107c) % 23;
                    }
                    while (true) {
                        SessionCache.flowKey ^= 0x1fd1;
                    }
                }
            }
            // Falls back to the sensor info's appVersion when it is non-null, non-empty and not
            // the placeholder.
            noSensorToken: {
                try {
                    SensorDataCollector collector = SensorDataReporter.sessionState;
                    if (collector == null) {
                        break noSensorToken;
                    }
                    DeviceInfo sensorInfo = collector.sensorInfo;
                    if (sensorInfo == null) {
                        break noSensorToken;
                    }
                    tokenValue = sensorInfo.appVersion;
                    if (tokenValue == null || tokenValue.isEmpty() || TOKEN_PLACEHOLDER.equals(tokenValue)) {
                        break noSensorToken;
                    }
                    if ("".equals(tokenValue)) {
                        break noSensorToken;
                    }
                } catch (Exception e) {
                    break noSensorToken;
                }
                try {
                    // Stores the sensor value through setToken so later calls find it via
                    // getToken; it is used even if storing throws.
                    setToken(tokenValue);
                    break tokenResolved;
                } catch (Throwable e) {
                    break tokenResolved;
                }
            }
            // No cached or sensor token leaves the token part empty, but its separators are still
            // added.
            tokenValue = "";
        }
        String thirdPart = thirdValue.isEmpty() ? "" : thirdValue;
        String lastPart = !fourth.isEmpty() ? fourth : empty;
        // After the builder's starting content from secondValue it appends, e.g. with token "t",
        // timezone "UTC" and third key "k3": SEPARATOR, "t", SEPARATOR, "UTC", SEPARATOR,
        // PAYLOAD_CONSTANT, SEPARATOR, "k3".
        StringBuilder builder = androidx.compose.material.j0_2.s(secondValue).append(SEPARATOR).append(tokenValue).append(SEPARATOR).append(firstValue).append(SEPARATOR)
                .append(PAYLOAD_CONSTANT).append(SEPARATOR).append(thirdPart);
        // The separator, the fourth key (or "") and the builder go to a helper whose result is
        // returned.
        return kotlin.collections.unsigned.a_2.i(SEPARATOR, lastPart, builder);
    }
}
