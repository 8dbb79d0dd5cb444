/*
 * Shows the signed-in account's past orders for the selected cafe as a vertical list, or an
 * empty-state layout with a button that opens the menu. onCreate pulls its collaborators from the
 * app component. onCreateView wires the app bar's back and add-visit buttons, the list and the
 * host's cart button. Each onStart runs a PastOrdersFetchTask whose callback either builds a fresh
 * adapter and slides the list in, or reveals the empty layout. The host must be a
 * PastOrderListActivity, because onCreateView casts getActivity() to it.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.common.models.PastOrder;
import com.telneto.bread.common.models.PastOrdersListCallParams;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.fetchtasks.PastOrdersFetchTask;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;

import app.main.core.adapters.PastOrdersAdapter;
import app.main.core.contracts.PastOrdersListener;
import app.auth2.AuthManager;
import com.telneto.bread.network.utils.MainLoopHandler;
import app.di2.DaggerAppComponent;
import com.telneto.bread.order.CafeSelectionManager;
import com.telneto.bread.order.CartModel;
import d.a.a.r.i.ClickListener;
import com.telneto.bread.common.utils.SnackbarHelper;

import h.i.c.a_2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class PastOrderListFragment extends BaseOmniFragment implements PastOrdersListener {

    @Inject
    public DateFormatter dateFormatter;
    @Inject
    public CartModel pastOrdersRepository;
    @Inject
    public AuthManager restaurantManager;
    @Inject
    public CafeSelectionManager sessionManager;
    public Context context;

    public OmniAppBar appBar;

    public NestedScrollView pastOrdersScrollView;

    public RecyclerView pastOrdersList;
    public RelativeLayout noPastOrdersLayout;
    /**
     * Null until the first successful fetch, then replaced on every later success.
     */
    public PastOrdersAdapter pastOrdersAdapter;
    /**
     * Borrowed from the host activity and may be null, so every use below checks it first.
     */
    public TelnetoCartButton cartButton;
    /**
     * Cleared on each resume.
     */
    public boolean needsRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected fields are filled by hand from the component's providers, so each one is
        // set here before any view code runs.
        DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
        this.analytics = appComponent.analyticsProvider.get();
        this.globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        this.handler = new MainLoopHandler();
        this.sharedPreferences = appComponent.sharedPreferences;
        this.snackbarHelper = new SnackbarHelper();

        this.pastOrdersRepository = appComponent.getCartModelProvider().get();
        this.sessionManager = appComponent.cafeSelectionManagerProvider.get();
        this.dateFormatter = new DateFormatter();
        this.restaurantManager = appComponent.getAccountManagerProvider().get();
        // Kept for building the layout manager, drawables and the adapter later on.
        this.context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_past_order_list, container, false);
        // Throws ClassCastException if the host is any other activity.
        PastOrderListActivity act = (PastOrderListActivity) getActivity();
        act.animateViewEnterRight(view);

        appBar = view.findViewById(R.id.past_order_appbar);
        appBar.showCenterText(getString(R.string.past_orders));
        ImageButton backButton = appBar.getBackArrow();
        backButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View view) {
                // The back arrow hands off to the activity's own back handling instead of popping
                // this fragment directly.
                getActivity().onBackPressed();
            }
        });
        backButton.setVisibility(View.VISIBLE);

        ImageButton addVisitButton = appBar.getEndImageButton();
        // touches the compat helper's lock field; the value is unused
        Object lock = a_2.a;
        addVisitButton.setImageDrawable(context.getDrawable(R.drawable.ico_add_appbar_dkgrey));
        addVisitButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View view) {
                // The add button in the app bar opens MissedVisitActivity.
                Intent missedCheckinActivity = new Intent(getActivity(), MissedVisitActivity.class);
                startActivity(missedCheckinActivity);
            }
        });
        addVisitButton.setVisibility(View.VISIBLE);

        pastOrdersScrollView = view.findViewById(R.id.layout_past_order_view);
        noPastOrdersLayout = view.findViewById(R.id.layout_no_past_orders);
        TelnetoButton exploreMenuBtn = view.findViewById(R.id.explore_menu);
        pastOrdersList = view.findViewById(R.id.recycler_list_past_orders);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        pastOrdersList.setLayoutManager(linearLayoutManager);
        // On first creation the adapter is still null, so the list stays empty until a fetch
        // succeeds.
        pastOrdersList.setAdapter(pastOrdersAdapter);
        exploreMenuBtn.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                Intent menuActivity = new Intent(getActivity(), MenuCategoryActivity.class);
                startActivity(menuActivity);
            }
        });
        // Read after the layout is inflated so that the fetch callbacks can set accessibility
        // order on the host's cart button.
        cartButton = ((PastOrderListActivity) getActivity()).cartButton;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        needsRefresh = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the cart's fulfillment time as the time bound when one is set, and the current
        // moment otherwise, both as DateTime strings.
        String latestLong = pastOrdersRepository.getFulfillmentTime() == null ? DateTime.now().toString() : pastOrdersRepository.getFulfillmentTime().toString();
        // Params are the current cafe id, the account's billing id, the number 10 as text, and the
        // time bound from the line above.
        PastOrdersFetchTask task = new PastOrdersFetchTask(new PastOrdersListCallParams(sessionManager.getCurrentCafeId(), restaurantManager.getAccountStore().getBillingId(), Integer.valueOf(10).toString(), latestLong));
        task.setCallback(new RetrofitTaskCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null result counts as "no past orders" and goes to the else branch, while an
                // empty list still takes the list branch.
                List resultList = (List) result;
                if (resultList != null) {
                    // The raw list is copied into an ArrayList before the task turns it into typed
                    // PastOrder items.
                    ArrayList pastOrdersArrList = new ArrayList<>(resultList);
                    List<PastOrder> pastOrders = task.getPastOrders(pastOrdersArrList);

                    // Each successful fetch builds the adapter anew with the list it returned.
                    pastOrdersAdapter = new PastOrdersAdapter(context, pastOrders, dateFormatter);
                    pastOrdersList.setAdapter(pastOrdersAdapter);
                    // The listener is set after the adapter is attached, so it is wired up before
                    // the user can interact with any row.
                    pastOrdersAdapter.listener = PastOrderListFragment.this;
                    pastOrdersScrollView.setVisibility(View.VISIBLE);
                    // Starts the scroll view 8000 pixels below its place and slides it up over 750
                    // ms; setFillAfter keeps it at the final position.
                    TranslateAnimation ta = new TranslateAnimation(0.0F, 0.0F, 8000.0F, 0.0F);
                    ta.setDuration(750L);
                    ta.setFillAfter(true);
                    pastOrdersScrollView.startAnimation(ta);
                    if (cartButton != null) {
                        // Makes accessibility traversal reach the cart button before the list.
                        cartButton.setAccessibilityTraversalBefore(R.id.recycler_list_past_orders);
                    }
                } else {
                    noPastOrdersLayout.setVisibility(View.VISIBLE);
                    if (cartButton != null) {
                        // With no orders, accessibility traversal reaches the cart button before
                        // the empty-state layout.
                        cartButton.setAccessibilityTraversalBefore(R.id.layout_no_past_orders);
                    }
                }
            }
        });
        // Does not start the task again while a previous call is still running.
        if (!task.isRunning()) {
            task.call();
        }
    }
}
