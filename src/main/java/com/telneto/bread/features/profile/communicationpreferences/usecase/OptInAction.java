/*
 * Stateless singleton CommunicationPreferenceAction; the private constructor leaves INSTANCE as
 * the way to obtain one.
 */
package com.telneto.bread.features.profile.communicationpreferences.usecase;

public final class OptInAction implements CommunicationPreferenceAction {
    public static final OptInAction INSTANCE = new OptInAction();

    private OptInAction() {
    }
}
