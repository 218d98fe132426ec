/*
 * A list header that holds a date formatted two ways, a long form with month name and weekday and
 * a short numeric form, plus a status. Both date strings are null when the date is null.
 */
package org.torvitia.clients.ui.base.listadapters

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class DateHeaderItem(
    dateTime: LocalDate?,
    recordStatus: String?
) : RecordItemMarker {

    val formattedDate: String? = dateTime?.format(DATE_TIME_FORMATTER)
    val provideRecordStatus: String? = recordStatus
    val formattedDateShort: String? = dateTime?.format(DATE_TIME_FORMATTER_FOR_CHECK)

    companion object {
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd MMMM yyyy, EEEE")
        private val DATE_TIME_FORMATTER_FOR_CHECK = DateTimeFormatter.ofPattern("d M yyyy")
    }
}
