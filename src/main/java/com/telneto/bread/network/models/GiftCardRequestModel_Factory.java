/*
 * Dagger factory for GiftCardRequestModel. get pulls a GiftCardService and an RsaEncryptor from
 * the two stored providers and passes them to newInstance, which calls the constructor.
 */
package com.telneto.bread.network.models;

import com.telneto.bread.common.utils.RsaEncryptor;
import com.telneto.bread.network.services.GiftCardService;

import uj.e_2;
import dagger.internal.Provider;

public final class GiftCardRequestModel_Factory implements e_2 {
    private final Provider giftCardServiceProvider;
    private final Provider rsaEncryptionProvider;

    /**
     * Order matters: the first provider must yield the GiftCardService and the second the
     * RsaEncryptor, or the casts in get fail.
     */
    public GiftCardRequestModel_Factory(Provider lazyProvider, Provider lazyProvider2) {
        this.giftCardServiceProvider = lazyProvider;
        this.rsaEncryptionProvider = lazyProvider2;
    }

    public static GiftCardRequestModel_Factory create(Provider lazyProvider, Provider lazyProvider2) {
        return new GiftCardRequestModel_Factory(lazyProvider, lazyProvider2);
    }

    public static GiftCardRequestModel newInstance(GiftCardService giftCardService, RsaEncryptor rsaEncryptor) {
        return new GiftCardRequestModel(giftCardService, rsaEncryptor);
    }

    @Override
    public GiftCardRequestModel get() {
        // Each get() builds a new model with its own request counter and wait state, so throttling
        // is shared only by callers holding the same instance.
        return newInstance((GiftCardService) this.giftCardServiceProvider.get(), (RsaEncryptor) this.rsaEncryptionProvider.get());
    }
}
