/*
 * A coachmark overlay that draws its inflated content everywhere except inside circles added
 * through setCoordinates, and lets a touch that starts inside those circles reach the views
 * underneath. The shared coachmarkPath drives both behaviours: dispatchDraw clips the path out of
 * the canvas, and the touch listener tests each touch against the path's bounding box.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.telneto.bread.R;
import com.telneto.bread.common.views.TelnetoButton;

public class PlacardDetailsCoachmarkLayout extends FrameLayout {

    public final TelnetoButton gotItButton;
    /**
     * addCircle appends, so each setCoordinates call adds another circle rather than replacing the
     * previous one.
     */
    public final Path coachmarkPath = new Path();

    public PlacardDetailsCoachmarkLayout(Context context) {
        super(context);
        View rootView = View.inflate(getContext(), R.layout.layout_placard_details_coachmark, this);

        gotItButton = rootView.findViewById(R.id.button_gotit);
        rootView.findViewById(R.id.coach_mark_master_view).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Touches that start inside the highlighted area pass through
                RectF bounds = new RectF();
                coachmarkPath.computeBounds(bounds, true);
                // Returning true consumes the event. Only a down inside the bounds returns false,
                // and the bounds are a rectangle around all circles: a circle at (100,100) with
                // radius 50 gives 50..150, so a down at (55,55) passes through although it lies
                // outside the circle.
                return event.getAction() != MotionEvent.ACTION_DOWN || !bounds
                        .contains(event.getX(), event.getY());
            }
        });
    }

    public TelnetoButton getGotIt() {
        return gotItButton;
    }

    public void setCoordinates(int x, int y, int radius) {
        // The integer centre and radius are widened to floats.
        coachmarkPath.addCircle(x, y, (float) radius, Path.Direction.CW);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Leave the highlighted circle uncovered
        canvas.clipOutPath(coachmarkPath);
        // The clip is applied before the children draw, so none of them paint inside the circles.
        super.dispatchDraw(canvas);
    }
}
