/*
 * Declares no methods, so implementing it only gives classes a common type.
 */
package com.telneto.bread.features.profile.views;

public interface ProfileItemMarker {
}
