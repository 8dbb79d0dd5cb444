/*
 * Runs one web-based device check in a WebView and reports the outcome to a ResultListener for
 * each of two LoadMode values, BMP and CPR. The constructor creates up to two JavaScript bridges,
 * and start() validates the inputs, posts a 20-second TimeoutTask and runs a WebViewTask on the
 * main thread. injectScript later builds a script from the decoded constants and the URLs from
 * buildCprUrl and buildBmpUrl. Completion, error and timeout paths share the atomic done and error
 * flags, so each mode reports once, and then call finish(), which runs once and hands teardown to
 * a second WebViewTask.
 */
package com.lormeto.cyfsecurity;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

public final class WebFingerprintSession {
    /**
     * Mutable static values read only by hasBmpConfig and hasCprConfig. With the starting values
     * 2088 and 9593, the extra branches there (guarded by <= 2087 and <= 9592) are skipped and
     * both methods just return their null checks.
     */
    public static int flowGuard = 2088;
    public static int flowCounter = 9593;
    /**
     * Every constant in this block is assigned once in the static initializer below. injectScript
     * joins SCRIPT_OPENING, SCRIPT_PART_1 to SCRIPT_PART_7, a URL block per mode and
     * SCRIPT_CLOSING in that order, so their order matters more than their declaration order.
     */
    public static final String SCRIPT_PART_6;
    public static final String SCRIPT_PART_5;
    public static final String SCRIPT_PART_4;
    public static final String SCRIPT_PART_3;
    public static final String SCRIPT_PART_2;
    public static final String BMP_URL_REPLACEMENT;
    public static final String CPR_URL_SCRIPT_SUFFIX;
    public static final String BMP_URL_SCRIPT_SUFFIX;
    public static final String SCRIPT_OPENING;
    public static final String REPORT_MODE_ERROR_SEPARATOR;
    public static final String BMP_FIXED_VALUE;
    public static final String FAILURE_SEPARATOR;
    public static final String SHARED_MESSAGE_ALPHA;
    public static final String BMP_BRIDGE_ERROR_PREFIX;
    public static final String MISSING_BASE_URL_MESSAGE;
    public static final String MISSING_BRIDGES_MESSAGE;
    public static final String MISSING_URLS_LOG;
    public static final String CPR_BRIDGE_ERROR_PREFIX;
    public static final String JS_INTERFACE_NAME_ANDROID;
    public static final String TAG;
    public static final String MISSING_BRIDGES_LOG;
    public static final String MISSING_CONTEXT_MESSAGE;
    public static final String REPORT_MODE_ERROR_PREFIX;
    public static final String HANDLE_ERROR_PREFIX;
    public static final String INJECT_ERROR_PREFIX;
    public static final String JS_INTERFACE_NAME_DEVICE;
    public static final String FAILURE_PREFIX;
    public static final String SHARED_MESSAGE_BETA;
    public static final String SHARED_MESSAGE_GAMMA;
    public static final String CPR_PATH_FIRST;
    public static final String SHARED_MESSAGE_DELTA;
    public static final String DEVICE_PARAMS_ERROR_PREFIX;
    public static final String SCRIPT_URL_PREFIX;
    public static final String QUERY_MODE_VALUE;
    public static final String PARAM_APP_IDENTIFIER;
    public static final String MISSING_BASE_URL_LOG;
    public static final String CANCEL_TIMEOUT_ERROR_PREFIX;
    public static final String FINISH_IF_READY_ERROR_PREFIX;
    public static final String FINISH_ERROR_PREFIX;
    public static final String CONFIGURE_ERROR_PREFIX;
    public static final String SHARED_MESSAGE_EPSILON;
    public static final String SHARED_MESSAGE_ZETA;
    public static final String SHARED_MESSAGE_ETA;
    public static final String PARAM_HARDWARE_TYPE;
    public static final String PARAM_ANDROID_ID;
    public static final String REPORT_ERROR_PREFIX;
    public static final String SCRIPT_PART_1;
    public static final String CPR_URL_ERROR_PREFIX;
    public static final String BMP_URL_ERROR_PREFIX;
    public static final String HANDLE_ERROR_FAILURE_PREFIX;
    public static final String FAILURE_HANDLING_ERROR_PREFIX;
    public static final String CHECK_CYCLE_ERROR_PREFIX;
    public static final String PARAM_MODEL;
    public static final String QUERY_MODE_KEY;
    public static final String SHARED_MESSAGE_THETA;
    public static final String START_ERROR_PREFIX;
    public static final String ALREADY_STARTED_PREFIX;
    public static final String BMP_FIXED_PARAM;
    public static final String CPR_PATH_SECOND;
    public static final String PARAM_APP_ID;
    public static final String WEB_CLIENTS_ERROR_PREFIX;
    public static final String TIMEOUT_SCHEDULE_ERROR_PREFIX;
    public static final String PARAM_CLIENT_ID;
    public static final String PARAM_SECONDARY_TOKEN;
    public static final String PARAM_SYSTEM_VERSION;
    public static final String SHARED_MESSAGE_IOTA;
    public static final String PARAM_PARTNER_ID;
    public static final String SHARED_MESSAGE_KAPPA;
    public static final String SCRIPT_PART_7;
    public static final String SCRIPT_CLOSING;

