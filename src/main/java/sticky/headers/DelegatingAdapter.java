/*
 * Wraps a HeaderAdapter and forwards every adapter and header call to it unchanged. In getView it
 * also records which item id and which header each returned view belongs to, and it hides views
 * whose header is listed in hiddenIds. idMapping keeps a one-to-one pairing of views and item ids.
 * sectionState keeps, for each header, the views bound under it and, for each view, its current
 * header. Both are rewritten on each bind, so they describe the most recent getView calls.
 */
package sticky.headers;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class DelegatingAdapter extends BaseAdapter implements HeaderAdapter {

    public final HeaderAdapter delegate;
    public final IdMapping idMapping = new IdMapping();
    public final SectionState sectionState = new SectionState();
    /**
     * Header ids whose rows are shown as GONE. Entries must be Long values, because contains boxes
     * the long header id as a Long.
     */
    public final ArrayList hiddenIds = new ArrayList();

    public DelegatingAdapter(HeaderAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return delegate.getHeaderView(position, convertView, parent);
    }

    @Override
    public long getHeaderId(int position) {
        return delegate.getHeaderId(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers register directly with the delegate, so its change notifications reach them
        // without passing through this wrapper.
        delegate.registerDataSetObserver(observer);

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);

    }

    @Override
    public int getCount() {
        return delegate.getCount();

    }

    @Override
    public Object getItem(int position) {
        return delegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View delegateView = delegate.getView(position, convertView, parent);
        Long itemId = delegate.getItemId(position);
        HashMap viewToId = idMapping.viewToId;
        HashMap idToView = idMapping.idToView;

        // Removes any old pairing on both sides before linking, so each view maps to one id and
        // each id to one view. Example: view V bound to id 5 is now bound to id 9, which view W
        // held. The code drops 5→V and V→5, then W→9 and 9→W, and finally stores V↔9.
        if (viewToId.get(delegateView) != null) {
            idToView.remove(viewToId.get(delegateView));
        }
        viewToId.remove(delegateView);

        if (idToView.get(itemId) != null) {
            viewToId.remove(idToView.get(itemId));
        }
        idToView.remove(itemId);

        viewToId.put(delegateView, itemId);
        idToView.put(itemId, delegateView);

        // The long header id is narrowed to int for use as a key in sectionState, so only its low
        // 32 bits tell sections apart.
        Integer headerId = (int) (delegate.getHeaderId(position));

        LinkedHashMap headerViews = sectionState.headerViews;
        // The first time a header id is seen, it gets an empty list for the views bound under it.
        if (headerViews.get(headerId) == null) {
            headerViews.put(headerId, new ArrayList());
        }

        // move the view from the list of its previous header, if any
        LinkedHashMap viewSections = sectionState.viewSections;
        // If the view was already under the same header, it is removed here and added again below.
        // That moves it to the end of the header's list.
        Object previousHeaderId = viewSections.get(delegateView);
        if (previousHeaderId != null) {
            ((List) headerViews.get(previousHeaderId)).remove(delegateView);
        }
        viewSections.put(delegateView, headerId);

        // The equals scan keeps each view listed at most once under a header.
        boolean alreadyListed = false;
        for (Object listedView : (List) headerViews.get(headerId)) {
            if (listedView.equals(delegateView)) {
                alreadyListed = true;
                break;
            }
        }
        if (!alreadyListed) {
            ((List) headerViews.get(headerId)).add(delegateView);
        }

        // Visibility is set on every bind in both directions, because a recycled view may still be
        // GONE from a hidden section. The check uses the full long id, not the narrowed one.
        if (hiddenIds.contains(delegate.getHeaderId(position))) {
            delegateView.setVisibility(View.GONE);
        } else {
            delegateView.setVisibility(View.VISIBLE);
        }
        return delegateView;
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.isEnabled(position);
    }


}
