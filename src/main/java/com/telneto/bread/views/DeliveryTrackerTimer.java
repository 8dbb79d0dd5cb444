/*
 * Draws a circular countdown for a delivery: a progress ring, a center icon or minute count, and a
 * header that is shown or hidden. Callers must call init after construction, since none of the
 * constructors inflates anything and every child view is bound there. setMinutesRemaining picks
 * one of four states from the minute count, and setTimerState then repositions the timer and sets
 * colors, icons, text and the ring fill. The fill compares the current count with the largest
 * count seen, so progress grows as the count falls.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.telneto.bread.R;
import com.telneto.bread.common.views.TelnetoTextView;

import f.i.f.a_2;

public class DeliveryTrackerTimer extends RelativeLayout {

    public Context context;
    public TelnetoTextView headerText;
    public TelnetoTextView etaText;
    public TelnetoTextView subtextText;
    public RelativeLayout timerLayout;
    public ImageView progressBackground;
    public ImageView progressCenter;
    public CircularProgressBar progressBar;
    /**
     * Largest positive count seen so far; it is never reduced, so it is the baseline the ring is
     * measured against.
     */
    public float maxSeconds;
    /**
     * Latest count passed to setMinutesRemaining; negative input leaves it unchanged.
     */
    public int remainingSeconds;

    /**
     * WAITING has no ETA, INCOMING and NEARBY show the count in different colors, and COMPLETE
     * shows a full ring.
     */
    public enum STATE {
        WAITING, INCOMING, NEARBY, COMPLETE
    }

    public DeliveryTrackerTimer(final Context context) {
        super(context);
    }

    public DeliveryTrackerTimer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public DeliveryTrackerTimer(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float getTimerProgress() {
        // Share of the baseline already elapsed, as a percent, with float division since
        // maxSeconds is a float: baseline 12 with 5 left gives (1 - 5/12) * 100, about 58.3. Only
        // NEARBY and INCOMING reach this, where the count is above zero and the baseline is at
        // least as large, so the divisor is never zero.
        return (1 - (remainingSeconds /maxSeconds)) * 100;
    }

    private void setTimerState(STATE state) {
        // Every state but WAITING shows the header and places the timer below it.
        boolean hasTimerReset = (state != STATE.WAITING);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) timerLayout.getLayoutParams();

        if(hasTimerReset) {
            headerText.setVisibility(VISIBLE);

            // The opposite rule is removed first so the timer never holds both the centering rule
            // and the below rule.
            relativeParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            relativeParams.addRule(RelativeLayout.BELOW, headerText.getId());
            timerLayout.setLayoutParams(relativeParams);
        } else {
            headerText.setVisibility(GONE);

            relativeParams.removeRule(RelativeLayout.BELOW);
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            timerLayout.setLayoutParams(relativeParams);
        }

        switch (state) {
            case WAITING:
                progressBar.setProgress(0);
                etaText.setVisibility(GONE);
                subtextText.setVisibility(GONE);

                progressCenter.setImageDrawable(a_2.c(context, R.drawable.ico_hourglass));
                progressCenter.setVisibility(VISIBLE);
                progressBackground.setImageDrawable(a_2.c(context, R.drawable.background_delivery_tracker_timer_empty));
                break;
            case NEARBY:
                // Same as INCOMING except for white text on the filled background.
                progressBar.setProgress(getTimerProgress());
                etaText.setText(String.valueOf(remainingSeconds));
                etaText.setTextColor(a_2.a(context, R.color.white));
                etaText.setVisibility(VISIBLE);
                subtextText.setTextColor(a_2.a(context, R.color.white));
                subtextText.setVisibility(VISIBLE);
                headerText.setText(context.getString(R.string.bringg_arrives_in));

                progressCenter.setVisibility(GONE);
                progressBackground.setImageDrawable(a_2.c(context,
                        R.drawable.background_delivery_tracker_timer_filled));
                break;
            case INCOMING:
                progressBar.setProgress(getTimerProgress());
                etaText.setText(String.valueOf(remainingSeconds));
                etaText.setTextColor(a_2.a(context, R.color.medium_green));
                etaText.setVisibility(VISIBLE);
                subtextText.setTextColor(a_2.a(context, R.color.medium_grey));
                subtextText.setVisibility(VISIBLE);
                headerText.setText(context.getString(R.string.bringg_arrives_in));

                progressCenter.setVisibility(GONE);
                progressBackground.setImageDrawable(a_2.c(context,
                        R.drawable.background_delivery_tracker_timer_empty));
                break;
            case COMPLETE:
                // The ring is filled whatever the baseline.
                progressBar.setProgress(100);
                etaText.setVisibility(GONE);
                subtextText.setVisibility(GONE);
                headerText.setText(context.getString(R.string.bringg_arrived));

                progressCenter.setImageDrawable(a_2.c(context,
                        R.drawable.ico_ordertype_delivery_white_cart_button));
                progressBackground.setImageDrawable(a_2.c(context,
                        R.drawable.background_delivery_tracker_timer_filled));
                progressCenter.setVisibility(VISIBLE);
                break;
        }
    }

    public void init(Context inputcontext) {
        context = inputcontext;
        // Inflates the timer layout into this view, so the children are found through this view's
        // findViewById.
        inflate(context, R.layout.layout_delivery_tracker_timer, this);

        headerText = findViewById(R.id.textview_timer_header);
        timerLayout = findViewById(R.id.layout_timer);

        etaText = findViewById(R.id.textview_timer_eta);
        subtextText = findViewById(R.id.textview_timer_subtext);

        progressBackground = findViewById(R.id.imageview_progress_bar_background);
        progressCenter = findViewById(R.id.imageview_progress_bar_center);
        progressBar = findViewById(R.id.progress_bar_timer);
        progressBar.setProgress(0);
        // Starts in WAITING so no count shows until one arrives.
        setTimerState(STATE.WAITING);
    }

    public void setMinutesRemaining(int minutesRemaining) {
        // Zero means arrived, negative means no estimate, 1 to 3 is nearby and above 3 is
        // incoming; a sequence of 12, 5 and 2 gives INCOMING at 0 percent, INCOMING at about 58.3,
        // then NEARBY at about 83.3.
        if (minutesRemaining == 0) {
            remainingSeconds = minutesRemaining;
            setTimerState(STATE.COMPLETE);
        } else if (minutesRemaining < 0) {
            // remainingSeconds and the baseline keep their previous values.
            setTimerState(STATE.WAITING);
        } else if (minutesRemaining <= 3) {
            remainingSeconds = minutesRemaining;
            // The baseline only rises, so a later higher count becomes the new reference for the
            // ring.
            if (maxSeconds < remainingSeconds) {
                maxSeconds = remainingSeconds;
            }
            setTimerState(STATE.NEARBY);
        } else {
            remainingSeconds = minutesRemaining;
            if (maxSeconds < remainingSeconds) {
                maxSeconds = remainingSeconds;
            }
            setTimerState(STATE.INCOMING);
        }
    }

}
