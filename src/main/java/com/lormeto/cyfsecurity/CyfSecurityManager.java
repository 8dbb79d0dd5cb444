/*
 * Manages the lifecycle of a background CYFWebViewService for one Application. The constructor or
 * reinitialize stores the app key, project key, secret and token, then startSecurityService
 * launches the service while the app is in the foreground and schedules a StatusCheckTask ten
 * seconds later on the main thread. startAsync is the fallback and restart path: it stops an
 * unbound service, may force counts in SensorDataReporter.sessionState, releases any
 * WebFingerprintSession and posts a StartupTask through pendingTask. setSessionId and startSession
 * validate incoming values with isSafeInput, store them, mirror them into SessionCache and report
 * outcomes to IntegrityChecker and the shared CollectorState, while shouldRestart reads the
 * resulting flags.
 */
package com.lormeto.cyfsecurity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import logging.Logger2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fields are volatile or atomic because the class posts tasks to the main looper while its public
 * methods may be called from other threads.
 */
public final class CyfSecurityManager {
    // Counters that drive the opaque control-flow branches in several methods.
    public static int seed = 8479;
    /**
     * With seed at 8479 and counter at 3069, seed ^ 0x211f and counter ^ 0xbfd are both zero and
     * seed <= 8478 and counter <= 3068 are both false, so blocks guarded by these tests are
     * skipped while neither value changes.
     */
    public static int counter = 3069;
    /**
     * One of four substrings that make isSafeInput reject a value; it is initialized in
     * declaration order, before the static block below runs.
     */
    public static final String blockedPatternA = StringDecoder.decodeWithB(540, "");
    /**
     * Logged by startSecurityService when no Application is set, just before it falls back to
     * startAsync(true).
     */
    public static final String noAppOnStartMessage = StringDecoder.decodeWithD(500,
            "");
    /**
     * The remaining constants are assigned in the static block, each from a StringDecoder call
     * whose key is either a literal or derived from an IntegrityChecker code; none changes after
     * class initialization.
     */
    public static final String nullAppMessage;
    public static final String ctorNullMessage;
    public static final String invalidDataMessage;
    public static final String emptyDataMessage;
    public static final String emptyMarkerMessage;
    public static final String missingKeyMessage;
    public static final String stopErrorMessage;
    /**
     * Checked by isSafeInput together with blockedPatternA, C and D.
     */
    public static final String blockedPatternB;
    public static final String disableErrorMessage;
    public static final String enableErrorMessage;
    public static final String statusErrorMessage;
    public static final String markActiveErrorMessage;
    public static final String stopFlagErrorMessage;
    /**
     * Passed to String.split in extractPayload and stripTrailingParts, so it is read as a regular
     * expression, not as literal text.
     */
    public static final String fieldDelimiter;
    /**
     * Passed to getSystemService and cast to ActivityManager in isAppForeground and
     * isServiceRunning; when the lookup yields null, both methods report false.
     */
    public static final String activityServiceName;
    public static final String checkStatusErrorMessage;
    /**
     * Extra name under which buildServiceIntent stores projectKey.
     */
    public static final String sdkVersionKey;
    public static final String cancelErrorMessage;
    public static final String cancelTaskErrorMessage;
    public static final String resetErrorMessage;
    public static final String releaseErrorMessage;
    public static final String reinitErrorMessage;
    /**
     * Extra name for appToken in the service intent.
     */
    public static final String tokenKey;
    /**
     * Extra name for appSecret in the service intent.
     */
    public static final String secretKey;
    public static final String blockedPatternC;
    public static final String parseErrorMessage;
    /**
     * Prefix for the constructor's catch-all log line.
     */
    public static final String logPrefix;
    public static final String foregroundErrorMessage;
    public static final String fallbackMessage;
    public static final String serviceCheckErrorMessage;
    public static final String blockedPatternD;
    /**
     * Used as the log text when markBound fails.
     */
    public static final String spareMessage;
    public static final String persistErrorMessage;
    public static final String updateErrorMessage;
    public static final String updateOuterErrorMessage;
    public static final String clearErrorMessage;
    public static final String sessionErrorMessage;
    public static final String extraMessage;
    /**
     * Extra name for the start time, which buildServiceIntent writes as a string.
     */
    public static final String timestampKey;
    public static final String startServiceErrorMessage;
    public static final String asyncErrorMessage;
    public static final String stripErrorMessage;
    /**
     * Extra name for the cached id, added to the intent only when that id is non-empty.
     */
    public static final String sessionIdKey;
    /**
     * Extra name for appKey in the service intent.
     */
    public static final String appKeyExtra;
    public static final String validateErrorMessage;
    /**
     * Assigned last in the static block; it tags every warning logged by this class.
     */
    public static final String logTag;
    /**
     * Assigned only by setSessionId, which sets it to null when its input is rejected.
     */
    public volatile String[] sessionTokens;
    /**
     * Set by setSessionId; getSessionId hides it whenever enabled is false.
     */
    public volatile String sessionId;
    /**
     * Copy of projectKey, taken by savePersistedKey before it hashes and stores that key.
     */
    public volatile String lastGuardKey;
    /**
     * Holds the deviceId argument of the last accepted startSession; stop and clearSession set it
     * to null, and getSecret reads it first.
     */
    public volatile String sessionSecret;
    /**
     * Fourth delimited field of the last accepted session key, kept only if
     * SensorDataReporter.sendScheduled was set at that moment.
     */
    public volatile String lastParsedId;
    /**
     * Unstripped session key as passed to startSession; sessionKey holds the stripped form.
     */
    public volatile String sessionKeyRaw;
    /**
     * The StatusCheckTask posted ten seconds after startSecurityService launches the service;
     * cancelDelayedCheck removes it and resets this field to null.
     */
    public StatusCheckTask delayedTask;
    /**
     * First three fields of the accepted session key, returned by getDeviceId ahead of the cached
     * value; neither stop nor clearSession clears it.
     */
    public volatile String sessionKey;
    /**
     * Stays null when the constructor receives a null app; startAsync then logs missingKeyMessage
     * without posting, and both ActivityManager checks report false.
     */
    public Application application = null;
    public volatile boolean enabled = true;
    /**
     * Reset to 0 when setSessionId rejects its input.
     */
    public volatile int retryCount = 0;
    /**
     * True from an accepted startSession until the next clearSession, stop or reinitialize with
     * changed values; isReady reports it.
     */
    public volatile boolean sessionActive = false;
    /**
     * Set by enableSession and disableSession; cleared by reinitialize and before each
     * StartupTask. shouldRestart treats it as the first of two recorded outcomes.
     */
    public final AtomicBoolean startInProgress = new AtomicBoolean(false);
    /**
     * Set by markActive and refreshStatus; cleared by stop, reinitialize and startAsync.
     * shouldRestart treats it as the second outcome.
     */
    public final AtomicBoolean stopInProgress = new AtomicBoolean(false);
    /**
     * Set by markBound once the service is seen running; startAsync stops the service only while
     * this is false.
     */
    public final AtomicBoolean bound = new AtomicBoolean(false);
    /**
     * Single-entry latch for startAsync: the first caller flips it to true, and later calls return
     * at once until stop or reinitialize clears it.
     */
    public final AtomicBoolean stopping = new AtomicBoolean(false);
    /**
     * Set by startAsync; nothing in this class clears it again.
     */
    public final AtomicBoolean stopRequested = new AtomicBoolean(false);
    /**
     * checkPending and serviceCheckDone pair with the app-key configuration, and runningCheck and
     * hasCheckedService pair with the credentials. checkStatus reads all four; resetFlags clears
     * the first pair, and stop, reinitialize and the constructor clear the second.
     */
    public final AtomicBoolean checkPending = new AtomicBoolean(false);
    public final AtomicBoolean serviceCheckDone = new AtomicBoolean(false);
    public final AtomicBoolean runningCheck = new AtomicBoolean(false);
    public final AtomicBoolean hasCheckedService = new AtomicBoolean(false);
    /**
     * The delayed check and each startup task run on the main thread through this handler; stop
     * removes every callback it still holds.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds at most one posted StartupTask so that cancelPendingStart can remove it; startAsync
     * installs a new task only into an empty slot.
     */
    public final AtomicReference pendingTask = new AtomicReference<>(null);
    /**
     * Guarded by lock; releaseSession finishes it and then sets it to null.
     */
    public WebFingerprintSession session = null;
    public final Object lock = new Object();
    /**
     * These four fields are the live configuration read by hasValidConfig, hasCredentials and
     * buildServiceIntent. reinitialize compares the saved* copies below against new input to
     * detect an unchanged call.
     */
    public volatile String appKey;
    public volatile String projectKey;
    public volatile String appSecret;
    public volatile String appToken;
    public volatile String savedAppKey;
    public volatile String savedProject;
    public volatile String savedSecret;
    public volatile String savedToken;

