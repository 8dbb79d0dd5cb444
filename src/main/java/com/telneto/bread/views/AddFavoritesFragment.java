/*
 * Lets the user save a cart item as a favorite under an optional nickname. onCreate pulls
 * dependencies from the app component and loads the item from the arguments, or otherwise from the
 * activity intent. onViewCreated binds the nickname field, the close button and the add button.
 * Tapping add names the item and starts an AddFavoriteFetchTask with this fragment as callback.
 * onSuccess returns the saved Favorite to the activity as its result, and onException shows a
 * snackbar; both act only while the fragment is resumed.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.auth2.AuthManager;
import analytics2.AnalyticsTracker;
import app.click.SingleClickListener;
import app.payment3.FavoritesLoader;
import app.location.SnackbarStyle;
import com.google.android.material.textfield.TextInputLayout;
import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.AddFavoriteParams;
import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.Favorite;
import com.telneto.bread.common.models.MenuItemType;
import com.telneto.bread.common.utils.ConfirmationDialog;
import com.telneto.bread.common.utils.NoOpTextWatcher;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.utils.TextSanitizer;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.PBEditText;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.fetchtasks.AddFavoriteFetchTask;
import com.telneto.bread.network.repositories.CafeNetworkRepository;
import com.telneto.bread.network.roboasync.RoboAsyncTask;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.network.utils.MainLoopHandler;
import com.telneto.bread.network.utils.TaskCallback;
import com.telneto.bread.order.OrderMenuRepository;
import app.di2.DaggerAppComponent;

import javax.inject.Inject;

public class AddFavoritesFragment extends BaseOmniFragment implements TaskCallback {
    public TelnetoButton addButton;
    @Inject
    public AuthManager authManager;
    public Context context;
    @Inject
    public FavoritesLoader favoritesLoader;
    public CartItem item;
    @Inject
    public OrderMenuRepository menuRepository;
    public String nickname;
    public PBEditText nicknameField;
    public TextInputLayout nicknameLayout;
    @Inject
    public SnackbarHelper snackbar;
    @Inject
    public TextSanitizer sanitizer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        // Fields are filled by hand from the Dagger component rather than through an inject call.
        // Inherited fields such as analytics, config, handler and preferences are set here too, so
        // they are ready before the view is created.
        DaggerAppComponent daggerAppComponent = (DaggerAppComponent) getAppComponent();
        this.analytics = (AnalyticsTracker) daggerAppComponent.analyticsProvider.get();
        this.globalConfigModel = (GlobalConfigModel) daggerAppComponent.getGlobalConfigModelProvider().get();
        this.telnetoAccountManager = (AuthManager) daggerAppComponent.getAuthManagerProvider().get();
        this.handler = new MainLoopHandler();
        this.sharedPreferences = daggerAppComponent.createSharedPreferences();
        this.snackbarHelper = new SnackbarHelper();
        this.cafeSearchAndHoursRepository = (CafeNetworkRepository) daggerAppComponent.cafeSearchAndHoursRepositoryProvider.get();
        this.favoritesLoader = daggerAppComponent.createFavoritesUseCase();
        this.sanitizer = new TextSanitizer();
        this.menuRepository = (OrderMenuRepository) daggerAppComponent.orderMenuRepositoryProvider.get();
        this.authManager = (AuthManager) daggerAppComponent.getAuthManagerProvider().get();
        this.snackbar = new SnackbarHelper();
        // Arguments are used when present; otherwise the FAVORITE extra is read from the activity
        // intent. The add-button handler dereferences item without a check, so one of the two
        // sources must carry it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.item = (CartItem) arguments.getParcelable("FAVORITE");
        } else {
            this.item = (CartItem) getActivity().getIntent().getParcelableExtra("FAVORITE");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_favorites, container, false);
        ((AddFavoritesActivity) getActivity()).animateViewEnterBottom(rootView);
        return rootView;
    }

    @Override
    public final void onException(TelnetoException entity) {
        // Results that arrive after the fragment has left the resumed state are dropped, so no
        // snackbar is shown on a paused view.
        if (isResumed()) {
            this.snackbar.showText(getView(), getResources(), getString(R.string.add_favorites_error), SnackbarStyle.DARK);
        }
    }

    @Override
    public final void onSuccess(Object entity) {
        Favorite favs = (Favorite) entity;
        if (isResumed()) {
            Intent data = new Intent();
            if (getActivity() != null) {
                // Sets result code -1 (RESULT_OK) with the saved Favorite under FAVORITE. This
                // happens before the dispatcher call below, so the result is already in place when
                // that call runs.
                getActivity().setResult(-1, data.putExtra("FAVORITE", favs));
            }
            if (getActivity() != null) {
                getActivity().getOnBackPressedDispatcher().d();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((OmniAppBar) view.findViewById(R.id.add_favorites_appbar)).getCloseDarkButton().setOnClickListener(new SingleClickListener() {
            @Override
            public final void onSingleClick(View v) {
                // Ask for confirmation before leaving when a nickname was typed
                if (AddFavoritesFragment.this.nickname != null && !AddFavoritesFragment.this.nickname.isEmpty()) {
                    // Choosing the dialog's action dismisses it and then leaves, so a typed
                    // nickname is discarded only after confirmation.
                    final ConfirmationDialog unsavedFavoritesDialog = new ConfirmationDialog(AddFavoritesFragment.this.context);
                    unsavedFavoritesDialog.setActionListener(new SingleClickListener() {
                        @Override
                        public final void onSingleClick(View v) {
                            unsavedFavoritesDialog.dismiss();
                            if (AddFavoritesFragment.this.getActivity() != null) {
                                AddFavoritesFragment.this.getActivity().getOnBackPressedDispatcher().d();
                            }
                        }
                    });
                    unsavedFavoritesDialog.showMessage(true, AddFavoritesFragment.this.context.getString(R.string.leave_favorites_header), null, AddFavoritesFragment.this.context.getString(R.string.leave), AddFavoritesFragment.this.context.getString(R.string.finish_favorites));
                } else if (AddFavoritesFragment.this.getActivity() != null) {
                    AddFavoritesFragment.this.getActivity().getOnBackPressedDispatcher().d();
                }
            }
        });
        this.nicknameLayout = (TextInputLayout) view.findViewById(R.id.favorite_nickname_layout);
        this.nicknameField = (PBEditText) view.findViewById(R.id.favorite_nickname);
        this.addButton = (TelnetoButton) view.findViewById(R.id.add_to_favorite);
        // nickname mirrors the field on every change. It stays null until the first edit, and the
        // close and add handlers treat null the same as empty.
        this.nicknameField.addTextChangedListener(new NoOpTextWatcher() {
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                AddFavoritesFragment.this.nickname = AddFavoritesFragment.this.nicknameField.getText().toString();
            }
        });
        // The error text is set once with a hint string, so the layout shows it from the start
        // rather than after any validation.
        this.nicknameLayout.setError(this.context.getString(R.string.edit_text_error_hint));
        this.nicknameField.setContentDescription(getString(R.string.edit_text_content_description));
        this.addButton.setOnClickListener(new SingleClickListener() {
            @Override
            public final void onSingleClick(View view) {
                CartItem cartItem;
                // Combo items keep their own name when no nickname was typed: a null or empty
                // nickname leaves the name unchanged, while "Lunch" becomes the sanitized "Lunch".
                // Other item types are renamed from the sanitized nickname in every case.
                if (AddFavoritesFragment.this.item.getType() == MenuItemType.COMBO) {
                    // cartItem is the same object as item, not a copy, so the new name stays on
                    // item even if the request fails.
                    cartItem = AddFavoritesFragment.this.item;
                    if (AddFavoritesFragment.this.nickname == null || AddFavoritesFragment.this.nickname.isEmpty()) {
                        cartItem.setName(AddFavoritesFragment.this.item.getName());
                    } else {
                        cartItem.setName(TextSanitizer.sanitize(AddFavoritesFragment.this.nickname));
                    }
                } else {
                    cartItem = AddFavoritesFragment.this.item;
                    cartItem.setName(TextSanitizer.sanitize(AddFavoritesFragment.this.nickname));
                }
                // The request carries the customer id, the renamed item and the current cafe id,
                // all read at the moment of the tap.
                RoboAsyncTask addFavTask = new AddFavoriteFetchTask(new AddFavoriteParams(AddFavoritesFragment.this.authManager.getAccountStore().getCustomerId(), cartItem, AddFavoritesFragment.this.menuRepository.cafeIdProvider.getCurrentCafeId()));
                // The task reports back to this fragment through onSuccess or onException above.
                addFavTask.setCallback(AddFavoritesFragment.this);
                if (!addFavTask.isRunning()) {
                    addFavTask.execute();
                }
            }
        });
    }
}
