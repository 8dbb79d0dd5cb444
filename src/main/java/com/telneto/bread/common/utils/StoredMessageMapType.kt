/*
 * Gson type token for a map from string keys to message details.
 */
package com.telneto.bread.common.utils

import com.google.gson.reflect.TypeToken
import com.telneto.bread.common.models.MessageDetails

class StoredMessageMapType : TypeToken<Map<String, MessageDetails>>()
