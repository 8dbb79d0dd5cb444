/*
 * Gson type token for HashMap<String, Long>, used to parse menu transitions.
 */
package com.telneto.bread.order;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MenuModel$1 extends TypeToken<HashMap<String, Long>> {}
