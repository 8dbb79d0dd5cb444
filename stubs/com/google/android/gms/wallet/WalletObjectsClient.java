// Stand-in for Google Pay's WalletObjectsClient. Not available unless a test sets Wallet.testPaymentData: then a
// request is kept in `saved` and the task succeeds; otherwise it fails as Google Pay does when it is absent.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

/** Saves passes (loyalty cards) to the wallet. */
public class WalletObjectsClient {
    /** Requests saved while Google Pay was made available by a test. */
    public static final List<CreateWalletObjectsRequest> saved = new ArrayList<>();
    public final Wallet.WalletOptions options;

    WalletObjectsClient(Wallet.WalletOptions options) {
        this.options = options;
    }

    public Task<AutoResolvableVoidResult> createWalletObjects(CreateWalletObjectsRequest request) {
        if (Wallet.testPaymentData == null) {
            return Task.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")));
        }
        saved.add(request);
        return Task.forResult(new AutoResolvableVoidResult());
    }
}
