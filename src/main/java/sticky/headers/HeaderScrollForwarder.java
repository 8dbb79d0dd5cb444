/*
 * Listens for scroll events on the inner list of a StickyListHeadersListView. It passes each event
 * on to that view's own scroll listener, if one is set, and after every scroll it refreshes the
 * sticky header.
 */
package sticky.headers;

import android.widget.AbsListView;

import com.telneto.bread.sticky.StickyListHeadersListView;

public final class HeaderScrollForwarder implements AbsListView.OnScrollListener {
    public final StickyListHeadersListView listView;

    public HeaderScrollForwarder(StickyListHeadersListView stickyListHeadersListView) {
        this.listView = stickyListHeadersListView;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The user listener is optional. Without this check, any scroll with no listener set would
        // throw NullPointerException.
        if (this.listView.scrollListener != null) {
            this.listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Runs after the user listener on every onScroll. It uses the list's first visible
        // position rather than the firstVisibleItem argument.
        this.listView.updateHeader(this.listView.list.getFirstVisiblePosition());
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.listView.scrollListener != null) {
            this.listView.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
