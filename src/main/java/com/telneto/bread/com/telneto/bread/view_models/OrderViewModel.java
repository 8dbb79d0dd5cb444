/*
 * View model that takes its MenuLoader from the application's Dagger component when it is
 * constructed. It exposes one a1_2 object under two names, mutableState and state.
 */
package com.telneto.bread.com.telneto.bread.view_models;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.y1_2;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.order.MenuLoader;

import app.di2.DaggerAppComponent;

import javax.inject.Inject;

public final class OrderViewModel extends y1_2 {

    @Inject
    public MenuLoader menuLoader = ((DaggerAppComponent) TelnetoApp.getAppComponent()).menuLoader();
    public final a1_2 mutableState = new a1_2();
    /**
     * state refers to the same object as mutableState, so anything done through either field is
     * visible through the other.
     */
    public final a1_2 state = mutableState;
}
