/*
 * Wraps the "subscriptions" list of EmailPreference entries and answers per-type questions about
 * it. The two private lookups scan the list in order, resolve each entry's code to an
 * EmailPreferenceType with findByCode, and stop at the first match. The public rewards and updates
 * accessors delegate to those lookups. A null list, null entries or no matching entry give false
 * for the flag and an empty string for the name.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EmailPreferencesResponse {
    @SerializedName("subscriptions")
    private List<EmailPreference> preferences;

    public EmailPreferencesResponse() {
        // Starts non-null so the lookups work before any data is set; Gson overwrites the field
        // when the key is present.
        preferences = new ArrayList<>();
    }

    public List<EmailPreference> getPreferences() {
        return preferences;
    }

    /**
     * Accepts null, which the lookups tolerate by treating the preference as absent.
     */
    public void setPreference(List<EmailPreference> preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns the flag of the first entry whose code maps to the given type, so later duplicates
     * are ignored. With [UPDATES subscribed, REWARDS unsubscribed], a query for REWARDS skips the
     * first entry and returns false from the second.
     */
    private boolean hasPreferenceByType(EmailPreferenceType type) {
        if (preferences != null) {
            for (EmailPreference preference : preferences) {
                if (preference != null && EmailPreferenceType.findByCode(preference.getCode()) == type) {
                    return preference.isSubscribed();
                }
            }
        }
        return false;
    }

    private String getEmailPreferenceName(EmailPreferenceType type) {
        if (preferences != null) {
            for (EmailPreference preference : preferences) {
                if (preference != null && EmailPreferenceType.findByCode(preference.getCode()) == type) {
                    return preference.getDisplayName();
                }
            }
        }
        // An empty string rather than null, so callers can display the name without a null check.
        return "";
    }

    public boolean isRewards() {
        return hasPreferenceByType(EmailPreferenceType.REWARDS);
    }

    public String getRewardsPreferenceName() {
        return getEmailPreferenceName(EmailPreferenceType.REWARDS);
    }

    public boolean isUpdates() {
        return hasPreferenceByType(EmailPreferenceType.UPDATES);
    }

    public String getUpdatesPreferenceName() {
        return getEmailPreferenceName(EmailPreferenceType.UPDATES);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EmailPreferencesResponse that = (EmailPreferencesResponse) o;

        return Objects.equal(this.preferences, that.preferences);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(preferences);
    }

    @Override
    public String toString() {
        return "EmailPreferencesResponse{" +
                "preferences=" + preferences +
                '}';
    }
}
