/*
 * Horizontal scrolling tab bar kept in step with a ViewPager. setViewPager rebuilds one tab view
 * per adapter page inside a SlidingTabStrip, from either a custom layout or a default TextView. It
 * gives each tab a title, a content description and the shared click listener, and marks the
 * pager's current page as selected. setCustomTabView, setDistributeEvenly and
 * setContentDescription are read only while tabs are built, so they take effect on the next
 * setViewPager call. scrollToTab moves the scroll position to a tab's left edge plus an offset,
 * and it runs again when the view is attached.
 */
package com.telneto.bread.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.main.core.widgets.interaction.TabViewListener;
import com.telneto.bread.R;
import app.animation.MultiClickListener;
import app.compat.ResourceColors;

public class SlidingTabLayout extends HorizontalScrollView {
   public final SlidingTabStrip tabStrip;
   public final int             tabPadding;
   public       int             tabTitleResId;
   public       int             tabLayoutResId;
   public       boolean         distributeEvenly;
   public       ViewPager       viewPager;
   public       ViewPager.OnPageChangeListener pageChangeListener;
   /**
    * Per-position descriptions from setContentDescription(int, String); when one exists,
    * setViewPager puts it on the whole tab view, in addition to the title's generated description.
    */
   public final SparseArray<String>     contentDescriptions = new SparseArray<>();

   public SlidingTabLayout(Context context) {
      this(context, null);
   }

   public SlidingTabLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);

      // Disable the Scroll Bar
      setHorizontalScrollBarEnabled(false);
      // Make sure that the Tab Strips fills this View
      setFillViewport(true);

      // 24 dp in pixels; at density 2.0 this is 48 px, which scrollToTab subtracts so that a
      // chosen tab is not flush against the left edge.
      tabPadding = (int)(24 * getResources().getDisplayMetrics().density);

      tabStrip = new SlidingTabStrip(context);
      addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
   }

   public final void scrollToTab(int tabIndex, int positionOffset) {
      final int tabStripChildCount = tabStrip.getChildCount();
      // Out-of-range indexes, including any index on an empty strip, are ignored rather than
      // scrolled to.
      if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
         return;
      }

      View selectedChild = tabStrip.getChildAt(tabIndex);
      if (selectedChild != null) {
         int targetScrollX = selectedChild.getLeft() + positionOffset;
         // Only the first tab with no offset scrolls to its exact left; for example, tab 2 with
         // left 300 and padding 48 scrolls to 252, while tab 0 with offset 0 scrolls to its left.
         if (tabIndex > 0 || positionOffset > 0) {
            // If we're not at the first child and are mid-scroll, make sure we obey the offset
            targetScrollX -= tabPadding;
         }

         scrollTo(targetScrollX, 0);
      }
   }

   public void setViewPager(ViewPager viewPager, boolean addPageChangeListener) {
      // Clears existing tabs first, so each call rebuilds the strip from the adapter's current
      // page count.
      tabStrip.removeAllViews();
      this.viewPager = viewPager;
      if (viewPager != null) {
         if (addPageChangeListener) {
            // Removes every listener already on the pager, including ones added elsewhere, before
            // adding a TabPageChangeListener tied to this layout.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
         }
         final PagerAdapter adapter = this.viewPager.getAdapter();
         // One listener instance serves every tab.
         final MultiClickListener tabClickListener = new MultiClickListener(this, 2);
         boolean customTabs = this.tabLayoutResId != 0;

         for(int i = 0; i < adapter.getCount(); ++i) {
            View tabView = null;
            TextView tabTitleView = null;
            // With a custom layout, the title is looked up by tabTitleResId; if that id is not
            // found, the fallback below only applies when the inflated root is itself a TextView.
            if (customTabs) {
               tabView = LayoutInflater.from(this.getContext()).inflate(this.tabLayoutResId, this.tabStrip, false);
               tabTitleView = (TextView)tabView.findViewById(this.tabTitleResId);
            }

            if (tabView == null) {
               tabView = this.createDefaultTabView(this.getContext());
            }

            if (tabTitleView == null && tabView instanceof TextView) {
               tabTitleView = (TextView)tabView;
            }

            // Equal weights share the strip's width among tabs; the cast relies on LinearLayout
            // params, which both the default view and views inflated against tabStrip carry.
            if (this.distributeEvenly) {
               LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)tabView.getLayoutParams();
               lp.weight = 1.0F;
            }

            CharSequence title = adapter.getPageTitle(i);
            tabTitleView.setText(title);
            // Formatted with the page title, the 1-based position and the total; for example, the
            // second of 5 tabs passes "2" and "5".
            tabTitleView.setContentDescription(this.getResources().getString(R.string.tab_title_content_description, new Object[]{title, Integer.toString(i + 1), Integer.toString(adapter.getCount())}));
            tabView.setOnClickListener(tabClickListener);
            //noinspection ConstantConditions
            if (!customTabs) {
               tabTitleView.setTextAppearance(this.getContext(), R.style.CustomizeTabHeader);
            }

            String desc = this.contentDescriptions.get(i, null);
            if (desc != null) {
               tabView.setContentDescription(desc);
            }

            this.tabStrip.addView(tabView);
            // Selection is marked only here, at build time, from getCurrentItem.
            if (i == this.viewPager.getCurrentItem()) {
               tabView.setSelected(true);
               if (!customTabs) {
                  tabTitleView.setTextColor(ResourceColors.getColor(this.getContext(), R.color.dark_grey));
               }
            }
         }
      }

   }

   /**
    * Sets the pager page before building, so the tab for defaultTab is the one marked selected,
    * then scrolls to it; scrollToTab ignores a defaultTab outside the built range.
    */
   public void setViewPager(ViewPager viewPager, boolean addPageChangeListener, int defaultTab) {
      if (viewPager != null) {
         viewPager.setCurrentItem(defaultTab, false);
      }
      setViewPager(viewPager, addPageChangeListener);
      scrollToTab(defaultTab, 0);
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.viewPager != null) {
         this.scrollToTab(this.viewPager.getCurrentItem(), 0);
      }
   }

   private TextView createDefaultTabView(Context context) {
      TextView textView = new TextView(context);
      textView.setGravity(17);
      textView.setTextSize(2, 14.0F);
      textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
      TypedValue outValue = new TypedValue();
      this.getContext().getTheme().resolveAttribute(16843534, outValue, true);
      textView.setBackgroundResource(outValue.resourceId);
      textView.setAllCaps(true);
      int padding = (int)(24.0F * this.getResources().getDisplayMetrics().density);
      textView.setPadding(padding, padding, padding, padding);
      return textView;
   }

   public void setContentDescription(int position, String desc) {
      this.contentDescriptions.put(position, desc);
   }

   /**
    * Passed straight to the strip, which uses it in place of its default colorizer when drawing.
    */
   public void setCustomTabColorizer(ListenerMarker tabColorizer) {
      this.tabStrip.setCustomTabColorizer(tabColorizer);
   }

   public void setCustomTabView(int layoutResId, int titleItemId, TabViewListener viewOption) {
      this.tabLayoutResId = layoutResId;
      this.tabTitleResId = titleItemId;
   }

   public void setDistributeEvenly(boolean distributeEvenly) {
      this.distributeEvenly = distributeEvenly;
   }

   public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
      this.pageChangeListener = listener;
   }

   /**
    * The strip also drops any custom colorizer here, so these colors take over.
    */
   public void setSelectedIndicatorColors(int... colors) {
      this.tabStrip.setSelectedIndicatorColors(colors);
   }

   public SlidingTabStrip getTabStrip() {
      return tabStrip;
   }
}
