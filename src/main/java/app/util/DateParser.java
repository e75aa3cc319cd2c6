/*
 * Parses date strings by trying the shared fallback formats from DateFormats in turn, and formats
 * the result through DateFormats helpers.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import kotlin.text.StringsKt;

public abstract class DateParser {
    /**
     * Falls back to the current system time when parseDate returns null, so this method never
     * returns null.
     */
    public static final Date parseDateOrNow(String value) {
        Date date = parseDate(value);
        return date == null ? new Date(System.currentTimeMillis()) : date;
    }

    /**
     * Null, empty or whitespace-only input returns null without trying any format. Otherwise the
     * first format whose parse succeeds wins, and the result is null if all fail.
     */
    public static final Date parseDate(String value) {
        Date date = null;
        if (value != null) {
            if (!StringsKt.isBlank(value)) {
                Iterator iterator = DateFormats.getFallbackParsers().iterator();
                while (iterator.hasNext()) {
                    SimpleDateFormat format = (SimpleDateFormat) iterator.next();
                    // SimpleDateFormat is not thread-safe, so each shared parser is locked while in use
                    synchronized (format) {
                        try {
                            // SimpleDateFormat.parse(String) needs only a leading match and
                            // ignores trailing text, so list order decides which format claims an
                            // input.
                            date = format.parse(value);
                            break;
                        } catch (Exception e) {
                            // this format does not match, try the next one
                        }
                    }
                }
            }
        }
        return date;
    }

    /**
     * The three formatters pass parseDate's result straight on, including null for unparseable
     * input.
     */
    public static final String formatDate(String value) {
        return DateFormats.formatWeekdayDate(parseDate(value));
    }

    public static final String formatTime(String value) {
        return DateFormats.formatTime(parseDate(value));
    }

    public static final String formatDateTime(String value) {
        return DateFormats.formatFullDateTime(parseDate(value));
    }
}
