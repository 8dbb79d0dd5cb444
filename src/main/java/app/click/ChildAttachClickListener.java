package app.click;

import android.view.View;

import androidx.recyclerview.widget.z0_2;

/**
 * RecyclerClickSupport registers this as its attach-state listener, and only c does any work.
 */
public final class ChildAttachClickListener implements z0_2 {
    public final RecyclerClickSupport owner;

    public ChildAttachClickListener(RecyclerClickSupport owner) {
        this.owner = owner;
    }

    /**
     * Left empty, so no child ever has its click listener removed here.
     */
    @Override
    public final void b(View view) {
    }

    // Gives each attached child the shared click listener while a click handler is set.
    @Override
    public final void c(View view) {
        // A child attached while clickHandler is null stays without a listener, because this
        // callback does not revisit it.
        if (owner.clickHandler != null) {
            view.setOnClickListener(owner.clickListener);
        }
    }
}
