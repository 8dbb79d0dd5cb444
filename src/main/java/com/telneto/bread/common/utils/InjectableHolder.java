/*
 * A class with no state whose only member is an injectable constructor that takes no arguments.
 */
package com.telneto.bread.common.utils;

import javax.inject.Inject;

public final class InjectableHolder {
    @Inject public InjectableHolder() {
    }
}
