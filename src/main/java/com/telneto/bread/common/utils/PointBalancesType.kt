/*
 * Gson type token for a list of point balances, used when reading stored balances.
 */
package com.telneto.bread.common.utils

import com.google.gson.reflect.TypeToken
import com.telneto.bread.common.models.PointBalance

class PointBalancesType : TypeToken<List<PointBalance>>()
