/*
 * Hands touch events to a caller-supplied listener, reporting the sticky list view as the touched
 * view.
 */
package sticky.headers;

import android.view.MotionEvent;
import android.view.View;

import com.telneto.bread.sticky.StickyListHeadersListView;

public final class HeaderTouchForwarder implements View.OnTouchListener {
    public final StickyListHeadersListView listView;
    public final View.OnTouchListener touchListener;

    public HeaderTouchForwarder(StickyListHeadersListView stickyListHeadersListView, View.OnTouchListener onTouchListener) {
        this.listView = stickyListHeadersListView;
        this.touchListener = onTouchListener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The view argument v is replaced by the outer list view, so the listener sees every touch
        // as coming from the whole sticky list. Its return value decides whether the event is
        // consumed.
        return this.touchListener.onTouch(this.listView, event);
    }
}
