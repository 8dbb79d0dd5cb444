package com.telneto.bread.network.utils;

import com.telneto.bread.common.error.TelnetoException;

/**
 * Exposes whether an add or update succeeded, together with a TelnetoException.
 */
public interface AddUpdateEventListener {
    boolean isSuccess();
    TelnetoException getTelnetoException();
}
