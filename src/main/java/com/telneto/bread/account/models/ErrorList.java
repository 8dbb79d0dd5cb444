/*
 * Collects validation results in an ArrayList whose add drops null, so adding every validator's
 * result keeps only real errors.
 */
package com.telneto.bread.account.models;

import com.telneto.bread.common.utils.ConfigHolder;

import java.util.ArrayList;

public class ErrorList extends ArrayList<ConfigHolder> {
    final AccountFormValidator validator;

    @Override
    public boolean add(ConfigHolder configHolder) {
        if (configHolder != null) {
            return super.add(configHolder);
        }
        // Returning false for null means the list's size counts only failed fields.
        return false;
    }

    public ErrorList(AccountFormValidator validator) {
        this.validator = validator;
    }
}
