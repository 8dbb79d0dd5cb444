/*
 * Implements the imported EdgeCallback while declaring no members of its own.
 */
package com.lanvotro.instrument.internal;

import com.adobe.marketing.mobile.EdgeCallback;

public final class EmptyEdgeCallback implements EdgeCallback {
}
