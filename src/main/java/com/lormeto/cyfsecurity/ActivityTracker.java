package com.lormeto.cyfsecurity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import java.util.ArrayList;

import logging.Logger2;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final String createdMessagePrefix = StringDecoder.c(130, "");
    public static final String destroyedMessagePrefix = StringDecoder.a(114, "");
    public static final String pausedMessagePrefix = StringDecoder.b(116, "");
    public static final String resumedMessagePrefix = StringDecoder.d(122, "");
    public static final String logTag = StringDecoder.c(152, "");

    public int resumeDepth = 0;
    public int startDepth = 0;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity != null) {
            Logger2.d(logTag, createdMessagePrefix + activity.getLocalClassName());
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        if (activity != null) {
            Logger2.d(logTag, destroyedMessagePrefix + activity.getLocalClassName());
            String str = CustomizationsViewModel.msgSendSkipped;
            try {
                if (ReportState.isWindowRegistered(activity.getWindow())) {
                    ReportState reportState = CustomizationsViewModel.sessionState;
                    reportState.getClass();
                    try {
                        Window win = activity.getWindow();
                        try {
                            if (reportState.activityTracker != null) {
                                Window.Callback cb = win.getCallback();
                                if (cb instanceof WindowCallbackObserver) {
                                    ((WindowCallbackObserver) cb).deleteObservers();
                                }
                            }
                        } catch (Exception e) {
                            CrashReporter.logException(e);
                        }
                        ViewGroup vg = (ViewGroup) activity.findViewById(android.R.id.content);
                        try {
                            ArrayList allViews = ViewTreeUtil.getAllViews(vg);
                            for (int i = 0; i < allViews.size(); i++) {
                                View view = (View) allViews.get(i);
                                if (view instanceof EditText) {
                                    EventRecorder editTextTracker = reportState.editTextTracker;
                                    EditText editText = (EditText) view;
                                    editTextTracker.getClass();
                                    if (editText != null) {
                                        try {
                                            ClipboardTextWatcher clipboardTextWatcher = (ClipboardTextWatcher) editTextTracker.watchedFields.remove(editText);
                                            if (clipboardTextWatcher != null) {
                                                editText.removeTextChangedListener(clipboardTextWatcher);
                                                clipboardTextWatcher.deleteObserver(editTextTracker.observer);
                                            }
                                        } catch (Exception e2) {
                                            Logger2.e(EventRecorder.logTag, EventRecorder.viewKeyPrefix + e2);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e3) {
                            Logger2.c(ReportState.logTag, e3.getMessage());
                            CrashReporter.logException(e3);
                        }
                        reportState.unregisterFocusListener(activity);
                        int winHash = activity.getWindow().hashCode();
                        for (int i2 = 0; i2 < ReportState.seenWindowHashes.size(); i2++) {
                            if (winHash == ((Integer) ReportState.seenWindowHashes.get(i2)).intValue()) {
                                ReportState.seenWindowHashes.remove(Integer.valueOf(winHash));
                            }
                        }
                    } catch (Exception e4) {
                    }
                }
            } catch (Exception e5) {
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Logger2.d(logTag, pausedMessagePrefix + activity.getLocalClassName());
        try {
            int depth = this.resumeDepth;
            if ((this.resumeDepth = Math.max(0, depth * 2 + (~depth))) == 0) {
                try {
                    Logger2.d(CustomizationsViewModel.logTag, CustomizationsViewModel.msgDelayDefault);
                    ReportState state = CustomizationsViewModel.sessionState;
                    state.stopSensorObserver();
                    state.stopTouchObserver();
                } catch (Exception e) {
                }
                CustomizationsViewModel.started = false;
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        try {
            Logger2.d(logTag, resumedMessagePrefix + activity.getLocalClassName());
            if (this.resumeDepth == 0) {
                CustomizationsViewModel.attachToActivity(activity);
                CustomizationsViewModel.started = true;
            }
            int depth = this.resumeDepth;
            this.resumeDepth = (depth & 1) * 2 + ((~1) & depth) + ((~depth) & 1);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        try {
            if (this.startDepth == 0) {
                Application app = activity.getApplication();
                try {
                    if (!CustomizationsViewModel.requestInProgress) {
                        ReportState state = CustomizationsViewModel.sessionState;
                        if (state != null && state.isExpired()) {
                            CustomizationsViewModel.cachedValues = null;
                            CustomizationsViewModel.uploadWithRetry(false, app);
                        }
                    }
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
            }
            this.startDepth++;
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        try {
            int depth = this.startDepth;
            this.startDepth = depth * 2 + (~depth);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }
}
