/*
 * Wraps a service obtained from a RestAdapterFactory in a java.lang.reflect.Proxy, and every call
 * on the proxy goes to a RetryingServiceInvocationHandler that holds that service.
 */
package com.telneto.bread.network.utils;

import java.lang.reflect.Proxy;

import javax.inject.Inject;

public class ServiceFactory {

    @Inject
    public ServiceFactory() {
    }

    /**
     * service must be an interface, or Proxy.newProxyInstance throws IllegalArgumentException.
     */
    public <T> T create(Class<T> service, String baseUrl, RestAdapterFactory restAdapterFactory) {
        Object val = restAdapterFactory.getService(service, baseUrl);
        RetryingServiceInvocationHandler retryingServiceInvocationHandler = new RetryingServiceInvocationHandler(val);
        return service.cast(Proxy.newProxyInstance(
                service.getClassLoader(), new Class<?>[]{service}, retryingServiceInvocationHandler));
    }
}
