/*
 * Four day parts whose @SerializedName matches each value string, so Gson reads and writes that
 * lowercase text.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class DayPart(val value: String) {
	@SerializedName("morning")
	MORNING("morning"),
	@SerializedName("afternoon")
	AFTERNOON("afternoon"),
	@SerializedName("evening")
	EVENING("evening"),
	@SerializedName("anytime")
	ANYTIME("anytime")
}
