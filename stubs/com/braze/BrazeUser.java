// Stand-in for Braze's BrazeUser: the user's attributes, kept in memory.
package com.braze;

import com.braze.enums.Gender;
import com.braze.enums.Month;
import com.braze.enums.NotificationSubscriptionType;
import java.util.HashMap;
import java.util.Map;

/** The current Braze user. */
public class BrazeUser {
    private final String userId;
    public final Map<String, Object> attributes = new HashMap<>();

    public BrazeUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() { return userId; }

    private boolean put(String key, Object value) {
        attributes.put(key, value);
        return true;
    }

    public boolean setFirstName(String value) { return put("first_name", value); }
    public boolean setLastName(String value) { return put("last_name", value); }
    public boolean setEmail(String value) { return put("email", value); }
    public boolean setPhoneNumber(String value) { return put("phone", value); }
    public boolean setGender(Gender value) { return put("gender", value); }

    /** The log line of a gender that can't be set. */
    public static String r(Gender value) { return "Failed to set gender to " + value; }

    /** The log line of a value longer than the [size] Braze allows. */
    public static String G(int size, String value) { return "Value " + value + " is longer than " + size + " characters"; }

    public boolean setDateOfBirth(int year, Month month, int day) {
        return put("dob", year + "-" + month + "-" + day);
    }

    /** Sets the location attribute [key] to the given coordinates. */
    public boolean setLocationCustomAttribute(String key, double latitude, double longitude) {
        return put(key, latitude + "," + longitude);
    }

    public boolean setPushNotificationSubscriptionType(NotificationSubscriptionType type) {
        return put("push_subscribe", type);
    }

    public boolean setCustomUserAttribute(String key, Object value) {
        return put(key, value);
    }

    public boolean addToSubscriptionGroup(String groupId) {
        return put("group:" + groupId, true);
    }

    public boolean removeFromSubscriptionGroup(String groupId) {
        return put("group:" + groupId, false);
    }

    /** Takes [value] out of the array attribute [key]; an absent array stays absent. */
    public boolean removeFromCustomAttributeArray(String key, String value) {
        Object array = attributes.get(key);
        if (array instanceof java.util.List) ((java.util.List<?>) array).remove(value);
        return true;
    }
}
