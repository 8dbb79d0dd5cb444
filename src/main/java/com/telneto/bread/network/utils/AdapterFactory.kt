/*
 * Abstracts obtaining a typed service implementation for a given server endpoint.
 */
package com.telneto.bread.network.utils

interface AdapterFactory {
    fun <T> getService(serviceClass: Class<T>, serverEndpoint: String): T
}
