package sticky.headers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * List adapter that also supplies a header view and a header id for each position.
 */
public interface HeaderAdapter extends ListAdapter {
    public abstract View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * Positions that return the same id share one header and form one section.
     */
    public abstract long getHeaderId(int position);
}
