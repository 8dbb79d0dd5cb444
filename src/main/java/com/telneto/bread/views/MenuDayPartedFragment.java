/*
 * Shows the menu as tabs over a ViewPager of categories. onViewCreated wires the app bar, pager
 * and tab layout. onResume registers a page listener; if no categories are held it asks
 * CategoryTabPresenter to load the current menu, otherwise it moves to the presenter's index when
 * the daypart has changed. The fragment is the MenuCategoriesListener given to the presenter, and
 * onCategoriesLoaded fills the shared CategoryPagerAdapter and binds the tabs to the pager.
 * selectTab restyles the tabs and scrolls the strip. Settling on the last page opens
 * RecentsAndFavoritesActivity with request code 111; its result restores selectedIndex.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.common.util.CollectionUtils;
import com.telneto.bread.R;
import com.telneto.bread.common.models.Category;
import com.telneto.bread.common.models.ScheduleAndStockout;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.common.views.SlidingTabLayout;

import app.main.core.adapters.CategoryPagerAdapter;
import app.main.core.callbacks.MenuCategoriesListener;
import analytics2.AnalyticsTracker;
import app.main.core.data.DataRepository;
import app.di2.DaggerAppComponent;
import app.main.core.models.AppPreferences;
import app.main.core.models.DaypartState;
import app.main.core.ui.CategoryTabPresenter;
import com.telneto.bread.common.utils.SnackbarHelper;
import d.a.a.r.i.ClickListener;
import app.main.core.widgets.interaction.TabViewListener;

import h.m.b.x;

import java.util.List;

import javax.inject.Inject;

public class MenuDayPartedFragment extends BaseCategoryFragment implements
        MenuCategoriesListener,
        TabViewListener {

    public static final int defaultPage = 0;
    /**
     * Set in onCreate. Colors, drawables and the presenter all read it, so those paths assume
     * onCreate has run.
     */
    public Context context;
    /**
     * Created lazily in onViewCreated or onCategoriesLoaded. Both check for null, so one adapter
     * and its category list outlive any recreation of the view.
     */
    public CategoryPagerAdapter pagerAdapter;

    public SlidingTabLayout tabLayout;
    public CategoryTabPresenter tabPresenter;
    public ViewPager viewPager;
    /**
     * Stays null until onCategoriesLoaded. onResume treats null or empty as "load again", and
     * bindTabIcon indexes into it, so tabs must not be bound before a load.
     */
    public List<Category> categories;

    @Inject
    public AppPreferences categoryModel;
    @Inject
    public DataRepository imageLoader;

    public OmniAppBar appBar;
    /**
     * Passed to every pager adapter, so the page fragments become children of this fragment.
     */
    public x childFragmentManager;

    /**
     * Written by onCategoriesLoaded and by onResume when the daypart changes. onActivityResult
     * restores it after request 111.
     */
    public int selectedIndex = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        childFragmentManager = getChildFragmentManager();

        DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
        analytics = appComponent.analyticsProvider.get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        handler = new AnalyticsTracker();
        sharedPreferences = appComponent.sharedPreferences;
        snackbarHelper = new SnackbarHelper();
        cartModel = appComponent.getCartModelProvider().get();
        categoryModel = appComponent.appPreferencesProvider.get();
        imageLoader = appComponent.dataRepository();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_menu_dayparted, container, false);

        // Handle animations
        final MenuCategoryActivity parent = (MenuCategoryActivity) getActivity();
        // The cast assumes the host is a MenuCategoryActivity; any other host throws
        // ClassCastException.
        parent.animateViewEnterRight(view);

        return view;
    }

    /**
     * Created on first use with this fragment as its listener. It needs context, so call it only
     * after onCreate.
     */
    public final CategoryTabPresenter getTabPresenter() {
        if (tabPresenter == null) {
            tabPresenter = new CategoryTabPresenter(context, this);
        }
        return tabPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewPager.e();
    }

    /**
     * The icon is tinted white on the selected tab and medium green otherwise, then loaded by the
     * category's image key. The background drawable swaps the same way. position must be below
     * categories.size().
     */
    public void bindTabIcon(View tabView, final int position, final boolean selected) {
        if (tabView != null) {
            String imageKey = categories.get(position).getImageKey();

            //Set the icon's colorFilter to white for background/tab contrast
            SimpleDraweeView icon = tabView.findViewById(R.id.imageview_l1_img);
            icon.setColorFilter(context.getColor(selected ? R.color.white : R.color.medium_green), PorterDuff.Mode.SRC_ATOP);
            imageLoader.loadIcon(icon, imageKey);

            ImageView background = tabView.findViewById(R.id.imageview_l1_background);
            int backgroundImage = selected ? R.drawable.background_l1_tab_selected : R.drawable.background_l1_tab_unselected;
            background.setImageDrawable(context.getDrawable(backgroundImage));
        }
    }

    /**
     * Each tab in the strip is restyled with selected true for the matching index only; only that
     * tab triggers the scroll.
     */
    public final void selectTab(final int position) {
        //Set icons to white for selected tab and color filter for non-selected
        LinearLayout tabStrip = tabLayout.getTabStrip();
        if (tabStrip != null) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                bindTabView(tabStrip.getChildAt(i), i, position == i);

                // Tab Scroll-To-Center Functionality
                if (position==i){
                    DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int width = metrics.widthPixels;

                    // Integer math gives 0 for the first tab and width - width / i otherwise. With
                    // width 1080: i=1 gives 0, i=2 gives 540, i=3 gives 720, i=4 gives 810.
                    int scrollX = i == 0 ? 0 : width - width / i;
                    tabLayout.smoothScrollTo(scrollX, 0);
                }
            }
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cart button is traversed by accessibility before the menu categories
        ((MenuCategoryActivity)getActivity()).cartButton.setAccessibilityTraversalBefore(R.id.menu_categories_view);

        appBar = view.findViewById(R.id.menu_appbar);
        ImageButton backArrow = appBar.getBackArrow();
        // The app-bar arrow goes through the activity's onBackPressed, so it follows the same path
        // as system back.
        backArrow.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                getActivity().onBackPressed();
            }
        });
        backArrow.setVisibility(View.VISIBLE);
        TextView title = appBar.getCenterText();
        title.setText(getString(R.string.our_menu));
        title.setVisibility(View.VISIBLE);

        viewPager = (ViewPager) view.findViewById(R.id.menu_dayparted_view_pager);

        // An adapter kept from an earlier view is reused, so categories already loaded stay on
        // screen without a reload.
        if (pagerAdapter == null) {
            pagerAdapter = new CategoryPagerAdapter(childFragmentManager);
        }

        viewPager.setAdapter(pagerAdapter);

        tabLayout = view.findViewById(R.id.menu_dayparted_tab_layout);
        tabLayout.setSelectedIndicatorColors(context.getColor(R.color.transparent));
        // Tab views are inflated from view_l1_category_tab, with textview_l1_title as the title.
        // This fragment is passed in as the TabViewListener.
        tabLayout.setCustomTabView(R.layout.view_l1_category_tab, R.id.textview_l1_title, this);
    }

    /**
     * Marks the view selected, colors the title green when selected and grey otherwise, and shows
     * the indicator only on the selected tab. The icon and background are handled by bindTabIcon.
     * The null checks let tab views that lack a title or indicator pass.
     */
    public void bindTabView(View mTabView, final int position, final boolean selected) {
        if (mTabView != null) {
            TelnetoTextView textView = mTabView.findViewById(R.id.textview_l1_title);
            ImageView indicator = mTabView.findViewById(R.id.imageview_l1_indicator);
            mTabView.setSelected(selected);

            if (textView != null) {
                textView.setTextColor(context.getColor(selected ? R.color.medium_green : R.color.medium_grey));
            }

            if (indicator != null) {
                indicator.setVisibility(selected ? View.VISIBLE : View.GONE);
            }

            bindTabIcon(mTabView, position, selected);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code used when the last page opens RecentsAndFavoritesActivity. On
        // return the pager jumps back to selectedIndex without a smooth scroll instead of staying
        // on that page.
        if (requestCode == 111) {
            selectTab(selectedIndex);
            viewPager.setCurrentItem(selectedIndex, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewPager.b(new ViewPager.j_2() {

            // Each new listener starts at 0, so until a page is selected the idle check compares
            // against the first page.
            int selectedPage;

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // Do nothing
            }

            @Override
            public void onPageSelected(final int position) {
                selectedPage = position;
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
                // Settling on the last tab opens recents and favorites
                boolean isIdle = state == 0;
                // State 0 is ViewPager's idle state. With 5 tabs, settling on index 4 launches the
                // activity; each later settle on that page launches it again.
                if (isIdle && tabLayout.getTabStrip() != null &&
                        selectedPage == tabLayout.getTabStrip().getChildCount() - 1) {
                    Intent intent = new Intent(getActivity(), RecentsAndFavoritesActivity.class);
                    intent.putExtra("FROM_MENU",true);
                    startActivityForResult(intent, 111);
                }
            }
        });

        // Load categories when none are cached, otherwise reselect the tab if the daypart changed
        if (CollectionUtils.isEmpty(categories)) {
            // The loaded categories come back through onCategoriesLoaded or onCategoriesError on
            // this fragment.
            getTabPresenter().load(categoryModel.getCurrentMenu());
        } else {
            DaypartState daypartState = getTabPresenter().daypartState;
            boolean daypartChanged;
            // The presenter's daypart state stores the last daypart seen. Updating it here makes
            // one change trigger only one reselect, and a null daypart counts as unchanged.
            if (daypartState.menuModel.getDaypart() != null
                    && !daypartState.menuModel.getDaypart().equals(daypartState.lastDaypart)) {
                daypartState.lastDaypart = daypartState.menuModel.getDaypart();
                daypartChanged = true;
            } else {
                daypartChanged = false;
            }
            if (daypartChanged) {
                selectedIndex = getTabPresenter().daypartState.getSelectedIndex();
                viewPager.setCurrentItem(selectedIndex, false);
            }
        }
    }

    @Override
    public void onScheduleAndStockout(ScheduleAndStockout stockout) {
        // Implementation required by interface
    }

    @Override
    public void onCategoriesError() {
        // Errors that arrive while the fragment is not visible are dropped.
        if (isVisible()) showLoadingError();
    }

    @Override
    public void onCategoriesLoaded(final List<Category> categories,
                  final int selectedIndex) {
        // Results that arrive while not visible are dropped and categories keep its old value. If
        // none were held, the next onResume loads again.
        if (isVisible()) {
            this.categories = categories;
            this.selectedIndex = selectedIndex;

            if (this.pagerAdapter == null) {
                this.pagerAdapter = new CategoryPagerAdapter(childFragmentManager);
            }
            CategoryPagerAdapter adapter = this.pagerAdapter;
            // The adapter's own list is emptied and refilled in place, so the adapter keeps the
            // same list object.
            adapter.categories.clear();
            adapter.categories.addAll(this.categories);
            adapter.l();

            // The pager moves to the index before the tab layout is bound to it with that same
            // index.
            this.viewPager.setCurrentItem(selectedIndex, false);
            this.tabLayout.setViewPager(viewPager, false, selectedIndex);
        }
    }
}
