/*
 * Declares no methods; BaseOmniFragment takes it as the target for ordered cafe lists.
 */
package com.telneto.bread;

public interface CafesCallback {
}
