/*
 * Email preference kinds, each with a display name and a numeric index. findByCode maps an index
 * back to its constant.
 */
package com.telneto.bread.common.models;

public enum  EmailPreferenceType {

    REWARDS ("Reward Reminders & Expiration Alerts", 1),

    UPDATES ("Example Cafe Updates & Special Offers", 2);

    private final String preferenceName;

    private final int index;

    public int getIndex() {
        return index;
    }

    public String getPreferenceName() {
        return preferenceName;
    }
    EmailPreferenceType(String preferenceName, int index) {
        this.preferenceName = preferenceName;
        this.index = index;
    }

    /**
     * Linear scan matching index, not ordinal: code 1 yields REWARDS (ordinal 0), and an unknown
     * code such as 3 yields null.
     */
    public static EmailPreferenceType findByCode(int code){
        for(EmailPreferenceType v : values()){
            if( v.getIndex() == code){
                return v;
            }
        }
        return null;
    }

}
