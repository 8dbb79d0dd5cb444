/*
 * Shows one page of product customization as a list: either the ingredient list of a
 * ModifierManager or the items of one ModifierGroup, chosen by showIngredients when the view is
 * created. Each load reorders the items so that unavailable ones are grouped, builds a
 * CustomizationAdapter from the injected repositories and the caller-set fields, and installs it
 * on the list view. The caller must assign modifierManager, modifierGroup, scheduleAndStockout,
 * pricingHelper and showIngredients before onViewCreated runs, because the load methods read them
 * directly. Modifier changes arrive through onModifiersChanged.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.models.ModifierGroup;
import com.telneto.bread.common.models.ModifierItem;
import com.telneto.bread.common.models.ProductAvailability;
import com.telneto.bread.common.models.ScheduleAndStockout;

import omni.app.core.adapters.CustomizationAdapter;
import app.di2.DaggerAppComponent;
import omni.app.core.domain.customization.ModifierManager;
import analytics2.AnalyticsTracker;
import omni.app.core.pricing.PricingHelper;
import app.availability.AvailabilityChecker;
import omni.app.core.product.DataRepository;
import com.telneto.bread.common.utils.SnackbarHelper;
import omni.app.core.ui.listeners.ModifierChangeListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlacardCustomizePageFragment extends BaseOmniFragment implements ModifierChangeListener {
    @Inject
    public DataRepository productModel;
    @Inject
    public AvailabilityChecker availabilityModel;

    public ListView listView;
    public CustomizationAdapter customizationAdapter;
    public ModifierGroup modifierGroup;
    public ModifierManager modifierManager;
    public ScheduleAndStockout scheduleAndStockout;
    public Context context;
    public FragmentManager fragmentManager;
    public boolean showIngredients;
    public PricingHelper pricingHelper;

    /**
     * Combines the context and fragment manager captured in onCreate, the injected repositories
     * and the caller-set state into one adapter, so it is only usable after onCreate has run and
     * those public fields are assigned.
     */
    public final CustomizationAdapter createAdapter(
            List<ModifierItem> allItems, boolean showIngredients) {
        return new CustomizationAdapter(
                availabilityModel, context, modifierManager, fragmentManager, productModel,
                pricingHelper, scheduleAndStockout, R.layout.list_item_customization, allItems,
                showIngredients);
    }

    /**
     * The ingredient list is the manager's own list, so reorderItems rearranges
     * modifierManager.ingredients in place. The getView check skips all work while the fragment
     * has no view, since listView is only found in onViewCreated.
     */
    public final void loadIngredients() {
        if (getView() == null) return;
        List<ModifierItem> allItems = modifierManager.ingredients;
        allItems = reorderItems(allItems);
        customizationAdapter = createAdapter(allItems, true);
        listView.setAdapter(customizationAdapter);
        listView.setSelection(Integer.MIN_VALUE);
        // The tag records which list is shown: a fixed label for ingredients, or the group name in
        // loadModifierGroup.
        listView.setTag("Ingredients");
    }

    public final void loadModifierGroup() {
        // With no group assigned, this returns and leaves whatever adapter was already on the
        // list.
        if (modifierGroup == null) return;
        if (getView() == null) return;
        List<ModifierItem> allItems = modifierGroup.getModifierItems();
        allItems = reorderItems(allItems);
        customizationAdapter = createAdapter(allItems, false);
        listView.setAdapter(customizationAdapter);
        listView.setSelection(Integer.MIN_VALUE);
        listView.setTag(modifierGroup.getName());
    }

    // Moves items that are not available: selected ones to the front, the others to the end.
    public final List<ModifierItem> reorderItems(List<ModifierItem> allItems) {
        ArrayList<ModifierItem> unavailableItems = new ArrayList<>();
        ArrayList<ModifierItem> availableItems = new ArrayList<>();
        for (ModifierItem modifierItem : allItems) {
            if (availabilityModel.getAvailability(modifierItem.getModItemId(),
                    scheduleAndStockout) != ProductAvailability.AVAILABLE) {
                modifierItem.getVariants();
                if (modifierManager.getSelectedItem(modifierItem) != null) {
                    availableItems.add(modifierItem);
                } else {
                    unavailableItems.add(modifierItem);
                }
            }
        }
        // Both groups are removed before either is re-added, so moved items appear only in their
        // new positions; removeAll matches by equals, so every entry equal to a moved item is
        // taken out.
        allItems.removeAll(unavailableItems);
        allItems.removeAll(availableItems);
        allItems.addAll(unavailableItems);
        allItems.addAll(0, availableItems);
        return allItems;
    }

    @Override
    public void onModifiersChanged() {
        if (customizationAdapter != null) {
            if (customizationAdapter.isIngredientList) {
                loadIngredients();
            } else {
                customizationAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        fragmentManager = getParentFragmentManager();
        DaggerAppComponent appComponent = ((DaggerAppComponent) getAppComponent());
        analytics = appComponent.analyticsProvider.get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        handler = new AnalyticsTracker();
        sharedPreferences = appComponent.sharedPreferences;
        snackbarHelper = new SnackbarHelper();
        availabilityModel = appComponent.availabilityChecker();
        productModel = appComponent.dataRepository();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_placard_customize_page, container, false);
    }

    @Override
    public void onDestroy() {
        // Removes this fragment from the manager's listener list so the manager no longer holds it
        // after destruction; the null check covers a manager that was never assigned.
        if (modifierManager != null) {
            modifierManager.listeners.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // listView must be assigned before either load method runs, since both call setAdapter on
        // it.
        listView = view.findViewById(R.id.customization_listview);
        listView.setVerticalScrollBarEnabled(false);
        if (showIngredients) {
            loadIngredients();
        } else {
            loadModifierGroup();
        }
    }
}
