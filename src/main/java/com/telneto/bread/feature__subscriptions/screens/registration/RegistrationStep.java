package com.telneto.bread.feature__subscriptions.screens.registration;

/** Options used on the registration screen. */
public interface RegistrationStep {}
