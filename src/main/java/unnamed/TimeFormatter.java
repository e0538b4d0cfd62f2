/*
 * Turns epoch times, second counts and server date text into display strings, using sixteen
 * SimpleDateFormat instances built once in the static block and shared by every call. The relative
 * methods read the year, month and day of the time and of now from Calendar in the default time
 * zone, then pick a today, yesterday, same-year or older format. Several of them first rescale a
 * 10-digit value from seconds to milliseconds. Duration methods split a count into hours, minutes
 * and seconds by integer division. The two instance fields hold a base time that advanceTime adds
 * to and logs.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class TimeFormatter {
    /**
     * All sixteen formats are assigned once in the static block below, and callers reuse the same
     * instances.
     */
    public static final SimpleDateFormat yesterdayTimeFormat;
    public static final SimpleDateFormat dateTimeFormat;
    public static final SimpleDateFormat dayFormat;
    public static final SimpleDateFormat shortDateFormat;
    public static final SimpleDateFormat fullDateFormat;
    public static final SimpleDateFormat hourMinuteFormat;
    public static final SimpleDateFormat monthDayTimeFormat;
    public static final SimpleDateFormat yearFormat;
    public static final SimpleDateFormat timeFormat;
    public static final SimpleDateFormat monthDayFormat;
    public static final SimpleDateFormat stringDateFormat;
    public static final SimpleDateFormat fullDateTimeFormat;
    public static final SimpleDateFormat monthYearFormat;
    public static final SimpleDateFormat chinaFormat;
    public static final SimpleDateFormat weekFormat;
    public static final SimpleDateFormat yearMonthFormat;

    static {
        StringDecoder.decode("OgYeTwcRJU8GESwHCAc==");
        // Built with Locale.CHINA, while every other format here uses the locale made on the next
        // line. Its encoded pattern text is the same as dateTimeFormat's, so the two differ only
        // in locale.
        chinaFormat = new SimpleDateFormat(StringDecoder.decode("ChgSV0Q9LAMWEFk7KVFDBEoSXQ==="), Locale.CHINA);
        // The language comes from a decoded constant and the country from the current locale, so
        // the country follows the device while the language stays fixed.
        Locale locale = new Locale(StringDecoder.decode("Fg8=="), LocaleUtil.getCurrentLocale().getCountry());
        // Same encoded pattern text as yesterdayTimeFormat, so a time shown for today and the time
        // after the yesterday label use one form.
        shortDateFormat = new SimpleDateFormat(StringDecoder.decode("OylRQwQ=="), locale);
        dateTimeFormat = new SimpleDateFormat(StringDecoder.decode("ChgSV0Q9LAMWEFk7KVFDBEoSXQ==="), locale);
        monthYearFormat = new SimpleDateFormat(StringDecoder.decode("ChgSV0Q9LAMWEA==="), locale);
        hourMinuteFormat = new SimpleDateFormat(StringDecoder.decode("ChgSV0Q9LAMWEFk7KVFDBA==="), locale);
        weekFormat = new SimpleDateFormat(StringDecoder.decode("ChgSV0c9LAAWEA==="), locale);
        monthDayTimeFormat = new SimpleDateFormat(StringDecoder.decode("PixGSg0=="), locale);
        monthDayFormat = new SimpleDateFormat(StringDecoder.decode("PixGSg1QKWZIGRQ=="), locale);
        yearFormat = new SimpleDateFormat(StringDecoder.decode("ChhGYyRdBUo=="), locale);
        new SimpleDateFormat(StringDecoder.decode("ChhGYyRdBUpSPDFJDAY=="), locale);
        new SimpleDateFormat(StringDecoder.decode("PixFSg0=="), locale);
        dayFormat = new SimpleDateFormat(StringDecoder.decode("FwVEYyRfGFcLDVk7KVFDBA==="), locale);
        stringDateFormat = new SimpleDateFormat(StringDecoder.decode("FwVEYyRQKWZIGRQ=="), locale);
        fullDateTimeFormat = new SimpleDateFormat(StringDecoder.decode("FwVEYyRfGFcLDVk7KVFDBEoSXQ==="), locale);
        timeFormat = new SimpleDateFormat(StringDecoder.decode("OylRQwRKEl0=="), locale);
        new SimpleDateFormat(StringDecoder.decode("HgxRXRo=="), locale);
        new SimpleDateFormat(StringDecoder.decode("ChgSV0Q9LAMWEFQ7KUVDBF4SXQ==="), locale);
        new SimpleDateFormat(StringDecoder.decode("PixESg1fGFdSPDFJDAY=="), locale);
        new SimpleDateFormat(StringDecoder.decode("OylRQwRKEl1IJyog="), locale);
        new SimpleDateFormat(StringDecoder.decode("ChgSV0Q9LAMWEFQ7KUVDBF4SXVwnKiA=="), locale);
        new SimpleDateFormat(StringDecoder.decode("ChgSVyQ9BUo6PBQeEhg=="), locale);
        yesterdayTimeFormat = new SimpleDateFormat(StringDecoder.decode("OylRQwQ=="), locale);
        new SimpleDateFormat(StringDecoder.decode("Hgw=="), locale);
        new SimpleDateFormat(StringDecoder.decode("Oyk=="), locale);
        yearMonthFormat = new SimpleDateFormat(StringDecoder.decode("ChgSVyQ9BUo=="), locale);
        fullDateFormat = new SimpleDateFormat(StringDecoder.decode("PixESg1fGFcLDVk7KVFDBA==="), locale);
    }

    // Input is in seconds; only hours, minutes and seconds of the remainder are shown.
    public static String formatDuration(long totalSeconds) {
        // Clears the lowest bit of the shared static SelsaVex.SelsaVex; every method in this class
        // except format(String) starts with this step.
        SelsaVex.SelsaVex &= 0xe;
        // Remainder within the day; zero means the input is a whole number of days.
        long dayRemainder = totalSeconds % 86400L;
        // Seconds within the current hour, later split into minutes and seconds when hours are
        // shown.
        long seconds = totalSeconds % 3600L;
        long hours;
        long minutes;
        // Whole days are counted but dropped. For 90061, days is 1 and rest is 3661, giving hours
        // 1; then 90061 % 3600 = 61 gives minutes 1 and seconds 1.
        if (totalSeconds >= 86400L) {
            long days = totalSeconds / 86400L;
            // An exact multiple such as 172800 leaves all three parts at zero, so only the seconds
            // part is written.
            if (dayRemainder == 0L) {
                minutes = 0L;
                hours = 0L;
                seconds = 0L;
            } else {
                long rest = totalSeconds - days * 86400L;
                // A rest under an hour has no hours. For example, 86525 has rest 125, which gives
                // minutes 2 and seconds 5.
                if (rest < 3600L || rest >= 86400L) {
                    if (rest < 3600L) {
                        minutes = rest / 60L;
                        seconds = rest % 60L;
                        hours = 0L;
                    } else {
                        minutes = 0L;
                        hours = 0L;
                        seconds = 0L;
                    }
                } else {
                    hours = rest / 3600L;
                    // seconds still holds totalSeconds % 3600. Below 60 it is used as is, with no
                    // minutes.
                    if (seconds == 0L) {
                        minutes = 0L;
                        seconds = 0L;
                    } else if (seconds < 60L) {
                        minutes = 0L;
                    } else {
                        minutes = seconds / 60L;
                        seconds %= 60L;
                    }
                }
            }
        } else if (totalSeconds < 3600L || totalSeconds >= 86400L) {
            if (totalSeconds < 3600L) {
                minutes = totalSeconds / 60L;
                seconds = totalSeconds % 60L;
                hours = 0L;
            } else {
                minutes = 0L;
                hours = 0L;
                seconds = 0L;
            }
        } else {
            // For 3725, hours is 1, and 3725 % 3600 = 125 gives minutes 2 and seconds 5.
            hours = totalSeconds / 3600L;
            if (seconds != 0L) {
                if (seconds >= 60L) {
                    minutes = seconds / 60L;
                    seconds %= 60L;
                } else {
                    minutes = 0L;
                }
            } else {
                minutes = 0L;
                seconds = 0L;
            }
        }
        // Hours and minutes are written only when positive, each with a decoded prefix if under 10
        // and a decoded separator after it. So 3605 yields the hours part followed straight by the
        // seconds part, with no minutes part.
        StringBuffer stringBuffer = new StringBuffer();
        if (hours > 0L) {
            stringBuffer.append((hours < 10L ? StringDecoder.decode("Qw===") + hours : Long.valueOf(hours)) + StringDecoder.decode("SQ==="));
        }
        if (minutes > 0L) {
            stringBuffer.append((minutes < 10L ? StringDecoder.decode("Qw===") + minutes : Long.valueOf(minutes)) + StringDecoder.decode("SQ==="));
        }
        // Seconds are always written, with the prefix when under 10. A negative input such as -5
        // reaches here as seconds -5 and also gets the prefix.
        stringBuffer.append(seconds < 10L ? StringDecoder.decode("Qw===") + seconds : seconds);
        return stringBuffer.toString();
    }

    /**
     * A date-time text as the server sends it (full date and time) shown in the month, day and
     * time form; text that does not parse is shown as it came.
     */
    public static String format(String time) {
        // A null argument makes parse throw NullPointerException, which is caught below, so null
        // comes back as null.
        try {
            return monthDayTimeFormat.format(fullDateTimeFormat.parse(time));
        } catch (java.text.ParseException | NullPointerException e) {
            return time;
        }
    }

    /**
     * This is the form the relative methods use for a time on today's date.
     */
    public static String formatShortDate(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return shortDateFormat.format(new Date(millis));
    }

    /**
     * The long division truncates before Math.floor sees it, so floor changes nothing. 129600000
     * ms (1.5 days) gives 1, and -1 ms gives 0, not -1. Days are fixed 86400000 ms spans, not
     * calendar days.
     */
    public static int daysBetween(long start, long end) {
        SelsaVex.SelsaVex &= 0xe;
        return (int) Math.floor((end - start) / 86400000L);
    }

    public static String formatChinaDate(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return chinaFormat.format(new Date(millis));
    }

    /**
     * A localized label, one space, then yesterdayTimeFormat's output; formatRelative uses this
     * for its yesterday case.
     */
    public static String formatYesterday(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return ResourceUtils.getString(R.string.iguana_yesterday) + " " + yesterdayTimeFormat.format(new Date(millis));
    }

    public static String formatChatTime(Context context, long millis) {
        SelsaVex.SelsaVex &= 0xe;
        // A value whose decimal form has 10 characters is taken as seconds and scaled, so
        // 1234567890 becomes 1234567890000. A negative nine-digit value also has 10 characters
        // with its sign and is scaled too.
        if (("" + millis).length() == 10) {
            millis *= 1000L;
        }

        Calendar chatTimeCalendar = Calendar.getInstance();
        chatTimeCalendar.setTimeInMillis(millis);
        Calendar rightNowCalendar = Calendar.getInstance();

        int chatTimeCalendarYear = chatTimeCalendar.get(Calendar.YEAR);
        int rightNowCalendarYear = rightNowCalendar.get(Calendar.YEAR);
        int chatTimeCalendarMonth = chatTimeCalendar.get(Calendar.MONTH);
        int rightNowCalendarMonth = rightNowCalendar.get(Calendar.MONTH);
        int chatTimeCalendarDay = chatTimeCalendar.get(Calendar.DAY_OF_MONTH);
        int rightNowCalendarDay = rightNowCalendar.get(Calendar.DAY_OF_MONTH);
        // Compares calendar fields in the default time zone, not elapsed time, so a message one
        // minute before midnight is not today.
        if (chatTimeCalendarYear == rightNowCalendarYear && chatTimeCalendarMonth == rightNowCalendarMonth && chatTimeCalendarDay == rightNowCalendarDay) {
            return formatShortDate(millis);
        } else if (chatTimeCalendarYear == rightNowCalendarYear && chatTimeCalendarMonth == rightNowCalendarMonth && rightNowCalendarDay - chatTimeCalendarDay == 1) {
            return ResourceUtils.getString(R.string.iguana_yesterday);
        } else if (chatTimeCalendarYear == rightNowCalendarYear) {
            return formatMonthDayTime(millis);
        }
        return formatYear(millis);
    }

    public static String formatConversationTime(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        String resultString = "";
        if (("" + millis).length() == 10) {
            millis *= 1000L;
        }

        Calendar chatTimeCalendar = Calendar.getInstance();
        chatTimeCalendar.setTimeInMillis(millis);
        Calendar rightNowCalendar = Calendar.getInstance();

        int chatTimeCalendarYear = chatTimeCalendar.get(Calendar.YEAR);
        int rightNowCalendarYear = rightNowCalendar.get(Calendar.YEAR);
        int chatTimeCalendarMonth = chatTimeCalendar.get(Calendar.MONTH);
        int rightNowCalendarMonth = rightNowCalendar.get(Calendar.MONTH);
        // Day of year rather than of month, so the yesterday test works across a month change in
        // one year (day 32 now, day 31 then). 1 January against 31 December still differs in year
        // and takes the last branch.
        int chatTimeCalendarDay = chatTimeCalendar.get(Calendar.DAY_OF_YEAR);
        int rightNowCalendarDay = rightNowCalendar.get(Calendar.DAY_OF_YEAR);
        if (chatTimeCalendarYear == rightNowCalendarYear && chatTimeCalendarMonth == rightNowCalendarMonth && rightNowCalendarDay == chatTimeCalendarDay) {//今天
            resultString = formatShortDate(millis);
        } else if (chatTimeCalendarYear == rightNowCalendarYear && rightNowCalendarDay - chatTimeCalendarDay == 1) {//昨天
            // The resource text is filled with the short-date text of the same time.
            resultString = StringFormatter.format(ResourceUtils.getString(R.string.iguana_yesterday_for_date), formatShortDate(millis));
        } else if (chatTimeCalendarYear == rightNowCalendarYear) {//同一年
            resultString = formatMonthDay(millis);
        } else if (chatTimeCalendarYear != rightNowCalendarYear) {//不同年
            // Times from another year use hourMinuteFormat.
            resultString = formatHourMinute(millis);
        }

        return resultString;
    }

    public static String formatRelativeDate(Context context, long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return formatRelative(context, millis);
    }

    /**
     * Unlike formatChatTime, this does no 10-digit rescaling, so the value must be milliseconds. A
     * value in seconds is read as a time in 1970 and falls to formatYear.
     */
    public static String formatRelative(Context context, long millis) {
        SelsaVex.SelsaVex &= 0xe;
        Calendar chatTimeCalendar = Calendar.getInstance();
        chatTimeCalendar.setTimeInMillis(millis);
        Calendar rightNowCalendar = Calendar.getInstance();

        int chatTimeCalendarYear = chatTimeCalendar.get(Calendar.YEAR);
        int rightNowCalendarYear = rightNowCalendar.get(Calendar.YEAR);
        int chatTimeCalendarMonth = chatTimeCalendar.get(Calendar.MONTH);
        int rightNowCalendarMonth = rightNowCalendar.get(Calendar.MONTH);
        int chatTimeCalendarDay = chatTimeCalendar.get(Calendar.DAY_OF_MONTH);
        int rightNowCalendarDay = rightNowCalendar.get(Calendar.DAY_OF_MONTH);

        if (chatTimeCalendarYear == rightNowCalendarYear && chatTimeCalendarMonth == rightNowCalendarMonth && chatTimeCalendarDay == rightNowCalendarDay) {
            return formatShortDate(millis);
        } else if (chatTimeCalendarYear == rightNowCalendarYear && chatTimeCalendarMonth == rightNowCalendarMonth && rightNowCalendarDay - chatTimeCalendarDay == 1) {
            // Gives the label plus the time, where formatChatTime gives the label alone.
            return formatYesterday(millis);
        } else if (chatTimeCalendarYear == rightNowCalendarYear) {
            return formatMonthDayTime(millis);
        }

        return formatYear(millis);
    }

    public static String formatRelativeShort(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        if (("" + millis).length() == 10) {
            millis *= 1000L;
        }

        Calendar chatTimeCalendar = Calendar.getInstance();
        chatTimeCalendar.setTimeInMillis(millis);
        Calendar rightNowCalendar = Calendar.getInstance();

        int chatTimeCalendarYear = chatTimeCalendar.get(Calendar.YEAR);
        int rightNowCalendarYear = rightNowCalendar.get(Calendar.YEAR);
        int chatTimeCalendarMonth = chatTimeCalendar.get(Calendar.MONTH);
        int rightNowCalendarMonth = rightNowCalendar.get(Calendar.MONTH);
        int chatTimeCalendarDay = chatTimeCalendar.get(Calendar.DAY_OF_MONTH);
        int rightNowCalendarDay = rightNowCalendar.get(Calendar.DAY_OF_MONTH);

        if (chatTimeCalendarYear == rightNowCalendarYear && chatTimeCalendarMonth == rightNowCalendarMonth && chatTimeCalendarDay == rightNowCalendarDay) {
            return formatShortDate(millis);
        } else if (chatTimeCalendarYear == rightNowCalendarYear && chatTimeCalendarMonth == rightNowCalendarMonth && rightNowCalendarDay - chatTimeCalendarDay == 1) {
            return ResourceUtils.getString(R.string.iguana_yesterday);
        } else if (chatTimeCalendarYear == rightNowCalendarYear) {
            return formatMonthDayTime(millis);
        } else {
            // Differs from formatChatTime only here: older years use monthYearFormat instead of
            // yearFormat.
            return formatMonthYear(millis);
        }
    }

    /**
     * The text must hold milliseconds, since no 10-digit rescaling is applied; seconds text is
     * read as a time in 1970.
     */
    public static String formatTimestampString(String timestampString) {
        SelsaVex.SelsaVex &= 0xe;
        long millis = 0;
        try {
            // Null or non-numeric input makes parseLong throw. The text is then returned as it
            // came.
            millis = Long.parseLong(timestampString);
        } catch (Exception ex) {
            return timestampString;
        }
        return stringDateFormat.format(new Date(millis));
    }

    public static String formatPairDate(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        if (("" + millis).length() == 10) {
            millis *= 1000L;
        }

        Calendar chatTimeCalendar = Calendar.getInstance();
        chatTimeCalendar.setTimeInMillis(millis);
        Calendar rightNowCalendar = Calendar.getInstance();

        int chatTimeCalendarYear = chatTimeCalendar.get(Calendar.YEAR);
        int rightNowCalendarYear = rightNowCalendar.get(Calendar.YEAR);
        int chatTimeCalendarMonth = chatTimeCalendar.get(Calendar.MONTH);
        int rightNowCalendarMonth = rightNowCalendar.get(Calendar.MONTH);
        int chatTimeCalendarDay = chatTimeCalendar.get(Calendar.DAY_OF_MONTH);
        int rightNowCalendarDay = rightNowCalendar.get(Calendar.DAY_OF_MONTH);

        if (chatTimeCalendarYear == rightNowCalendarYear && chatTimeCalendarMonth == rightNowCalendarMonth && chatTimeCalendarDay == rightNowCalendarDay) {
            // Whole hours since the time, truncated and raised to at least 1. 30 minutes ago gives
            // 0, shown as 1, and 150 minutes gives 2. A time later today gives a negative count
            // and also shows 1.
            int hours = (int)((System.currentTimeMillis() - millis) / 1000 / 60 / 60);
            return StringFormatter.format(ResourceUtils.getString(R.string.iguana_pair_date), hours > 0 ? hours : 1);
        } else if (chatTimeCalendarYear == rightNowCalendarYear && chatTimeCalendarMonth == rightNowCalendarMonth && rightNowCalendarDay - chatTimeCalendarDay == 1) {
            return ResourceUtils.getString(R.string.iguana_yesterday);
        } else {
            // Every other day uses dateTimeFormat, including yesterday when it fell in the
            // previous month.
            return formatDateOnly(millis);
        }
    }

    public static String formatDateAndTime(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return fullDateFormat.format(new Date(millis));
    }

    public static String formatElapsedClock(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        // Zero and negative durations return a fixed decoded text instead of being split.
        if (millis <= 0L) {
            return StringDecoder.decode("Q1FRHlk==");
        }
        // Sub-second parts are cut off, so 999 passes the check above but gives 0 minutes and 0
        // seconds. 3723000 gives 3723 s, hours 1, rest 123, minutes 2 and seconds 3.
        long totalSeconds = millis / 1000L;
        long hours = totalSeconds / 3600L;
        long rest = totalSeconds - 3600L * hours;
        long minutes = rest / 60L;
        long seconds = rest - 60L * minutes;
        StringBuffer stringBuffer = new StringBuffer();
        // The hours part is left out below one hour, while minutes and seconds are always written,
        // each with the prefix when under 10.
        if (hours > 0L) {
            if (hours < 10L) {
                stringBuffer.append(StringDecoder.decode("Qw==="));
            }
            stringBuffer.append(hours);
            stringBuffer.append(StringDecoder.decode("SQ==="));
        }
        if (minutes < 10L) {
            stringBuffer.append(StringDecoder.decode("Qw==="));
        }
        stringBuffer.append(minutes);
        stringBuffer.append(StringDecoder.decode("SQ==="));
        if (seconds < 10L) {
            stringBuffer.append(StringDecoder.decode("Qw==="));
        }
        stringBuffer.append(seconds);
        return stringBuffer.toString();
    }

    public static String formatSecondsDateTime(long seconds) {
        SelsaVex.SelsaVex &= 0xe;
        // Input is seconds. The product overflows long for magnitudes above Long.MAX_VALUE / 1000
        // and wraps silently.
        return fullDateTimeFormat.format(new Date(seconds * 1000L));
    }

    public static String formatMonthYear(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return monthYearFormat.format(new Date(millis));
    }

    public static String formatFullDateTime(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return fullDateTimeFormat.format(new Date(millis));
    }

    public static String formatHourMinute(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return hourMinuteFormat.format(new Date(millis));
    }

    public static String formatWeekday(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return weekFormat.format(new Date(millis));
    }

    public static String formatTimeOfDay(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return timeFormat.format(new Date(millis));
    }

    public static String formatMonthDayTime(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return monthDayTimeFormat.format(new Date(millis));
    }

    public static String formatMonthDay(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return monthDayFormat.format(new Date(millis));
    }

    public static String formatYear(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return yearFormat.format(new Date(millis));
    }

    public static String formatDateOnly(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return dateTimeFormat.format(new Date(millis));
    }

    public static String formatDayOnly(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return dayFormat.format(new Date(millis));
    }

    public static String formatYearMonth(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        return yearMonthFormat.format(new Date(millis));
    }

    /**
     * Takes milliseconds only, with no rescaling. It applies the same local year, month and day
     * test the relative methods use for their today case.
     */
    public static boolean isSameDay(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        Calendar chatTimeCalendar = Calendar.getInstance();
        chatTimeCalendar.setTimeInMillis(millis);
        Calendar rightNowCalendar = Calendar.getInstance();

        int chatTimeCalendarYear = chatTimeCalendar.get(Calendar.YEAR);
        int rightNowCalendarYear = rightNowCalendar.get(Calendar.YEAR);
        int chatTimeCalendarMonth = chatTimeCalendar.get(Calendar.MONTH);
        int rightNowCalendarMonth = rightNowCalendar.get(Calendar.MONTH);
        int chatTimeCalendarDay = chatTimeCalendar.get(Calendar.DAY_OF_MONTH);
        int rightNowCalendarDay = rightNowCalendar.get(Calendar.DAY_OF_MONTH);

        return chatTimeCalendarYear == rightNowCalendarYear && chatTimeCalendarMonth == rightNowCalendarMonth && chatTimeCalendarDay == rightNowCalendarDay;
    }

    /**
     * Instance state summed by advanceTime. The static methods never read it, so an instance
     * matters only for advanceTime and logTime.
     */
    public transient long startMillis;
    public transient long elapsedMillis;

    public long advanceTime(long ms) {
        SelsaVex.SelsaVex &= 0xe;
        // Plain long addition, so a sum past Long.MAX_VALUE wraps to a negative value. The result
        // is logged before it is returned.
        long newTime = startMillis + elapsedMillis + ms;
        logTime(newTime);
        return newTime;
    }

    public void logTime(long newTime) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");
        // newTime and a tag decoded from a constant go to Logger4.appendAndLog together with a
        // fresh StringBuilder.
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), newTime, tag);
    }
}
