/*
 * Gson type token for an Int-to-Int map, used for promo card view counts.
 */
package com.telneto.bread.common.utils

import com.google.gson.reflect.TypeToken

class TimesViewedMapType : TypeToken<Map<Int, Int>>() {

}
