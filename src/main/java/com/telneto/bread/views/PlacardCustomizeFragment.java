/*
 * Edits a menu item's modifier groups across pages of a ViewPager and returns the chosen
 * components to the caller as an activity result. Most state lives in the CustomizeWorkerFragment
 * found by tag in the parent fragment manager. onCreate seeds the worker with the opt set, the
 * cafe id and any persisted components. onResume either shows the loaded product or starts the
 * cafe menu load and the product fetch. The save button is enabled only when the worker's
 * customization validates and has no stocked-out items. updateGroupHeader and reset recompute that
 * state. Closing after changes asks whether to save first.
 */
package com.telneto.bread.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.models.ModifierGroup;
import com.telneto.bread.common.models.ProductComponentPersist;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.common.views.SlidingTabLayout;
import com.telneto.bread.fetchtasks.CustomizeProductFetchTask;

import app.main.core.adapters.CustomizePagerAdapter;
import app.main.core.adapters.GroupAdapter;
import app.main.core.contracts.ResettableView;
import app.main.core.customize.CafeMenuCallback;
import app.main.core.customize.CustomizeProductCallback;
import app.main.core.customize.CustomizeWorkerFragment;
import analytics2.AnalyticsTracker;
import com.telneto.bread.network.utils.GlobalConfigModel;
import app.main.core.data.product.ProductCustomization;
import app.main.core.data.product.ProductRepository;
import app.di2.DaggerAppComponent;
import app.main.core.models.CategoryLoader;
import app.main.core.session.DataRepository;
import d.a.a.r.i.ClickListener;
import app.main.core.ui.listeners.CustomizeSelectionListener;
import app.location.SnackbarStyle;
import app.main.core.ui.widgets.ConfirmDialog;
import app.main.core.ui.widgets.OptionsHelper;
import com.telneto.bread.common.utils.SnackbarHelper;

import util.product.stock.checks.ListFormatter;

