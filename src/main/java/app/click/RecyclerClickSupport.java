package app.click;

import androidx.recyclerview.widget.RecyclerView;

import com.telneto.bread.R;
import com.telneto.bread.common.utils.DispatchingClickListener;
import com.telneto.bread.views.ObjectHolder;

import javax.inject.Inject;

// Item click support for a RecyclerView: registers itself as the view's tag and
// sets a shared click listener on attached children while a click handler is present.
public class RecyclerClickSupport  {

    // Click handler; children only get the click listener while this is set
    public ObjectHolder clickHandler;
    // Recycler view
    public RecyclerView recyclerView;
    /**
     * Every child shares this one listener instance rather than getting its own.
     */
    public final DispatchingClickListener clickListener = new DispatchingClickListener(this, 10);

    public final ChildAttachClickListener attachListener = new ChildAttachClickListener(this);

    /**
     * Attaches item click support to the given recycler view.
     *
     * @param recyclerView A view to "attach"
     */
    public RecyclerClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Storing this object under item_click_support lets code that holds only the RecyclerView
        // find it.
        recyclerView.setTag(R.id.item_click_support, this);
        // Only children attached after this call reach the listener, so children already attached
        // are not covered.
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /**
     * An injected instance has no recycler view, so nothing is tagged or registered and
     * recyclerView stays null.
     */
    @Inject
    public RecyclerClickSupport () {

    }
}
