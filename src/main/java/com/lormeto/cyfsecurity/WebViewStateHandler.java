package com.lormeto.cyfsecurity;

import logging.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WebViewStateHandler implements ResultListener {
    public static final String bmpTag;
    public static final String completeTag;
    public static final String cprTag;
    public static final String errorPrefix;
    public static final String fallbackTag;
    public static final String logMessage;
    public static final String logTag;
    public final CYFWebViewService webViewService;

    static {
        int code = (IntegrityChecker.codeT >>> 16) & 65535;
        logTag = StringDecoder.decodeWithD((0xffff61d0 | code) + (~code | 0x9e2f) - ~(code ^ 0x9e2f) * 2, "");
        StringDecoder.decodeWithB(((IntegrityChecker.codeLowerM >>> 16) & 65535) ^ 41915, "");
        logMessage = StringDecoder.decodeWithC(((IntegrityChecker.codeE >>> 16) & 65535) ^ 56114, "");
        errorPrefix = StringDecoder.decodeWithA((IntegrityChecker.codeR & 65535) ^ 24984, "");
        fallbackTag = StringDecoder.decodeWithD(((IntegrityChecker.codeC0 >>> 16) & 65535) ^ 37647, "");
        bmpTag = StringDecoder.decodeWithB(390, "");
        cprTag = StringDecoder.decodeWithC(((IntegrityChecker.codeK0 >>> 16) & 65535) ^ 39345, "");
        completeTag = StringDecoder.decodeWithA(((IntegrityChecker.codeB0 >>> 16) & 65535) ^ 50821, "");
    }

    public WebViewStateHandler(CYFWebViewService webViewService) {
        this.webViewService = webViewService;
    }

    @Override // com.lormeto.cyfsecurity.ResultListener
    public final void onResult(ActionRequest request) {
        AtomicBoolean cprFallbackUsed;
        AtomicBoolean bmpFallbackUsed;
        try {
            if (this.webViewService.stopped.get()) {
                String str = logTag.intern();
                String str2 = logMessage.intern();
                Logger2.instance.log(3, str, str2, new Throwable[0]);
                return;
            }
            LoadMode loadMode = (LoadMode) request.mode;
            String str3 = (String) request.url;
            int status = ((ResultStatus) request.status).ordinal();
            cprFallbackUsed = this.webViewService.cprHandled;
            bmpFallbackUsed = this.webViewService.bmpHandled;
            // Dispatches on the ordinal of the result status (0, 1 and 2).
            switch (status) {
                case 0:
                    switch (loadMode) {
                        case BMP:
                            if (bmpFallbackUsed.compareAndSet(false, true) && CYFWebViewService.checkUrl(this.webViewService, str3)) {
                                this.webViewService.bmpActive = true;
                                this.webViewService.bmpUrl = str3;
                                this.webViewService.bmpParams = (String[]) request.params;
                                this.webViewService.bmpSetting = (Integer) request.setting;
                                this.webViewService.bmpFlag = Boolean.TRUE.equals((Boolean) request.flag);
                                CYFWebViewService.startBmp(this.webViewService);
                            }
                            break;
                        case CPR:
                            if (cprFallbackUsed.compareAndSet(false, true) && CYFWebViewService.checkUrl(this.webViewService, str3)) {
                                this.webViewService.cprActive = true;
                                this.webViewService.cprUrl = str3;
                                this.webViewService.cprData = (String) request.data;
                                CYFWebViewService.startCpr(this.webViewService);
                            }
                            break;
                        default:
                            break;
                    }
                    bmpTag.intern();
                    break;
                case 1:
                    switch (loadMode) {
                        case BMP:
                            if (bmpFallbackUsed.compareAndSet(false, true) && CYFWebViewService.checkUrl(this.webViewService, str3)) {
                                this.webViewService.bmpActive = true;
                                CYFWebViewService.fallBack(this.webViewService, LoadMode.BMP);
                            }
                            break;
                        case CPR:
                            if (cprFallbackUsed.compareAndSet(false, true) && CYFWebViewService.checkUrl(this.webViewService, str3)) {
                                this.webViewService.cprActive = true;
                                CYFWebViewService.fallBack(this.webViewService, LoadMode.CPR);
                            }
                            break;
                        default:
                            break;
                    }
                    cprTag.intern();
                    break;
                case 2:
                    if (loadMode == LoadMode.BMP) {
                        if (bmpFallbackUsed.compareAndSet(false, true) && this.webViewService.isBmpRequested()) {
                            CYFWebViewService.fallBack(this.webViewService, LoadMode.BMP);
                        }
                    } else if (loadMode == LoadMode.CPR && cprFallbackUsed.compareAndSet(false, true) && this.webViewService.isCprRequested()) {
                        CYFWebViewService.fallBack(this.webViewService, LoadMode.CPR);
                    }
                    completeTag.intern();
                    break;
                default:
                    return;
            }
            this.webViewService.checkCompletion();
        } catch (Exception e) {
            Logger2.error(logTag.intern(), errorPrefix.intern() + e.getMessage());
            CrashReporter.logException(e);
            if (this.webViewService.bmpHandled.compareAndSet(false, true) && this.webViewService.bmpActive) {
                CYFWebViewService.fallBack(this.webViewService, LoadMode.BMP);
            }
            if (this.webViewService.cprHandled.compareAndSet(false, true) && this.webViewService.cprActive) {
                CYFWebViewService.fallBack(this.webViewService, LoadMode.CPR);
            }
            fallbackTag.intern();
            this.webViewService.checkCompletion();
        }
    }
}
