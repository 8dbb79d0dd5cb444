/*
 * Parses and formats date strings for display, mostly with Joda-Time, with SimpleDateFormat in two
 * methods and a Gson wrapper for JSON output. All parsing into DateTime goes through
 * toDateTime(String, String), which logs a failure and returns null. toDateTime(String) first
 * picks a pattern by matching the input against REGEX_PATTERNS. formatSubscriptionDate serves
 * every subscription getter by parsing yyyy-MM-dd and reprinting in the requested pattern. Display
 * helpers index the zero-based name arrays, so Joda's one-based month and weekday numbers are
 * shifted down by one.
 */
package com.telneto.bread.common.models;

import androidx.compose.material.j0_2;

import com.google.common.base.Strings;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateFormatter{
   public static final String MONTH_DAY_DATE_FORMAT = "MM/dd";
   public static final String SIMPLE_FORMAT = "MM/dd/yy";
   public static final String SIMPLE_FORMAT_FULL_YEAR = "MM/dd/yyyy";
   public static final String REVERSED_DATE_FORMAT = "yyyy-MM-dd";
   public static final String REVERSED_FORMAT_FULL_YEAR = "yyyy/MM/dd";
   public static final String FULL_MONTH_DAY_FORMAT = "MMMM d";
   public static final String FULL_MONTH_DAY_YEAR_FORMAT = "MMM dd, yyyy";

   /**
    * ZZ prints and parses the offset with a colon, such as -05:00.
    */
   public static final String ISO_8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZ";
   public static final String ISO_8601_WITH_MS_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";
   public static final String TIME_FORMAT = "HH:mm:ss";
   public static final String TWENTYFOUR_HOUR_MINUTES_NO_TIMEZONE = "yyyy-MM-dd HH:mm";

   /**
    * Indexed by Joda day of week minus one, Monday first; each entry carries its own ", "
    * separator, so callers concatenate without adding one.
    */
   public static final String[] DAYS_OF_WEEK = new String[] {
         "Mon, ", "Tue, ", "Wed, ", "Thu, ",
         "Fri, ", "Sat, ", "Sun, "
   };

   public static final String[] DAYS_OF_WEEK_FULL = new String[] {
         "Monday ", "Tuesday ", "Wednesday ", "Thursday ",
         "Friday ", "Saturday ", "Sunday "
   };

   /**
    * Zero-based with a trailing space, so month 4 reads MONTHS[3], "Apr ", and a day number can
    * follow directly.
    */
   public static final String[] MONTHS = new String[] {
         "Jan ", "Feb ", "Mar ", "Apr ",
         "May ", "Jun ", "Jul ", "Aug ",
         "Sep ", "Oct ", "Nov ", "Dec "
   };

   public static final String[] MONTHS_FULL = new String[] {
         "January ", "February ", "March ",
         "April ", "May ", "June ", "July ",
         "August ", "September ", "October ",
         "November ","December "
   };

   /**
    * Accepts only negative offsets; positive offsets are caught by the [-+] regex at index 3, and
    * both entries map to ISO_8601_FORMAT.
    */
   private final String ISO_8601_FORMAT_REGEX = "^\\d{4}-\\d{2}-\\d{2}[T]\\d{2}:\\d{2}:\\d{2}-\\d{2}:\\d{2}$";

   private final String TWELVE_HOUR_WITH_TIMEZONE_NOT_RFC822 = "yyyy-MM-dd hh:mm a z";
   /**
    * Two word characters stand for the AM/PM marker and three for a zone abbreviation.
    */
   private final String TWELVE_HOUR_WITH_TIMEZONE_NOT_RFC822_REGEX = "^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2} \\w{2} \\w{3}$";

   private final String TWENTYFOUR_HOUR_SECONDS_NO_TIMEZONE = "yyyy-MM-dd HH:mm:ss";
   private final String TWENTYFOUR_HOUR_SECONDS_NO_TIMEZONE_REGEX = "^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}$";

   private final String TWELVE_HOUR_WITH_TIMEZONE = "yyyy-MM-dd hh:mm a z";
   private final String TWELVE_HOUR_WITH_TIMEZONE_REGEX = "^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2} \\w{2} \\w{3}$";

   private final String TWENTYFOUR_HOUR_SECONDS_WITH_TIMEZONE = ISO_8601_FORMAT;
   private final String TWENTYFOUR_HOUR_SECONDS_WITH_TIMEZONE_REGEX = "^\\d{4}-\\d{2}-\\d{2}[T]\\d{2}:\\d{2}:\\d{2}[-+]\\d{2}:\\d{2}$";

   private final String TWENTYFOUR_HOUR_MINUTES_NO_TIMEZONE_REGEX = "^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}$";

   /**
    * M leaves single-digit months unpadded, while dd and yy keep two digits.
    */
   public final String SIMPLE_FORMAT_TRIMMED = "M/dd/yy";
   private final String SIMPLE_FORMAT_REGEX = "^\\d{2}/\\d{2}/\\d{2}$";
   private final String SIMPLE_FORMAT_FULL_YEAR_REGEX = "^\\d{2}/\\d{2}/\\d{4}$";

   private final String REVERSED_DATE_FORMAT_REGEX = "^\\d{4}-\\d{2}-\\d{2}$";

   private final String SIMPLE_FORMAT_MONTH_YEAR = "MM/yy";
   private final String SIMPLE_FORMAT_MONTH_YEAR_REGEX = "^\\d{2}/\\d{2}$";

   public final String ACCOUNT_CREATION_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss,SSSZ";
   /**
    * Parallel to REGEX_PATTERNS: the regex at index i selects the pattern at index i, so an entry
    * added or moved in one array must be mirrored in the other.
    */
   private final String[] PATTERNS = new String[] {
         ISO_8601_FORMAT,
         TWELVE_HOUR_WITH_TIMEZONE_NOT_RFC822,
         TWENTYFOUR_HOUR_SECONDS_NO_TIMEZONE,
         ISO_8601_FORMAT,
         TWELVE_HOUR_WITH_TIMEZONE,
         TWENTYFOUR_HOUR_MINUTES_NO_TIMEZONE,
         SIMPLE_FORMAT,
         SIMPLE_FORMAT_FULL_YEAR,
         REVERSED_DATE_FORMAT,
         SIMPLE_FORMAT_MONTH_YEAR
   };
   private final String[] REGEX_PATTERNS = new String[] {
         ISO_8601_FORMAT_REGEX,
         TWELVE_HOUR_WITH_TIMEZONE_NOT_RFC822_REGEX,
         TWENTYFOUR_HOUR_SECONDS_NO_TIMEZONE_REGEX,
         TWENTYFOUR_HOUR_SECONDS_WITH_TIMEZONE_REGEX,
         TWELVE_HOUR_WITH_TIMEZONE_REGEX,
         TWENTYFOUR_HOUR_MINUTES_NO_TIMEZONE_REGEX,
         SIMPLE_FORMAT_REGEX,
         SIMPLE_FORMAT_FULL_YEAR_REGEX,
         REVERSED_DATE_FORMAT_REGEX,
         SIMPLE_FORMAT_MONTH_YEAR_REGEX
   };

   @Inject
   public DateFormatter(){
      Logger2.log.tag("DateFormatter");
   }

   /**
    * Returns "" for null input or for input that fails to parse as yyyy-MM-dd; otherwise the date
    * is reprinted in the given Joda pattern.
    */
   private String formatSubscriptionDate(String dateString, String format) {
      if (dateString == null) {
         return "";
      }
      DateTime dateTime = toDateTime(dateString, DateFormatter.REVERSED_DATE_FORMAT);
      if (dateTime != null) {
         return DateTimeFormat.forPattern(format).print(dateTime);
      } else {
         return "";
      }
   }

   /**
    * Expects yyyy-MM-dd: characters 5-7 give the month, 8-10 the day, and 2-4 the last two digits
    * of a year assumed to start with 20.
    */
   private String getDateForPastRewards(String rewardDate){
      int month = Integer.valueOf(rewardDate.substring( 5, 7));
      return MONTHS[month - 1] + rewardDate.substring( 8, 10) + ", 20" + rewardDate.substring( 2, 4);
   }

   /**
    * Expects MM/dd/yy; month digits 04 select "Apr ", the day keeps any leading zero, and the
    * two-digit year gets the prefix 20.
    */
   private String getDateForRewards(String rewardDate){
      int month = Integer.valueOf(rewardDate.substring( 0, 2));
      return MONTHS[month - 1] + rewardDate.substring( 3, 5) + ", 20" + rewardDate.substring( 6, 8);
   }

   /**
    * Drops the parsed offset by reading a LocalDateTime and prints the full weekday name and an
    * unpadded month/day; unlike toDateTime, a parse failure here is not caught.
    */
   public String format(String isoDateTime) {
      String formattedDate = "";

      if (!Strings.isNullOrEmpty(isoDateTime)) {

         DateTimeFormatter formatter = DateTimeFormat.forPattern(ISO_8601_FORMAT);
         LocalDateTime time = formatter.parseLocalDateTime(isoDateTime);

         formattedDate = time.toString("EEEE M/d");
      }

      return formattedDate;
   }

   /**
    * Uses "Today at" or "Tomorrow at" for the next two calendar days, otherwise a weekday and
    * month prefix; Joda day 3 and month 4 give "Wed, Apr " followed by the day number.
    */
   public String formatOrderFulfillmentDetails(DateTime orderFulfillmentDateTime) {

      String formattedDate;

      // Calendar dates are compared, including the year.
      LocalDate currentDay = LocalDate.now();
      LocalDate fulfillmentDay = orderFulfillmentDateTime.toLocalDate();

      if (currentDay.equals(fulfillmentDay)) {
         formattedDate = "Today at " + getFormattedFulfillmentTime(orderFulfillmentDateTime);
      } else {
         if (currentDay.plusDays(1).equals(fulfillmentDay)) {
            formattedDate = "Tomorrow at " + getFormattedFulfillmentTime(orderFulfillmentDateTime);
         } else {
            int dayOfWeek = orderFulfillmentDateTime.getDayOfWeek(),
                  month = orderFulfillmentDateTime.getMonthOfYear(),
                  dayOfMonth = orderFulfillmentDateTime.getDayOfMonth();
            formattedDate = DAYS_OF_WEEK[dayOfWeek - 1] + MONTHS[month - 1] + dayOfMonth + " at " + getFormattedFulfillmentTime(orderFulfillmentDateTime);
         }
      }

      return formattedDate;
   }

   public String getAnalyticsDate() {
      // e prints the numeric day of week (Joda uses 1 for Monday) and H the hour 0-23, for the
      // current time in the default zone.
      return DateTimeFormat.forPattern("yyyy-MM-dd-e-H").print(DateTime.now());
   }

   public DateTime toDateTime(String dateStr) {
      String pattern = null;
      // The loop stops at the first regex that matches; because every regex is anchored with ^ and
      // $, find amounts to a whole-string match; each call recompiles the regexes.
      for(int i =0; i < REGEX_PATTERNS.length && pattern == null; i++) {
         Pattern p = Pattern.compile(REGEX_PATTERNS[i]);
         Matcher m = p.matcher(dateStr);
         if(m.find()) {
            pattern = PATTERNS[i];
         }
      }
      if(pattern != null) {
         return toDateTime(dateStr, pattern);
      }
      //Make a last attempt with a zone id pattern
      return toDateTime(dateStr, "yyyy-MM-dd hh:mm a ZZZ");
   }

   public String getDateForMissedvisits(String dateStr) {
      String newDateString = "";

      // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
      // over.
      SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      // strict parsing
      in.setLenient(false);
      SimpleDateFormat out = new SimpleDateFormat("MMM dd, yyyy \u00b7 hh:mma");
      out.setLenient(false);

      Date parsed;
      try {
         parsed = in.parse(dateStr);
      } catch (ParseException e) {
         Logger2.log.error("Unable to format input: %s", e.getMessage());
         return "";
      }
      newDateString = out.format(parsed);
      // These replacements lower-case the marker only where the default locale prints it as AM or
      // PM.
      newDateString = newDateString.replace("AM", "am");
      newDateString = newDateString.replace("PM", "pm");

      return newDateString;
   }

   /**
    * withOffsetParsed keeps the offset found in the string as the DateTime's zone instead of
    * converting to the default zone; any failure, including an invalid pattern, is logged and
    * turned into null, so callers must check for null.
    */
   public DateTime toDateTime(String timeAndDate, String pattern) {
      try {
         DateTimeFormatter format = DateTimeFormat.forPattern(pattern).withOffsetParsed();
         return format.parseDateTime(timeAndDate);
      } catch (Exception e) {
         Logger2.logException(e);
         return null;
      }
   }

   /**
    * Tries MM/dd/yy first, then yyyy-MM-dd; a yyyy-MM-dd string starting with 20 reads month 20,
    * indexes past MONTHS, throws, and falls through; "" is returned when both fail.
    */
   public String getDateForReward(String rewardDate){
      try{
         return getDateForRewards(rewardDate);
      }catch (Exception me){
         try{
            return getDateForPastRewards(rewardDate);
         }catch (Exception e){
            return "";
         }
      }
   }

   /**
    * 11, 12 and 13 take "th" before the last-digit rule, so 12 gives "th" while 22 gives "nd" and
    * 23 gives "rd".
    */
   public String getDayOfMonthSuffix(final int n) {
      if (n >= 11 && n <= 13) {
         return "th";
      }

      switch (n % 10) {
         case 1:  return "st";
         case 2:  return "nd";
         case 3:  return "rd";
         default: return "th";
      }
   }

   public String getFormattedFulfillmentDate(DateTime order){
      // toDate yields an instant that SimpleDateFormat prints in the JVM default zone, not in the
      // DateTime's own zone.
      SimpleDateFormat dateFormater = new SimpleDateFormat(SIMPLE_FORMAT_FULL_YEAR, Locale.US);

      String formattedDate = dateFormater.format(order.toDate());

      return formattedDate;
   }

   public String getFormattedFulfillmentDateForStockouts(DateTime order) {
      return order != null ? order.toString(DateFormatter.REVERSED_DATE_FORMAT) : "";
   }

   public String getFormattedFulfillmentTime(DateTime order){
      String minute;
      // Pads single-digit minutes, so 5 becomes "05".
      if(order.getMinuteOfHour() < 10){
         minute = "0" + String.valueOf(order.getMinuteOfHour());
      } else {
         minute = String.valueOf(order.getMinuteOfHour());
      }
      String time;
      // Hours 12-23 are pm: 12 stays 12 and 13 becomes 1, so 13:05 gives "1:05pm".
      if(order.getHourOfDay() > 11){
         if(order.getHourOfDay()> 12){
            time = String.valueOf(order.getHourOfDay() - 12) + ":" + minute + "pm";
         } else {
            time = String.valueOf(order.getHourOfDay()) + ":" + minute + "pm";
         }
      } else {
         // Hour 0 shows as 12, so 00:30 gives "12:30am".
         time = String.valueOf(order.getHourOfDay() == 0 ? 12 : order.getHourOfDay()) + ":" + minute + "am";
      }

      return time;
   }

   public String getFormattedPastOrderDate(DateTime order) {
      // A null order is reported as TODAY; other dates get the full English month name, two spaces
      // and the day number.
      if (order == null || order.toLocalDate().equals(new LocalDate())) {
         return "TODAY";
      } else if (order.toLocalDate().equals(new LocalDate().minusDays(1))){
         return "YESTERDAY";
      } else {
         return order.monthOfYear().getAsText(Locale.ENGLISH) + "  " + order.getDayOfMonth();
      }
   }

   public String getFormattedPastOrderDateForReorder(DateTime order) {
      return order.toString("EEEE, MMM d");
   }

   public String getFormattedTimedOfferModalDate(DateTime offerValueDateTime){
      // ZZ prints the offset with a colon, matching ISO_8601_FORMAT's offset style.
      return offerValueDateTime.toString("YYYY-MM-dd'T'HH:mm:ssZZ");
   }

   public String getFullSubscriptionDate(String dateString) {
      return formatSubscriptionDate(dateString, "MMMM d, yyyy");
   }

   public String getMonthAndDay(@NotNull DateTime currentDate){
      // Joda months run 1-12, so one is subtracted to index MONTHS.
      return j0_2.s(MONTHS[currentDate.getMonthOfYear() - 1])
          .append(currentDate.getDayOfMonth())
          .toString();
   }

   public String getMonthOfYear(int monthIndex){
      // Takes a zero-based index, so 0 gives "January " with its trailing space; values outside
      // 0-11 throw ArrayIndexOutOfBoundsException.
      return MONTHS_FULL[monthIndex];
   }

   public String getNumericSubscriptionDate(String dateString) {
      return formatSubscriptionDate(dateString, "M/d");
   }

   public String getNumericSubscriptionDateWithTwoDigitYear(DateTime date){
      // Prints an existing DateTime directly, with no parsing step, unlike the String overload.
      return DateTimeFormat.forPattern(SIMPLE_FORMAT_TRIMMED).print(date);
   }

   public String getNumericSubscriptionDateWithTwoDigitYear(String dateString) {
      // Returns "" for a null or unparseable string, like the other subscription getters.
      return formatSubscriptionDate(dateString, SIMPLE_FORMAT_TRIMMED);
   }

   public String getNumericSubscriptionDateWithYear(String dateString) {
      return formatSubscriptionDate(dateString, "M/d/yyyy");
   }

   public String getNumericTowDigitSubscriptionDate(String dateString) {
      return formatSubscriptionDate(dateString, MONTH_DAY_DATE_FORMAT);
   }

   public String getSubscriptionDate(String dateString) {
      return formatSubscriptionDate(dateString, FULL_MONTH_DAY_FORMAT);
   }

   public String getTowDigitSubscriptionDate(String dateString) {
      return formatSubscriptionDate(dateString, SIMPLE_FORMAT_MONTH_YEAR);
   }

   public String getTowDigitSubscriptionFullDate(String dateString) {
      return formatSubscriptionDate(dateString, SIMPLE_FORMAT_FULL_YEAR);
   }
   public JsonElement toISO8601Element(DateTime date) {
      // Wraps the ISO string as a Gson primitive so it serializes as a JSON string with the offset
      // in colon form.
      return new JsonPrimitive(date.toString(DateFormatter.ISO_8601_FORMAT));
   }
}
