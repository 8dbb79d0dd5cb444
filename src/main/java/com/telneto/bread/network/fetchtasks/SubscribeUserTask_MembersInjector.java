/*
 * Dagger members injector that fills the subscriptionService field of a SubscribeUserTask. create
 * wraps a provider, and injectMembers asks that provider for a SubscriptionService on each call.
 * The static injectSubscriptionService does the actual field write, so it can also be called
 * directly with an instance and a service. Because the field is written directly, it must stay
 * visible to this package.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class SubscribeUserTask_MembersInjector implements MembersInjector<SubscribeUserTask> {
    private final Provider<SubscriptionService>  subscriptionServiceProvider;

    public SubscribeUserTask_MembersInjector(Provider<SubscriptionService> subscriptionServiceProvider) {
        this.subscriptionServiceProvider = subscriptionServiceProvider;
    }

    public static MembersInjector<SubscribeUserTask> create(
            Provider<SubscriptionService> subscriptionServiceProvider) {
        return new SubscribeUserTask_MembersInjector(subscriptionServiceProvider);
    }

    @Override
    public void injectMembers(SubscribeUserTask instance) {
        injectSubscriptionService(instance, subscriptionServiceProvider.get());
    }

    public static void injectSubscriptionService(SubscribeUserTask instance,
                                                 SubscriptionService subscriptionService) {
        instance.subscriptionService = subscriptionService;
    }
}