    /**
     * Applies a new configuration and restarts the service flow, unless all four values equal the
     * saved ones under safeEquals; in that case only the stopping latch is cleared. stop sets
     * savedToken to null, so a later call with the same non-null token counts as a change and
     * restarts.
     */
    public final void reinitialize(Application app, String newAppKey, String newProjectKey, String newAppSecret, String newAppToken) {
        try {
            if (app == null) {
                Logger2.warn(logTag, nullAppMessage);
                return;
            }
            // Cleared before the comparison, so even an unchanged call lets a later startAsync run
            // again.
            this.stopping.set(false);
            // Example: saved (k, p, s, t) and new (k, p, s, t) return here, while a new token t2
            // falls through and resets every flag below.
            if (safeEquals(this.savedAppKey, newAppKey) && safeEquals(this.savedProject, newProjectKey) && safeEquals(this.savedSecret, newAppSecret) && safeEquals(this.savedToken, newAppToken)) {
                return;
            }
            // Drops the outcome flags recorded for the previous configuration, so shouldRestart
            // and isReady start from false again.
            this.startInProgress.set(false);
            this.stopInProgress.set(false);
            this.sessionActive = false;
            this.bound.set(false);
            this.application = app;
            this.appKey = newAppKey;
            this.projectKey = newProjectKey;
            this.appSecret = newAppSecret;
            this.appToken = newAppToken;
            this.savedAppKey = newAppKey;
            this.savedProject = newProjectKey;
            this.savedSecret = newAppSecret;
            this.savedToken = newAppToken;
            // resetFlags clears checkPending and serviceCheckDone, and the next two lines clear
            // the credential pair, matching the constructor's sequence.
            resetFlags();
            this.runningCheck.set(false);
            this.hasCheckedService.set(false);
            // Launches the service with the new values; on failure that method itself falls back
            // to startAsync(true).
            startSecurityService();
        } catch (Exception e) {
            // Failures are logged and handed to CrashReporter instead of propagating to the
            // caller.
            Logger2.warn(logTag, reinitErrorMessage + e);
            CrashReporter.logException(e);
        }
    }

    /**
     * Removes pending work and the session, clears the token and the session secret, and resets
     * the flags. It also clears the stopping latch, so startAsync may run again afterwards. The
     * running service itself is not stopped, and appKey, projectKey and sessionKey keep their
     * values.
     */
    public final void stop() {
        try {
            this.stopping.set(false);
            // The delayed check and the pending startup are first removed by reference;
            // removeCallbacksAndMessages below then clears anything else queued on mainHandler.
            cancelDelayedCheck();
            cancelPendingStart();
            releaseSession();
            this.mainHandler.removeCallbacksAndMessages(null);
            this.sessionKeyRaw = null;
            this.sessionSecret = null;
            this.appToken = null;
            // savedToken is cleared as well, so a reinitialize with a non-null token no longer
            // counts as unchanged.
            this.savedToken = null;
            this.sessionActive = false;
            this.stopInProgress.set(false);
            this.bound.set(false);
            this.runningCheck.set(false);
            this.hasCheckedService.set(false);
        } catch (Exception e) {
            Logger2.warn(logTag, resetErrorMessage + e);
        }
    }

    /**
     * Returns null while enabled is false, whatever sessionId holds.
     */
    public final String getSessionId() {
        if (this.enabled) {
            return this.sessionId;
        }
        return null;
    }

    /**
     * Prefers the stripped session key held in memory, then the cache's second key, and finally
     * the empty string.
     */
    public final String getDeviceId() {
        if (this.sessionKey != null && !this.sessionKey.isEmpty() && !"".equals(this.sessionKey)) {
            return this.sessionKey;
        }
        // Reached when no session key was accepted in this instance, or when the stored one is
        // empty.
        String cachedDeviceId = SessionCache.INSTANCE.getSecondKey();
        if (!cachedDeviceId.isEmpty() && !"".equals(cachedDeviceId)) {
            return cachedDeviceId;
        }
        return "";
    }

    /**
     * Uses the same fallback order as getDeviceId, but over sessionSecret, which holds the
     * deviceId passed to startSession, and the cache's first key. stop and clearSession set
     * sessionSecret to null, so after either of them the cached value is returned.
     */
    public final String getSecret() {
        if (this.sessionSecret != null && !this.sessionSecret.isEmpty() && !"".equals(this.sessionSecret)) {
            return this.sessionSecret;
        }
        String cached = SessionCache.INSTANCE.getFirstKey();
        if (!cached.isEmpty() && !"".equals(cached)) {
            return cached;
        }
        return "";
    }

    /**
     * True from an accepted startSession until clearSession, stop or a changing reinitialize.
     */
    public final boolean isReady() {
        return this.sessionActive;
    }

    /**
     * Input that passes isSafeInput, including null, is stored and triggers enableSession. Any
     * other input triggers disableSession and clears sessionId, sessionTokens and retryCount. Both
     * paths set startInProgress through the method they call.
     */
    public final void setSessionId(String inputId) {
        try {
            if (isSafeInput(inputId)) {
                this.sessionId = inputId;
                enableSession();
            } else {
                try {
                    // disableSession runs before the fields are cleared; if it throws, the inner
                    // catch logs and the three fields keep their old values.
                    disableSession();
                    this.sessionId = null;
                    this.sessionTokens = null;
                    this.retryCount = 0;
                } catch (Exception e) {
                    Logger2.warn(logTag, updateErrorMessage + e.getMessage());
                }
            }
        } catch (Exception e2) {
            Logger2.warn(logTag, updateOuterErrorMessage + e2);
        }
    }

