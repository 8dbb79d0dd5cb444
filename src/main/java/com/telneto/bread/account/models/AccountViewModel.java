package com.telneto.bread.account.models;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.telneto.bread.common.composables.managers.NavigationManager;
import com.telneto.bread.common.views.OnboardingOverlay;

public final class AccountViewModel extends ViewModel {

    public final NavigationManager manager;
    public OnboardingOverlay view;

    public AccountViewModel() {
        // The manager is built on this view model's own scope, so anything it launches there is
        // cancelled when the view model is cleared.
        this.manager = new NavigationManager(ViewModelKt.getViewModelScope(this));
    }

    /** A link the overlay can't open ends it, as its other actions do (the manager goes back). */
    public void onOpenUriFailure() {
        manager.goBack();
    }
}
