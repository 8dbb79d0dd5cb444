package com.telneto.bread.network.utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hands each call on a service proxy made by {@link ServiceFactory} to the Retrofit service it
 * wraps, and rethrows what that service throws as itself. Retrying a failed response is left to
 * the callbacks (see RetryCallback).
 */
public class RetryingServiceInvocationHandler implements InvocationHandler {

    private final Object service;

    public RetryingServiceInvocationHandler(Object service) {
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
