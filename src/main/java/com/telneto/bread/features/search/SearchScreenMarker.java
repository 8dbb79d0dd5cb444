/*
 * Declares no members, so implementing it only gives classes a shared type.
 */
package com.telneto.bread.features.search;

public interface SearchScreenMarker {}
