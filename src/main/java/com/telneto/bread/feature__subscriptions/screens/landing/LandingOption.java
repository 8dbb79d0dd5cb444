package com.telneto.bread.feature__subscriptions.screens.landing;

/** Options used on the landing screen. */
public interface LandingOption {}
