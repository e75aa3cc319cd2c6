package app.network2

import java.util.Date

abstract class DateConverter {
    companion object {
        /**
         * Converts a Date to milliseconds.
         */
        @JvmStatic
        fun dateToMillis(date: Date?): Long? {
            // A null date maps to null rather than zero, so a missing value survives the round
            // trip.
            if (date == null) return null
            return date.time
        }

        /**
         * Converts milliseconds to a Date.
         */
        @JvmStatic
        fun millisToDate(millis: Long?): Date? {
            if (millis == null) return null
            return Date(millis)
        }
    }
}
