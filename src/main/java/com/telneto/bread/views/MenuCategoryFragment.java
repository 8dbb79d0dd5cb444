/*
 * Lists menu categories in a RecyclerView, filled by a MenuCategoryPresenter that is given this
 * fragment as its view. onViewCreated finds the list and the app bar. Each onResume reattaches the
 * layout manager, the lazily created adapter and a CategoryItemListener, creates the presenter if
 * needed and asks it to load the stored schedule. onStop clears the presenter's listener and drops
 * the presenter, so the next onResume builds a fresh one; onDestroy releases the list from
 * recyclerHelper. Category data reaches the adapter only through onCategoriesLoaded, which also
 * passes along the last schedule set by setScheduleAndStockout.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telneto.bread.R;
import com.telneto.bread.common.models.Category;
import com.telneto.bread.common.models.ScheduleAndStockout;
import com.telneto.bread.common.views.OmniAppBar;

import d.a.a.a.MenuCategoryPresenter;
import menu.MenuCategoryView;
import d.a.a.e0.AppPreferences;
import com.telneto.bread.order.CartModel;
import d.a.a.e0.MenuStore;
import d.a.a.f0.b.CategoryRepository;
import analytics2.AnalyticsTracker;
import app.availability.AvailabilityChecker;
import d.a.a.i0.DataRepository;
import d.a.a.k0.CategoryItemListener;
import d.a.a.p.CategoryListAdapter;
import d.a.a.r.i.ClickListener;
import d.a.a.r.i.ListenerHolder;
import com.telneto.bread.common.utils.SnackbarHelper;
import app.di2.DaggerAppComponent;

import java.util.List;

import javax.inject.Inject;

import p.a.a_2;

public class MenuCategoryFragment extends BaseCategoryFragment implements MenuCategoryView {
  public OmniAppBar appBar;
  public RecyclerView categoryView;

  public Context appContext;
  public CategoryListAdapter categoryListAdapter;

  /**
   * Both this field and the inherited cartModel are assigned from the same getCartModel() provider
   * in onCreate.
   */
  @Inject public CartModel cartManager;
  @Inject public MenuStore menuStore;
  @Inject public AvailabilityChecker menuRepository;
  @Inject public AppPreferences scheduleRepository;
  @Inject public DataRepository itemProvider;
  @Inject public CategoryRepository categoryRepository;
  @Inject public ListenerHolder recyclerHelper;

  public MenuCategoryPresenter presenter;
  public ScheduleAndStockout scheduleInfo;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    appContext = getContext();
    DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
    this.analytics = appComponent.analyticsTracker.get();
    this.globalConfigModel = appComponent.globalConfig.get();
    this.handler = new AnalyticsTracker();
    this.sharedPreferences = appComponent.sharedPreferences;
    this.snackbarHelper = new SnackbarHelper();

    this.cartModel = appComponent.getCartModel().get();
    menuRepository = appComponent.availabilityChecker();
    cartManager = appComponent.getCartModel().get();
    menuStore = appComponent.menuStore.get();
    scheduleRepository = appComponent.appPreferences.get();
    itemProvider = appComponent.dataRepository();
    categoryRepository = appComponent.categoryRepository();
    // Although it is marked for injection, the holder is created directly, and onDestroy releases
    // the list through it.
    recyclerHelper = new ListenerHolder();

    a_2.a(MenuCategoryFragment.class.getSimpleName());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    View view = inflater.inflate(R.layout.fragment_menu_category, container, false);

    MenuCategoryActivity activity = (MenuCategoryActivity) getActivity();

    activity.animateViewEnterRight(view);

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    recyclerHelper.release(categoryView);
  }

  @Override
  public void onResume() {
    super.onResume();

    LinearLayoutManager layoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);

    categoryView.setNestedScrollingEnabled(false);
    categoryView.setLayoutManager(layoutManager);
    categoryView.setAdapter(getCategoryListAdapter());

    // attach is called on every resume and returns a holder whose listener field receives a new
    // CategoryItemListener bound to this fragment.
    recyclerHelper.attach(categoryView).listener = new CategoryItemListener(this);

    // Because onStop sets presenter to null, this branch runs on every resume after a stop, not
    // just the first one.
    if (presenter == null) {
      presenter = new MenuCategoryPresenter(appContext, this);
    }

    presenter.load(scheduleRepository.getSchedule());
  }

  @Override
  public void onStop() {
    super.onStop();

    if (presenter == null) {
      presenter = new MenuCategoryPresenter(appContext, this);
    }
    // Clearing the presenter's listener before dropping the reference means the next onResume
    // builds and loads a new presenter.
    presenter.listener = null;
    presenter = null;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    categoryView = (RecyclerView) view.findViewById(R.id.category_view);

    appBar = (OmniAppBar) view.findViewById(R.id.menu_appbar);

    ((MenuCategoryActivity) getActivity()).cartButton.setAccessibilityTraversalBefore(R.id.menu_categories_view);

    final ImageButton backButton = appBar.getBackArrow();

    backButton.setOnClickListener(new ClickListener() {
      @Override
      public void onClick(final View v) {
        getActivity().onBackPressed();
      }
    });

    backButton.setVisibility(View.VISIBLE);
    appBar.setTitle(getString(R.string.our_menu));
  }

  /**
   * Created lazily so that onResume and onCategoriesLoaded always share the same adapter instance,
   * whichever runs first.
   */
  public final CategoryListAdapter getCategoryListAdapter() {
    if (categoryListAdapter == null) {
      categoryListAdapter = new CategoryListAdapter(itemProvider, menuRepository);
    }

    return categoryListAdapter;
  }

  @Override
  public void setScheduleAndStockout(ScheduleAndStockout scheduleAndStockout) {
    this.scheduleInfo = scheduleAndStockout;
  }

  @Override
  public void onLoadingFailed() {
    // A loading failure shows the error only while the fragment is visible; otherwise nothing is
    // shown.
    if (isVisible()) {
      showLoadingError();
    }
  }

  @Override
  public void onCategoriesLoaded(final List<Category> categories, final int offset) {
    CategoryListAdapter adapter = getCategoryListAdapter();
    ScheduleAndStockout scheduleInfo = this.scheduleInfo;

    // The list is replaced rather than appended: clearing before adding means loading 5 categories
    // twice still leaves 5 rows. The schedule is the last one stored by setScheduleAndStockout, or
    // null if that was never called.
    adapter.categories.clear();
    adapter.scheduleAndStockout = scheduleInfo;
    adapter.categories.addAll(categories);
    adapter.notifyDataSetChanged();
  }
}
