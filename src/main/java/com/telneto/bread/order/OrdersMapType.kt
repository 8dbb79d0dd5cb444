/*
 * Captures the generic map type Gson needs to deserialize curbside order statuses.
 */
package com.telneto.bread.order

import com.google.gson.reflect.TypeToken
import com.telneto.bread.order.repository.CurbsideOrderStatus

class OrdersMapType : TypeToken<Map<String, CurbsideOrderStatus>>()