    /**
     * Setting bound keeps startAsync from stopping the service, and the pending ten-second status
     * check is removed.
     */
    public final void markBound() {
        try {
            this.bound.set(true);
            cancelDelayedCheck();
        } catch (Exception e) {
            Logger2.warn(logTag, spareMessage + e, new Throwable[0]);
        }
    }

    /**
     * Acts only when both the config side and the credential side are settled; a side is settled
     * when one of its check flags is set or when it has no usable configuration. When both are
     * settled it either restarts or marks the reporter inactive; otherwise it does nothing.
     */
    public final void checkStatus() {
        try {
            // Example: with a valid config and both checkPending and serviceCheckDone false,
            // readyOk is false and the method returns without action.
            boolean readyOk = this.checkPending.get() || this.serviceCheckDone.get() || !hasValidConfig();
            boolean credentialsOk = this.runningCheck.get() || this.hasCheckedService.get() || !hasCredentials();
            if (readyOk && credentialsOk) {
                // Restarts only if at least one configured side has completed its service check;
                // with no app key and no credentials at all, the reporter is marked inactive
                // instead.
                if ((hasValidConfig() && this.serviceCheckDone.get()) || (hasCredentials() && this.hasCheckedService.get())) {
                    // startAsync would also return at once while stopping is set; this test just
                    // skips the call.
                    if (!this.stopping.get()) {
                        startAsync(false);
                    }
                    return;
                }
                SensorDataReporter.markInactive();
            }
        } catch (Exception e) {
            Logger2.warn(logTag, checkStatusErrorMessage + e, new Throwable[0]);
        }
    }

    /**
     * Launches the service only when the app's process is in the foreground and the service is not
     * running yet; otherwise it does nothing. Without an Application, or on any exception, it
     * falls back to startAsync(true).
     */
    public final void startSecurityService() {
        String tag = logTag;
        try {
            if (this.application == null) {
                Logger2.warn(tag, noAppOnStartMessage);
                startAsync(true);
                return;
            }
            // Both checks return true when ActivityManager throws, so in that case the foreground
            // test passes but isServiceRunning blocks the launch.
            if (isAppForeground() && !isServiceRunning()) {
                this.application.startService(buildServiceIntent());
                // Removes any earlier check before posting the new one, so at most one
                // StatusCheckTask is pending.
                cancelDelayedCheck();
                StatusCheckTask task = this.delayedTask = new StatusCheckTask(this);
                // The delay is 10000 ms: unless markBound cancels it first, the task runs on the
                // main thread ten seconds after the launch.
                this.mainHandler.postDelayed(task, 10000L);
                // startService returns before the service is up, so this may still be false; when
                // it is true, markBound cancels the task just posted.
                if (isServiceRunning()) {
                    markBound();
                }
            }
        } catch (Exception e) {
            Logger2.warn(tag, startServiceErrorMessage + e);
            CrashReporter.logException(e);
            startAsync(true);
        }
    }

    /**
     * Restart path guarded by the stopping latch, so only the first call after stop or
     * reinitialize proceeds. It stops an unbound running service and, when force is set, pins the
     * collector counts. It then releases the session and posts a new StartupTask, provided
     * application and appKey are present.
     */
    public final void startAsync(boolean force) {
        // compareAndSet makes entry atomic, so two threads calling at once cannot both pass.
        if (!this.stopping.compareAndSet(false, true)) {
            return;
        }
        cancelDelayedCheck();
        this.stopRequested.compareAndSet(false, true);
        try {
            // A bound service is left running; only a service that runs without being bound is
            // stopped.
            if (!this.bound.get() && isServiceRunning()) {
                Context context = this.application;
                if (context != null) {
                    context.stopService(buildServiceIntent());
                }
            }
        } catch (Exception e) {
            Logger2.warn(logTag, stopErrorMessage + e);
        }
        // force is true on the fallback paths from startSecurityService.
        if (force) {
            try {
                if (hasValidConfig()) {
                    CollectorState collectorState = SensorDataReporter.sessionState;
                    int currentErrors = collectorState.errorCount;
                    // Counts already at 15 or 16 are kept; any other value, such as 1 or 8, is
                    // overwritten with 16.
                    if (15 != currentErrors && 16 != currentErrors) {
                        collectorState.errorCount = 16;
                    }
                }
                if (hasCredentials()) {
                    CollectorState collectorState = SensorDataReporter.sessionState;
                    int currentBuilds = collectorState.buildCount;
                    // Same rule for buildCount, applied only when credentials are present.
                    if (15 != currentBuilds && 16 != currentBuilds) {
                        collectorState.buildCount = 16;
                    }
                }
            } catch (Exception e2) {
                Logger2.warn(logTag, stopFlagErrorMessage + e2);
            }
        }
        try {
            cancelDelayedCheck();
            cancelPendingStart();
            // A blank appKey, such as three spaces, counts as missing and ends in
            // missingKeyMessage with nothing posted.
            if (this.application != null && this.appKey != null && !this.appKey.trim().isEmpty()) {
                // Both outcome flags are cleared before the new startup, so shouldRestart waits
                // for fresh results.
                this.startInProgress.set(false);
                this.stopInProgress.set(false);
                releaseSession();
                StartupTask startupTask = new StartupTask(this);
                AtomicReference reference = this.pendingTask;
                // cancelPendingStart has just emptied the slot, so the first compareAndSet
                // normally succeeds. If another thread filled it in between, get() returns
                // non-null, the loop ends, and this task is dropped without being posted.
                do {
                    if (reference.compareAndSet(null, startupTask)) {
                        this.mainHandler.post(startupTask);
                        return;
                    }
                } while (reference.get() == null);
                return;
            }
            Logger2.warn(logTag, missingKeyMessage);
        } catch (Exception e3) {
            Logger2.warn(logTag, asyncErrorMessage + e3);
        }
    }

    /**
     * appSecret and appToken must both be non-null and non-blank; after stop sets appToken to
     * null, this stays false until reinitialize supplies a token.
     */
    public final boolean hasCredentials() {
        return this.appSecret != null && !this.appSecret.trim().isEmpty() && this.appToken != null && !this.appToken.trim().isEmpty();
    }

