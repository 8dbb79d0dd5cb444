// Stand-in for the CircularProgressBar library's view: a plain view that keeps its progress (0-100); nothing is drawn.
package com.mikhaellopez.circularprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A circular progress indicator. */
public class CircularProgressBar extends View {
    private float progress;

    public CircularProgressBar(Context context) {
        super(context);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
