package com.telneto.bread.common.utils

import android.annotation.SuppressLint
import com.telneto.bread.network.utils.TimeProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.joda.time.DateTime

class DateHelper @Inject constructor(val timeProvider: TimeProvider) {

	/***
	 * Checks if the current time lies between the start of the day numDays before the given date
	 * and the start of the day after it
	 * @param date Joda DateTime object of the date to compare
	 * @param numDays number of days before the date where the range starts
	 * @return true if current time is within range
	 */
	fun isWithinDays(date: DateTime, numDays: Int): Boolean {
		// Start of the day after the date
		val futureDate = date.plusDays(1).withTimeAtStartOfDay()
		val pastDate = date.minusDays(numDays).withTimeAtStartOfDay()
		// Both ends are exclusive; e.g. date on the 10th with numDays 2 spans the start of the 8th
		// to the start of the 11th.
		return timeProvider.getNow().isAfter(pastDate) && timeProvider.getNow().isBefore(futureDate)
	}

	companion object {
		/**
		 * @param dateString MM/dd/yyyy or yyyy-MM-dd
		 * @return Days between input date and today in integer form
		 */
		fun daysUntilDate(dateString: String): Int {
			// Tries MM/dd/yyyy, then yyyy-MM-dd. Division truncates toward zero, so tomorrow seen
			// at noon today gives 0.
			return ((DateTime(parseDate("MM/dd/yyyy", dateString) ?: parseDate("yyyy-MM-dd", dateString))
					.withTimeAtStartOfDay().millis
					- DateTime.now().millis) / 1000 / 3600 / 24).toInt()
		}

		@SuppressLint("SimpleDateFormat")
		fun parseDate(template: String, input: String?): Date? {
			try {
				// Any parse failure, including null input, gives null.
				return SimpleDateFormat(template, Locale.getDefault()).parse(input ?: "")
			} catch (e: Exception) {
				return null
			}
		}
	}
}
