/*
 * Wraps a Phone list in one data class marked Serializable.
 */
package app.model

import com.telneto.bread.common.models.Phone

import java.io.Serializable

data class PhoneCollection(val phones: List<Phone>) : Serializable