    /**
     * Is null-checked in start(); a null context also leaves both bridges null, because neither
     * Application lookup can run.
     */
    public final Context context;
    /**
     * Holds null instead of a blank string, so every later check only needs a null test.
     */
    public final String baseUrl;
    public final String appId;
    public final String bmpPath;
    /**
     * Is null when no Application could be resolved or the DeviceInfoBridge constructor threw.
     * hasBmpConfig, buildCprUrl and reportResult all read it.
     */
    public final DeviceInfoBridge deviceInfoBridge;
    public final String partnerId;
    public final String clientId;
    public final String secondaryToken;
    public final ResultListener resultListener;
    /**
     * Is not assigned anywhere in this file. configureWebView and injectScript do nothing when it
     * is null, and attachWebClients assumes it is set.
     */
    public WebView webView;
    public final Handler mainHandler;
    /**
     * Holds the pending 20-second timeout posted by start(). cancelTimeout removes it from
     * mainHandler and clears it, so the next call finds null and does nothing.
     */
    public TimeoutTask timeoutTask;

    /**
     * Is a one-way flag. finish() flips it with compareAndSet, so teardown runs once, and once it
     * is set reportResult and injectScript stop doing anything.
     */
    public final AtomicBoolean finished;
    /**
     * Marks a successful BMP result. finishIfReady and runCheckCycle treat it as settling the
     * mode, and handleError skips the ERROR report when it is set.
     */
    public final AtomicBoolean bmpDone;
    public final AtomicBoolean cprDone;
    /**
     * Is raised with compareAndSet in handleError and handleFailure, so the first failure for BMP
     * produces an ERROR report and later failures only log.
     */
    public final AtomicBoolean bmpError;
    public final AtomicBoolean cprError;
    /**
     * Guards sessionState, which only moves INIT to RUNNING in start() and RUNNING to FINISHED in
     * finish().
     */
    public final Object stateLock;
    public LoadState sessionState;
    /**
     * Lets injectScript build and evaluate the script at most once per session.
     */
    public final AtomicBoolean scriptInjected;
    /**
     * Lets runCheckCycle run its timeout evaluation at most once per session.
     */
    public final AtomicBoolean checkStarted;
    public final AndroidIdBridge androidIdBridge;

