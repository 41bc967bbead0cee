/*
 * Static date and time helpers. They build timestamp strings with android.text.format.DateFormat
 * and parse or reformat stored strings with SimpleDateFormat. A parse failure is printed and
 * returned as null rather than thrown, except in displayDateWithWordsWithDayOfWeek, which falls
 * back to displayDateWithWords. getTimestampForNow can add the current user id and the app
 * version, and the last-sync methods read the current user's stored sync string. calculateDuration
 * and isStartTimeBeforeEndTime work on "HH:mm" strings.
 */
package com.quatezo.quatezo.utilities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateFormat;

import com.quatezo.quatezo.QuateZoApplication;
import com.quatezo.quatezo.models.dbs.ObjectSearch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class HYDateTime {

	/**
	 * Computes date2 minus date1, so the result is negative when date2 is earlier.
	 * TimeUnit.convert truncates, so 90 minutes asked for in HOURS gives 1.
	 */
	public static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
		long diffInMillies = date2.getTime() - date1.getTime();
		return timeUnit.convert(diffInMillies,TimeUnit.MILLISECONDS);
	}

	public static String getTimestampForNow(Boolean includeUser) {
		Date now = new Date();
		// DateFormat has no letter for milliseconds ("sss" repeats the seconds), so they are added here; two
		// records made in one second must not share this duplicate check.
		String timestamp = DateFormat.format("dd-MM-yyyyTHH:mm:ss.", now).toString()
				+ String.format(java.util.Locale.US, "%03d", now.getTime() % 1000) + DateFormat.format("Z", now);
		if (!includeUser) {
			return timestamp;
		}
		Integer currentUserID = ObjectSearch.getCurrentUserID();
		// With no current user id, 0 is used in the prefix.
		currentUserID = currentUserID == null ? 0 : currentUserID;
		String versionName;
		try {
			// Reads the app's own version name. If the package lookup fails, "na" is used instead.
			PackageInfo pInfo = QuateZoApplication.getAppContext().getPackageManager().getPackageInfo(QuateZoApplication.getAppContext().getPackageName(), 0);
			versionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "na";
		}
		// Joins the user id, the timestamp, the literal android and the version name with
		// semicolons.
		return currentUserID.toString() + ";" + timestamp + ";android;" + versionName;
	}

	public static String getTimestampForNowCorrect() {
		return getTimestampStringForDate(new Date());
	}

	/**
	 * Same layout as getTimestampForNow but with the year first. Milliseconds are padded to three
	 * digits, so 7 ms becomes "007".
	 */
	public static String getTimestampStringForDate(Date date) {
		return DateFormat.format("yyyy-MM-ddTHH:mm:ss.", date).toString()
				+ String.format(java.util.Locale.US, "%03d", date.getTime() % 1000) + DateFormat.format("Z", date);
	}

	/**
	 * Same format as getTimestampStringForDate, for a count of epoch milliseconds.
	 */
	public static String staticTimestampForLong(long timestamp) {
		Date date = new Date(timestamp);
		return DateFormat.format("yyyy-MM-ddTHH:mm:ss.", date).toString()
				+ String.format(java.util.Locale.US, "%03d", date.getTime() % 1000) + DateFormat.format("Z", date);
	}

	public static String dateToString(Date date) {
		return DateFormat.format("yyyy-MM-dd", date).toString();
	}

	public static Date stringYYYMMDDToDate(String dateStr) {
		// Parsed in the device's default zone. Input that does not match returns null.
		SimpleDateFormat dfm = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return dfm.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getTodaysDate() {
		return DateFormat.format("yyyy-MM-dd", new Date()).toString();
	}

	public static String getDateDaysAgo(Integer daysAgo) {
		// The 24L makes the multiplication long. For example, 30 days is 2,592,000,000 ms, which
		// would overflow an int.
		return DateFormat.format("yyyy-MM-dd", new Date(System.currentTimeMillis() - daysAgo * (24L * 60 * 60 * 1000))).toString();
	}

	public static String getTimeNow() {
		return DateFormat.format("HH:mm", new Date()).toString();
	}

	public static String getDateFromTimestamp(String timestamp) {
		// The trailing Z is matched as a literal and no zone is set, so the time is read in the
		// device's default zone before only the date is kept.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); // ISO 8601
		try {
			Date date = sdf.parse(timestamp);
			return DateFormat.format("yyyy-MM-dd", date).toString();
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getHumanReadblDatetime(String timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); // ISO 8601
		// Parsed as UTC and then formatted in the local zone, so 23:30 UTC can display as the next
		// day.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			Date date = sdf.parse(timestamp);
			SimpleDateFormat sdf3 = new SimpleDateFormat("EEEE d MMMM yyyy h:mm a");
			sdf3.setTimeZone(TimeZone.getDefault());
			return sdf3.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getLastSyncHumanReadableDatetime() {
		// Returns the stored sync string unchanged, without any formatting.
		return ObjectSearch.getCurrentUser().getLastSuccessfulSync();
	}

	public static String getHumanReadablDateNoYear(String timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Both parsing and formatting use UTC, so the day shown never shifts with the device zone.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			Date date = sdf.parse(timestamp);
			SimpleDateFormat sdf3 = new SimpleDateFormat("EEEE d MMMM");
			sdf3.setTimeZone(TimeZone.getTimeZone("UTC"));
			return sdf3.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getLastSyncDatetime() {
		try {
			String dateStr = ObjectSearch.getCurrentUser().getLastSuccessfulSync();
			// The pattern expects an explicit zone offset after the seconds. The parsed time is
			// then shown in the local zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = sdf.parse(dateStr);
			SimpleDateFormat sdf3 = new SimpleDateFormat("EEEE d MMMM yyyy h:mm a");
			sdf3.setTimeZone(TimeZone.getDefault());
			return sdf3.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String hackDateFromTimestamp(String timestamp) {
		// Keeps the first ten characters, which is yyyy-MM-dd for the year-first timestamps above.
		// A string shorter than ten characters throws StringIndexOutOfBoundsException.
		return timestamp.substring(0,10);
	}

	public static String displayDateWithWords(String dateStr) {
		SimpleDateFormat dfm = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = dfm.parse(dateStr);
			SimpleDateFormat sdf3 = new SimpleDateFormat("d MMMM yyyy");
			return sdf3.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String displayDateWithWordsWithDayOfWeek(String dateStr) {
		SimpleDateFormat dfm = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = dfm.parse(dateStr);
			SimpleDateFormat sdf3 = new SimpleDateFormat("EEE dd MMM yyyy");
			return sdf3.format(date);
		} catch (Exception e) {
			return displayDateWithWords(dateStr);
		}
	}

	/**
	 * Both strings need an "H:mm" form with a colon. For example, "22:30" to "01:15" is not in
	 * order, so 1440 is added: 75 + 1440 − 1350 = 165 minutes, which returns "02:45". Equal times
	 * return "24:00".
	 */
	public static String calculateDuration(String startTimeString, String endTimeString) {
		if (startTimeString == null || endTimeString == null) { return null; }
		String[] startTimeStringArray = startTimeString.split(":");
		String[] endTimeStringArray = endTimeString.split(":");
		Integer startHour = Integer.valueOf(startTimeStringArray[0]);
		Integer startMin = Integer.valueOf(startTimeStringArray[1]);
		Integer endHour = Integer.valueOf(endTimeStringArray[0]);
		Integer endMin = Integer.valueOf(endTimeStringArray[1]);
		Integer addMinutes = 0;
		// End time not after start time: the span runs past midnight
		if (!isStartTimeBeforeEndTime(startTimeString,endTimeString)) {
			addMinutes = 1440;
		}
		Integer durationMins = ((endHour * 60) + endMin + addMinutes) - ((startHour * 60) + startMin);
		Integer hours = durationMins / 60;
		Integer minutes = durationMins - (hours * 60);
		String minutesString = String.valueOf(minutes);
		if (minutes < 10) { minutesString = "0" + minutesString; }
		String hoursString = String.valueOf(hours);
		if (hours < 10) { hoursString = "0" + hoursString; }
		return hoursString + ":" + minutesString;
	}

	/**
	 * Compares only hours and minutes, and requires the end to be strictly later, so equal times
	 * return false. A string without exactly one colon counts as in order.
	 */
	private static Boolean isStartTimeBeforeEndTime(String startTimeString, String endTimeString) {
		Timber.d("validateSave(startTime %s, endTime %s)",startTimeString,endTimeString);
		if (startTimeString == null || endTimeString == null) { return false; }
		String[] startTimeStringArray = startTimeString.split(":");
		String[] endTimeStringArray = endTimeString.split(":");
		if (startTimeStringArray.length != 2 || endTimeStringArray.length != 2) {
			return true;
		}
		else {
			Integer startHour = Integer.valueOf(startTimeStringArray[0]);
			Integer startMin = Integer.valueOf(startTimeStringArray[1]);
			Integer endHour = Integer.valueOf(endTimeStringArray[0]);
			Integer endMin = Integer.valueOf(endTimeStringArray[1]);
			if (endHour > startHour) {
				return true;
			}
			else if (endHour.equals(startHour) && endMin > startMin) {
				return true;
			}
			else {
				return false;
			}
		}
	}

}
