/*
 * Gson type token for a single maintenance message read from preferences.
 */
package com.telneto.bread.common.utils

import com.google.gson.reflect.TypeToken
import com.telneto.bread.common.models.GlobalConfig

class MaintenanceMessageType : TypeToken<GlobalConfig.MaintenanceMessage>()
