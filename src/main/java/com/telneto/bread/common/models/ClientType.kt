/*
 * Client types; only the Android mobile client is defined.
 */
package com.telneto.bread.common.models

enum class ClientType {
    MOBILE_ANDROID
}
