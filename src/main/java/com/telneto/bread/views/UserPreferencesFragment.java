/*
 * Lets the user turn six food preferences on or off, loading the current set from the network and
 * saving changes when the back arrow is pressed. Network callbacks never touch the views directly;
 * they post events on the EnforcerProvider bus, and the two @Subscribe methods react to them. This
 * only works while the fragment is registered, between onCreate and onDestroy. onViewCreated must
 * run before any event arrives, because the handlers use the switch fields it assigns.
 * userPreferences holds the last loaded set; it is updated before saving and rolled back if the
 * save fails.
 */
package com.telneto.bread.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.models.UserPreference;
import com.telneto.bread.common.models.UserPreferences;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoSwitch;
import com.telneto.bread.network.error.TelnetoException;
import com.telneto.bread.network.fetchtasks.UpdateUserPreferencesFetchTask;
import com.telneto.bread.network.fetchtasks.UserPreferencesFetchTask;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;

import app.auth2.AuthManager;
import shared.app.base.data.events.FetchUserPreferencesEvent;
import shared.app.base.data.events.UpdateUserPreferencesEvent;
import com.telneto.bread.network.utils.MainLoopHandler;
import d.a.a.r.i.ClickListener;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.SnackbarHelper;
import shared.app.base.ui.helpers.comparators.UserPreferenceComparator;
import app.di2.DaggerAppComponent;
import eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class UserPreferencesFragment extends BaseOmniFragment {

    public OmniAppBar appBar;

    public TelnetoSwitch lowSugarSwitch;
    public TelnetoSwitch lowFatSwitch;
    public TelnetoSwitch lowSodiumSwitch;
    public TelnetoSwitch dairyFreeSwitch;
    public TelnetoSwitch glutenFreeSwitch;
    public TelnetoSwitch vegetarianSwitch;

    /**
     * Stays null until a fetch succeeds with a non-null result; the back arrow then just navigates
     * away without saving.
     */
    public UserPreferences userPreferences;

    /**
     * Built in onViewCreated. Its order does not matter, because both preference lists are sorted
     * before they are compared.
     */
    public TelnetoSwitch[] switches;

    @Inject public AuthManager networkService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
        analytics = appComponent.analyticsProvider.get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        handler = new MainLoopHandler();
        sharedPreferences = appComponent.sharedPreferences;
        snackbarHelper = new SnackbarHelper();
        networkService = appComponent.getAccountManagerProvider().get();

        // Registration is what lets the @Subscribe methods below receive events; it is undone in
        // onDestroy.
        EnforcerProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View fragmentView = inflater.inflate(R.layout.fragment_user_preferences, container, false);
        ((UserPreferencesActivity)getActivity()).animateViewEnterRight(fragmentView);

        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EnforcerProvider.getInstance().unregister(this);
    }

    /**
     * Maps a switch to the preference it stands for, using the id of the switch's direct parent
     * row, so each switch must sit directly inside its item container. Each call returns a new
     * object. If the parent id matches none of the six rows, it returns null. The codes here must
     * match the ones in onFetchUserPreferencesEvent.
     */
    public final UserPreference getPreferenceForSwitch(TelnetoSwitch telnetoSwitch) {
        UserPreference userPreference = null;
        // Example: the switch inside low_fat_item yields a preference with the low fat label and
        // code 3.
        switch (((View) telnetoSwitch.getParent()).getId()) {
            case R.id.low_sugar_item:
                userPreference = new UserPreference(getString(R.string.low_sugar), 5);
                break;
            case R.id.low_fat_item:
                userPreference = new UserPreference(getString(R.string.low_fat), 3);
                break;
            case R.id.low_sodium_item:
                userPreference = new UserPreference(getString(R.string.low_sodium), 4);
                break;
            case R.id.dairy_free_item:
                userPreference = new UserPreference(getString(R.string.dairy_free), 1);
                break;
            case R.id.gluten_free_item:
                userPreference = new UserPreference(getString(R.string.gluten_free), 2);
                break;
            case R.id.vegetarian_item:
                userPreference = new UserPreference(getString(R.string.vegetarian), 6);
                break;
        }

        return userPreference;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        appBar = view.findViewById(R.id.tp_appbar);

        appBar.getBottomShadow().setVisibility(View.VISIBLE);

        // set back arrow
        ImageButton backArrow = appBar.getBackArrow();
        backArrow.setVisibility(View.VISIBLE);
        backArrow.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View view) {
                // A null value means the current preferences were never loaded, so there is
                // nothing to compare against and nothing is sent.
                if (userPreferences != null) {
                    ArrayList<UserPreference> newPreferences = new ArrayList<>();

                    // get all the preferences that are toggled on
                    for (TelnetoSwitch telnetoSwitch : switches) {
                        // Switches whose row is not recognised are skipped rather than adding null
                        // entries.
                        if (telnetoSwitch.isChecked() && getPreferenceForSwitch(telnetoSwitch) != null) {
                            newPreferences.add(getPreferenceForSwitch(telnetoSwitch));
                        }
                    }

                    List<UserPreference> oldPreferences;
                    if (userPreferences.getFoodPreferences() != null) {
                        // If the stored array is null, it is treated as an empty list, so checking
                        // any switch counts as a change.
                        oldPreferences = Arrays.asList(userPreferences.getFoodPreferences());
                    } else {
                        oldPreferences = new ArrayList<UserPreference>();
                    }

                    // Sort old and new prefs
                    Collections.sort(oldPreferences, new UserPreferenceComparator());
                    // List equals compares elements in order using UserPreference.equals, so both
                    // lists are sorted with the same comparator to make the comparison ignore
                    // order.
                    Collections.sort(newPreferences, new UserPreferenceComparator());

                    // Example: the loaded set is dairy free (1) and low fat (3), and the user
                    // leaves exactly those two checked. The sorted lists match, so the screen
                    // closes without a request.
                    if (newPreferences.equals(oldPreferences)) {
                        // no change -- just go back and don't network
                        getActivity().onBackPressed();
                    } else {
                        //update the preferences and call network to update them!
                        final UserPreference[] previousPreferences = userPreferences.getFoodPreferences();
                        // The model is changed before the request because the task is given the
                        // whole userPreferences object to send.
                        userPreferences.setFoodPreferences(newPreferences.toArray(new UserPreference[newPreferences.size()]));

                        UpdateUserPreferencesFetchTask task = new UpdateUserPreferencesFetchTask(networkService.getAccountStore().customerId(), userPreferences );
                        task.setCallback( new RetrofitTaskCallback<Void>() {
                            @Override
                            public void onSuccess(Void object) {
                                // onUpdateUserPreferencesEvent closes the screen only on success.
                                // On failure the screen stays open, the model is rolled back, and
                                // the switches keep the user's edits.
                                EnforcerProvider.getInstance().post(new UpdateUserPreferencesEvent(true));
                            }

                            @Override
                            public void onException(TelnetoException exception) {
                                userPreferences.setFoodPreferences(previousPreferences);
                                EnforcerProvider.getInstance().post(new UpdateUserPreferencesEvent(false));
                            }
                        } );

                        // The task was created just above, so this check guards only against a
                        // task that starts itself on construction.
                        if(!task.isRunning()) {
                            task.call();
                        }
                    }
                } else {
                    getActivity().onBackPressed();
                }
            }
        });

        // setup header title
        appBar.showCenterText(getString(R.string.taste_preferences));

        // setup switches
        lowSugarSwitch = view.findViewById(R.id.low_sugar_item)
                             .findViewById(R.id.list_item_switch);
        lowSugarSwitch.setText(getString(R.string.low_sugar));

        lowFatSwitch = view.findViewById(R.id.low_fat_item)
                           .findViewById(R.id.list_item_switch);
        lowFatSwitch.setText(getString(R.string.low_fat));
        lowSodiumSwitch = view.findViewById(R.id.low_sodium_item)
                              .findViewById(R.id.list_item_switch);
        lowSodiumSwitch.setText(getString(R.string.low_sodium));
        dairyFreeSwitch = view.findViewById(R.id.dairy_free_item)
                              .findViewById(R.id.list_item_switch);
        dairyFreeSwitch.setText(getString(R.string.dairy_free));
        glutenFreeSwitch = view.findViewById(R.id.gluten_free_item)
                               .findViewById(R.id.list_item_switch);
        glutenFreeSwitch.setText(getString(R.string.gluten_free));
        vegetarianSwitch = view.findViewById(R.id.vegetarian_item)
                               .findViewById(R.id.list_item_switch);
        vegetarianSwitch.setText(getString(R.string.vegetarian));
        // remove spacer by last item
        view.findViewById(R.id.vegetarian_item).findViewById(R.id.horizontal_spacer_list_item_toggle).setVisibility(View.GONE);

        // a list of all the switches for easier iteration
        switches = new TelnetoSwitch[]{
                lowSugarSwitch,
                lowFatSwitch,
                lowSodiumSwitch,
                dairyFreeSwitch,
                glutenFreeSwitch,
                vegetarianSwitch
        };

        // get current preferences
        UserPreferencesFetchTask task = new UserPreferencesFetchTask(networkService.getAccountStore().customerId());
        task.setCallback(new RetrofitTaskCallback<UserPreferences>() {
            @Override
            public void onSuccess(UserPreferences userPreferences) {
                EnforcerProvider.getInstance().post(new FetchUserPreferencesEvent(userPreferences, true));

            }

            @Override
            public void onException(TelnetoException exception) {
                EnforcerProvider.getInstance().post(new FetchUserPreferencesEvent(null, false));
            }
        });
        if(!task.isRunning()) {
            task.call();
        }
    }

    @Subscribe
    public void onFetchUserPreferencesEvent(FetchUserPreferencesEvent event) {
        // On failure the screen is closed, because editing is not allowed while the current
        // preferences are unknown.
        if (event.success) {
            // set user preferences object
            userPreferences = event.preferences;

            // A successful event can still carry null preferences. In that case every switch stays
            // off and the back arrow will not save.
            if (userPreferences != null && userPreferences.getFoodPreferences() != null) {
                // get current preferences and toggle on the appropriate switches
                for (UserPreference userPreference : userPreferences.getFoodPreferences()) {
                    TelnetoSwitch telnetoSwitch = null;
                    // These codes mirror getPreferenceForSwitch. Unknown codes leave telnetoSwitch
                    // null and are ignored.
                    switch (userPreference.getCode()) {
                        case 5:
                            telnetoSwitch = lowSugarSwitch;
                            break;
                        case 3:
                            telnetoSwitch = lowFatSwitch;
                            break;
                        case 4:
                            telnetoSwitch = lowSodiumSwitch;
                            break;
                        case 1:
                            telnetoSwitch = dairyFreeSwitch;
                            break;
                        case 2:
                            telnetoSwitch = glutenFreeSwitch;
                            break;
                        case 6:
                            telnetoSwitch = vegetarianSwitch;
                            break;
                    }

                    if (telnetoSwitch != null) {
                        // Switches are only ever turned on here, never off, so this relies on the
                        // freshly inflated switches starting unchecked.
                        telnetoSwitch.setChecked(true);
                    }
                }
            }
        } else {
            // error - don't let user edit if the current preferences are unknown
            getActivity().onBackPressed();
        }
    }

    @Subscribe
    public void onUpdateUserPreferencesEvent(UpdateUserPreferencesEvent event) {
        // Failed updates are not handled here; the user stays on the screen and can try again.
        if (event.success) {
            // success - go back
            getActivity().onBackPressed();
        }
    }


}
