/*
 * Token and type pair, made Serializable so it can be passed through Java serialization.
 */
package com.telneto.bread.common.models

import java.io.Serializable

data class LoginFlowData(val token: String, val type: String) : Serializable
