/*
 * Single-method callback, taking no arguments and returning nothing, that triggers an action.
 */
package com.telneto.bread.common.views;

public interface ActionCallback {

    void perform();
}
