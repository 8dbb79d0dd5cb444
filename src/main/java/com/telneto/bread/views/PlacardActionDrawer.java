/*
 * A bottom sheet that shows a headline, sub-copy and a list of upsell items, slides the list in
 * and then scrolls to a chosen item. Callers must set it up through configure, setHeadline and the
 * public fields before the dialog is built, because setupDialog reads mode, headline, subCopy,
 * upsellItems, scrollPosition and itemClickSupport. setupDialog hooks click handling through a
 * RecyclerClickSupport kept as a tag on the list, and onDestroyView removes that listener and tag.
 * The adapter is created once, on first use, and then reused.
 */
package com.telneto.bread.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.utils.ImageLoader;
import com.telneto.bread.common.views.CenteredLinearLayoutManager;

import listeners.DialogListener;
import app.click.EmptyAnimationListener;
import app.click.RecyclerClickSupport;

import java.util.ArrayList;

public class PlacardActionDrawer extends BottomSheetDialogFragment {

    /**
     * This list instance is handed to the adapter when getAdapter first creates it.
     */
    public final ArrayList extraItems = new ArrayList<>();
    public String headline;
    public String subCopy;
    public ArrayList upsellItems;
    public int scrollPosition;
    public RecyclerView recyclerView;
    public PlacardDrawerRecyclerViewAdapter adapter;
    public ImageLoader dataHelper;
    public RecyclerClickSupport itemClickSupport;
    public String mode;
    public DialogListener dialogListener;
    public Context context;

    @Override
    public final void onDestroyView() {
        // Cleanup runs only when click support was configured, matching the condition in
        // setupDialog.
        if (itemClickSupport != null) {
            // Detach the click support from the list
            RecyclerClickSupport support =
                    (RecyclerClickSupport) recyclerView.getTag(R.id.item_click_support);
            if (support != null) {
                recyclerView.removeOnChildAttachStateChangeListener(support.attachListener);
                recyclerView.setTag(R.id.item_click_support, null);
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        View contentView = null;

        // "prepared" selects the bread prep layout; null or any other mode gets the detail layout.
        if (mode != null && mode.equals("prepared")) {
            contentView = View.inflate(getContext(), R.layout.bottomsheet_bread_prep, null);
        } else {
            contentView = View.inflate(getContext(), R.layout.bottomsheet_detail, null);
        }
        dialog.setContentView(contentView);
        recyclerView = contentView.findViewById(R.id.upsell_recycler_list);

        TextView headerTextview = contentView.findViewById(R.id.headerTextview);
        headerTextview.setText(headline);
        TextView subCopyTextview = contentView.findViewById(R.id.subCopyTextview);
        subCopyTextview.setText(subCopy);


        CenteredLinearLayoutManager layoutManager = new CenteredLinearLayoutManager(0, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
        // The adapter's selected index is the same position the list scrolls to once the slide-in
        // ends.
        getAdapter().setSelectedPosition(scrollPosition);

        // Slides the list in from 800 pixels to the right over 750 ms, keeping the final position.
        TranslateAnimation animation = new TranslateAnimation(800.0f, 0.0f,
                0.0f, 0.0f);
        animation.setDuration(750);
        animation.setFillAfter(true);
        animation.setAnimationListener(new EmptyAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Scrolling waits for the end of the animation so the smooth scroll does not run
                // during the slide.
                recyclerView.smoothScrollToPosition(scrollPosition);
            }
        });

        recyclerView.startAnimation(animation);
        // Only the first item gets this offset; with three or fewer items the second decoration
        // adds 168 more, so the first item sits 216 pixels in.
        recyclerView.addItemDecoration(new PaddingItemDecoration(48));

        // A null upsellItems list gets only the 48-pixel offset.
        if (upsellItems != null && upsellItems.size() <= 3) {
            recyclerView.addItemDecoration(new PaddingItemDecoration(168));
        }

        if (itemClickSupport != null) {
            // Reuse the click support attached to the list or attach a new one
            RecyclerClickSupport support =
                    (RecyclerClickSupport) recyclerView.getTag(R.id.item_click_support);
            // Reuses the support already tagged on the list; otherwise a new one is built for this
            // list.
            if (support == null) {
                support = new RecyclerClickSupport(recyclerView);
            }
            // The click handler is replaced on every setup and wraps this fragment.
            support.clickHandler = new ObjectHolder(this);
        }
    }

    public final PlacardDrawerRecyclerViewAdapter getAdapter() {
        // upsellItems and dataHelper are read only here, so reassigning those fields after the
        // first call does not reach the adapter.
        if (adapter == null) {
            adapter = new PlacardDrawerRecyclerViewAdapter(getContext(), upsellItems, dataHelper,
                    extraItems);
        }
        return adapter;
    }

    /**
     * A null headline falls back to the free-item string read from the stored context, so
     * configure must run first or this throws.
     */
    public final void setHeadline(String headline) {
        if (headline != null) {
            this.headline = headline;
        } else {
            this.headline = context.getString(R.string.free_item_headline);
        }
    }

    /**
     * Only stores values; they take effect when setupDialog builds the view.
     */
    public final void configure(Context context, ImageLoader dataHelper,
            RecyclerClickSupport itemClickSupport, int position, String mode) {

        this.context = context;
        this.dataHelper = dataHelper;
        this.itemClickSupport = itemClickSupport;
        this.scrollPosition = position;
        this.mode = mode;

    }

    public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {

        public final int padding;

        public PaddingItemDecoration(int padding) {
            this.padding = padding;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only adapter position 0 is offset, indenting the start of the list and leaving every
            // other item's offsets unchanged.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left += padding;
            }
        }
    }

}
