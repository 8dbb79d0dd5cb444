/*
 * View model whose static maps give each preference code a name and each name a display position.
 * The constructor sets up an IO coroutine scope and obtains PreferencesRepository from the
 * DaggerAppComponent. O() turns the checked entries of items into a UserPreferences and launches
 * PreferencesSaver on scope, so it returns before the save finishes.
 */
package com.telneto.bread.features.profile.viewmodels;

import androidx.compose.runtime.n2_2;
import androidx.lifecycle.y1_2;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.UserPreference;
import com.telneto.bread.common.models.UserPreferences;
import com.telneto.bread.features.profile.respositories.PreferencesRepository;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.di2.DaggerAppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import state.StateUtils;

public final class ProfilePreferencesViewModel extends y1_2 {
    static {
        new Companion(0);
    }

    /**
     * Codes 1 to 6 mapped to names. This map must stay declared above preferenceOrder, whose keys
     * are read from it during static initialization. Both maps are mutable, and renaming an entry
     * here does not rekey preferenceOrder, so the comparator would then find no rank for it.
     */
    public static final Map preferenceNames = MapsKt.mutableMapOf(
            TuplesKt.to(1, "Dairy Free"),
            TuplesKt.to(2, "Gluten Free"),
            TuplesKt.to(3, "Low Fat"),
            TuplesKt.to(4, "Low Sodium"),
            TuplesKt.to(5, "Low Sugar"),
            TuplesKt.to(6, "Vegetarian")
    );
    // Display position of each preference name
    public static final Map preferenceOrder = MapsKt.mutableMapOf(
            TuplesKt.to(preferenceNames.get(5), 1),
            TuplesKt.to(preferenceNames.get(3), 2),
            TuplesKt.to(preferenceNames.get(4), 3),
            TuplesKt.to(preferenceNames.get(1), 4),
            TuplesKt.to(preferenceNames.get(2), 5),
            TuplesKt.to(preferenceNames.get(6), 6)
    );

    /**
     * Uses its own Job with no parent, so its coroutines are not children of any other job.
     */
    public final CoroutineScope scope;
    @Inject
    public PreferencesRepository preferencesRepository;

    /**
     * May be null; O() then passes a null gather preference.
     */
    public UserPreferences userPreferences;
    public final n2_2 isSaving = StateUtils.mutableState(false);
    /**
     * Starts as an empty ArrayList; O() saves only entries whose isChecked() is true, in list
     * order.
     */
    public List<UserPreferencesViewState> items;

    public final n2_2 selectedPreferences = StateUtils.mutableState(CollectionsKt.emptyList());

    /** The preferences the screen shows, once loaded (PreferencesCollector publishes them here). */
    public final MutableStateFlow<List<UserPreferencesViewState>> state = StateFlowKt.MutableStateFlow(CollectionsKt.<UserPreferencesViewState>emptyList());

    public ProfilePreferencesViewModel() {
        // Launched work runs on Dispatchers.IO.
        CoroutineScope vmScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(JobKt.Job(null)));
        this.scope = vmScope;
        List preferences = new ArrayList();
        this.items = preferences;

        // Throws ClassCastException unless getAppComponent() returns a DaggerAppComponent.
        this.preferencesRepository = (PreferencesRepository) ((DaggerAppComponent) TelnetoApp.getAppComponent()).preferencesRepositoryProvider.get();
    }

    public static final class Companion {
        public Companion(int marker) {
            this();
        }

        private Companion() {
        }
    }



    @Override
    public final void O() {
        // For example, take items Low Fat (code 3, checked) and Vegetarian (code 6, unchecked).
        // The saved UserPreferences holds one UserPreference with that item's name and code 3.
        // With nothing checked, it holds an empty array and is still saved.
        List preferenceList = this.items;
        ArrayList checkedItems = new ArrayList();
        for (Object item : (Iterable) preferenceList) {
            if (((UserPreferencesViewState) item).isChecked()) {
                checkedItems.add(item);
            }
        }
        ArrayList converted = new ArrayList(checkedItems.size());
        for (UserPreferencesViewState it : (ArrayList<UserPreferencesViewState>) checkedItems) {
            converted.add(new UserPreference(it.getName(), Integer.valueOf(it.getCode())));
        }
        // The gather preference is carried over from the loaded userPreferences, so saving the
        // checked items keeps it.
        UserPreferences userPreferences2 = new UserPreferences((UserPreference[]) converted.toArray(new UserPreference[0]), this.userPreferences != null ? this.userPreferences.getGatherPreference() : null);
        PreferencesSaver preferencesSaver = new PreferencesSaver(this, userPreferences2, null);
        // launch returns at once; PreferencesSaver runs on the scope's IO dispatcher.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, preferencesSaver);
    }
}
