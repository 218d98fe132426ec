/*
 * Turns server responses into UI list items and builds readable time labels for notifications.
 * mapRecordsData and mapNotificationData wrap their work in Single.create, so nothing runs until
 * subscription. A missing item list is reported with onError; an exception thrown while parsing
 * makes Single.create fail the whole Single. Notification labels come from simplifyString, which
 * uses localDateTimeToDate to compare against today and yesterday in the device's default time
 * zone.
 */
package org.torvitia.clients.data.utils

import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.torvitia.clients.R
import org.torvitia.clients.data.entitiesanderrors.BaseResponse
import org.torvitia.clients.data.entitiesanderrors.ClientRecordsResponse
import org.torvitia.clients.data.entitiesanderrors.ListResult
import org.torvitia.clients.data.entitiesanderrors.NotificationItem
import org.torvitia.clients.ui.base.listadapters.RecordItem
import org.torvitia.clients.ui.component.notification.list.adapter.NotificationListItem
import org.torvitia.clients.utils.StringProvider
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class DataMappers @Inject constructor(val stringProvider: StringProvider) {

    companion object {
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd MMMM yyyy, EEEE")
        private val DATE_TIME_FORMATTER_FOR_CHECK = DateTimeFormatter.ofPattern("dd MM yyyy")
    }

    fun mapRecordsData(
            clientRecordsResponse: ClientRecordsResponse
    ): Single<ArrayList<RecordItem>> {
        // The Single emits either the whole list or an error, never part of a list.
        return Single.create{ singleOnEmitter ->
            if(clientRecordsResponse.result?.items != null) {
                val recordsList = ArrayList<RecordItem>()
                // Null records and null service names are skipped, and the rest are joined with ",
                // ", so ["Cut", null, "Color"] becomes "Cut, Color".
                for (record in clientRecordsResponse.result.items.filterNotNull()) {
                    var services = ""
                    record.services?.let {
                        for (service in it.filterNotNull()) {
                            if (services == "")
                                services = service
                            else
                                services += ", $service"
                        }
                    }
                    // date and time_start are joined with one space and must match "dd.MM.yyyy
                    // HH:mm", with a time such as "14:30". One record that fails to parse makes
                    // the parser throw and fails the whole Single.
                    recordsList.add(RecordItem(
                            record.id,
                            LocalDateTime.parse(
                                    record.date + " " + record.time_start,
                                    DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
                            ),
                            services,
                            record.status,
                            record.employee,
                            record.price,
                            record.time_start,
                            record.time_end
                    ))
                }
                singleOnEmitter.onSuccess(recordsList)
            }
            else {
                singleOnEmitter.onError(Throwable("Items did not received"))
            }
        }
    }

    /**
     * clear() resets every field, milliseconds included, so nothing from the current moment leaks
     * in. The month is reduced by one because Calendar months start at 0. Nanoseconds are dropped,
     * and the time is read in the default zone.
     */
    fun localDateTimeToDate(localDateTime: LocalDateTime): Date {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(
                localDateTime.year,
                localDateTime.monthValue - 1,
                localDateTime.dayOfMonth,
                localDateTime.hour,
                localDateTime.minute,
                localDateTime.second)
        return calendar.time
    }

    /**
     * Compares YEAR together with DAY_OF_YEAR, so yesterday is matched correctly across a year
     * boundary. yesterdayCalendar is the current moment minus one day, so on the first day of a
     * year it falls in the previous year. Any other day gets the full date pattern.
     */
    fun simplifyString(localDateTime: LocalDateTime): String {
        val originDate = localDateTimeToDate(localDateTime)
        val originCalendar = Calendar.getInstance()
        originCalendar.time = originDate

        val modifiedCalendar = Calendar.getInstance()
        val yesterdayCalendar = Calendar.getInstance()
        yesterdayCalendar.add(Calendar.DATE, -1)
        val timeSdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Only ASCII letters are pattern letters in SimpleDateFormat, so the non-ASCII word
        // between the date and the time is printed as written.
        val dateSdf = SimpleDateFormat("dd MMMM yyyy в HH:mm", Locale.getDefault())
        return if (originCalendar[Calendar.YEAR] == modifiedCalendar[Calendar.YEAR] &&
                originCalendar[Calendar.DAY_OF_YEAR] == modifiedCalendar[Calendar.DAY_OF_YEAR])
            stringProvider
                    .getString(R.string.time_format_tempalte_today_at, timeSdf.format(originDate))
        else
            if(originCalendar[Calendar.YEAR] == yesterdayCalendar[Calendar.YEAR] &&
                originCalendar[Calendar.DAY_OF_YEAR] == yesterdayCalendar[Calendar.DAY_OF_YEAR])
                    stringProvider.getString(
                            R.string.time_format_tempalte_yesterday_at,
                            timeSdf.format(originDate)
                    )
            else
                dateSdf.format(originDate)
    }

    fun mapNotificationData(
            notificationResponse: BaseResponse<ListResult<NotificationItem>>
    ): Single<List<NotificationListItem>> {
        return Single.create { singleOnEmitter ->
            if(notificationResponse.result?.items != null) {
                val notificationlList = ArrayList<NotificationListItem>()

                // VV reads a zone id after the seconds, but LocalDateTime.parse then discards it.
                // The wall-clock time is kept as sent, not converted to the device zone.
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssVV")

                // The same dateTime is parsed a second time for the item, with the same formatter,
                // so the item's time and its label always agree. return@create only leaves the
                // lambda after the result has been emitted.
                return@create singleOnEmitter.onSuccess(
                        notificationResponse.result.items.map { notificationItem ->
                            val time = LocalDateTime.parse(
                                    notificationItem.dateTime,
                                    formatter
                            )
                            NotificationListItem(notificationItem.id,
                                    LocalDateTime.parse(
                                            notificationItem.dateTime,
                                            formatter
                                    ),
                                    notificationItem.message,
                                    notificationItem.title,
                                    notificationItem.photo,
                                    simplifyString(time)
                            )
                        }
                )
            }
            else {
                // The error message is the same one mapRecordsData uses, so subscribers cannot
                // tell the two failures apart by message.
                singleOnEmitter.onError(Throwable("Items did not received"))
            }
        }
    }
}
