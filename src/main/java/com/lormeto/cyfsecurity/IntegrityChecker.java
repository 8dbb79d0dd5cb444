/*
 * Collects integration-check failures for an SDK and reports them to the log or as an exception.
 * One IntegrityChecker holds a mode set from the app's debuggable flag, a list of ErrorCode
 * failures and a few per-run flags. validateInitialization starts a run by clearing state and
 * checking the thread, URL and network. The on...Result callbacks then add or remove failures as
 * fetches, sensors and listeners report back. checkInitialization adds CCA and pending-fetch
 * failures and, if any failure remains, reports a summary. Every check method returns at once
 * while mode is NONE and catches all exceptions thrown inside it.
 */
package com.lormeto.cyfsecurity;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

public final class IntegrityChecker {
    /**
     * Shared instance that getInstance creates lazily; it is public and not final, so any code can
     * replace it.
     */
    public static IntegrityChecker instance;

    // Counter for the opaque control-flow check in validateInitialization.
    public static int flowState = 4765;

    /**
     * Runs three steps on the input: an XOR with 0x5C4B written as add and subtract, subtracting
     * 8188, an XOR with 0x55BA, then subtracting 2123. All of it is int arithmetic, so results
     * wrap on overflow without any error.
     */
    public static int decodeConstant(int encoded) {
        // (encoded | mask) - encoded + (encoded & ~mask) equals encoded ^ mask
        int mixed = (encoded | 0x5C4B) - encoded + (encoded & ~0x5C4B);
        int sum = mixed - 8188;                // subtract first bias
        sum ^= 0x55BA;                         // XOR decode key
        sum -= 2123;                           // subtract second bias
        return sum;
    }

    /**
     * These strings are decoded once during class initialization. report uses the count prefix,
     * join separator and list suffix to build the summary, and the log tag and separator to format
     * each console line.
     */
    public static final String countPrefix = StringDecoder.decodeWithC(626, "");
    public static final String joinSeparator = StringDecoder.decodeWithA(453, "");
    public static final String listSuffix = StringDecoder.decodeWithD(690, "");
    public static final String logSeparator = StringDecoder.decodeWithB(580, "");
    public static final String logTag = StringDecoder.decodeWithC(0, "");
    /**
     * reasonLabel0 to reasonLabel21 are chosen in report by ErrorCode ordinal, so the label number
     * must match the ordinal of the code it describes.
     */
    public static final String reasonLabel13 = StringDecoder.decodeWithA(462, "");
    public static final String reasonLabel20 = StringDecoder.decodeWithD(0, "");
    public static final String reasonLabel21 = StringDecoder.decodeWithB(589, "");
    public static final String reasonLabel18 = StringDecoder.decodeWithC(32, "");
    public static final String reasonLabel19 = StringDecoder.decodeWithA(481, "");
    public static final String reasonLabel5 = StringDecoder.decodeWithD(34, "");
    public static final String reasonLabel6 = StringDecoder.decodeWithB(623, "");
    public static final String reasonLabel16 = StringDecoder.decodeWithC(69, "");
    public static final String reasonLabel8 = StringDecoder.decodeWithA(504, "");
    public static final String reasonLabel9 = StringDecoder.decodeWithD(62, "");
    public static final String reasonLabel14 = StringDecoder.decodeWithB(650, "");
    public static final String reasonLabel7 = StringDecoder.decodeWithC(107, "");
    public static final String reasonLabel11 = StringDecoder.decodeWithA(554, "");
    public static final String reasonLabel2 = StringDecoder.decodeWithD(96, "");
    public static final String reasonLabel4 = StringDecoder.decodeWithB(693, "");
    public static final String reasonLabel0 = StringDecoder.decodeWithC(149, "");
    public static final String reasonLabel1 = StringDecoder.decodeWithA(585, "");
    public static final String reasonLabel17 = StringDecoder.decodeWithD(126, "");
    public static final String reasonLabel12 = StringDecoder.decodeWithB(731, "");
    public static final String reasonLabel3 = StringDecoder.decodeWithC(187, "");
    public static final String reasonLabel15 = StringDecoder.decodeWithA(620, "");
    public static final String reasonLabel10 = StringDecoder.decodeWithD(149, "");
    public static final String reasonLabelDefault = StringDecoder.decodeWithB(767, "");

