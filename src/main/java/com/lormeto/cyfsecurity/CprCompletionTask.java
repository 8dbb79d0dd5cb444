/*
 * Does the same work as the BMP completion task, but for the CPR step. It claims cprDone, reports
 * COMPLETE for CPR and asks the session to finish if it is ready. Any exception goes to the log
 * and to CrashReporter, then to the session's CPR failure handler.
 */
package com.lormeto.cyfsecurity;

import logging.Logger2;

/**
 * Marks the CPR step as completed, unless the session has already finished,
 * and reports the result.
 */
public final class CprCompletionTask {

    public static final String failureMessage = StringDecoder.decodeWithB((IntegrityChecker.codeV + 65535 - (IntegrityChecker.codeV | 0xffff)) ^ 0x312c, "");
    public static final String logTag = StringDecoder.decodeWithC((IntegrityChecker.codeM0 & 0xFFFF) ^ 0x17cb, "");
    public final WebFingerprintSession owner;

    public CprCompletionTask(WebFingerprintSession owner, ResultListener resultListener) {
        this.owner = owner;
    }

    public final void complete() {
        WebFingerprintSession owner = this.owner;
        try {
            // The finished check comes first, so a session that has finished never gets its flag
            // claimed. The atomic swap from false to true keeps the report to once per session.
            if (!owner.finished.get() && owner.cprDone.compareAndSet(false, true)) {
                owner.reportResult(ResultStatus.COMPLETE, LoadMode.CPR);
                owner.finishIfReady();
            }
        } catch (final Exception e) {
            String message = com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), failureMessage, e);
            Logger2.error(logTag, message, new Throwable[0]);
            CrashReporter.logException(e);
            owner.handleFailure(LoadMode.CPR, e);
        }
    }
}
