/*
 * Pairs a fixed AccountOwner reference with a mutable enabled flag that starts false.
 */
package com.telneto.bread.account.models;

public final class AccountHolder {
    public final AccountOwner owner;
    public boolean enabled;

    public AccountHolder(AccountOwner owner) {
        this.owner = owner;
    }
}
