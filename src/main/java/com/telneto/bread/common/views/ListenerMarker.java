/*
 * Empty marker interface that declares no methods.
 */
package com.telneto.bread.common.views;

public interface ListenerMarker {
}
