/*
 * Shows a survey web view in a transparent, undimmed dialog owned by the bound activity and
 * reports dialog events back to a SurveyManager. show stores the view and opens the dialog at once
 * if an activity is bound; otherwise one of the attach methods opens it later. Shown, cancelled,
 * owner-destroyed and failed-display events become onSurveyShown or dismissSurvey calls, with the
 * reasons user_closed, activity_destroyed and display_failed. Every listener call is wrapped so
 * that its exceptions stay out of the dialog callbacks.
 */
package com.lanvotro.instrument.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * Dialog based display for VOC surveys.
 * Holds the current activity through a weak reference; a survey shown while no activity
 * is bound waits until one is attached.
 */
public final class SurveyDialogDisplay implements SurveyDisplay {
    /**
     * Non-null while a survey is pending or showing; non-null with dialog null means a survey is
     * waiting for an activity.
     */
    private volatile SurveyView.SurveyWebView surveyView;
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private Dialog dialog;

    private volatile SurveyManager listener;


    @Override
    public final void setListener(SurveyManager listener) {
        this.listener = listener;
    }

    @Override
    public final void clearListener() {
        this.listener = null;
    }

    @Override
    public final void dismiss() {
        // Cleared first so that a later attach cannot reopen the survey; a failing dismiss still
        // drops the dialog reference.
        surveyView = null;
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Throwable ignored) {
            dialog = null;
        }
    }


    /**
     * Set the activity the dialog should bind the survey to.
     */
    public final void attachActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        if (surveyView != null && dialog == null) {
            showDialog(activity);
        }
    }

    /**
     * Binds the activity only when no activity is bound.
     */
    public final void attachIfUnset(Activity activity) {
        // Also true once the previous activity was detached or garbage collected, because the weak
        // reference then reads null.
        if (activityRef.get() == null) {
            activityRef = new WeakReference<>(activity);
            if (surveyView != null && dialog == null) {
                showDialog(activity);
            }
        }
    }

    public final void detachActivity(Activity activity) {
        // The identity check stops a late detach from an old activity from unbinding a newer one.
        if (activityRef.get() == activity) {
            activityRef.clear();
        }
    }

    /**
     * Dismisses the dialog if it belongs to the destroyed activity and reports the close.
     */
    public final void onActivityDestroyed(Activity destroyedActivity) {
        try {
            if (dialog == null) {
                return;
            }
            // Dialogs owned by other activities survive; only the destroyed owner's dialog is
            // closed.
            if (dialog.getOwnerActivity() != destroyedActivity) {
                return;
            }
            dialog.dismiss();
            dialog = null;
            surveyView = null;
        } catch (Throwable ignored) {
            dialog = null;
            surveyView = null;
            // If dismissing failed, the state is reset but the listener is not told.
            return;
        }
        try {
            if (listener != null) {
                listener.dismissSurvey("activity_destroyed");
            }
        } catch (Throwable ignored) {

        }
    }

    private void onDialogShown(DialogInterface dialog) {
        try {
            if (listener != null) {
                // SurveyManager moves from PENDING to SHOWING and cancels its pending timeout.
                listener.onSurveyShown();
            }
        } catch (Throwable ignored) {

        }
    }

    private void onDialogCancelled(DialogInterface dialog) {
        this.dialog = null;
        surveyView = null;
        try {
            if (listener != null) {
                // The dialog is already gone, so the manager only does its close bookkeeping and
                // asks the page to hide.
                listener.dismissSurvey("user_closed");
            }
        } catch (Throwable ignored) {

        }
    }

    @Override
    public final void show(SurveyView.SurveyWebView surveyView) {
        // A second show while a dialog exists is ignored, which keeps the first survey's view.
        if (this.dialog == null) {
            this.surveyView = surveyView;
            Activity activity = activityRef.get();
            if (activity != null) {
                this.showDialog(activity);
            }
        }
    }

    private void showDialog(Activity activity) {
        try {
            this.dialog = new Dialog(activity);
            this.dialog.requestWindowFeature(1);
            this.dialog.setOwnerActivity(activity);
            this.dialog.setContentView(surveyView);
            this.dialog.getWindow().setLayout(-1, -1);
            this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.dialog.getWindow().setDimAmount(0.0F);
            // The secure flag is copied from the activity so that the survey is no easier to
            // capture than the screen beneath it.
            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
                this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
            // The listeners are set before show() so that the shown callback cannot be missed.
            this.dialog.setOnShowListener(this::onDialogShown);
            this.dialog.setOnCancelListener(this::onDialogCancelled);
            this.dialog.show();
        } catch (Throwable ignored) {
            // Any failure, including a null window, abandons the survey and reports
            // display_failed.
            dialog = null;
            surveyView = null;
            try {
                if (listener != null) {
                    listener.dismissSurvey("display_failed");
                }
            } catch (Throwable ignored1) {
            }
        }
    }


}
