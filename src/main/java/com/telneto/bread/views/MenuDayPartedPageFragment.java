/*
 * Shows one pager page of categories as a vertical RecyclerView. onCreate fetches collaborators
 * from the app component. onViewCreated builds the list, shows the shopping image while categories
 * is empty, then calls refreshCategories. refreshCategories does nothing until categories has
 * entries and the view exists. It then sets a CategoryListAdapter, attaches a
 * CategoryItemClickListener through ListenerHolder, copies categories into the adapter and hides
 * the image.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.models.Category;

import app.main.core.adapters.CategoryListAdapter;
import analytics2.AnalyticsTracker;
import app.availability.AvailabilityChecker;
import app.main.core.data.DataRepository;
import app.di2.DaggerAppComponent;
import app.main.core.listeners.CategoryItemClickListener;
import com.telneto.bread.order.CartModel;
import app.main.core.models.CategoryLoader;
import app.main.core.models.ComboModel;
import com.telneto.bread.common.utils.SnackbarHelper;
import app.main.core.widgets.interaction.ListenerHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MenuDayPartedPageFragment extends BaseOmniFragment {

    @Inject
    public AvailabilityChecker menuService;
    @Inject
    public CartModel menuRepository;
    @Inject
    public ComboModel comboModel;
    @Inject
    public DataRepository imageLoader;
    @Inject
    public CategoryLoader scrollTracker;
    @Inject
    public ListenerHolder viewHelper;

    /**
     * Set in onCreate; both adapter creation and the layout manager read it.
     */
    public Context context;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public CategoryListAdapter categoryAdapter;
    /**
     * Final and created empty; this class only reads it. Whoever fills it must call
     * refreshCategories for the list to appear.
     */
    public final List<Category> categories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = getContext();
        DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
        analytics = appComponent.analyticsProvider.get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        handler = new AnalyticsTracker();
        sharedPreferences = appComponent.sharedPreferences;
        snackbarHelper = new SnackbarHelper();
        menuService = appComponent.availabilityChecker();
        menuRepository = appComponent.getCartModelProvider().get();
        comboModel = appComponent.comboModelProvider.get();
        imageLoader = appComponent.dataRepository();
        scrollTracker = appComponent.categoryLoaderProvider.get();
        viewHelper = new ListenerHolder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_dayparted_page, container, false);
    }

    public final void refreshCategories() {
        // An empty list leaves the empty-state image up and sets no adapter. Without a view,
        // recyclerView may not have been assigned yet.
        if (!categories.isEmpty() && getView() != null) {
            if(categoryAdapter == null) {
                categoryAdapter = new CategoryListAdapter(context, imageLoader);
            }
            // The adapter is set again on every refresh, and a new click listener is attached each
            // time.
            recyclerView.setAdapter(categoryAdapter);

            // Attach the listener to the list
            viewHelper.attach(recyclerView).listener = new CategoryItemClickListener(this);


            if(categoryAdapter == null) {
                categoryAdapter = new CategoryListAdapter(context, imageLoader);
            }
            CategoryListAdapter adapter = categoryAdapter;
            // Clearing first means a second refresh replaces the rows instead of appending
            // duplicates. notifyDataSetChanged then rebinds every row.
            adapter.categories.clear();
            adapter.categories.addAll(categories);
            adapter.notifyDataSetChanged();
            getView().findViewById(R.id.image_view_shopping).setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize the RecyclerView and Adapter
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView = view.findViewById(R.id.recycler_view_menu_dayparted);
        View shopping = view.findViewById(R.id.image_view_shopping);
        // The empty-state image is decided here; refreshCategories hides it once categories load.
        shopping.setVisibility(CollectionUtils.isEmpty(categories) ? View.VISIBLE : View.GONE);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);

        // Covers the case where categories were filled before the view existed.
        refreshCategories();
    }
}
