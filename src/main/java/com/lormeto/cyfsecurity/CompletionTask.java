/*
 * Marks the BMP load as done for a WebFingerprintSession. It claims the session's bmpDone flag,
 * reports a COMPLETE result for BMP, and then lets the session decide whether it can finish. Any
 * exception is logged, passed to CrashReporter and handed to the session's BMP failure handler.
 */
package com.lormeto.cyfsecurity;

import logging.Logger2;

/**
 * Marks the BMP step as completed, unless the session has already finished,
 * and reports the result.
 */
public final class CompletionTask {

    public static final String failureMessage = StringDecoder.decodeWithA(232, "");
    public static final String logTag = StringDecoder.decodeWithD((IntegrityChecker.codeW >>> 16 & 0xFFFF) ^ 0x68b5, "");
    public final WebFingerprintSession owner;

    public CompletionTask(WebFingerprintSession owner, ResultListener resultListener){
        this.owner = owner;
    }

    public final void complete(){
        WebFingerprintSession owner = this.owner;
        try {
            // Nothing happens once the session has finished. compareAndSet lets only the first
            // caller through, so a second call never reports BMP twice.
            if (!owner.finished.get() && owner.bmpDone.compareAndSet(false, true)){
                owner.reportResult(ResultStatus.COMPLETE, LoadMode.BMP);
                owner.finishIfReady();
            }
        } catch (final Exception e) {
            String message = com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), failureMessage, e);
            Logger2.error(logTag, message, new Throwable[0]);
            CrashReporter.logException(e);
            owner.handleFailure(LoadMode.BMP, e);
        }
    }
}
