/*
 * Composable helpers that turn a nullable Date into display text. Each one resolves its flags from
 * the $default bit mask and returns "" for null. When the date qualifies and its flag allows, it
 * prefers a today or yesterday label or pattern; otherwise it formats with a short or long pattern
 * string obtained through h_2.c. Formatting goes through createFormat, so each call builds its own
 * SimpleDateFormat and none is shared. formatRelativeDate formats today's dates itself and hands
 * other dates to formatDateOrToday. On each return path H is called as many times as S.
 */
package app.forms3;

import Y0.h_2;
import android.text.format.DateUtils;
import app.common.theme.StyleIds;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import k0.l_2;

public abstract class DateFormatsKt {
    /**
     * Locale.US keeps month names and digits independent of the device locale, while the time zone
     * follows the device default.
     */
    private static final SimpleDateFormat createFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        TimeZone timeZone = TimeZone.getDefault();
        format.setTimeZone(timeZone);
        return format;
    }

    private static final boolean isToday(Date date) {
        return DateUtils.isToday(date.getTime());
    }

    // true when the date falls on the day before today
    private static final boolean isTomorrowOrYesterday(Date date) {
        // This adds 24 h (86 400 000 ms): a date at 23:00 the day before today lands at 23:00
        // today, so the check passes.
        return DateUtils.isToday(date.getTime() + 86400000L);
    }

    public static final String formatDateOrToday(Date date, boolean useShortFormat, boolean showToday, boolean showTomorrowOrYesterday, l_2 composer, int $changed, int $default) {
        String formatted;
        String resolvedPattern;
        composer.S(80015625);
        // A set bit in $default makes a flag true whatever was passed: bit 0 for useShortFormat,
        // bit 1 for showToday, bit 2 for showTomorrowOrYesterday. For example, $default 5 forces
        // the first and third flags.
        boolean resolvedSf = ($default & 1) != 0 ? true : useShortFormat;
        boolean resolvedToday = ($default >> 1 & 1) != 0 ? true : showToday;
        boolean resolvedTomorrow = ($default >> 2 & 1) != 0 ? true : showTomorrowOrYesterday;
        if(date == null) {
            composer.S(-895820858);
            composer.H();
            composer.H();
            return "";
        }
        // The today check wins over the yesterday check, and each is skipped when its flag is
        // false, so a today date with showToday false falls through to the plain date pattern.
        if(resolvedToday && DateFormatsKt.isToday(date)) {
            composer.S(-895776962);
            String text = h_2.c(StyleIds.todayLabel, composer, 0);
            composer.H();
            composer.H();
            return text;
        }
        if(resolvedTomorrow && DateFormatsKt.isTomorrowOrYesterday(date)) {
            composer.S(-895686721);
            String dayText = h_2.c(StyleIds.yesterdayLabel, composer, 0);
            composer.H();
            composer.H();
            return dayText;
        }
        if(resolvedSf) {
            composer.S(-998722173);
            resolvedPattern = h_2.c(StyleIds.shortDatePattern, composer, 0);
            composer.H();
        }
        else {
            composer.S(-998720105);
            resolvedPattern = h_2.c(StyleIds.longDatePattern, composer, 0);
            composer.H();
        }
        formatted = DateFormatsKt.createFormat(resolvedPattern)
            .format(date);
        if(formatted == null) {
            formatted = "";
        }
        composer.H();
        return formatted;
    }

    public static final String formatDateTime(Date date, boolean useShortFormat, boolean showToday, boolean showTomorrowOrYesterday, l_2 composer, int $changed, int $default) {
        String formatted;
        String resolvedPattern;
        composer.S(-456073383);
        boolean resolvedSf = ($default & 1) != 0 ? true : useShortFormat;
        boolean resolvedToday = ($default >> 1 & 1) != 0 ? true : showToday;
        boolean resolvedTomorrow = ($default >> 2 & 1) != 0 ? true : showTomorrowOrYesterday;
        if(date == null) {
            composer.S(1689961672);
            composer.H();
            composer.H();
            return "";
        }
        // Order matters here: the three today branches come before the yesterday ones, and the
        // third today branch ignores both flags, so a date from today always gets one of the three
        // today patterns. For example, useShortFormat true with showToday false yields
        // todayPattern.
        if(resolvedSf && resolvedToday && DateFormatsKt.isToday(date)) {
            composer.S(1578537419);
            resolvedPattern = h_2.c(StyleIds.shortTodayPattern, composer, 0);
            composer.H();
        }
        else if(resolvedToday && DateFormatsKt.isToday(date)) {
            composer.S(1578540351);
            resolvedPattern = h_2.c(StyleIds.longTodayPattern, composer, 0);
            composer.H();
        }
        else if(DateFormatsKt.isToday(date)) {
            composer.S(1578542517);
            resolvedPattern = h_2.c(StyleIds.todayPattern, composer, 0);
            composer.H();
        }
        else if(resolvedSf && resolvedTomorrow && DateFormatsKt.isTomorrowOrYesterday(date)) {
            composer.S(1578545487);
            resolvedPattern = h_2.c(StyleIds.shortYesterdayPattern, composer, 0);
            composer.H();
        }
        else if(resolvedTomorrow && DateFormatsKt.isTomorrowOrYesterday(date)) {
            composer.S(1578548803);
            resolvedPattern = h_2.c(StyleIds.longYesterdayPattern, composer, 0);
            composer.H();
        }
        else if(resolvedSf) {
            composer.S(1578551146);
            resolvedPattern = h_2.c(StyleIds.shortDateTimePattern, composer, 0);
            composer.H();
        }
        else {
            composer.S(1578553502);
            resolvedPattern = h_2.c(StyleIds.longDateTimePattern, composer, 0);
            composer.H();
        }
        formatted = DateFormatsKt.createFormat(resolvedPattern)
            .format(date);
        if(formatted == null) {
            formatted = "";
        }
        composer.H();
        return formatted;
    }

    public static final String formatRelativeDate(Date date, boolean useShortFormat, boolean showToday, l_2 composer, int $changed, int $default) {
        String formatted;
        composer.S(253736093);
        boolean resolvedSf = ($default & 1) != 0 ? true : useShortFormat;
        // Only two flags exist here: bit 0 of $default for useShortFormat and bit 1 (mask 2) for
        // showToday.
        boolean resolvedToday = ($default & 2) != 0 ? true : showToday;
        if(date == null) {
            composer.S(-284512138);
            composer.H();
            composer.H();
            return "";
        }
        // Today's dates are formatted here with todayPattern regardless of the flags.
        if(DateFormatsKt.isToday(date)) {
            composer.S(-1117555449);
            String pattern = h_2.c(StyleIds.todayPattern, composer, 0);
            composer.H();
            formatted = DateFormatsKt.createFormat(pattern)
                .format(date);
            if(formatted == null) {
                formatted = "";
            }
            composer.H();
            return formatted;
        }
        composer.S(-284427601);
        boolean showYesterday = false;
        // $default 4 sets only bit 2, so formatDateOrToday resolves its third flag to true and a
        // date from yesterday gets the yesterday label. The first two flags come from this call's
        // resolved values.
        String dateText = DateFormatsKt.formatDateOrToday(date, resolvedSf, resolvedToday, showYesterday, composer, $changed & 0x70 | 8 | $changed & 0x380, 4);
        composer.H();
        composer.H();
        return dateText;
    }
}
