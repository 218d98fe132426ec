/*
 * Formats date times for display, using "today" or "yesterday" labels for near days.
 * convertToReadableFormat turns a threeten LocalDateTime into a java.util.Date, asks getNearTime
 * for a label, and then picks either the short template or the full date format. Both formatters
 * are shared in the companion object and use the default locale.
 */
package org.torvitia.clients.utils

import android.content.Context
import android.support.annotation.StringRes

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.torvitia.clients.R
import org.threeten.bp.LocalDateTime

class TimeUtils(private val context: Context) {

    enum class TimeNear (@StringRes val resId: Int){
        TODAY(R.string.today),
        YESTERDAY(R.string.yesterday),
        TOMORROW(R.string.tomorrow)
    }

    companion object{
        private val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        private val extended = SimpleDateFormat("dd MMMM yyyy в HH:mm", Locale.getDefault())

        /**
         * Compares year and day-of-year in the default time zone. On the first day of a year, the
         * "yesterday" calendar rolls back into the previous year, so a date on the last day of
         * that year still matches YESTERDAY. Dates that match neither give null.
         */
        fun getNearTime(date: Date): TimeNear? {
            val calendar = Calendar.getInstance()
            calendar.time = date

            val today = Calendar.getInstance()

            // Subtracting one day through the calendar handles the change of month and year.
            val yesterday = Calendar.getInstance()
            yesterday.add(Calendar.DATE, -1)

            return when {
                calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                    -> TimeNear.TODAY
                calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                        && calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)
                    -> TimeNear.YESTERDAY
                else -> null
            }
        }


        fun localDateTimeToDate(localDateTime: LocalDateTime): Date {
            val calendar = Calendar.getInstance().apply {
                // clear() zeroes the milliseconds and the other fields that the set call does not
                // touch.
                clear()
                set(localDateTime.year, localDateTime.monthValue - 1, localDateTime.dayOfMonth, localDateTime.hour, localDateTime.minute, localDateTime.second)
            }
            return calendar.time
        }
    }

    /**
     * Converts a date time to a readable string, with a day label for near days
     *
     * @param localDateTime date time to format
     */
    fun convertToReadableFormat(localDateTime: LocalDateTime): String {
        val date = localDateTimeToDate(localDateTime)
        val nearTime = getNearTime(localDateTimeToDate(localDateTime))
        // Without a label the extended pattern gives day, month name, year and time. With one, the
        // label text and the HH:mm time fill R.string.time_with_day_template.
        return when (nearTime) {
            null -> {
                extended.format(date)
            }
            else -> {
                val nearTimeText = context.getString(nearTime.resId)
                val time = timeFormatter.format(date)
                context.getString(R.string.time_with_day_template, nearTimeText, time)
            }
        }
    }
}
