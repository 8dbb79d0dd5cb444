// Stand-in for Google Pay's AutoResolvableVoidResult: a result with no value.
package com.google.android.gms.wallet;

/** An empty result of a wallet call. */
public final class AutoResolvableVoidResult {
}