    /**
     * True when appKey and projectKey are both non-null and non-blank after trim; projectKey is
     * looked at only once appKey has passed. With seed at its starting 8479, seed ^ 0x211f is
     * zero, so the guarded block is skipped.
     */
    public final boolean hasValidConfig() {
        if (this.appKey != null && !this.appKey.trim().isEmpty()) {
            if ((seed ^ 0x211f) != 0) {
                while (true) {
                    int seedValue = seed;
                    int probe = seedValue + 39;
                    int next;
                    if (probe != 14) {
                        if (probe != 31) {
                            if (probe != 212) {
                                if (probe != 391) {
                                    continue;
                                }
                                while (true) {
                                    seed = (seed >> 88) * 95;
                                    if (counter <= 3068) {
                                        int counterNext;
                                        while (true) {
                                            int counterValue = counter;
                                            int innerProbe = counterValue + 104;
                                            if (innerProbe == 47) {
                                                counterNext = counterValue ^ 0xb4b;
                                                break;
                                            }
                                            if (innerProbe != 77) {
                                                if (innerProbe != 157) {
                                                    if (innerProbe != 218) {
                                                        continue;
                                                    }
                                                    counterNext = (counterValue ^ 0x5c1) * 51;
                                                    break;
                                                }
                                            } else {
                                                counter = (counterValue ^ 0xb82) + counterValue;
                                            }
                                            counter = counter * 10 ^ 0x12be;
                                        }
                                        counter = counterNext;
                                    }
                                }
                            }
                        } else {
                            seed = (seedValue ^ 0xf2f) + seedValue;
                        }
                        next = (seed >> 91) * 10;
                    } else {
                        next = seedValue * 7 % 65 >> 42;
                    }
                    seed = next;
                }
            }
            if (this.projectKey != null && !this.projectKey.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the posted StatusCheckTask by identity and forgets it; when no task is posted it
     * does nothing.
     */
    public final void cancelDelayedCheck() {
        try {
            StatusCheckTask task = this.delayedTask;
            if (task != null) {
                this.mainHandler.removeCallbacks(task);
                this.delayedTask = null;
            }
        } catch (Exception e) {
            Logger2.warn(logTag, cancelTaskErrorMessage + e, new Throwable[0]);
        }
    }

    /**
     * getAndSet empties the slot atomically, so only one caller receives the runnable to remove;
     * if the task has already run, removeCallbacks finds nothing.
     */
    public final void cancelPendingStart() {
        try {
            Runnable runnable = (Runnable) this.pendingTask.getAndSet(null);
            if (runnable != null) {
                this.mainHandler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
            Logger2.warn(logTag, cancelErrorMessage + e, new Throwable[0]);
        }
    }

    /**
     * Under lock, finishes the current WebFingerprintSession and drops it. If finish throws, the
     * field stays set, the catch logs, and a later call tries again.
     */
    public final void releaseSession() {
        try {
            synchronized (this.lock) {
                WebFingerprintSession activeSession = this.session;
                if (activeSession != null) {
                    activeSession.finish();
                    this.session = null;
                }
            }
        } catch (Exception e) {
            Logger2.warn(logTag, releaseErrorMessage + e);
        }
    }

    /**
     * Finds this app's process by package name and treats importance 200 or lower as foreground,
     * so both IMPORTANCE_FOREGROUND (100) and IMPORTANCE_VISIBLE (200) qualify. No matching
     * process or no process list gives false; an exception gives true.
     */
    public final boolean isAppForeground() {
        try {
            Context context = this.application;
            if (context == null) {
                return false;
            }
            ActivityManager am = (ActivityManager) context.getSystemService(activityServiceName);
            if (am == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null) {
                return false;
            }
            String myPackage = this.application.getPackageName();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only a process named exactly after the package matches; processes named with a
                // suffix after the package name do not.
                if (process.processName.equals(myPackage)) {
                    return process.importance <= 200;
                }
            }
            return false;
        } catch (Exception e) {
            Logger2.warn(logTag, foregroundErrorMessage + e, new Throwable[0]);
            // Errors count as foreground, so startSecurityService may still go on to launch the
            // service.
            return true;
        }
    }

    /**
     * Scans running services for the CYFWebViewService class name. An exception counts as running,
     * which keeps startSecurityService from launching the service in that case.
     */
    public final boolean isServiceRunning() {
        try {
            Context context = this.application;
            if (context == null) {
                return false;
            }
            ActivityManager am = (ActivityManager) context.getSystemService(activityServiceName);
            if (am == null) {
                return false;
            }
            // Integer.MAX_VALUE asks for every service the system is willing to report.
            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo serviceInfo : services) {
                if (CYFWebViewService.class.getName().equals(serviceInfo.service.getClassName())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger2.warn(logTag, serviceCheckErrorMessage + e, new Throwable[0]);
            return true;
        }
    }

    /**
     * Packs the four configuration values and the start time into string extras for
     * CYFWebViewService. The start time is written as a decimal string, so 42L becomes "42".
     */
    public final Intent buildServiceIntent() {
        Intent intent = new Intent(this.application, CYFWebViewService.class);
        intent.putExtra(appKeyExtra, this.appKey);
        intent.putExtra(sdkVersionKey, this.projectKey);
        intent.putExtra(secretKey, this.appSecret);
        intent.putExtra(tokenKey, this.appToken);
        intent.putExtra(timestampKey, Long.toString(SessionState.startTimeMillis));
        // The cached id extra is added only when the cache holds a non-empty value, so the intent
        // may lack it.
        String cachedId = (String) SessionCache.INSTANCE.fourthKey.get();
        if (cachedId != null && !cachedId.isEmpty()) {
            intent.putExtra(sessionIdKey, cachedId);
        }
        return intent;
    }

    /**
     * Accepts a session key and a device id. The key must pass isSafeInput and both values must be
     * non-blank; otherwise clearSession records a failed outcome. On success the key is stored raw
     * and in stripped form, deviceId becomes sessionSecret, both values go to SessionCache, and
     * markActive records success.
     */
    public final void startSession(String sessionKey, String deviceId) {
        try {
            // isSafeInput lets null through, so a null key reaches the blank check below and is
            // rejected there with emptyDataMessage.
            if (!isSafeInput(sessionKey)) {
                Logger2.error(logTag, invalidDataMessage);
                clearSession();
            } else {
                // The blank deviceId check comes first, so a call where both values are blank logs
                // emptyMarkerMessage.
                if ((deviceId == null || deviceId.trim().isEmpty()) ? false : true) {
                    if (sessionKey != null && !sessionKey.trim().isEmpty()) {
                        // The fourth field is cached only while SensorDataReporter.sendScheduled
                        // is set; otherwise lastParsedId and the cache's third key keep their
                        // older values.
                        if (SensorDataReporter.sendScheduled.get()) {
                            String cachedId = extractPayload(sessionKey);
                            if (!(cachedId == null || cachedId.isEmpty())) {
                                this.lastParsedId = cachedId;
                                SessionCache.INSTANCE.setThirdKey(cachedId);
                            }
                        }
                        // Example: a key with five delimited fields is kept whole in
                        // sessionKeyRaw, while sessionKey and the cache receive only its first
                        // three fields.
                        String stripped = stripTrailingParts(sessionKey);
                        this.sessionKeyRaw = sessionKey;
                        this.sessionKey = stripped;
                        this.sessionSecret = deviceId;
                        // Set before the cache write and markActive, so isReady can already report
                        // true while those two run.
                        this.sessionActive = true;
                        SessionCache.INSTANCE.setKeys(deviceId, stripped);
                        markActive();
                    } else {
                        Logger2.error(logTag, emptyDataMessage);
                        clearSession();
                    }
                } else {
                    Logger2.error(logTag, emptyMarkerMessage);
                    clearSession();
                }
            }
        } catch (Exception e) {
            Logger2.warn(logTag, sessionErrorMessage + e);
        }
    }

    /**
     * Records a failed outcome: sets stopInProgress, passes Boolean.FALSE to onCprFetchResult, and
     * sets buildCount to 8 when CategorySection is enabled or to 6 otherwise.
     */
    public final void refreshStatus() {
        this.stopInProgress.set(true);
        try {
            IntegrityChecker integrityChecker = IntegrityChecker.getInstance();
            integrityChecker.onCprFetchResult(Boolean.FALSE);
        } catch (Exception e) {
        }
        try {
            if (CategorySection.isEnabled()) {
                SensorDataReporter.sessionState.buildCount = 8;
            } else {
                SensorDataReporter.sessionState.buildCount = 6;
            }
        } catch (Exception e2) {
            Logger2.warn(logTag, statusErrorMessage + e2);
        }
    }

    /**
     * Failure path of startSession: records the outcome through refreshStatus, then drops the raw
     * key and the secret; sessionKey keeps its last accepted value.
     */
    public final void clearSession() {
        try {
            refreshStatus();
            this.sessionKeyRaw = null;
            this.sessionSecret = null;
            this.sessionActive = false;
        } catch (Exception e) {
            Logger2.warn(logTag, clearErrorMessage + e);
        }
    }

    /**
     * Success path of setSessionId: sets startInProgress, passes Boolean.TRUE to onJsFetchResult,
     * persists the project-key digest, then moves errorCount. Only the last branch, which sets
     * errorCount to 1, goes on to flushIfFull; every early return skips it.
     */
    public final void enableSession() {
        this.startInProgress.set(true);
        try {
            IntegrityChecker integrityChecker = IntegrityChecker.getInstance();
            integrityChecker.onJsFetchResult(Boolean.TRUE);
        } catch (Exception e) {
        }
        savePersistedKey();
        CollectorState collectorState;
        try {
            collectorState = SensorDataReporter.sessionState;
            int currentCount = collectorState.errorCount;
            if (currentCount == 3) {
                // Shifts bind before & and & before ^, so the value is ((codeB0 >>> 24) & 0xff) ^
                // 0xcf.
                collectorState.errorCount = IntegrityChecker.codeB0 >>> 24 & 0xff ^ 0xcf;
                return;
            }
            if (currentCount == 2) {
                int high = IntegrityChecker.codeM >>> 16;
                // Because high fits in 16 bits, high + 255 - (high | 0xff) equals high & 0xff,
                // giving (high & 0xff) ^ 0x41; for example, high 0x1234 gives 0x34 ^ 0x41 = 0x75.
                collectorState.errorCount = high + 255 - (high | 0xff) ^ 0x41;
                return;
            }
            if (this.projectKey == null) {
                // Same form as the count-3 branch but with 0xcd; a null projectKey still gets a
                // count but skips flushIfFull.
                collectorState.errorCount = IntegrityChecker.codeB0 >>> 24 & 0xff ^ 0xcd;
                return;
            }
            collectorState.errorCount = 1;
        } catch (Exception e2) {
            // A failure here returns early, which also skips flushIfFull.
            Logger2.warn(logTag, enableErrorMessage + e2);
            return;
        }
        try {
            collectorState.flushIfFull();
        } catch (Exception e3) {
        }
    }

    /**
     * Failure path of setSessionId: sets startInProgress, passes Boolean.FALSE to onJsFetchResult,
     * persists the digest and maps errorCount. With CategorySection enabled, 2 becomes 5, 4
     * becomes 7 and any other value becomes 8; with it disabled, the count is always 6.
     */
    public final void disableSession() {
        this.startInProgress.set(true);
        try {
            IntegrityChecker integrityChecker = IntegrityChecker.getInstance();
            integrityChecker.onJsFetchResult(Boolean.FALSE);
        } catch (Exception e) {
        }
        savePersistedKey();
        try {
            if (CategorySection.isEnabled()) {
                CollectorState collectorState = SensorDataReporter.sessionState;
                int currentCount = collectorState.errorCount;
                if (currentCount == 2) {
                    collectorState.errorCount = 5;
                } else if (currentCount == 4) {
                    collectorState.errorCount = 7;
                } else {
                    collectorState.errorCount = 8;
                }
            } else {
                SensorDataReporter.sessionState.errorCount = 6;
            }
        } catch (Exception e) {
            Logger2.warn(logTag, disableErrorMessage + e);
        }
    }

    /**
     * Success path of startSession: sets stopInProgress, passes Boolean.TRUE to onCprFetchResult,
     * then sets buildCount to 1 and calls flushIfFull.
     */
    public final void markActive() {
        this.stopInProgress.set(true);
        try {
            IntegrityChecker integrityChecker = IntegrityChecker.getInstance();
            integrityChecker.onCprFetchResult(Boolean.TRUE);
        } catch (Exception e) {
        }
        try {
            CollectorState collectorState = SensorDataReporter.sessionState;
            collectorState.buildCount = 1;
            collectorState.flushIfFull();
        } catch (Exception e2) {
            Logger2.warn(logTag, markActiveErrorMessage + e2);
        }
    }

    /**
     * Stores a hex digest of projectKey, not the key itself, in SessionCache's preferences under
     * storedIdPref. It runs on both the enable and disable paths. A null projectKey or a null
     * digest writes nothing, but lastGuardKey is still updated.
     */
    public final void savePersistedKey() {
        try {
            this.lastGuardKey = this.projectKey;
            if (this.projectKey != null) {
                String hash = StringUtils2.digestHex(this.projectKey);
                if (hash != null) {
                    SessionCache sessionCache = SessionCache.INSTANCE;
                    // Locks the cache instance, so this write does not interleave with other code
                    // that synchronizes on SessionCache.INSTANCE.
                    synchronized (sessionCache) {
                        try {
                            SharedPreferences prefs = sessionCache.getPrefs();
                            if (prefs != null) {
                                // apply() queues the write asynchronously and reports no failure;
                                // a missing preferences object is skipped without a log.
                                prefs.edit().putString(SessionCache.storedIdPref, hash).apply();
                            }
                        } catch (Exception e) {
                            Logger2.warn(SessionCache.logTag, SessionCache.emptyDefault, e);
                        }
                    }
                }
            }
        } catch (Exception e2) {
            Logger2.warn(logTag, persistErrorMessage + e2);
        }
    }

    /**
     * Rejects a value that contains any of the four blocked patterns or is longer than a limit
     * derived from IntegrityChecker.codeB, while null is accepted. Any exception during the check
     * counts as a rejection.
     */
    public static boolean isSafeInput(String value) {
        if (value != null) {
            try {
                if (!value.contains(blockedPatternA) && !value.contains(blockedPatternD) && !value.contains(blockedPatternC) && !value.contains(blockedPatternB)) {
                    int length = value.length();
                    int high = IntegrityChecker.codeB >>> 16;
                    // Because high fits in 16 bits, 65535 - (high | 0xffff) + high is just high;
                    // with + and - applied before ^, the bound is (codeB >>> 16) ^ 0x1f4a.
                    if (length <= (65535 - (high | 0xffff) + high ^ 0x1f4a)) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                Logger2.warn(logTag, validateErrorMessage + e, new Throwable[0]);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the trimmed fourth field when the split yields at least four fields and that field
     * is non-blank; otherwise it returns null. Example: four fields whose fourth is only spaces
     * give null.
     */
    public static String extractPayload(String input) {
        try {
            if (input != null) {
                if (!input.isEmpty() && !"".equals(input)) {
                    // String.split drops trailing empty fields, so a key ending in delimiters may
                    // yield fewer than four parts.
                    String[] parts = input.split(fieldDelimiter);
                    if (parts.length >= 4) {
                        String payload = parts[3].trim();
                        if (!payload.isEmpty()) {
                            return payload;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.warn(logTag, parseErrorMessage + e, new Throwable[0]);
        }
        return null;
    }

    /**
     * With at least four fields, keeps fields 0 to 2 and drops the rest. With fewer fields, null
     * or empty input, or an exception, the input comes back unchanged.
     */
    public static String stripTrailingParts(String input) {
        try {
            if (input != null) {
                if (!input.isEmpty() && !"".equals(input)) {
                    String[] parts = input.split(fieldDelimiter);
                    if (parts.length >= 4) {
                        StringBuilder rebuilt = new StringBuilder();
                        // Exactly three fields are appended here, because parts.length is at least
                        // four on this path.
                        for (int i = 0; i < 3 && i < parts.length; i++) {
                            if (i > 0) {
                                rebuilt.append("");
                            }
                            rebuilt.append(parts[i]);
                        }
                        return rebuilt.toString();
                    }
                    return input;
                }
            }
        } catch (Exception e) {
            Logger2.warn(logTag, stripErrorMessage + e, new Throwable[0]);
        }
        return input;
    }

    /**
     * Sets buildCount to ((codeB >>> 16) & 0xff) ^ 0x54, because 255 - (high | 0xff) + high keeps
     * only the low byte of high. Example: high 0x12ab gives 0xab ^ 0x54 = 0xff. Exceptions are
     * ignored.
     */
    public static void resetStatusFlag() {
        try {
            CollectorState collectorState = SensorDataReporter.sessionState;
            int high = IntegrityChecker.codeB >>> 16;
            collectorState.buildCount = 255 - (high | 0xff) + high ^ 0x54;
        } catch (Exception e) {
        }
    }

    /**
     * Sets errorCount to ((codeW >>> 16) & 0xff) ^ 0x6e: OR-ing with 0xffffff00 yields the low
     * byte minus 256, and adding 256 restores that byte. Example: low byte 0x10 gives 0x10 ^ 0x6e
     * = 0x7e.
     */
    public static void setWatermark() {
        try {
            CollectorState collectorState = SensorDataReporter.sessionState;
            collectorState.errorCount = 256 + (IntegrityChecker.codeW >>> 16 | 0xffffff00) ^ 0x6e;
        } catch (Exception e) {
        }
    }

    /**
     * Null-aware equality: two nulls are equal, null against a non-null value is not, and
     * otherwise String.equals decides. With seed at 8479, seed <= 8478 is false, so the guarded
     * block is skipped.
     */
    public static boolean safeEquals(String left, String right) {
        if (left == null) {
            if (right == null) {
                return true;
            }
            if (seed <= 8478) {
                if ((counter ^ 0xbfd) == 0) {
                    while (true) {
                        int current = seed;
                        int probe = current + 39;
                        if (probe != 51) {
                            if (probe != 119) {
                                if (probe == 297) {
                                    while (true) {
                                        seed = seed + current >> 80 ^ 0xfaf;
                                    }
                                }
                                if (probe != 346) {
                                    continue;
                                }
                                seed = seed * 28 % 56;
                            }
                        } else {
                            seed = current * 97 % 93;
                            if (counter <= 3068) {
                                while (true) {
                                    int counterValue = counter;
                                    int innerProbe = counterValue + 104;
                                    if (innerProbe != 3) {
                                        if (innerProbe == 156) {
                                            break;
                                        }
                                        if (innerProbe != 331) {
                                            continue;
                                        }
                                    } else {
                                        counter = (counterValue ^ 0x1347) + counterValue;
                                    }
                                    counter = (counter ^ 0xdcb) * 93 >> 106;
                                    break;
                                }
                                while (true) {
                                    counter = counter % 48 ^ 0x8b3;
                                }
                            }
                            seed = seed * 28 % 56;
                        }
                        seed = (seed ^ 0x12c0) * 19;
                        if ((counter ^ 0xbfd) != 0) {
                            break;
                        }
                    }
                }
                while (true) {
                    int counterValue = counter;
                    int probe = counterValue + 52;
                    if (probe != 6) {
                        if (probe != 186) {
                            continue;
                        }
                        while (true) {
                            counter = (counter ^ 0xd95) + counterValue;
                        }
                    }
                    counter = counterValue % 47 * 59;
                }
            }
            return false;
        }
        return left.equals(right);
    }

    /**
     * Clears checkPending and serviceCheckDone, the two flags checkStatus reads for the app-key
     * side; with seed at 8479, the guarded block between them is skipped.
     */
    public final void resetFlags() {
        this.checkPending.set(false);
        if ((seed ^ 0x211f) != 0) {
            while (true) {
                int current = seed;
                int probe = current + 13;
                if (probe != 80) {
                    if (probe != 246) {
                        if (probe != 421) {
                            continue;
                        }
                        seed = (current ^ 0x1430) % 101 % 15;
                        if (counter <= 3068) {
                            int counterValue;
                            while (true) {
                                counterValue = counter;
                                int innerProbe = counterValue + 26;
                                if (innerProbe != 95) {
                                    if (innerProbe != 98) {
                                        if (innerProbe != 283) {
                                            continue;
                                        }
                                        break;
                                    }
                                    counter = counterValue % 95 % 64;
                                }
                                counter = (counter + counterValue) % 16;
                                break;
                            }
                            while (true) {
                                counter = ((counter ^ 0xfdf) >> 104) + counterValue;
                            }
                        }
                        continue;
                    }
                    seed = current + current + current + current;
                    if ((counter ^ 0xbfd) != 0) {
                        while (true) {
                            int counterValue = counter;
                            int innerProbe = counterValue + 39;
                            if (innerProbe != 33) {
                                if (innerProbe != 111) {
                                    continue;
                                }
                                counter = (counterValue * 45 >> 1) % 21;
                            }
                            while (true) {
                                counter = (counter % 119 ^ 0x4c1) + counterValue;
                            }
                        }
                    }
                }
                seed = seed + current + current + current;
                break;
            }
        }
        this.serviceCheckDone.set(false);
    }

    /**
     * Returns true when both outcomes are settled. The first is settled when startInProgress is
     * set or the config is invalid; the second when stopInProgress is set or credentials are
     * missing. With seed 8479 and counter 3069 every guarded block is skipped, so startInProgress
     * true and stopInProgress false with valid credentials gives false.
     */
    public static boolean shouldRestart(CyfSecurityManager manager) {
        int configSettled;
        if (!manager.startInProgress.get()) {
            int current = seed;
            if ((counter ^ 0xbfd) != 0) {
                while (true) {
                    int counterValue = counter;
                    int probe = counterValue + 26;
                    int next;
                    if (probe != 85) {
                        if (probe == 153) {
                            while (true) {
                                counter = (counter % 82 ^ 0x141a) + counterValue;
                            }
                        }
                        if (probe == 297) {
                            counter = (counterValue + counterValue) * 99 + counterValue;
                            break;
                        }
                        if (probe != 468) {
                            continue;
                        }
                        next = (counterValue ^ 0x1402) >> 63;
                    } else {
                        next = counterValue % 92 ^ 0x104d;
                    }
                    counter = next;
                }
            }
            if (current <= 8478) {
                if (counter <= 3068) {
                    while (true) {
                        int counterValue = counter;
                        int probe = counterValue + 273;
                        int next;
                        if (probe != 24) {
                            if (probe != 140) {
                                if (probe != 319) {
                                    continue;
                                }
                                counter = (counterValue >> 112) + counterValue;
                            }
                            next = (counter + counterValue ^ 0x1180) >> 43;
                        } else {
                            next = (counterValue + counterValue ^ 0xc5f) * 77;
                        }
                        counter = next;
                    }
                }
                while (true) {
                    int seedValue = seed;
                    if (seedValue + 117 != 8) {
                        continue;
                    }
                    seed = seedValue + seedValue >> 10;
                }
            }
            // hasValidConfig is consulted only while startInProgress is false.
            if (manager.hasValidConfig()) {
                configSettled = 0;
            } else {
                configSettled = 1;
            }
        } else {
            configSettled = 1;
        }
        boolean stopFlag = manager.stopInProgress.get();
        if (seed <= 8478) {
            int seedValue;
            while (true) {
                seedValue = seed;
                int probe = seedValue + 130;
                if (probe == 69) {
                    break;
                }
                if (probe != 135) {
                    continue;
                }
                do {
                    seed = seed * 774 ^ 0xfc4;
                } while (counter > 3068);
                while (true) {
                    int counterValue = counter;
                    int innerProbe = counterValue + 312;
                    if (innerProbe != 32) {
                        if (innerProbe != 76) {
                            if (innerProbe != 101) {
                                continue;
                            }
                            counter = (counterValue * 76 + counterValue) % 27;
                        }
                        while (true) {
                            counter = counter % 21 % 126;
                        }
                    }
                    while (true) {
                        counter = (counter ^ 0x120d) + counterValue;
                    }
                }
            }
            if (counter <= 3068) {
                while (true) {
                    int counterValue = counter;
                    int probe = counterValue + 325;
                    if (probe != 85) {
                        if (probe == 139) {
                            while (true) {
                                counter = counter * 39 ^ 0x1254;
                            }
                        }
                        if (probe != 324) {
                            continue;
                        }
                    } else {
                        counter = counterValue >> 30 >> 63;
                    }
                    counter = (counter % 103 >> 69) % 31;
                    break;
                }
            }
            int scaled = seedValue * 5751;
            if ((counter ^ 0xbfd) != 0) {
                int counterValue;
                do {
                    counterValue = counter;
                } while (counterValue + 377 != 50);
                counter = (counterValue ^ 0x676) >> 35 ^ 0x3f2;
            }
            seed = scaled >> 53;
        }
        int credentialsSettled;
        // Credentials count only while stopInProgress is false; once that flag is set, this side
        // is settled regardless of them.
        if (!stopFlag && manager.hasCredentials()) {
            credentialsSettled = 0;
        } else {
            if ((seed ^ 0x211f) != 0) {
                if ((counter ^ 0xbfd) != 0) {
                    while (true) {
                        int counterValue = counter;
                        if (counterValue + 169 != 90) {
                            continue;
                        }
                        counter = (counterValue >> 24) + counterValue >> 34;
                    }
                }
                while (true) {
                    int seedValue = seed;
                    int probe = seedValue + 78;
                    if (probe != 37) {
                        if (probe != 155) {
                            continue;
                        }
                        seed = seedValue * 40 >> 27;
                    }
                    seed = (seed + seedValue ^ 0x480) % 61;
                }
            }
            credentialsSettled = 1;
        }
        if (configSettled != 0 && credentialsSettled != 0) {
            if (seed <= 8478) {
                while (true) {
                    int seedValue = seed;
                    int probe = seedValue + 104;
                    if (probe != 44) {
                        if (probe != 131) {
                            if (probe != 214) {
                                if (probe != 279) {
                                    continue;
                                }
                                seed = seedValue % 78 >> 64;
                                if (counter <= 3068) {
                                    while (true) {
                                        int counterValue = counter;
                                        int innerProbe = counterValue + 78;
                                        if (innerProbe != 20) {
                                            if (innerProbe != 64) {
                                                int next;
                                                if (innerProbe != 173) {
                                                    if (innerProbe != 305) {
                                                        continue;
                                                    }
                                                    next = counterValue * 29 % 20;
                                                } else {
                                                    next = (counterValue % 12 ^ 0x90e) >> 2;
                                                }
                                                counter = next;
                                                return true;
                                            }
                                            counter = counterValue ^ 0x170b;
                                        }
                                        while (true) {
                                            counter = counter + counterValue + counterValue;
                                        }
                                    }
                                }
                                return true;
                            }
                            seed = seedValue * 126 ^ 0x85e;
                            if (counter > 3068) {
                                continue;
                            }
                        } else {
                            int product = seedValue * 105;
                            int counterSnapshot = counter;
                            if (counterSnapshot <= 3068) {
                                while (true) {
                                    int counterValue = counter;
                                    int innerProbe = counterValue + 260;
                                    if (innerProbe != 29) {
                                        if (innerProbe != 113) {
                                            if (innerProbe != 261) {
                                                if (innerProbe != 408) {
                                                    continue;
                                                }
                                                while (true) {
                                                    counter = counter + counterValue >> 110;
                                                }
                                            }
                                        } else {
                                            counter = counterValue * 53 % 18 >> 6;
                                            counter = (counter ^ 0x105b) * 34;
                                        }
                                    } else {
                                        counter = (counter ^ 0x105b) * 34;
                                    }
                                    counter = counter * 3008 % 38;
                                }
                            }
                            seed = product % 11 ^ 0x5a9;
                            if ((counterSnapshot ^ 0xbfd) == 0) {
                                continue;
                            }
                        }
                        while (true) {
                            int counterValue = counter;
                            int innerProbe = counterValue + 91;
                            if (innerProbe != 77) {
                                if (innerProbe != 251) {
                                    if (innerProbe != 365) {
                                        continue;
                                    }
                                    while (true) {
                                        counter = (counter + counterValue ^ 0x8dc) >> 91;
                                    }
                                }
                            } else {
                                counter = (counter + counterValue ^ 0xba0) >> 60;
                            }
                            while (true) {
                                counter = counter % 71 % 44 ^ 0x10f9;
                                counter = (counter + counterValue ^ 0xba0) >> 60;
                            }
                        }
                    }
                    while (true) {
                        seed = (seed + seedValue) * 6 % 95;
                    }
                }
            }
            return true;
        }
        return false;
    }

    static {
        // The key for nullAppMessage is -1 - ~(0x832d ^ xHigh), and since -1 - ~v equals v, it is
        // just 0x832d ^ xHigh; xHigh is reused for disableErrorMessage.
        int xHigh = IntegrityChecker.codeX >>> 16 & 0xffff;
        nullAppMessage = StringDecoder.decodeWithC(-1 - ~(0x832d ^ xHigh),
                "");
        ctorNullMessage = StringDecoder.decodeWithA(IntegrityChecker.codeV >>> 16 & 0xffff ^ 0x4309,
                "");
        // codeS, codeP, codeK0 and codeJ0, and the low halves of codeN0, codeO and codeB0, are
        // each read once and reused for several keys below.
        int sCode = IntegrityChecker.codeS;
        invalidDataMessage = StringDecoder.decodeWithB(sCode & 0xffff ^ 0x2803,
                "");
        int n0Low = IntegrityChecker.codeN0 & 0xffff;
        emptyDataMessage = StringDecoder.decodeWithD(n0Low ^ 0x1efd,
                "");
        int oLow = IntegrityChecker.codeO & 0xffff;
        emptyMarkerMessage = StringDecoder.decodeWithC(oLow ^ 0x729c,
                "");
        int pCode = IntegrityChecker.codeP;
        int pHigh = pCode >>> 16 & 0xffff;
        missingKeyMessage = StringDecoder.decodeWithA(0xa1ea ^ pHigh,
                "");
        int k0Code = IntegrityChecker.codeK0;
        int k0Low = k0Code & 0xffff;
        stopErrorMessage = StringDecoder.decodeWithB(0xbed1 ^ k0Low,
                "");
        blockedPatternB = StringDecoder.decodeWithD(624, "");
        disableErrorMessage = StringDecoder.decodeWithC(xHigh ^ 0x8340,
                "");
        enableErrorMessage = StringDecoder.decodeWithA(636,
                "");
        statusErrorMessage = StringDecoder.decodeWithB(0,
                "");
        int tHigh = IntegrityChecker.codeT >>> 16 & 0xffff;
        markActiveErrorMessage = StringDecoder.decodeWithD(0x9ce3 ^ tHigh,
                "");
        int eCode = IntegrityChecker.codeE;
        stopFlagErrorMessage = StringDecoder.decodeWithC(eCode >>> 16 & 0xffff ^ 0xdbbf,
                "");
        int b0Low = IntegrityChecker.codeB0 & 0xffff;
        fieldDelimiter = StringDecoder.decodeWithA(0xa8eb ^ b0Low, "");
        activityServiceName = StringDecoder.decodeWithB(38, "");
        checkStatusErrorMessage = StringDecoder.decodeWithD(pCode & 0xffff ^ 0x39c7,
                "");
        sdkVersionKey = StringDecoder.decodeWithC(IntegrityChecker.codeH >>> 16 & 0xffff ^ 0x8e13,
                "");
        cancelErrorMessage = StringDecoder.decodeWithA(sCode >>> 16 & 0xffff ^ 0xda0,
                "");
        cancelTaskErrorMessage = StringDecoder.decodeWithB(47,
                "");
        resetErrorMessage = StringDecoder.decodeWithD(IntegrityChecker.codeH0 >>> 16 & 0xffff ^ 0x1e7c,
                "");
        releaseErrorMessage = StringDecoder.decodeWithC(0,
                "");
        reinitErrorMessage = StringDecoder.decodeWithA(IntegrityChecker.codeB >>> 16 & 0xffff ^ 0x3a8e,
                "");
        int j0Code = IntegrityChecker.codeJ0;
        int j0High = j0Code >>> 16 & 0xffff;
        tokenKey = StringDecoder.decodeWithB(0xb474 ^ j0High, "");
        secretKey = StringDecoder.decodeWithD(j0High ^ 0xb6f4, "");
        blockedPatternC = StringDecoder.decodeWithC(44, "");
        parseErrorMessage = StringDecoder.decodeWithA(752,
                "");
        logPrefix = StringDecoder.decodeWithB(100,
                "");
        foregroundErrorMessage = StringDecoder.decodeWithD(j0Code & 0xffff ^ 0x1f,
                "");
        fallbackMessage = StringDecoder.decodeWithC(49,
                "");
        serviceCheckErrorMessage = StringDecoder.decodeWithA(IntegrityChecker.codeG0 >>> 16 & 0xffff ^ 0xf4d,
                "");
        blockedPatternD = StringDecoder.decodeWithB(124, "");
        spareMessage = StringDecoder.decodeWithD(tHigh ^ 0x9d90,
                "");
        persistErrorMessage = StringDecoder.decodeWithC(n0Low ^ 0x1c83,
                "");
        updateErrorMessage = StringDecoder.decodeWithA(0,
                "");
        updateOuterErrorMessage = StringDecoder.decodeWithB(144,
                "");
        clearErrorMessage = StringDecoder.decodeWithD(eCode & 0xffff ^ 0x5c90,
                "");
        sessionErrorMessage = StringDecoder.decodeWithC(122,
                "");
        extraMessage = StringDecoder.decodeWithA(32,
                "");
        timestampKey = StringDecoder.decodeWithB(k0Code >>> 16 & 0xffff ^ 0x9b40, "");
        startServiceErrorMessage = StringDecoder.decodeWithD(IntegrityChecker.codeC0 & 0xffff ^ 0x7d43,
                "");
        asyncErrorMessage = StringDecoder.decodeWithC(0xaad6 ^ b0Low,
                "");
        stripErrorMessage = StringDecoder.decodeWithA(61,
                "");
        sessionIdKey = StringDecoder.decodeWithB(0xa36e ^ pHigh, "");
        appKeyExtra = StringDecoder.decodeWithD(oLow ^ 0x73c6, "");
        validateErrorMessage = StringDecoder.decodeWithC(0xbc29 ^ k0Low,
                "");
        // Class.toString() yields "class " followed by the fully qualified class name.
        logTag = CyfSecurityManager.class.toString();
    }

    /**
     * Stores the configuration in both the live and the saved fields, clears the check flags and
     * launches the service. A null app is logged and the constructor returns with every field at
     * its default, leaving application null.
     */
    public CyfSecurityManager(Application app, String appKey, String projectKey, String appSecret, String appToken) {
        try {
            if (app == null) {
                Logger2.warn(logTag, ctorNullMessage);
                return;
            }
            this.application = app;
            this.appKey = appKey;
            this.projectKey = projectKey;
            this.appSecret = appSecret;
            this.appToken = appToken;
            this.savedAppKey = appKey;
            this.savedProject = projectKey;
            this.savedSecret = appSecret;
            this.savedToken = appToken;
            resetFlags();
            this.runningCheck.set(false);
            this.hasCheckedService.set(false);
            // Called from the constructor, so a foreground app may launch the service before the
            // caller holds the new reference.
            startSecurityService();
        } catch (Exception e) {
            Logger2.warn(logTag, logPrefix + e);
            CrashReporter.logException(e);
        }
    }
}
