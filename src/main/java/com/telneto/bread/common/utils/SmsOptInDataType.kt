/*
 * Gson type token for a nullable list of strings, used for SMS opt-in data.
 */
package com.telneto.bread.common.utils

import com.google.gson.reflect.TypeToken

class SmsOptInDataType : TypeToken<List<String>?>() {
}