    /**
     * Builds both bridges eagerly, so a failure shows up before start(). If a bridge constructor
     * throws, handleFailure runs while deviceInfoBridge or androidIdBridge is still unassigned:
     * hasBmpConfig then returns false, and reportResult finds no bridge and sends a null payload.
     */
    public WebFingerprintSession(
            Context context,
            String baseUrl,
            String appId,
            String bmpPath,
            String partnerId,
            String clientId,
            String secondaryToken,
            ResultListener resultListener) {
        // The lock, state, handler and flags are set up before the bridges because the bridge
        // failure path calls handleFailure, reportResult and finishIfReady, which read them.
        this.stateLock = new Object();
        this.sessionState = LoadState.INIT;
        // Is bound to the main looper so the timeout and WebViewTask posts run on the UI thread
        // whatever thread built the session.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.finished = new AtomicBoolean(false);
        this.bmpDone = new AtomicBoolean(false);
        this.cprDone = new AtomicBoolean(false);
        this.bmpError = new AtomicBoolean(false);
        this.cprError = new AtomicBoolean(false);
        this.scriptInjected = new AtomicBoolean(false);
        this.checkStarted = new AtomicBoolean(false);
        this.context = context;
        // baseUrl, bmpPath, partnerId and secondaryToken are normalized from blank to null. appId
        // and clientId are kept as given, so an empty appId still passes the null test in
        // hasBmpConfig.
        this.baseUrl = isBlank(baseUrl) ? null : baseUrl;
        this.appId = appId;
        this.bmpPath = isBlank(bmpPath) ? null : bmpPath;
        this.partnerId = isBlank(partnerId) ? null : partnerId;
        this.clientId = clientId;
        this.secondaryToken = isBlank(secondaryToken) ? null : secondaryToken;
        this.resultListener = resultListener;
        // Uses the context itself if it is an Application, or else casts its application context.
        // A cast failure or any other exception is swallowed and leaves app null, so no
        // DeviceInfoBridge is made.
        Application app = null;
        try {
            if (context == null) {
                app = null;
            } else {
                app = context instanceof Application
                        ? (Application) context
                        : (Application) context.getApplicationContext();
            }
        } catch (Exception ignored) {
        }

        DeviceInfoBridge deviceBridge = null;
        if (app != null) {
            try {
                // The bridge gets a CompletionTask bound to this session and the listener, so
                // results it receives can flow back into the session.
                deviceBridge = new DeviceInfoBridge(app, new CompletionTask(this, resultListener));
            } catch (Exception e) {
                Logger.error(TAG, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), BMP_BRIDGE_ERROR_PREFIX, e));
                CrashReporter.logException(e);
                // Routes the failure through the BMP error flag, so BMP gets at most one ERROR
                // report even if later paths also fail.
                handleFailure(LoadMode.BMP, e);
            }
        }

        this.deviceInfoBridge = deviceBridge;
        // Resolves the Application a second time with the same rules, independently of the first
        // attempt.
        Application androidApp = null;
        try {
            if (context == null) {
                androidApp = null;
            } else {
                androidApp = context instanceof Application ? (Application) context : (Application) context.getApplicationContext();
            }
        } catch (Exception ignored) {
        }

        AndroidIdBridge androidIdBridge = null;
        if (androidApp != null) {
            try {
                // The Android ID bridge is paired with a CprCompletionTask, the CPR counterpart of
                // the task given to the device bridge.
                androidIdBridge = new AndroidIdBridge(androidApp, new CprCompletionTask(this, resultListener));
            } catch (Exception e) {
                Logger.error(TAG, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), CPR_BRIDGE_ERROR_PREFIX, e));
                CrashReporter.logException(e);
                handleFailure(LoadMode.CPR, e);
            }
        }
        this.androidIdBridge = androidIdBridge;
    }

    // Decodes the string constants from the key seeds.
    static {
        // Each key below is either a literal or a 16-bit half of a KeySeeds int XORed with a
        // constant. The four StringCipher routines are used in rotation.
        int alphaShifted = KeySeeds.alpha >>> 16;
        // The arithmetic reduces to alphaShifted ^ 0xa8bd. alphaShifted is below 65536, so (a |
        // 0xffff) is 0xffff and (~0xffff & a) is 0. For example, a = 0x1234 gives 0xffff - 0xedcb
        // - 0 = 0x1234 before the XOR, because ^ binds looser than -.
        SCRIPT_PART_6 = StringCipher.unscramble((alphaShifted | 0xffff) - (~alphaShifted & 0xffff) - (~0xffff & alphaShifted) ^ 0xa8bd,
                "");
        SCRIPT_PART_5 = StringCipher.decipher(58,
                "");
        SCRIPT_PART_4 = StringCipher.decode(260,
                "");
        SCRIPT_PART_3 = StringCipher.decrypt(KeySeeds.beta & 0xffff ^ 0x3afd,
                "");
        int gammaLow = KeySeeds.gamma & 0xffff;
        SCRIPT_PART_2 = StringCipher.unscramble(0xcd9e ^ gammaLow,
                "");
        int deltaSeed = KeySeeds.delta;
        BMP_URL_REPLACEMENT = StringCipher.decipher(deltaSeed >>> 16 & 0xffff ^ 0x62cb, "");
        CPR_URL_SCRIPT_SUFFIX = StringCipher.decode(deltaSeed & 0xffff ^ 0x621a, "");
        int epsilonSeed = KeySeeds.epsilon;
        BMP_URL_SCRIPT_SUFFIX = StringCipher.decrypt(epsilonSeed >>> 16 & 0xffff ^ 0x68f3, "");
        SCRIPT_OPENING = StringCipher.unscramble(636, "");
        int zetaHigh = KeySeeds.zeta >>> 16 & 0xffff;
        REPORT_MODE_ERROR_SEPARATOR = StringCipher.decipher(zetaHigh ^ 0x1c24, "");
        // alphaShifted already fits in 16 bits, so this mask leaves it unchanged.
        int alphaHigh = alphaShifted & 0xffff;
        BMP_FIXED_VALUE = StringCipher.decode(0xabc4 ^ alphaHigh, "");
        FAILURE_SEPARATOR = StringCipher.decrypt(zetaHigh ^ 0x1d18, "");
        int etaSeed = KeySeeds.eta;
        int etaHigh = etaSeed >>> 16 & 0xffff;
        SHARED_MESSAGE_ALPHA = StringCipher.unscramble(0xc6e3 ^ etaHigh,
                "");
        int thetaHigh = KeySeeds.theta >>> 16 & 0xffff;
        BMP_BRIDGE_ERROR_PREFIX = StringCipher.decipher(thetaHigh ^ 0x41bf,
                "");
        MISSING_BASE_URL_MESSAGE = StringCipher.decode(380, "");
        MISSING_BRIDGES_MESSAGE = StringCipher.decrypt(etaHigh ^ 0xc5c3,
                "");
        int iotaSeed = KeySeeds.iota;
        int iotaLow = iotaSeed & 0xffff;
        MISSING_URLS_LOG = StringCipher.unscramble(iotaLow ^ 0x4de5,
                "");
        CPR_BRIDGE_ERROR_PREFIX = StringCipher.decipher(198,
                "");
        JS_INTERFACE_NAME_ANDROID = StringCipher.decode(398, "");
        TAG = StringCipher.decrypt(KeySeeds.kappa >>> 16 & 0xffff ^ 0x5b94, "");
        MISSING_BRIDGES_LOG = StringCipher.unscramble(KeySeeds.lambda >>> 16 & 0xffff ^ 0x9dbe,
                "");
        MISSING_CONTEXT_MESSAGE = StringCipher.decipher(238, "");
        REPORT_MODE_ERROR_PREFIX = StringCipher.decode(alphaHigh ^ 0xab31, "");
        HANDLE_ERROR_PREFIX = StringCipher.decrypt(486,
                "");
        int muLow = KeySeeds.mu & 0xffff;
        INJECT_ERROR_PREFIX = StringCipher.unscramble(muLow ^ 0x2973, "");
        JS_INTERFACE_NAME_DEVICE = StringCipher.decipher(250, "");
        int nuSeed = KeySeeds.nu;
        FAILURE_PREFIX = StringCipher.decode(nuSeed >>> 16 & 0xffff ^ 0xa26d,
                "");
        SHARED_MESSAGE_BETA = StringCipher.decrypt(516,
                "");
        SHARED_MESSAGE_GAMMA = StringCipher.unscramble(0,
                "");
        CPR_PATH_FIRST = StringCipher.decipher(0xced2 ^ gammaLow, "");
        SHARED_MESSAGE_DELTA = StringCipher.decode(KeySeeds.xi & 0xffff ^ 0x1695, "");
        DEVICE_PARAMS_ERROR_PREFIX = StringCipher.decrypt(epsilonSeed & 0xffff ^ 0x71a1,
                "");
        SCRIPT_URL_PREFIX = StringCipher.unscramble(44, "");
        QUERY_MODE_VALUE = StringCipher.decipher(iotaSeed >>> 16 & 0xffff ^ 0x3948, "");
        PARAM_APP_IDENTIFIER = StringCipher.decode(KeySeeds.omicron >>> 16 & 0xffff ^ 0x3d5b, "");
        MISSING_BASE_URL_LOG = StringCipher.decrypt(576,
                "");
        StringCipher.unscramble(59, "");
        int piSeed = KeySeeds.pi;
        CANCEL_TIMEOUT_ERROR_PREFIX = StringCipher.decipher(piSeed >>> 16 & 0xffff ^ 0xb53c,
                "");
        FINISH_IF_READY_ERROR_PREFIX = StringCipher.decode(496,
                "");
        FINISH_ERROR_PREFIX = StringCipher.decrypt(KeySeeds.rho & 0xffff ^ 0x6c36,
                "");
        CONFIGURE_ERROR_PREFIX = StringCipher.unscramble(80,
                "");
        SHARED_MESSAGE_EPSILON = StringCipher.decipher(iotaLow ^ 0x4e34,
                "");
        SHARED_MESSAGE_ZETA = StringCipher.decode(KeySeeds.sigma & 0xffff ^ 0x9f94,
                "");
        SHARED_MESSAGE_ETA = StringCipher.decrypt(632,
                "");
        PARAM_HARDWARE_TYPE = StringCipher.unscramble(113, "");
        PARAM_ANDROID_ID = StringCipher.decipher(KeySeeds.tau & 0xffff ^ 0x71f2, "");
        REPORT_ERROR_PREFIX = StringCipher.decode(576, "");
        SCRIPT_PART_1 = StringCipher.decrypt(0,
                "");
        CPR_URL_ERROR_PREFIX = StringCipher.unscramble(132, "");
        int upsilonSeed = KeySeeds.upsilon;
        BMP_URL_ERROR_PREFIX = StringCipher.decipher(upsilonSeed & 0xffff ^ 0xa4cb, "");
        HANDLE_ERROR_FAILURE_PREFIX = StringCipher.decode(gammaLow ^ 0xcd82,
                "");
        FAILURE_HANDLING_ERROR_PREFIX = StringCipher.decrypt(32,
                "");
        CHECK_CYCLE_ERROR_PREFIX = StringCipher.unscramble(156,
                "");
        PARAM_MODEL = StringCipher.decipher(384, "");
        QUERY_MODE_KEY = StringCipher.decode(piSeed & 0xffff ^ 0x46, "");
        SHARED_MESSAGE_THETA = StringCipher.decrypt(61,
                "");
        START_ERROR_PREFIX = StringCipher.unscramble(zetaHigh ^ 0x1c0d, "");
        int phiSeed = KeySeeds.phi;
        ALREADY_STARTED_PREFIX = StringCipher.decipher(phiSeed & 0xffff ^ 0x7f8e,
                "");
        BMP_FIXED_PARAM = StringCipher.decode(etaSeed & 0xffff ^ 0xa8c5, "");
        CPR_PATH_SECOND = StringCipher.decrypt(97, "");
        PARAM_APP_ID = StringCipher.unscramble(195, "");
        WEB_CLIENTS_ERROR_PREFIX = StringCipher.decipher(415,
                "");
        TIMEOUT_SCHEDULE_ERROR_PREFIX = StringCipher.decode(upsilonSeed >>> 16 & 0xffff ^ 0xa046,
                "");
        PARAM_CLIENT_ID = StringCipher.decrypt(122, "");
        PARAM_SECONDARY_TOKEN = StringCipher.unscramble(muLow ^ 0x2afe, "");
        PARAM_SYSTEM_VERSION = StringCipher.decipher(440, "");
        SHARED_MESSAGE_IOTA = StringCipher.decode(KeySeeds.chi >>> 16 & 0xffff ^ 0x8e77, "");
        PARAM_PARTNER_ID = StringCipher.decrypt(nuSeed & 0xffff ^ 0x3bdc, "");
        StringCipher.unscramble(thetaHigh ^ 0x41c5, "");
        int psiSeed = KeySeeds.psi;
        SHARED_MESSAGE_KAPPA = StringCipher.decipher(psiSeed & 0xffff ^ 0x5e7d, "");
        SCRIPT_PART_7 = StringCipher.decode(psiSeed >>> 16 & 0xffff ^ 0xdbdf, "");
        SCRIPT_CLOSING = StringCipher.decrypt(phiSeed >>> 16 & 0xffff ^ 0x9349, "");
    }

    /**
     * Treats null, "" and whitespace-only strings such as "  " as blank, since trim() strips every
     * leading and trailing character at or below a space.
     */
    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Can run only once. The INIT check and the move to RUNNING happen together under stateLock,
     * so two racing callers cannot both proceed. The rest runs outside the lock, and every
     * validation failure goes through handleError, which reports and finishes.
     */
    public final void start() {
        Object lock = this.stateLock;
        synchronized (lock) {
            // Any state other than INIT, including FINISHED, makes a second call only log and
            // return, so a session cannot be restarted.
            if (this.sessionState != LoadState.INIT) {
                Logger.warn(TAG.intern(), ALREADY_STARTED_PREFIX.intern() + this.sessionState);
                return;
            }

            this.sessionState = LoadState.RUNNING;
        }

        try {
            // finished may already be set before start(), for example by the constructor's failure
            // path through handleFailure and finishIfReady.
            if (this.finished.get()) {
                return;
            }

            RuntimeException ex = null;
            if (this.context == null) {
                ex = new IllegalStateException(MISSING_CONTEXT_MESSAGE);
                this.handleError(ex);
                return;
            }

            if (this.baseUrl == null || this.baseUrl.trim().isEmpty()) {
                ex = new IllegalArgumentException(MISSING_BASE_URL_MESSAGE);
                this.handleError(ex);
                return;
            }

            // Only one bridge is required; the missing mode is then unconfigured and counts as
            // settled in finishIfReady.
            if (this.deviceInfoBridge == null && this.androidIdBridge == null) {
                ex = new IllegalStateException(MISSING_BRIDGES_MESSAGE);
                this.handleError(ex);
                return;
            }

            try {
                // The delay is 20000 ms, which is 20 seconds. If posting fails, the error is only
                // logged and loading continues without a deadline.
                this.timeoutTask = new TimeoutTask(this);
                this.mainHandler.postDelayed(this.timeoutTask, 20000L);
            } catch (Exception e) {
                Logger.error(TAG, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), TIMEOUT_SCHEDULE_ERROR_PREFIX, e));
            }

            // Mode 0 is the start task, and finish() posts mode 1. It runs inline when already on
            // the main looper and is posted otherwise, because a WebView must be used on the UI
            // thread.
            WebViewTask task = new WebViewTask(this, 0);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                this.mainHandler.post(task);
            }
        } catch (Exception e) {
            Logger.error(TAG.intern(), START_ERROR_PREFIX.intern() + e.getMessage());
            CrashReporter.logException(e);
            this.handleError(e);
        }
    }

    /**
     * Reports are sent before finish() because reportResult returns early once finished is set. In
     * the condition, compareAndSet comes before the done check, so the error flag is raised even
     * for a mode that already completed; that mode is not reported again, and later handleFailure
     * calls for it are silenced.
     */
    public final void handleError(Exception e) {
        try {
            String msg = e.getMessage();
            Logger.error(TAG, HANDLE_ERROR_PREFIX + msg);
            if (this.hasBmpConfig() && this.bmpError.compareAndSet(false, true) && !this.bmpDone.get()) {
                this.reportResult(ResultStatus.ERROR, LoadMode.BMP);
            }

            if (this.hasCprConfig() && this.cprError.compareAndSet(false, true) && !this.cprDone.get()) {
                this.reportResult(ResultStatus.ERROR, LoadMode.CPR);
            }

            this.cancelTimeout();
            this.finish();
        } catch (Exception e2) {
            Logger.error(TAG, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), HANDLE_ERROR_FAILURE_PREFIX, e2));
            CrashReporter.logException(e2);
            this.cancelTimeout();
            this.finish();
        }

    }

    /**
     * Does nothing when webView is null. Otherwise it applies restrictive settings, then
     * re-registers whichever bridges exist. Any exception outside the inner guarded calls is
     * logged and rethrown to the caller.
     */
    public final void configureWebView() {
        if (this.webView != null) {
            WebSettings settings = this.webView.getSettings();

            try {
                this.webView.setAccessibilityDelegate(null);
                // Layer type 1 is View.LAYER_TYPE_SOFTWARE.
                this.webView.setLayerType(1, null);
                settings.setJavaScriptEnabled(true);
                // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so every load goes to the network.
                settings.setCacheMode(2);
                settings.setAllowFileAccess(false);
                settings.setDomStorageEnabled(true);
                settings.setAllowContentAccess(false);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                // Mode 1 is WebSettings.MIXED_CONTENT_NEVER_ALLOW, which blocks insecure
                // subresources on a secure page.
                settings.setMixedContentMode(1);
                settings.setLoadsImagesAutomatically(false);
                settings.setBlockNetworkImage(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(false);
                settings.setSupportMultipleWindows(false);
                settings.setSaveFormData(false);

                // These setters are guarded one by one with Throwable, so a setter that is
                // unsupported on a given platform level does not stop the remaining setup.
                try {
                    settings.setMediaPlaybackRequiresUserGesture(true);
                } catch (Throwable ignored) {
                }

                try {
                    settings.setDatabaseEnabled(false);
                } catch (Throwable ignored) {
                }

                try {
                    settings.setGeolocationEnabled(false);
                } catch (Throwable ignored) {
                }

                // Both names are removed before adding, so when a bridge is null no earlier object
                // stays exposed under its name.
                try {
                    this.webView.removeJavascriptInterface(JS_INTERFACE_NAME_DEVICE);
                } catch (Exception ignored) {
                }

                try {
                    this.webView.removeJavascriptInterface(JS_INTERFACE_NAME_ANDROID);
                } catch (Exception ignored) {
                }

                // Page JavaScript reaches the bridges through these two names. The script built in
                // injectScript runs in the same page.
                if (this.deviceInfoBridge != null) {
                    this.webView.addJavascriptInterface(this.deviceInfoBridge, JS_INTERFACE_NAME_DEVICE);
                }

                if (this.androidIdBridge != null) {
                    this.webView.addJavascriptInterface(this.androidIdBridge, JS_INTERFACE_NAME_ANDROID);
                }
            } catch (Exception ex) {
                Logger.error(TAG, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), CONFIGURE_ERROR_PREFIX, ex));
                CrashReporter.logException(ex);
                throw ex;
            }
        }
    }

    /**
     * Dereferences webView without a null check. The resulting NullPointerException, like any
     * other failure, is logged and rethrown.
     */
    public final void attachWebClients() {
        try {
            this.webView.setWebChromeClient(new SilentConsoleClient());
            this.webView.setWebViewClient(new WebViewErrorLogger(this));
        } catch (Exception ex) {
            Logger.error(TAG, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), WEB_CLIENTS_ERROR_PREFIX, ex));
            CrashReporter.logException(ex);
            throw ex;
        }
    }

    /**
     * BMP counts as configured only when baseUrl, appId and the device bridge are all present. An
     * unconfigured mode is treated as already settled by finishIfReady and runCheckCycle, and
     * handleError skips it.
     */
    public final boolean hasBmpConfig() {
        if (this.baseUrl != null && this.appId != null && this.deviceInfoBridge != null) {
            // Control-flow guard; not entered with the initial guard value.
            if (flowGuard <= 2087) {
                while (flowGuard + 26 != 77) {
                }
                do {
                    flowGuard = flowGuard % 14 ^ 0x8d8;
                } while ((flowCounter ^ 0x2579) == 0);
                int counter;
                do {
                    counter = flowCounter;
                } while (counter + 52 != 64);
                while (true) {
                    flowCounter = (flowCounter ^ 0x1476) + counter;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * CPR counts as configured when bmpPath and partnerId are both non-null; baseUrl and the
     * bridges are not checked here.
     */
    public final boolean hasCprConfig() {
        if (this.bmpPath != null && this.partnerId != null) {
            // Control-flow guard; not entered with the initial counter value.
            if (flowCounter <= 9592) {
                while (true) {
                    int counter = flowCounter;
                    int step = counter + 26;
                    if (step != 34) {
                        if (step != 39) {
                            if (step != 105) {
                                if (step != 162) {
                                    continue;
                                }
                                flowCounter = (counter >> 79) * 48;
                            }
                            while (true) {
                                flowCounter = (flowCounter % 12 ^ 0x141c) >> 43;
                            }
                        }
                        flowCounter = counter >> 107 >> 31;
                        return true;
                    }
                    flowCounter = (counter ^ 0x428) >> 26;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * A mode is settled when it is unconfigured, done or errored. Only when both are settled are
     * the timeout cancelled and the session finished. For example, with only BMP configured and
     * bmpError set, both are settled and finish() runs.
     */
    public final void finishIfReady() {
        try {
            boolean bmpReady = !this.hasBmpConfig() || this.bmpDone.get() || this.bmpError.get();
            boolean cprReady = !this.hasCprConfig() || this.cprDone.get() || this.cprError.get();
            if (bmpReady && cprReady) {
                this.cancelTimeout();
                this.finish();
            }
        } catch (Exception ex) {
            Logger.error(TAG, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), FINISH_IF_READY_ERROR_PREFIX, ex));
            CrashReporter.logException(ex);
        }

    }

    /**
     * Appends two fixed path segments to baseUrl, then query parameters in a fixed order: mode,
     * optional client ID, device parameters when the device bridge exists, and optional app ID.
     * Any exception, such as a null baseUrl, yields null, which injectScript tolerates as long as
     * the other URL exists.
     */
    public final String buildCprUrl() {
        try {
            Uri base = Uri.parse(this.baseUrl);
            Uri.Builder builder = base.buildUpon();
            builder.appendPath(CPR_PATH_FIRST);
            builder.appendPath(CPR_PATH_SECOND);
            builder.appendQueryParameter(QUERY_MODE_KEY, QUERY_MODE_VALUE);
            if (this.clientId != null) {
                builder.appendQueryParameter(PARAM_CLIENT_ID, this.clientId);
            }

            if (this.deviceInfoBridge != null) {
                // appendDeviceParams does not null-check the bridge itself, so this guard is its
                // precondition.
                this.appendDeviceParams(builder);
            }

            if (this.appId != null) {
                builder.appendQueryParameter(PARAM_APP_ID, this.appId);
            }

            return builder.toString();
        } catch (Exception ex) {
            Logger.error(TAG, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), CPR_URL_ERROR_PREFIX, ex));
            CrashReporter.logException(ex);
            return null;
        }
    }

    /**
     * Adds only the non-null values, in a fixed order. The builder is changed in place, so an
     * exception midway keeps the parameters already added and drops the rest; it is only logged.
     */
    public final void appendDeviceParams(Uri.Builder builder) {
        DeviceInfoBridge bridge = this.deviceInfoBridge;

        try {
            String version = bridge.systemVersion();
            if (version != null) {
                builder.appendQueryParameter(PARAM_SYSTEM_VERSION, version);
            }

            String model = bridge.model();
            if (model != null) {
                builder.appendQueryParameter(PARAM_MODEL, model);
            }

            String hardwareType = bridge.hardWareType();
            if (hardwareType != null) {
                builder.appendQueryParameter(PARAM_HARDWARE_TYPE, hardwareType);
            }

            String appIdentifier = bridge.appIdentifier();
            if (appIdentifier != null) {
                builder.appendQueryParameter(PARAM_APP_IDENTIFIER, appIdentifier);
            }

            String androidId = bridge.androidId();
            if (androidId != null) {
                builder.appendQueryParameter(PARAM_ANDROID_ID, androidId);
            }
        } catch (Exception ex) {
            Logger.error(TAG, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), DEVICE_PARAMS_ERROR_PREFIX, ex));
            CrashReporter.logException(ex);
        }
    }

    /**
     * bmpPath is joined to baseUrl by plain string concatenation, not appendPath, so any separator
     * slash must already be in one of the two values. It returns null when bmpPath or partnerId is
     * missing or building throws.
     */
    public final String buildBmpUrl() {
        if (this.bmpPath != null && this.partnerId != null) {
            try {
                Uri base = Uri.parse(this.baseUrl + this.bmpPath);
                Uri.Builder builder = base.buildUpon();
                builder.appendQueryParameter(QUERY_MODE_KEY, QUERY_MODE_VALUE);
                builder.appendQueryParameter(PARAM_PARTNER_ID, this.partnerId);
                AndroidIdBridge androidBridge = this.androidIdBridge;
                if (androidBridge != null) {
                    // A failure reading the Android ID is swallowed, so the URL is still built
                    // without that parameter.
                    try {
                        builder.appendQueryParameter(PARAM_ANDROID_ID, androidBridge.androidId());
                    } catch (Throwable ignored) {
                    }
                }

                builder.appendQueryParameter(BMP_FIXED_PARAM, BMP_FIXED_VALUE);
                String token = this.secondaryToken;
                // The constructor already turns a blank token into null; the isEmpty test repeats
                // that guard locally.
                if (token != null && !token.isEmpty()) {
                    builder.appendQueryParameter(PARAM_SECONDARY_TOKEN, token);
                }

                return builder.build().toString().replace("", BMP_URL_REPLACEMENT);
            } catch (Exception ex) {
                Logger.error(TAG, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), BMP_URL_ERROR_PREFIX, ex));
                CrashReporter.logException(ex);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Static so it can be called with a session and the WebView that finished loading. The
     * compareAndSet on scriptInjected happens before the baseUrl and bridge checks, so an early
     * return there still uses up the single injection. The script runs in the given view, not
     * session.webView.
     */
    public static void injectScript(WebFingerprintSession session, WebView view) {
        try {
            if (!session.finished.get() && session.webView != null && session.scriptInjected.compareAndSet(false, true)) {
                if (session.baseUrl == null) {
                    Logger.error(TAG, MISSING_BASE_URL_LOG);
                    return;
                }

                if (session.deviceInfoBridge == null && session.androidIdBridge == null) {
                    Logger.error(TAG, MISSING_BRIDGES_LOG);
                    return;
                }

                String cprUrl = session.buildCprUrl();
                String bmpUrl = session.buildBmpUrl();
                // Either URL alone is enough. A mode whose URL is null or empty simply gets no
                // block in the script.
                if (cprUrl == null && bmpUrl == null) {
                    Logger.error(TAG, MISSING_URLS_LOG);
                    return;
                }

                StringBuilder js = new StringBuilder(SCRIPT_OPENING);
                js.append(SCRIPT_PART_1);
                js.append(SCRIPT_PART_2);
                js.append(SCRIPT_PART_3);
                js.append(SCRIPT_PART_4);
                js.append(SCRIPT_PART_5);
                js.append(SCRIPT_PART_6);
                js.append(SCRIPT_PART_7);
                if (cprUrl != null && !cprUrl.isEmpty()) {
                    js.append(SCRIPT_URL_PREFIX);
                    js.append(cprUrl);
                    js.append(CPR_URL_SCRIPT_SUFFIX);
                }

                if (bmpUrl != null && !bmpUrl.isEmpty()) {
                    js.append(SCRIPT_URL_PREFIX);
                    js.append(bmpUrl);
                    js.append(BMP_URL_SCRIPT_SUFFIX);
                }

                // The callback is null, so whatever the script evaluates to is ignored here.
                view.evaluateJavascript(js.append(SCRIPT_CLOSING).toString(), null);
            }
        } catch (Exception ex) {
            Logger.error(TAG, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), INJECT_ERROR_PREFIX, ex));
            CrashReporter.logException(ex);
        }

    }

    /**
     * Handles the deadline at most once. If every mode is already settled it only cancels the
     * timeout. Otherwise each configured mode without a done flag gets its error flag raised and a
     * TIMEOUT report. For example, with both modes configured and only bmpDone set, only CPR gets
     * TIMEOUT. It always ends with finish().
     */
    public static void runCheckCycle(WebFingerprintSession session) {
        try {
            if (!session.checkStarted.compareAndSet(false, true)) {
                return;
            }

            boolean bmpReady = !session.hasBmpConfig() || session.bmpDone.get() || session.bmpError.get();
            boolean cprReady = !session.hasCprConfig() || session.cprDone.get() || session.cprError.get();
            if (bmpReady && cprReady) {
                session.cancelTimeout();
            } else {
                // Only the done flag is consulted, not bmpError. A configured mode that already
                // reported ERROR but did not complete also gets a TIMEOUT report.
                if (!session.bmpDone.get() && session.hasBmpConfig()) {
                    session.bmpError.compareAndSet(false, true);
                    session.reportResult(ResultStatus.TIMEOUT, LoadMode.BMP);
                }

                if (!session.cprDone.get() && session.hasCprConfig()) {
                    session.cprError.compareAndSet(false, true);
                    session.reportResult(ResultStatus.TIMEOUT, LoadMode.CPR);
                }

                session.cancelTimeout();
            }

            session.finish();
        } catch (Exception ex) {
            Logger.error(TAG, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), CHECK_CYCLE_ERROR_PREFIX, ex));
            CrashReporter.logException(ex);
        }

    }

    /**
     * Builds one ActionRequest and hands it to the listener. It does nothing when there is no
     * listener or the session has finished. The switch uses loadMode.ordinal(), so the case
     * numbers depend on the declaration order of LoadMode.
     */
    public final void reportResult(ResultStatus status, LoadMode loadMode) {
        ResultListener listener = this.resultListener;
        if (listener != null) {
            try {
                if (this.finished.get()) {
                    return;
                }

                String payload = null;
                String partner = null;
                String[] values = null;
                Integer code = null;
                Boolean flag = null;

                try {
                    // For the first constant, the device bridge supplies the payload, plus
                    // extraValues, resultCode and resultFlag, but only for COMPLETE. For the
                    // second, the ID bridge supplies the payload and partnerId is attached. Empty
                    // payloads become null.
                    switch (loadMode.ordinal()) {
                        case 0:
                            DeviceInfoBridge deviceBridge = this.deviceInfoBridge;
                            if (deviceBridge != null) {
                                payload = deviceBridge.payload;
                                if (payload == null || payload.isEmpty()) {
                                    payload = null;
                                }

                                if (status == ResultStatus.COMPLETE) {
                                    values = deviceBridge.extraValues;
                                    code = deviceBridge.resultCode;
                                    flag = deviceBridge.resultFlag;
                                }
                            }
                            break;
                        case 1:
                            AndroidIdBridge idBridge = this.androidIdBridge;
                            if (idBridge != null) {
                                payload = idBridge.payload;
                                if (payload == null || payload.isEmpty()) {
                                    payload = null;
                                }

                                partner = this.partnerId;
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception ex) {
                    Logger.error(TAG.intern(), REPORT_MODE_ERROR_PREFIX.intern() + loadMode + REPORT_MODE_ERROR_SEPARATOR.intern() + ex.getMessage());
                    CrashReporter.logException(ex);
                }

                ActionRequest result = new ActionRequest(status, loadMode, payload, partner, values, code, flag);
                // Exceptions thrown by the listener land in the outer catch and are only logged,
                // so they never reach callers such as handleError.
                listener.onResult(result);
            } catch (Exception ex) {
                Logger.error(TAG.intern(), REPORT_ERROR_PREFIX.intern() + ex.getMessage());
                CrashReporter.logException(ex);
            }

        }
    }

    /**
     * compareAndSet makes teardown run once however many paths call it. sessionState moves to
     * FINISHED only from RUNNING, so finishing before start() leaves INIT, and start() then stops
     * at its finished check. Teardown uses WebViewTask mode 1 under the same main-thread rule as
     * start().
     */
    public final void finish() {
        try {
            if (this.finished.compareAndSet(false, true)) {
                this.cancelTimeout();
                Object lock = this.stateLock;
                synchronized (lock) {
                    if (this.sessionState == LoadState.RUNNING) {
                        this.sessionState = LoadState.FINISHED;
                    }
                }

                WebViewTask task = new WebViewTask(this, 1);
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    task.run();
                } else {
                    this.mainHandler.post(task);
                }

            }
        } catch (Exception ex) {
            Logger.error(TAG.intern(), FINISH_ERROR_PREFIX.intern() + ex.getMessage());
            CrashReporter.logException(ex);
        }

    }

    /**
     * Reads the field once into a local, so the null check and the removal work on the same task.
     * Failures are logged but not sent to CrashReporter.
     */
    public final void cancelTimeout() {
        try {
            TimeoutTask task = this.timeoutTask;
            if (task != null) {
                this.mainHandler.removeCallbacks(task);
                this.timeoutTask = null;
            }
        } catch (Exception ex) {
            Logger.error(TAG, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), CANCEL_TIMEOUT_ERROR_PREFIX, ex));
        }

    }

    /**
     * The first failure per mode sends an ERROR report and may finish the session through
     * finishIfReady; repeats for that mode only log. Unlike handleError, it does not check the
     * done flag before reporting.
     */
    public final void handleFailure(LoadMode mode, Exception ex) {
        try {
            String msg = ex.getMessage();
            Logger.error(TAG.intern(), FAILURE_PREFIX.intern() + mode + FAILURE_SEPARATOR.intern() + msg);
            AtomicBoolean errorFlag = mode == LoadMode.BMP ? this.bmpError : this.cprError;
            if (errorFlag.compareAndSet(false, true)) {
                this.reportResult(ResultStatus.ERROR, mode);
                this.finishIfReady();
            }
        } catch (Exception e) {
            Logger.error(TAG.intern(), FAILURE_HANDLING_ERROR_PREFIX.intern() + e.getMessage());
            CrashReporter.logException(e);
        }

    }
}
