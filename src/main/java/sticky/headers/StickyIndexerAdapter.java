/*
 * Adds SectionIndexer support to AdapterWrapper by passing all three indexer calls to a separately
 * assigned sectionIndexer.
 */
package sticky.headers;

import android.content.Context;
import android.widget.SectionIndexer;

public final class StickyIndexerAdapter extends AdapterWrapper implements SectionIndexer {

    /**
     * Must be assigned before any indexer method runs. Each method dereferences it with no null
     * check and throws NullPointerException if it is still unset.
     */
    public SectionIndexer sectionIndexer;

    public StickyIndexerAdapter(Context context, HeaderAdapter headerAdapter) {
        super(context, headerAdapter);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionIndexer.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionIndexer.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return sectionIndexer.getSections();
    }
}
