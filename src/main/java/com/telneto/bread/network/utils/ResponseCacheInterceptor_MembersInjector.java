/*
 * Delivers an AuthManager into ResponseCacheInterceptor's telnetoAccountManager field after the
 * interceptor is constructed. injectMembers reads the provider on every call. The static
 * injectTelnetoAccountManager does the assignment, so other code can pass an AuthManager in
 * directly.
 */
package com.telneto.bread.network.utils;

import app.auth2.AuthManager;

import dagger.MembersInjector;

import inject.LazyProvider;

/**
 * Fills telnetoAccountManager on an interceptor that already exists.
 */
public final class ResponseCacheInterceptor_MembersInjector implements MembersInjector<ResponseCacheInterceptor> {
    private final LazyProvider<AuthManager> telnetoAccountManagerProvider;

    public ResponseCacheInterceptor_MembersInjector(LazyProvider<AuthManager> lazyProvider) {
        this.telnetoAccountManagerProvider = lazyProvider;
    }

    public void injectMembers(ResponseCacheInterceptor responseCacheInterceptor) {
        injectTelnetoAccountManager(responseCacheInterceptor, (AuthManager) this.telnetoAccountManagerProvider.get());
    }

    public static MembersInjector<ResponseCacheInterceptor> create(LazyProvider<AuthManager> lazyProvider) {
        return new ResponseCacheInterceptor_MembersInjector(lazyProvider);
    }

    /**
     * The field is overwritten without a null check, so the interceptor cannot rely on it until
     * this has run.
     */
    public static void injectTelnetoAccountManager(ResponseCacheInterceptor responseCacheInterceptor, AuthManager authManager) {
        responseCacheInterceptor.telnetoAccountManager = authManager;
    }
}
