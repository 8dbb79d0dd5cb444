package com.lormeto.cyfsecurity;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import logging.Logger2;

public final class WebViewTask implements Runnable {
    public final int mode;
    public final WebFingerprintSession controller;

    public WebViewTask(WebFingerprintSession session, int mode) {
        this.mode = mode;
        this.controller = session;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Creates the WebView on the main thread and loads the page into it.
                WebFingerprintSession session = controller;
                session.getClass();
                try {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        Logger2.error(WebFingerprintSession.logTagMain.intern(), WebFingerprintSession.wrongThreadMessage.intern());
                        session.handleError(new IllegalStateException(WebFingerprintSession.wrongThreadError.intern()));
                        return;
                    }
                    if (session.finished.get()) return;

                    WebView runtimeWebView = null;
                    try {
                        Context appContext = session.context instanceof Application
                                ? session.context
                                : session.context.getApplicationContext();
                        Context baseContext = appContext != null ? appContext : session.context;
                        runtimeWebView = new WebView(baseContext);
                    } catch (Exception e) {
                        Logger2.error(WebFingerprintSession.logTagMain,
                                com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), WebFingerprintSession.createFailedPrefix, e));
                        CrashReporter.logException(e);
                    }
                    session.webView = runtimeWebView;
                    if (runtimeWebView == null) {
                        session.handleError(new RuntimeException(WebFingerprintSession.missingWebViewError.intern()));
                        return;
                    }

                    try {
                        session.webView.setWillNotDraw(true);
                    } catch (Throwable ignored) {
                    }

                    session.configureWebView();
                    session.attachWebClients();
                    session.webView.loadDataWithBaseURL(
                            session.baseUrl,
                            WebFingerprintSession.pageData.intern(),
                            WebFingerprintSession.pageMimeType.intern(),
                            WebFingerprintSession.pageEncoding.intern(),
                            null
                    );
                    return;
                } catch (Exception e) {
                    Logger2.error(WebFingerprintSession.logTagMain.intern(), WebFingerprintSession.startFailedPrefix.intern() + e.getMessage());
                    CrashReporter.logException(e);
                    session.handleError(e);
                    return;
                }
            }

            default: {
                // Tears the WebView down and marks the session destroyed.
                WebFingerprintSession session = controller;
                session.getClass();
                try {
                    if (session.webView != null) {
                        session.webView.stopLoading();
                        try {
                            session.webView.setWebChromeClient(null);
                        } catch (Exception ignored) {
                        }
                        try {
                            session.webView.setWebViewClient(new WebViewClient());
                        } catch (Exception ignored) {
                        }
                        try {
                            session.webView.removeJavascriptInterface(WebFingerprintSession.jsInterfaceName);
                        } catch (Exception ignored) {
                        }
                        try {
                            session.webView.removeJavascriptInterface(WebFingerprintSession.secondJsInterfaceName);
                        } catch (Exception ignored) {
                        }
                        try {
                            session.webView.loadUrl(WebFingerprintSession.teardownUrl);
                        } catch (Exception ignored) {
                        }
                        try {
                            session.webView.clearHistory();
                        } catch (Exception ignored) {
                        }
                        try {
                            session.webView.clearCache(true);
                        } catch (Exception ignored) {
                        }
                        try {
                            session.webView.clearFormData();
                        } catch (Exception ignored) {
                        }
                        try {
                            session.webView.clearSslPreferences();
                        } catch (Exception ignored) {
                        }
                        try {
                            session.webView.removeAllViews();
                        } catch (Exception ignored) {
                        }
                        try {
                            session.webView.destroy();
                        } catch (Exception ignored) {
                        } finally {
                            session.webView = null;
                        }
                    }
                    return;
                } catch (Exception e) {
                    Logger2.error(WebFingerprintSession.logTagMain, WebFingerprintSession.destroyFailedPrefix + e.getMessage());
                    CrashReporter.logException(e);
                    session.webView = null;
                    return;
                } finally {
                    synchronized (session.stateLock) {
                        session.sessionState = LoadState.DESTROYED;
                    }
                    session.finished.set(true);
                }
            }
        }
    }
}