    /**
     * Each constant is computed once, when the class loads, by passing a fixed encoded int through
     * decodeConstant.
     */
    public static final int opaqueConstant0 = decodeConstant(-1634085312);
    public static final int opaqueConstant1 = decodeConstant(-999072926);
    public static final int opaqueConstant2 = decodeConstant(1092539846);
    public static final int opaqueConstant3 = decodeConstant(-1538555616);
    public static final int opaqueConstant4 = decodeConstant(1675104628);
    public static final int opaqueConstant5 = decodeConstant(252369806);
    public static final int opaqueConstant6 = decodeConstant(-1272503557);
    public static final int opaqueConstant7 = decodeConstant(1650197113);
    public static final int opaqueConstant8 = decodeConstant(12263261);
    public static final int opaqueConstant9 = decodeConstant(-1815826525);
    public static final int opaqueConstant10 = decodeConstant(-1565772220);
    public static final int opaqueConstant11 = decodeConstant(-652410372);
    public static final int opaqueConstant12 = decodeConstant(1514497885);
    public static final int opaqueConstant13 = decodeConstant(945454764);
    public static final int opaqueConstant14 = decodeConstant(-1563212794);
    public static final int opaqueConstant15 = decodeConstant(-2126939967);
    public static final int opaqueConstant16 = decodeConstant(-1546163631);
    public static final int opaqueConstant17 = decodeConstant(482267052);
    public static final int opaqueConstant18 = decodeConstant(-1431647011);
    public static final int opaqueConstant19 = decodeConstant(-428651515);
    public static final int opaqueConstant20 = decodeConstant(207548883);
    public static final int opaqueConstant21 = decodeConstant(-1679233788);
    public static final int opaqueConstant22 = decodeConstant(1767903789);
    public static final int opaqueConstant23 = decodeConstant(1015175841);
    public static final int opaqueConstant24 = decodeConstant(-1933178141);
    public static final int opaqueConstant25 = decodeConstant(-1708037600);

    /**
     * Holds the Application weakly so the checker does not keep it alive. The field is null when
     * the checker was built with a null application, as getInstance does.
     */
    public final WeakReference applicationRef;
    /**
     * Ordered list of ErrorCode values for the current run. Most adders check contains first, and
     * the sensor and listener callbacks rely on their one-shot flags instead, so each code
     * normally appears once.
     */
    public final ArrayList failures;

    /**
     * NONE turns every check method into a no-op. The constructor sets only NONE or DEFAULT, but
     * the field is public and other values are tested in checkInitialization.
     */
    public ConfigState mode;
    public ReportTarget reportTarget;

    /**
     * Per-run flags. validateInitialization resets them; the callbacks set them when a result
     * arrives.
     */
    public boolean ccaChecked;
    public boolean orientationChecked;
    public boolean motionChecked;
    public boolean jsFetchOk;
    public boolean cprFetchOk;
    public boolean eventListenerChecked;


