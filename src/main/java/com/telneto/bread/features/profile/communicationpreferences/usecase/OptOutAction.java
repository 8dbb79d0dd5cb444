/*
 * Stateless singleton CommunicationPreferenceAction; the private constructor leaves INSTANCE as
 * the way to obtain one.
 */
package com.telneto.bread.features.profile.communicationpreferences.usecase;

public final class OptOutAction implements CommunicationPreferenceAction {
    public static final OptOutAction INSTANCE = new OptOutAction();

    private OptOutAction() {
    }
}