import h.i.c.a_2;
import h.m.b.x;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlacardCustomizeFragment extends BaseOmniFragment
        implements ResettableView, CustomizeSelectionListener {

    @Inject
    public GlobalConfigModel customizeRepository;
    @Inject
    public DataRepository cafeSession;
    @Inject
    public OptionsHelper selectionTracker;
    @Inject
    public SnackbarHelper snackbar;

    /**
     * Parent fragment manager, used to find the worker fragment by its tag.
     */
    public x parentFragmentManager;
    public Context context;
    public CustomizePagerAdapter customizePagerAdapter;
    public OmniAppBar appBar;
    public ImageButton closeButton;
    public TelnetoButton saveButton;
    public TelnetoTextView itemNameText, priceText, caloriesText;
    public ConfirmDialog discardDialog;
    public RecyclerView ingredientsList;
    public GroupAdapter groupAdapter;
    public ViewPager pager;
    public SlidingTabLayout tabLayout;

    public String itemName;
    public String categoryName;
    /**
     * Selection count of the group on the current page, as last computed by updateGroupHeader;
     * reset reads it again later.
     */
    public int selectedCount;
    public ProductCustomization productCustomization;
    public boolean visualCustomizations;
    /**
     * Starts from the MODIFIER_GROUP_INDEX argument, is replaced by the saved page on recreation,
     * and is refreshed only in onSaveInstanceState, not on every swipe.
     */
    public int pagerCurrentItem = 0;

    public final CustomizeWorkerFragment findCustomizeFragment() {
        // The tag matches the class simple name that PlacardCustomizeActivity used when adding the
        // worker; the result is null if the worker is absent.
        return (CustomizeWorkerFragment) parentFragmentManager
                .I(CustomizeWorkerFragment.class.getSimpleName());
    }

    /**
     * Without a worker the button stays disabled. With a worker but no customization it is
     * enabled. Otherwise the customization must validate and have no stocked-out items: a valid
     * customization with one stocked-out item leaves it disabled.
     */
    public final void updateSaveButton() {
        boolean valid = false;
        if (findCustomizeFragment() != null) {
            CustomizeWorkerFragment worker = findCustomizeFragment();
            ProductCustomization customization = worker.productCustomization;
            if (customization != null) {
                List<String> stockedOutItems = ListFormatter.getStockedOutItems(customization,
                        worker.menuData, worker.productDetails);
                valid = worker.productCustomization.validate().valid && stockedOutItems.isEmpty();
            } else {
                valid = true;
            }
        }
        saveButton.setEnabledState(valid);
    }

    /**
     * Called only from the assortment page listener, where the page position is used directly as
     * the modifier group index.
     */
    public final void warnStockedOutGroup(int position) {
        ModifierGroup group = (ModifierGroup) productCustomization.getModifierGroups().get(position);
        if (group != null) {
            CustomizeWorkerFragment worker = findCustomizeFragment();
            // Shows the snackbar only when this group contains stocked-out items, given the
            // worker's menu data, product details and customization.
            if (ListFormatter.hasStockedOutItems(group, worker.menuData, worker.productDetails,
                    worker.productCustomization)) {
                snackbar.show(getView(), getResources(), R.string.remove_stocked_out_items_and_replace,
                        SnackbarStyle.DARK);
            }
        }
    }

    public final void setPriceAndCaloriesVisible(boolean visible) {
        if (visible) {
            caloriesText.setVisibility(View.VISIBLE);
            // Price visibility depends on the category name through the worker, whereas calories
            // are simply shown.
            priceText.setVisibility(findCustomizeFragment().getPriceVisibility(categoryName));
        } else {
            caloriesText.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
        }
    }

    public void updateGroupHeader(boolean isSingleScreenGroup) {
        // For assortments the page index is the group index; otherwise the group index is the page
        // index minus one, so page 3 maps to group 2.
        int position = findCustomizeFragment().isAssortment() ? pager.getCurrentItem()
                     : pager.getCurrentItem() - 1;

        ModifierGroup group = (ModifierGroup) productCustomization.getModifierGroups().get(position);
        int maxAllowed = group.getMaxAllowed();
        selectedCount = productCustomization.getSelectedCount(group);
        // The header shows the selected count against the group's maximum, for example 2 of 3.
        itemNameText.setText(getString(R.string.customization_assortment_item_name,
                selectedCount, maxAllowed));

        // With maxAllowed 3, a count of 0 hides price and calories, 1 to 3 shows them, and 4
        // leaves their visibility as it was.
        if (selectedCount == 0) {
            setPriceAndCaloriesVisible(false);
        } else if (selectedCount <= maxAllowed) {
            setPriceAndCaloriesVisible(true);
        }
        updateSaveButton();

        // The count header is hidden for single-screen groups and shown otherwise.
        itemNameText.setVisibility(isSingleScreenGroup ? View.GONE : View.VISIBLE);
    }

    @Override
    public void reset() {
        // Does nothing unless the fragment is resumed, which is also when the views and the save
        // listener have been set up.
        if (isResumed()) {
            priceText.setText("");
            caloriesText.setText("");
            CustomizeWorkerFragment worker = findCustomizeFragment();
            // Drops the worker's cached result and marks the customization as changed before
            // asking the worker to refresh it.
            worker.cachedResult = null;
            ProductCustomization productCustomization = worker.productCustomization;
            productCustomization.customized = true;
            worker.refreshCustomization();


            // With a selection limit, price and calories show only if the last computed
            // selectedCount is above zero; non-assortments always show them; assortments without a
            // limit keep their current visibility.
            if (findCustomizeFragment().hasSelectionLimit()) {
                setPriceAndCaloriesVisible(selectedCount > 0);
            } else if (!findCustomizeFragment().isAssortment()) {
                setPriceAndCaloriesVisible(true);
            }
            updateSaveButton();
            groupAdapter.notifyDataSetChanged();
            // This reads the fragment's own productCustomization field, not the worker's
            // customization held in the local of the same name above.
            if (this.productCustomization.stockedOut) {
                int itemIndex = findCustomizeFragment().findStockedOutGroupIndex();
                // The Next action is offered only when a stocked-out group exists (index above -1)
                // and it is not the page held in pagerCurrentItem; tapping it jumps the pager to
                // that group.
                if (itemIndex != pagerCurrentItem && itemIndex > -1) {
                    snackbar.showWithAction(getView(), getResources(), R.string.remove_stocked_out_items_and_replace,
                            SnackbarStyle.DARK, R.string.next, new ClickListener() {
                                @Override
                                public void onViewClicked(View v) {
                                    pager.setCurrentItem(itemIndex);
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context and parent fragment manager are cached first because the worker lookup and the
        // dialog below both need them.
        context = getContext();
        parentFragmentManager = getParentFragmentManager();

        DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
        this.analytics = appComponent.analyticsProvider.get();
        this.globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        this.handler = new AnalyticsTracker();
        this.sharedPreferences = appComponent.sharedPreferences;
        this.snackbarHelper = new SnackbarHelper();
        this.customizeRepository = appComponent.getGlobalConfigModelProvider().get();
        this.cafeSession = appComponent.dataRepository();
        this.selectionTracker = new OptionsHelper();
        this.snackbar = new SnackbarHelper();

        // All arguments come from the intent extras that PlacardCustomizeActivity passes to this
        // fragment; the visual flag defaults to false and the category name to an empty string.
        long optSetId = getArguments().getLong("OPT_SET_ID_KEY");
        itemName = getArguments().getString("ITEM_NAME");
        pagerCurrentItem = getArguments().getInt("MODIFIER_GROUP_INDEX");
        visualCustomizations = getArguments().getBoolean("com.telneto.bread.extra.VISUAL_CUSTOMIZATIONS", false);
        categoryName = getArguments().getString("CATEGORY_NAME", "");
        ArrayList<ProductComponentPersist> persistedProductComponents = null;
        // Saved state overrides the argument page and components. Saved components exist only if
        // the customization was loaded at save time, so they may be null here.
        if (savedInstanceState != null) {
            pagerCurrentItem = savedInstanceState.getInt("PAGER_CURRENT_ITEM", 0);
            persistedProductComponents =
                    savedInstanceState.getParcelableArrayList("PRODUCT_COMPONENTS");
        } else {
            persistedProductComponents =
                    getArguments().getParcelableArrayList("PRODUCT_COMPONENTS");
        }

        discardDialog = new ConfirmDialog(context);
        // Yes dismisses the prompt and runs the save button's click, which still validates first
        // and may only show a message.
        discardDialog.setPositiveListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                discardDialog.dismiss();
                saveButton.callOnClick();
            }
        });
        // No dismisses the prompt and leaves without returning a result.
        discardDialog.setNegativeListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                discardDialog.dismiss();
                getActivity().onBackPressed();
            }
        });

        // The worker must already be in the parent fragment manager; without it the lines below
        // throw a NullPointerException.
        CustomizeWorkerFragment worker = findCustomizeFragment();
        worker.fragmentManager = worker.getParentFragmentManager();
        CategoryLoader categoryLoader = worker.categoryLoader;
        // The opt set is looked up by the current menu key and the optSetId argument.
        worker.optSet = categoryLoader.optSetRepository.getOptSet(categoryLoader.menuState.getMenuKey(), optSetId);
        // Without a selected cafe the id is stored as 0, which onResume later replaces with a
        // fixed id.
        worker.cafeId = worker.cafeSession.hasCafe() ? worker.cafeSession.getCafe().getCafeId() : 0L;
        // Hands the restored or passed-in components to the worker so that it can apply them when
        // it builds the customization.
        worker.persistedComponents = persistedProductComponents;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_placard_customize, container, false);
        PlacardCustomizeActivity act = (PlacardCustomizeActivity) getActivity();
        // Throws ClassCastException unless hosted by PlacardCustomizeActivity.
        act.animateViewEnterBottom(v);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        pager.e();
        if (productCustomization != null) {
            // Detaching in onPause means customization changes stop reaching this fragment while
            // it is not in the foreground.
            productCustomization.listeners.remove(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set here rather than in onViewCreated, but saveButton already exists
        // because onViewCreated runs before onResume.
        saveButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                app.main.core.ui.widgets.ValidationResult validity =
                        productCustomization.validate();
                if (validity.valid) {
                    Intent data = new Intent();
                    ArrayList<ProductComponentPersist> customizations = productCustomization.getComponents();
                    data.putExtra("PRODUCT_IS_CUSTOMIED", productCustomization.customized);
                    // On success the caller receives the customized flag and the component list
                    // under these keys with RESULT_OK; back then runs the host's exit animation.
                    data.putParcelableArrayListExtra("PRODUCT_COMPONENTS", customizations);
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().onBackPressed();
                } else {
                    // When validation fails, the user sees the validation message and the screen
                    // stays open.
                    snackbar.showMessage(getView(), getResources(), validity.message,
                            SnackbarStyle.DARK);
                }
            }
        });
        closeButton.setVisibility(View.VISIBLE);

        CustomizeWorkerFragment worker = findCustomizeFragment();
        // Both the customization and the product details must be present to skip loading.
        boolean productAndCustomizationsLoaded =
                worker.productCustomization != null && worker.productDetails != null;
        if (productAndCustomizationsLoaded) {
            worker.showLoadedProduct();
        } else {
            // fall back to a default cafe id when none is selected
            if (worker.cafeId == 0L) {
                worker.cafeId = 500000L;
            }
            // Starts the cafe menu load, with its result handled by a CafeMenuCallback bound to
            // the worker.
            ProductRepository.instance.loadCafe(worker.cafeId, worker.configModel.getMenuOptions(),
                    new CafeMenuCallback(worker));
            // The fetch task is created once per worker and kept, so a later resume does not start
            // a second fetch.
            if (worker.fetchTask == null) {
                worker.fetchTask =
                        new CustomizeProductFetchTask(worker.optSet.getItemId());
                worker.fetchTask.setCallback(new CustomizeProductCallback(worker));
                if (!worker.fetchTask.isRunning()) {
                    worker.fetchTask.execute();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager's current page so that onCreate can reopen the same tab after
        // recreation.
        pagerCurrentItem = pager.getCurrentItem();
        outState.putInt("PAGER_CURRENT_ITEM", pagerCurrentItem);
        // Components are saved only once loaded; otherwise onCreate falls back to no persisted
        // components.
        if (productCustomization != null && productCustomization.isLoaded()) {
            outState.putParcelableArrayList("PRODUCT_COMPONENTS", productCustomization.getComponents());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appBar = view.findViewById(R.id.appbar_placard_customize);
        // The visual mode hides the app bar shadow and uses a warm grey background; other modes
        // use white with the shadow shown.
        appBar.getBottomShadow().setVisibility(visualCustomizations ? View.GONE : View.VISIBLE);
        // touches the compat helper's lock field; the value is unused
        Object lock = a_2.a;
        appBar.setBackgroundColor(visualCustomizations ?
                context.getColor(R.color.warm_grey) :
                context.getColor(R.color.white));

        closeButton = appBar.getCloseDarkButton();
        closeButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View view) {
                if (productCustomization != null && productCustomization.customized) {
                    discardDialog.showPrompt("Want to save your changes?", null, "Yes, please", "No, thanks");
                } else {
                    getActivity().onBackPressed();
                }
            }
        });
        closeButton.setContentDescription(getString(R.string.close));

        TextView headerText;
        if (visualCustomizations) {
            // The visual mode puts the header on the left offset slot; other modes use the
            // centered title.
            headerText = appBar.getLeftOffsetHeaderText();
        } else {
            headerText = appBar.getCenterText();
        }
        headerText.setText(getString(R.string.customize));
        headerText.setVisibility(View.VISIBLE);

        ingredientsList = view.findViewById(R.id.recycler_current_ingredients);
        // The horizontal ingredients list appears only in visual mode, and the details layout
        // appears only outside it.
        ingredientsList.setVisibility(visualCustomizations ? View.VISIBLE : View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        ingredientsList.setLayoutManager(linearLayoutManager);

        View contentLayout = view.findViewById(R.id.layout_customization_details);
        contentLayout.setVisibility(visualCustomizations ? View.GONE : View.VISIBLE);

        pager = view.findViewById(R.id.customize_view_pager);
        // The pager's pages are hosted in this fragment's child fragment manager.
        customizePagerAdapter = new CustomizePagerAdapter(getChildFragmentManager(), this);
        pager.setAdapter(customizePagerAdapter);

        tabLayout = view.findViewById(R.id.placard_customize_sliding_tab_layout);
        tabLayout.setSelectedIndicatorColors(context.getColor(R.color.medium_green));

        // The page listener is registered only for assortments: each page change recomputes the
        // header and save state and warns about stocked-out items.
        if (findCustomizeFragment().isAssortment()) {
            tabLayout.setOnPageChangeListener(new ViewPager.j_2() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // no-op
                }

                @Override
                public void onPageSelected(int position) {
                    updateGroupHeader(false);
                    warnStockedOutGroup(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // no-op
                }
            });
        }
        saveButton = view.findViewById(R.id.button_save);
        // Runs before onResume, so the button starts out enabled or disabled to match whatever the
        // worker already holds.
        updateSaveButton();
        itemNameText = view.findViewById(R.id.textview_item_name);
        itemNameText.setText(getString(R.string.customize_item_name, itemName));
        priceText = visualCustomizations ?
                appBar.getPriceText() : view.findViewById(R.id.textview_item_price);
        caloriesText = visualCustomizations ?
                appBar.getCaloriesText() : view.findViewById(R.id.textview_item_calories);
        priceText.setVisibility(findCustomizeFragment().getPriceVisibility(categoryName));
        caloriesText.setVisibility(View.VISIBLE);
    }
}
