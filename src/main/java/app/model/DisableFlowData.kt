/*
 * Wraps one phone number in a Serializable value with generated equality.
 */
package app.model

import java.io.Serializable

data class DisableFlowData(val phoneNumber: String) : Serializable