    public IntegrityChecker(Application application) {
        // A null application leaves applicationRef null, which the mode check below treats the
        // same as a collected reference.
        this.applicationRef = (application != null) ? new WeakReference<>(application) : null;
        this.failures = new ArrayList<>();
        this.mode = ConfigState.NONE;

        try {
            if (applicationRef != null && applicationRef.get() != null) {
                // Flag value 2 is ApplicationInfo.FLAG_DEBUGGABLE, so checks run only in
                // debuggable builds. A release build gets NONE and every check returns early.
                boolean isDebug = (((Context) applicationRef.get()).getApplicationInfo().flags & 2) != 0;
                mode = isDebug ? ConfigState.DEFAULT : ConfigState.NONE;
            } else {
                mode = ConfigState.NONE;
            }
        } catch (Exception ignored) {
            // Mode stays NONE.
        }

        // Defaults: failures go to Log.e, and CPR is treated as fetched until told otherwise.
        this.reportTarget = ReportTarget.CONSOLE;
        this.cprFetchOk = true;
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances. The instance is built
     * with a null application, so its mode is NONE unless the mode field is changed afterwards.
     */
    public static synchronized IntegrityChecker getInstance() {
        if (instance == null) {
            instance = new IntegrityChecker(null);
        }
        return instance;
    }

    public final boolean hasFailures() {
        try {
            return !failures.isEmpty();
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Sends one titled message to reportTarget. A null message throws at the equals call, and the
     * catch below then ends the call without output.
     */
    public final void report(String title, String message) {
        try {
            if (reportTarget == ReportTarget.NONE) {
                return;
            }

            String details = message;

            // Only this exact summary text, sent by checkInitialization, replaces the message with
            // a list of reasons for every recorded failure.
            if (message.equals("Integrity check(s) failed. Please check integrity check messages in the console.")) {
                ArrayList reasons = new ArrayList<>();
                Iterator iterator = failures.iterator();

                while (iterator.hasNext()) {
                    ErrorCode code = (ErrorCode) iterator.next();

                    // A label is picked by ordinal position, so reordering the ErrorCode constants
                    // changes which text each failure shows. Ordinals above 21 fall to
                    // reasonLabelDefault.
                    switch (code.ordinal()) {
                        case 0:
                            reasons.add(reasonLabel0);
                            break;
                        case 1:
                            reasons.add(reasonLabel1);
                            break;
                        case 2:
                            reasons.add(reasonLabel2);
                            break;
                        case 3:
                            reasons.add(reasonLabel3);
                            break;
                        case 4:
                            reasons.add(reasonLabel4);
                            break;
                        case 5:
                            reasons.add(reasonLabel5);
                            break;
                        case 6:
                            reasons.add(reasonLabel6);
                            break;
                        case 7:
                            reasons.add(reasonLabel7);
                            break;
                        case 8:
                            reasons.add(reasonLabel8);
                            break;
                        case 9:
                            reasons.add(reasonLabel9);
                            break;
                        case 10:
                            reasons.add(reasonLabel10);
                            break;
                        case 11:
                            reasons.add(reasonLabel11);
                            break;
                        case 12:
                            reasons.add(reasonLabel12);
                            break;
                        case 13:
                            reasons.add(reasonLabel13);
                            break;
                        case 14:
                            reasons.add(reasonLabel14);
                            break;
                        case 15:
                            reasons.add(reasonLabel15);
                            break;
                        case 16:
                            reasons.add(reasonLabel16);
                            break;
                        case 17:
                            reasons.add(reasonLabel17);
                            break;
                        case 18:
                            reasons.add(reasonLabel18);
                            break;
                        case 19:
                            reasons.add(reasonLabel19);
                            break;
                        case 20:
                            reasons.add(reasonLabel20);
                            break;
                        case 21:
                            reasons.add(reasonLabel21);
                            break;
                        default:
                            reasons.add(reasonLabelDefault);
                    }
                }

                // The result is the failure count, then the prefix, then the reasons joined by the
                // separator, then the suffix; three failures give "3" plus the prefix and three
                // labels.
                details = failures.size() + countPrefix.intern()
                        + TextUtils.join(joinSeparator.intern(), reasons) + listSuffix.intern();
            }

            if (reportTarget == ReportTarget.CONSOLE) {
                Log.e(logTag.intern(), title + logSeparator.intern() + details);
            }

            if (reportTarget == ReportTarget.EXCEPTION) {
                throw new RuntimeException(title + ":".intern() + details);
            }
        } catch (Exception ignored) {
            // Reporting failures are swallowed.
        }
    }

    /**
     * Called with the config fetch result. A failure is added once and reported on every failed
     * call.
     */
    public final void onConfigFetchResult(boolean success) {
        try {
            if (mode == ConfigState.NONE) {
                return;
            }

            if (!success) {
                if (!failures.contains(ErrorCode.CONFIG_FAILED)) {
                    failures.add(ErrorCode.CONFIG_FAILED);
                }
                report("Configuration API Fetch Failed".intern(),
                        "The configuration API fetch failed. Please ensure the correct base URL is provided; otherwise, major detection functionality may not work. More details: https://docs.example/sdk/integrate".intern());
            } else {
                // A successful fetch clears both the config failure and the no-network failure
                // from validateInitialization, since the network was evidently reachable.
                // ArrayList.remove drops only the first match.
                failures.remove(ErrorCode.CONFIG_FAILED);
                failures.remove(ErrorCode.INITIALIZATION_NO_NETWORK);

                hasFailures();
            }
        } catch (Exception ignored) {
            // Check failures are ignored.
        }
    }

    /**
     * One-shot per run: eventListenerChecked blocks repeats until validateInitialization resets
     * it, so the failure is added and reported at most once.
     */
    public final void onEventListenerFailed() {
        try {
            if (mode == ConfigState.NONE || eventListenerChecked) {
                return;
            }
            eventListenerChecked = true;
            failures.add(ErrorCode.EVENT_LISTENER_FAILED);
            report("Event Listener Registration Failed".intern(),
                    "Unable to register the event listeners.".intern());
            hasFailures();
        } catch (Exception ignored) {
            // Check failures are ignored.
        }
    }

    /**
     * A null Boolean throws while unboxing in the test below; the catch then leaves failures
     * unchanged.
     */
    public final void onCprFetchResult(Boolean success) {
        try {
            if (mode == ConfigState.NONE) {
                return;
            }

            if (!success) {
                if (!failures.contains(ErrorCode.CPR_JS_FETCH_FAILED)) {
                    failures.add(ErrorCode.CPR_JS_FETCH_FAILED);
                }
                report("CPR Configuration API Fetch Failed".intern(),
                        "The CPR configuration API fetch failed. Please ensure the correct base URL is provided; otherwise, major detection functionality may not work. More details: https://docs.example/sdk/integrate".intern());
            } else {
                // Success removes the recorded CPR failure and sets cprFetchOk, so
                // checkInitialization will not add that failure again.
                failures.remove(ErrorCode.CPR_JS_FETCH_FAILED);
                hasFailures();
                cprFetchOk = true;
            }
        } catch (Exception ignored) {
            // Check failures are ignored.
        }
    }

    /**
     * Final step of a run. It should come after the fetch and sensor callbacks, because it treats
     * a fetch that has not yet succeeded as a failure.
     */
    public final void checkInitialization() {
        try {
            if (mode == ConfigState.NONE) {
                return;
            }

            // When the mode requires CCA but ccaChecked is false, CCA_FAILED is recorded with a
            // message that CCA is not enabled.
            if (mode == ConfigState.POW_WITH_CCA || mode == ConfigState.CCA) {
                if (!ccaChecked) {
                    if (!failures.contains(ErrorCode.CCA_FAILED)) {
                        failures.add(ErrorCode.CCA_FAILED);
                    }
                    report("Initialization Check Failed".intern(),
                            "CCA is not enabled. More details: https://docs.example/sdk/integrate".intern());
                }
            }

            // The reverse mismatch: ccaChecked is true while the mode does not include CCA. Both
            // branches share one CCA_FAILED entry because of the contains check.
            if (ccaChecked && mode != ConfigState.POW_WITH_CCA && mode != ConfigState.CCA) {
                if (!failures.contains(ErrorCode.CCA_FAILED)) {
                    failures.add(ErrorCode.CCA_FAILED);
                }
                report("Initialization Check Failed".intern(),
                        "CCA is not enabled in the integration checks. If you want to include the CCA please call this method runIntegrationChecksWithCCAEnabled() to set up CCA for integration check. More details: https://docs.example/sdk/integrate".intern());
            }

            // jsFetchOk is false after validateInitialization until onJsFetchResult(true) arrives,
            // so a missing result counts as a failure here.
            if (!jsFetchOk && !failures.contains(ErrorCode.JS_FETCH_FAILED)) {
                failures.add(ErrorCode.JS_FETCH_FAILED);
                report("Configuration API Fetch Not Completed".intern(),
                        "The configuration API fetch not completed. Major detection functionality may not work".intern());
            }

            if (!cprFetchOk && !failures.contains(ErrorCode.CPR_JS_FETCH_FAILED)) {
                failures.add(ErrorCode.CPR_JS_FETCH_FAILED);
                report("CPR Configuration API Fetch Not Completed".intern(),
                        "The CPR configuration API fetch not completed. Major detection functionality may not work".intern());
            }

            // Any failure, including ones from earlier callbacks, leads to the summary message,
            // which report expands into the full reason list.
            if (hasFailures()) {
                report("Final Integrity Check Failed".intern(),
                        "Integrity check(s) failed. Please check integrity check messages in the console.".intern());
            }
        } catch (Exception ignored) {
            // Check failures are ignored.
        }
    }

    /**
     * Accepts only the first result after each validateInitialization; a later call returns early
     * even if it reports a different outcome.
     */
    public final void onMotionResult(Boolean success) {
        try {
            if (mode == ConfigState.NONE || motionChecked) {
                return;
            }
            motionChecked = true;

            // A null Boolean throws here after motionChecked is already set, so that run takes no
            // further motion results.
            if (!success) {
                failures.add(ErrorCode.DEVICE_MOTION_FAILED);
                report("Device Motion Check Failed".intern(),
                        "Unable to read from the device motion sensor.".intern());
            }

            hasFailures();
        } catch (Exception ignored) {
            // Check failures are ignored.
        }
    }

    /**
     * Same one-shot pattern as onMotionResult, tracked by orientationChecked.
     */
    public final void onOrientationResult(Boolean success) {
        try {
            if (mode == ConfigState.NONE || orientationChecked) {
                return;
            }
            orientationChecked = true;

            if (!success) {
                failures.add(ErrorCode.DEVICE_ORIENTATION_FAILED);
                report("Device Orientation Check Failed".intern(),
                        "Unable to read from the device orientation sensor.".intern());
            }

            hasFailures();
        } catch (Exception ignored) {
            // Check failures are ignored.
        }
    }

    /**
     * Mirrors onCprFetchResult for the main configuration fetch. jsFetchOk is set only on success,
     * and checkInitialization reads it.
     */
    public final void onJsFetchResult(Boolean success) {
        try {
            if (mode == ConfigState.NONE) {
                return;
            }

            if (!success) {
                if (!failures.contains(ErrorCode.JS_FETCH_FAILED)) {
                    failures.add(ErrorCode.JS_FETCH_FAILED);
                }
                report("Configuration API Fetch Failed".intern(),
                        "The configuration API fetch failed. Please ensure the correct base URL is provided; otherwise, major detection functionality may not work. More details: https://docs.example/sdk/integrate".intern());
            } else {
                failures.remove(ErrorCode.JS_FETCH_FAILED);
                hasFailures();
                jsFetchOk = true;
            }
        } catch (Exception ignored) {
            // Check failures are ignored.
        }
    }

    /**
     * Starts a new run. It resets the per-run flags and the failure list, then records at most one
     * of these: wrong thread, bad URL, legacy entry point or no network.
     */
    public final void validateInitialization(String initKey, boolean isLegacy) {
        try {
            if (mode == ConfigState.NONE) {
                return;
            }

            // jsFetchOk starts false and cprFetchOk starts true, so only the main fetch must
            // report success before checkInitialization.
            orientationChecked = false;
            motionChecked = false;
            jsFetchOk = false;
            cprFetchOk = true;
            eventListenerChecked = false;

            // Opaque control-flow check on the shared counter.
            if (flowState <= 4764) {
                while (true) {
                    int state = flowState;
                    int next = state + 13;
                    if (next != 48) {
                        if (next != 145) {
                            continue;
                        }
                        flowState = (state ^ 0x3DA) + state;
                        break;
                    }
                    while (true) {
                        flowState = (flowState + state) % 120 >> 1;
                    }
                }
            }

            // Clearing here drops failures recorded by callbacks from an earlier run, so each run
            // starts with an empty list.
            failures.clear();
            ccaChecked = false;

            // Leaving on a background thread skips the URL and network checks, so this run records
            // only the thread failure.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                failures.add(ErrorCode.INITIALIZATION_BACKGROUND_THREAD);
                report("Main Thread Check Failed".intern(),
                        "Please initialize the SDK in the main thread.".intern());
                return;
            }

            boolean validUrl = false;
            try {
                // Null, empty or whitespace-only keys stay invalid. A key must parse as a
                // java.net.URL and also fully match Patterns.WEB_URL. For example, "example.com"
                // fails in the URL constructor because it has no protocol.
                if (initKey != null && !initKey.trim().isEmpty()) {
                    new URL(initKey);
                    validUrl = Patterns.WEB_URL.matcher(initKey).matches();
                }
            } catch (Exception ignored) {
                validUrl = false;
            }

            if (!validUrl) {
                failures.add(ErrorCode.INITIALIZATION_INVALID_URL);
                report("Invalid URL Check Failed".intern(),
                        "The URL format is incorrect. More details: https://docs.example/sdk/integrate".intern());
            } else if (isLegacy) {
                failures.add(ErrorCode.INITIALIZATION_FAILED);
                report("Initialization Method Check Failed".intern(),
                        "We are removing this feature soon. Please use initializeSDK(Application, String) method instead.".intern());
            } else {
                boolean networkOk = false;
                try {
                    // The network is checked only on the valid, non-legacy path. A later
                    // successful onConfigFetchResult removes the resulting
                    // INITIALIZATION_NO_NETWORK failure.
                    networkOk = CategorySection.isNetworkAvailable();
                } catch (Exception ignored) {
                    // Treated as no network.
                }

                if (!networkOk) {
                    failures.add(ErrorCode.INITIALIZATION_NO_NETWORK);
                    report("No Internet Connection".intern(), "No Internet connection detected.".intern());
                }
            }
        } catch (Exception ignored) {
            // Check failures are ignored.
        }
    }
}
