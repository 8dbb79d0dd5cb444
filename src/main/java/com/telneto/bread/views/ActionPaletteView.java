/*
 * Shows up to three tappable sections for a product placard and opens a selection drawer when one
 * is tapped. setupActionPalette inflates the layout, hides every section and separator, and
 * attaches one click handler per section; it must run before any view field is used. The first
 * section opens a size or preparation list, the second a sides or preparation list, and the third
 * a quantity picker whose upper bound comes from day-offset rules. Each handler reads and writes
 * state on the PlacardDetailsFragment held in actionPaletteClickListener, so that listener must be
 * set before any tap.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.telneto.bread.R;
import com.telneto.bread.common.models.ActionPalette;
import com.telneto.bread.common.models.Cart;
import com.telneto.bread.common.models.DayOffset;
import com.telneto.bread.common.models.ModifierItem;
import com.telneto.bread.common.models.OptSet;
import com.telneto.bread.common.models.ProductAvailability;
import com.telneto.bread.common.models.QuantityRuleSet;
import com.telneto.bread.common.models.SideItem;
import com.telneto.bread.common.models.VisibleItems;
import com.telneto.bread.common.views.TelnetoTextView;

import com.telneto.bread.callbacks.CheckoutHost;
import com.telneto.bread.state.PlacardState;
import com.telneto.bread.helpers.SideItemsFilter;
import com.telneto.bread.helpers.DataRepository;
import d.a.a.r.i.ClickListener;
import com.telneto.bread.ui.listeners.ListenerHolder;
import com.telneto.bread.ui.drawers.QuantitySelectorDrawer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class ActionPaletteView extends RelativeLayout {

    /**
     * The first and second handlers read these palettes to choose a drawer, but they fetch them
     * through the fragment's actionPaletteView field, so the palettes must be set on that view.
     */
    public ActionPalette firstLayoutActionPalette;
    public ActionPalette secondLayoutActionPalette;

    public TelnetoTextView firstSectionTitle;
    public TelnetoTextView secondSectionTitle;
    public TelnetoTextView thirdSectionTitle;
    public TelnetoTextView firstSectionBody;
    public TelnetoTextView secondSectionBody;
    public TelnetoTextView thirdSectionBody;
    public ConstraintLayout firstLayout;
    public ConstraintLayout secondLayout;
    public ConstraintLayout thirdLayout;
    public View firstSecondSeparator;
    public View secondThirdSeparator;

    /**
     * Every click handler casts this to PlacardDetailsFragment. Any other CheckoutHost makes a tap
     * throw ClassCastException, and a null value makes it throw NullPointerException.
     */
    public CheckoutHost actionPaletteClickListener;

    /**
     * None of the constructors inflate anything, so the view stays empty until setupActionPalette
     * runs.
     */
    public ActionPaletteView(Context context) {
        super(context);
    }

    public ActionPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionPaletteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ActionPalette getFirstLayoutActionPalette() {
        return firstLayoutActionPalette;
    }

    public ActionPalette getSecondLayoutActionPalette() {
        return secondLayoutActionPalette;
    }

    public void setActionPaletteClickListener(CheckoutHost actionPaletteClickListener) {
        this.actionPaletteClickListener = actionPaletteClickListener;
    }

    public void setFirstLayoutActionPalette(ActionPalette firstLayoutActionPalette) {

        this.firstLayoutActionPalette = firstLayoutActionPalette;
    }

    public void setSecondLayoutActionPalette(ActionPalette secondLayoutActionPalette) {
        this.secondLayoutActionPalette = secondLayoutActionPalette;
    }

    public void setupActionPalette() {
        // Inflates into this view, so the findViewById calls below search the newly added
        // children.
        inflate(getContext(), R.layout.view_action_palette, this);
        firstLayout = findViewById(R.id.action_palette_three_first_layout);
        secondLayout = findViewById(R.id.action_palette_three_second_layout);
        thirdLayout = findViewById(R.id.action_palette_three_third_layout);
        firstSectionTitle = findViewById(R.id.action_palette_three_section_first_title);
        secondSectionTitle = findViewById(R.id.action_palette_three_section_second_title);
        thirdSectionTitle = findViewById(R.id.action_palette_three_section_third_title);
        firstSectionBody = findViewById(R.id.action_palette_three_section_first_body);
        secondSectionBody = findViewById(R.id.action_palette_three_section_second_body);
        thirdSectionBody = findViewById(R.id.action_palette_three_section_third_body);
        firstSecondSeparator = findViewById(R.id.first_second_layout_separator);
        secondThirdSeparator = findViewById(R.id.second_third_layout_separator);

        // All sections and both separators start hidden. Nothing in this class shows them again,
        // so their visibility has to be set from outside after setup.
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);
        thirdLayout.setVisibility(View.GONE);
        firstSecondSeparator.setVisibility(View.GONE);
        secondThirdSeparator.setVisibility(View.GONE);

        firstLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                PlacardDetailsFragment placardDetailsFragment= ((PlacardDetailsFragment)actionPaletteClickListener);
                placardDetailsFragment.onActionPaletteClicked();
                ActionPalette actionPalette = placardDetailsFragment.actionPaletteView.getFirstLayoutActionPalette();

                // With the size toggle on, a size palette switches straight to the alternate opt
                // set and no drawer opens. Objects.equals keeps a null group from throwing; a null
                // group matches no branch, so only onActionPaletteClicked runs.
                if (placardDetailsFragment.configModel.isSizeToggleEnabled() && Objects.equals(actionPalette.getGroup(), "size")) {
                    placardDetailsFragment.getPlacardModel().selectOptSet(placardDetailsFragment.getPlacardModel().getAlternateOptSet());
                } else {
                    placardDetailsFragment.optSets = placardDetailsFragment.getPlacardModel().getOptSets();
                    if (Objects.equals(actionPalette.getGroup(), "size")) {
                        List<OptSet> stockedOutItems= new ArrayList<>();

                        // Tags each opt set with its availability against the current stock info
                        // and collects the stocked-out ones.
                        for (OptSet optSet: placardDetailsFragment.optSets) {
                            ProductAvailability productAvailability= placardDetailsFragment.availabilityHelper.getAvailability(optSet, placardDetailsFragment.getPlacardModel().getStockInfo());

                            optSet.setProductAvailability(productAvailability);

                            if (productAvailability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_OPTSET) {
                                stockedOutItems.add(optSet);
                            }
                        }
                        //Remove all stockedOutItems and add them to end of list
                        placardDetailsFragment.optSets.removeAll(stockedOutItems);
                        // Together with the removeAll above, this moves stocked-out sets to the
                        // end of the fragment's optSets list in their original order. For example,
                        // S, M (stocked out), L becomes S, L, M.
                        placardDetailsFragment.optSets.addAll(stockedOutItems);

                        // Copies the opt sets into a list typed as VisibleItems, which is the list
                        // type the drawer's items field is given.
                        ArrayList<VisibleItems> optSets = new ArrayList<>(placardDetailsFragment.optSets.size());
                        optSets.addAll(placardDetailsFragment.optSets);

                        PlacardActionDrawer drawer = new PlacardActionDrawer();

                        // The highlighted row is the fragment's current size index, stored on the
                        // fragment as selectedPosition before it is passed to the drawer.
                        placardDetailsFragment.selectedPosition = placardDetailsFragment.getSelectedSizeIndex();
                        drawer.setup(placardDetailsFragment.hostActivity, placardDetailsFragment.dataRepository, placardDetailsFragment.listenerHolder, placardDetailsFragment.selectedPosition, "size");
                        drawer.message = actionPalette.getMessageI18n();
                        drawer.items = optSets;
                        drawer.listener = ((PlacardDetailsFragment)actionPaletteClickListener);
                        drawer.show(placardDetailsFragment.drawerFragmentManager, drawer.getTag());
                    } else if (Objects.equals(actionPalette.getGroup(), "prepared")) {
                        placardDetailsFragment.modifierItems  = placardDetailsFragment.getPlacardModel().getPlacardState().modifierItems;

                        ArrayList<VisibleItems> modifiers = new ArrayList<>(placardDetailsFragment.modifierItems.size());
                        modifiers.addAll(placardDetailsFragment.modifierItems);

                        PlacardActionDrawer drawer = new PlacardActionDrawer();
                        PlacardState placardState = placardDetailsFragment.getPlacardModel().getPlacardState();

                        int i = 0;
                        int index = 0;

                        // Finds the drawer's starting row, which is 0 when no modifier is
                        // selected. The loop has no break, so among equal items the last match
                        // wins, and if nothing matches the index stays 0. For example, modifiers
                        // A, B, C with B selected give index 1.
                        if (placardState.selectedModifier == null) {
                            index = 0;
                        } else {
                            for (ModifierItem item : placardState.modifierItems) {
                                if (item.equals(placardState.selectedModifier)) {
                                    index = i;
                                }
                                i++;
                            }
                        }

                        placardDetailsFragment.selectedPosition = index;

                        drawer.setup(placardDetailsFragment.hostActivity, placardDetailsFragment.dataRepository, placardDetailsFragment.listenerHolder, index, "prepared");

                        // The message comes from the prepared modifier group's palette rather than
                        // the tapped palette. When that group has no palette, the drawer's default
                        // message is kept.
                        if (placardDetailsFragment.preparedModifierGroup.getActionPalette() != null) {
                            drawer.message = placardDetailsFragment.preparedModifierGroup.getActionPalette().getMessageI18n();
                        }
                        drawer.items = modifiers;
                        drawer.listener = ((PlacardDetailsFragment)actionPaletteClickListener);
                        drawer.show(placardDetailsFragment.drawerFragmentManager, drawer.getTag());
                    }
                }
            }
        });
        secondLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                PlacardDetailsFragment placardDetailsFragment= ((PlacardDetailsFragment)actionPaletteClickListener);
                placardDetailsFragment.onActionPaletteClicked();
                ActionPalette actionPalette = placardDetailsFragment.actionPaletteView.getSecondLayoutActionPalette();

                // Only the sides and prepared groups open a drawer here; for any other group, the
                // onActionPaletteClicked call above is all that runs.
                if (Objects.equals(actionPalette.getGroup(), "sides")) {
                    PlacardState placardState = placardDetailsFragment.getPlacardModel().getPlacardState();
                    List<SideItem> sideItems = placardState.sidesProduct.getSideItems();
                    // The drawer lists only the side items that pass the state's filter criteria.
                    List<SideItem> filteredItems = new SideItemsFilter().filterSideItems(sideItems, placardState.filterCriteria);

                    ArrayList<VisibleItems> sideItemsList = new ArrayList<>(filteredItems.size());
                    sideItemsList.addAll(filteredItems);

                    PlacardActionDrawer drawer = new PlacardActionDrawer();

                    FragmentActivity activity = placardDetailsFragment.getActivity();
                    DataRepository dataModel = placardDetailsFragment.dataRepository;
                    ListenerHolder listener = placardDetailsFragment.listenerHolder;

                    PlacardState currentState = placardDetailsFragment.getPlacardModel().getPlacardState();

                    SideItemsFilter sidesFilter = new SideItemsFilter();
                    List<SideItem> notHiddenSideItems = new SideItemsFilter().filterSideItems(
                        currentState.sidesProduct.getSideItems(), currentState.filterCriteria
                    );

                    // Position of the selected side within the filtered sides
                    int selectedIndex = sidesFilter.indexOfSelectedSide(notHiddenSideItems, currentState.selectedSide);

                    String group = "sides";

                    // The selected index is computed within a list filtered from the same items
                    // and criteria as the drawer's rows, so the highlight lines up with the shown
                    // rows.
                    drawer.setup(activity, dataModel, listener, selectedIndex, group);

                    String sidesMessage = actionPalette.getMessageI18n();

                    // A null message leaves the drawer's own default in place.
                    if (sidesMessage != null) {
                        drawer.message = sidesMessage;
                    }
                    drawer.items = sideItemsList;

                    drawer.listener = ((PlacardDetailsFragment) actionPaletteClickListener);
                    drawer.show(placardDetailsFragment.drawerFragmentManager, drawer.getTag());
                } else if (Objects.equals(actionPalette.getGroup(), "prepared")) {
                    placardDetailsFragment.optSets = placardDetailsFragment.getPlacardModel().getOptSets();
                    placardDetailsFragment.modifierItems = placardDetailsFragment.getPlacardModel().getPlacardState().modifierItems;

                    ArrayList<VisibleItems> modifierItems = new ArrayList<>(placardDetailsFragment.modifierItems.size());
                    modifierItems.addAll(placardDetailsFragment.modifierItems);

                    PlacardActionDrawer drawer = new PlacardActionDrawer();
                    // Unlike the first section's prepared path, the starting row is the fragment's
                    // stored preparedPosition rather than the result of a search for the selected
                    // modifier.
                    drawer.setup(placardDetailsFragment.getActivity(), placardDetailsFragment.dataRepository, placardDetailsFragment.listenerHolder, placardDetailsFragment.preparedPosition, "prepared");

                    if (actionPalette.getMessageI18n() != null) {
                        drawer.message = actionPalette.getMessageI18n();
                    }
                    drawer.items = modifierItems;
                    drawer.listener = ((PlacardDetailsFragment) actionPaletteClickListener);
                    drawer.show(placardDetailsFragment.drawerFragmentManager, drawer.getTag());

                }
            }
        });
        thirdLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                PlacardDetailsFragment placardDetailsFragment= ((PlacardDetailsFragment)actionPaletteClickListener);
                placardDetailsFragment.onActionPaletteClicked();
                // getSelectedItem must be non-null here, since its rule set is read without a
                // check.
                QuantityRuleSet quantityRuleSet = placardDetailsFragment.getPlacardModel().getSelectedItem().getQuantityRuleSet();
                Cart cart = placardDetailsFragment.cartModel.cart;

                // Default upper bound, kept when there are no rules or no rule matches.
                int quantityLimit = 10;

                if (quantityRuleSet != null) {
                    DayOffset dayOffset = null;
                    // With no cart there is no fulfillment date, so the first rule whose from and
                    // to offsets are equal supplies the limit. For example, rules 0–0 with limit 5
                    // and 1–3 with limit 8 give 5.
                    if (cart == null) {
                        Iterator<DayOffset> iterator = quantityRuleSet.getDayOffset().iterator();
                        while (iterator.hasNext()) {
                            dayOffset = iterator.next();

                            if (dayOffset.getToOffset() - dayOffset.getFromOffset() == 0) {
                                quantityLimit = dayOffset.getQuantityLimit();
                                break;
                            }
                        }
                    } else {
                        // Once a cart exists, its summary and fulfillment time are used without
                        // null checks.
                        DateTime fulfillmentTime = cart.getCartSummary().getFulfillmentTime();
                        DateTime now = DateTime.now();

                        // Calendar days from today to fulfillment, also across a year end. A
                        // fulfillment date earlier than today gives a negative offset.
                        int dayOffSet = Days.daysBetween(now.toLocalDate(), fulfillmentTime.toLocalDate()).getDays();

                        // The first rule whose inclusive range holds the day offset wins. With
                        // fulfillment two days ahead, rules 0–1 with limit 4 and 2–6 with limit 12
                        // give 12, and an offset outside every range keeps 10.
                        Iterator<DayOffset> iterator = quantityRuleSet.getDayOffset().iterator();
                        while (iterator.hasNext()) {
                            dayOffset = iterator.next();
                            if (dayOffset.getFromOffset() <= dayOffSet && dayOffSet <= dayOffset.getToOffset()) {
                                quantityLimit = dayOffset.getQuantityLimit();
                                break;
                            }
                        }
                    }
                }

                String message = null;

                // The prompt comes from the selected item's palette first, and otherwise from the
                // selected modifier's parent group palette. When neither exists, the picker gets a
                // null message.
                if (placardDetailsFragment.getPlacardModel().getSelectedItem().getActionPalette() != null) {
                    message = placardDetailsFragment.getPlacardModel().getSelectedItem().getActionPalette().getMessageI18n();
                } else if (placardDetailsFragment.getPlacardModel().getSelectedModifier() != null && placardDetailsFragment.getPlacardModel().getSelectedModifier().getParentModifierGroup() != null && placardDetailsFragment.getPlacardModel().getSelectedModifier().getParentModifierGroup().getActionPalette() != null) {
                    message = placardDetailsFragment.getPlacardModel().getSelectedModifier().getParentModifierGroup().getActionPalette().getMessageI18n();
                }

                QuantitySelectorDrawer quantitySelectorDrawer= new QuantitySelectorDrawer();
                quantitySelectorDrawer.quantityLimit = quantityLimit;
                quantitySelectorDrawer.message = message;
                quantitySelectorDrawer.listener= ((PlacardDetailsFragment)actionPaletteClickListener);
                // The picker opens on the fragment's current quantity and reports back to the
                // fragment as its listener.
                quantitySelectorDrawer.currentQuantity= placardDetailsFragment.currentQuantity;
                quantitySelectorDrawer.show(placardDetailsFragment.drawerFragmentManager, quantitySelectorDrawer.getTag());
            }
        });
    }
}
