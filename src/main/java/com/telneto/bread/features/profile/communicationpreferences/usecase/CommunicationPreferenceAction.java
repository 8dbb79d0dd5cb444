/*
 * Marker interface with no members, implemented by OptInAction and OptOutAction.
 */
package com.telneto.bread.features.profile.communicationpreferences.usecase;

public interface CommunicationPreferenceAction {
}
