// Stand-in for the instrument SDK's request callback type (RequestCallback), absent from the first commit: what a
// request sender reports to. The code calls none of its members.
package com.lanvotro.instrument.internal;

/** Hears how a request went. */
public interface RequestCallback {
}
