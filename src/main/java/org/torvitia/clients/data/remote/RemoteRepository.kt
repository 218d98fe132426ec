/*
 * Turns each app action into one server call. Every method gets a fresh ServicesRepository from
 * serviceGenerator.createService, builds the request arguments and returns that service's Single
 * unchanged, without subscribing. Most calls send a string form map of key, user token and salon
 * code, plus paging or record fields. Salon, employee, reservation, booking and salon-list calls
 * instead pass the key and their values as separate arguments. The class keeps no state besides
 * key, so calls do not depend on each other here.
 */
package org.torvitia.clients.data.remote

import android.text.TextUtils
import io.reactivex.Single
import javax.inject.Inject
import org.torvitia.clients.data.entitiesanderrors.BaseResponse
import org.torvitia.clients.data.entitiesanderrors.CertificatesListResponse
import org.torvitia.clients.data.entitiesanderrors.ClientOneRecordResponse
import org.torvitia.clients.data.entitiesanderrors.ClientRecordsResponse
import org.torvitia.clients.data.entitiesanderrors.DepositesListResponse
import org.torvitia.clients.data.entitiesanderrors.DiscountsListResponse
import org.torvitia.clients.data.entitiesanderrors.EmployeeDataResponse
import org.torvitia.clients.data.entitiesanderrors.GetSalonsDataResponse
import org.torvitia.clients.data.entitiesanderrors.ListResult
import org.torvitia.clients.data.entitiesanderrors.MakeRecordParams
import org.torvitia.clients.data.entitiesanderrors.MakeRecordResult
import org.torvitia.clients.data.entitiesanderrors.MoveRecordResponse
import org.torvitia.clients.data.entitiesanderrors.NotificationDetailsResponsePayload
import org.torvitia.clients.data.entitiesanderrors.NotificationItem
import org.torvitia.clients.data.entitiesanderrors.ReservationEmployee
import org.torvitia.clients.data.entitiesanderrors.SalonListItem
import org.torvitia.clients.data.entitiesanderrors.SalonListSortBy
import org.torvitia.clients.data.entitiesanderrors.SelectedService
import org.torvitia.clients.data.entitiesanderrors.ServerResponse
import org.torvitia.clients.data.entitiesanderrors.TicketsListResponse
import org.torvitia.clients.shared.Utils

class RemoteRepository @Inject constructor(private val serviceGenerator: ServiceGenerator) {

    /**
     * Goes out with every request. It is the "key" form field, or a "Bearer "-prefixed string for
     * the salon and employee lookups, or a plain argument for the reservation, booking and
     * salon-list calls.
     */
    private val key: String = "YOUR_API_KEY"

    /**
     * Sends only key and phone. The phone is passed as given, unlike makeRecord, which strips it
     * to digits.
     */
    fun postRequestSMSCode(phoneNumber: String): Single<ServerResponse> {
        return serviceGenerator.createService(ServicesRepository::class.java)
            .postSendSMSCode(mapOf(
                Pair("key", key),
                Pair("phone", phoneNumber)
            ))
    }

    fun postAuthWithSMSCode(phoneNumber: String, smsCode: String, currentCode: Int?, currentCodes: List<String>?): Single<ServerResponse> {
        // The map is mutable so the optional code fields below can be added. os and app_id are
        // fixed for every login.
        val mapOfValues = mutableMapOf(
            Pair("key", key),
            Pair("phone", phoneNumber),
            Pair("sms_code", smsCode),
            Pair("os", "android"),
            Pair("app_id", "YOUR_APP_ID")
        )
        // Each optional field is added only when its argument is non-null. For example,
        // currentCode 42 becomes "42", and currentCodes ["A1","B2"] becomes "A1,B2".
        if (currentCode != null) mapOfValues["current_code"] = currentCode.toString()
        if (currentCodes != null) mapOfValues["codes"] = TextUtils.join(",", currentCodes)
        return serviceGenerator.createService(ServicesRepository::class.java).postAuthData(mapOfValues)
    }

    /**
     * The deviceID parameter goes into the "firebase_token" field, while token fills "token".
     */
    fun postSendToken(token: String, deviceID: String): Single<ServerResponse> {
        return serviceGenerator.createService(ServicesRepository::class.java)
            .postSendToken(mapOf(
                Pair("key", key),
                Pair("token", token),
                Pair("firebase_token", deviceID),
                Pair("os", "android")
            ))
    }

    /**
     * page and perPage go to the server as decimal strings. No range check is made here.
     */
    fun postGetClientsRecords(token: String,
                              salonCode: String,
                              page: Int,
                              perPage: Int): Single<ClientRecordsResponse> {
        return serviceGenerator.createService(ServicesRepository::class.java)
            .postGetClientsRecords(mapOf(
                Pair("key", key),
                Pair("token", token),
                Pair("code", salonCode),
                Pair("page", page.toString()),
                Pair("per_page", perPage.toString())
            ))
    }

    fun postGetOneRecord(token: String, salonCode: String?, recordId: String?): Single<ClientOneRecordResponse> {
        return serviceGenerator.createService(ServicesRepository::class.java)
            .postGetOneRecord(mapOf(
                Pair("key", key),
                Pair("token", token),
                Pair("code", salonCode),
                Pair("record_id", recordId)
            ) as Map<String, String>)
    }

    // запросить данные салонов
    fun getSalonsData(salonCodes: String, token: String?): Single<GetSalonsDataResponse> {
        // salonCodes is passed through as one string, and token may be null. The key is sent as
        // "Bearer <key>" rather than as a form field.
        return serviceGenerator.createService(ServicesRepository::class.java)
            .getSalonsData(salonCodes, token, "Bearer $key")
    }

    // запросить данные мастера
    fun getEmployeeData(salonId: String, employeeId: String): Single<EmployeeDataResponse> {
        return serviceGenerator.createService(ServicesRepository::class.java)
            .getEmployeeData(salonId, employeeId, "Bearer $key")
    }

    // перенести запись
    fun postMoveClientRecord(token: String,
                             salonCode: String,
                             recordID: String,
                             recordDate: String,
                             recordTime: String): Single<MoveRecordResponse> {
        // recordDate and recordTime are sent exactly as the caller formats them.
        return serviceGenerator.createService(ServicesRepository::class.java)
            .postMoveClientRecord(mapOf(
                Pair("key", key),
                Pair("token", token),
                Pair("code", salonCode),
                Pair("record_id", recordID),
                Pair("date", recordDate),
                Pair("time", recordTime)
            ))
    }

    // отменить запись
    fun postCancelClientRecord(token: String,
                             salonCode: String,
                             recordID: String): Single<MoveRecordResponse> {
        // Cancelling reuses MoveRecordResponse as its reply type and sends no date or time.
        return serviceGenerator.createService(ServicesRepository::class.java)
            .postCancelClientRecord(mapOf(
                Pair("key", key),
                Pair("token", token),
                Pair("code", salonCode),
                Pair("record_id", recordID)
            ))
    }

    /**
     * The discounts, certificates and tickets requests all send the same three-field body of key,
     * token and salon code. They differ only in the service method and the reply type.
     */
    fun postGetClientDiscounts(token: String, salonCode: String): Single<DiscountsListResponse> {
        return serviceGenerator.createService(ServicesRepository::class.java)
            .postGetClientDiscounts(mapOf(
                Pair("key", key),
                Pair("token", token),
                Pair("code", salonCode)
            ))
    }

    fun postGetCertificates(token: String, salonCode: String): Single<CertificatesListResponse> {
        return serviceGenerator.createService(ServicesRepository::class.java)
            .postGetCertificates(mapOf(
                Pair("key", key),
                Pair("token", token),
                Pair("code", salonCode)
            ))
    }

    fun postGetTickets(token: String, salonCode: String): Single<TicketsListResponse> {
        return serviceGenerator.createService(ServicesRepository::class.java)
            .postGetTickets(
                mapOf(
                    Pair("key", key),
                    Pair("token", token),
                    Pair("code", salonCode)
                )
            )
    }

    fun postGetDeposits(token: String, salonCode: String, pageNumber: Int, perPage: Int): Single<DepositesListResponse> {
        return serviceGenerator.createService(ServicesRepository::class.java)
            .postGetDeposits(mapOf(
                Pair("key", key),
                Pair("token", token),
                Pair("code", salonCode),
                Pair("page", pageNumber.toString()),
                Pair("per_page", perPage.toString())
            ))
    }

    /**
     * Uses the same paged body and the same DepositesListResponse reply type as postGetDeposits.
     * Only the service method called differs.
     */
    fun postGetBonuses(token: String, salonCode: String, pageNumber: Int, perPage: Int): Single<DepositesListResponse> {
        return serviceGenerator.createService(ServicesRepository::class.java)
            .postGetBonuses(mapOf(
                Pair("key", key),
                Pair("token", token),
                Pair("code", salonCode),
                Pair("page", pageNumber.toString()),
                Pair("per_page", perPage.toString())
            ))
    }

    fun getClientNotifications(token: String,
                               code: String,
                               page: Int): Single<BaseResponse<ListResult<NotificationItem>>> {
        // per_page is fixed at 20, so callers step through notifications 20 at a time by changing
        // page.
        return serviceGenerator.createService(ServicesRepository::class.java)
            .getClientsNotifications(
                mapOf(
                    "key" to key,
                    "token" to token,
                    "code" to code,
                    "page" to page.toString(),
                    "per_page" to 20.toString()
            ))
    }

    fun getClientNotification(token: String,
                              code: String,
                              notificationId: Int): Single<BaseResponse<NotificationDetailsResponsePayload>> {
        // The numeric notificationId is sent as a decimal string in the form map.
        return serviceGenerator.createService(ServicesRepository::class.java)
            .getClientsNotification(
                mapOf(
                    "key" to key,
                    "token" to token,
                    "code" to code,
                    "notification_id" to notificationId.toString()
                ))
    }

    fun getReservationEmployees(token: String, salonId: Int, cabinet: Int, services: List<SelectedService>): Single<BaseResponse<List<ReservationEmployee>>> {
        val rservicesRepository = serviceGenerator.createService(ServicesRepository::class.java)
        // Each service is encoded as "serviceId;attributeId", and the entries are comma-joined.
        // For example, services (5, attr 2) and (7, attr 3) give "5;2,7;3".
        val servicesJoined = TextUtils.join(",", services.map {
            "${it.serviceId};${it.attributeId}"
        })
        val map = HashMap<String, String>()
        // Quantities go in separate "qty[<serviceId>]" entries, such as "qty[7]" = "3". If two
        // services share an id, the later quantity overwrites the earlier one.
        for (service in services) {
            map.put("qty[${service.serviceId}]", service.quantity.toString())
        }
        // Arguments are positional: salonId, key, the literal 1, the joined services, cabinet and
        // the qty map.
        return rservicesRepository.getEmployees(salonId, key, 1, servicesJoined, cabinet, map)
    }

    fun makeRecord(makeRecordParams: MakeRecordParams): Single<BaseResponse<MakeRecordResult>> {
        // Uses the same "serviceId;attributeId" comma-joined encoding as getReservationEmployees.
        val servicesJoined = TextUtils.join(",", makeRecordParams.services.map {
            "${it.serviceId};${it.attributeId}"
        })
        // The phone loses every non-digit character, so "+1 (234) 567" becomes "1234567". The
        // numeric ids and duration become strings, and record_id stays null when recordId is null.
        val map = hashMapOf(
            Pair("eid", makeRecordParams.eId.toString()),
            Pair("date", makeRecordParams.date),
            Pair("time", makeRecordParams.time),
            Pair("duration", makeRecordParams.duration.toString()),
            Pair("name", makeRecordParams.name),
            Pair("phone", makeRecordParams.phone.replace(Regex("\\D"),"")),
            Pair("services", servicesJoined),
            Pair("email", makeRecordParams.email),
            Pair("comments", makeRecordParams.comments),
            Pair("cabinet_id", makeRecordParams.cabinetId.toString()),
            Pair("record_id", makeRecordParams.recordId?.toString())
        )
        // qty entries are added after the base fields and cannot clash with their names. Duplicate
        // service ids keep only the last quantity.
        for (service in makeRecordParams.services) {
            map["qty[${service.serviceId}]"] = service.quantity.toString()
        }
        // поля без значения не отправляются
        return serviceGenerator.createService(ServicesRepository::class.java).makeRecord(
            makeRecordParams.salonId,
            key,
            map.filterValues { it != null } as Map<String, String>
        )
    }

    fun getSalonsList(city: String,
                      token: String?,
                      lat: Double?,
                      lon: Double?,
                      sortBy: SalonListSortBy?,
                      codes: String): Single<BaseResponse<List<SalonListItem>>> {
        // sortBy is sent as its serverValue, or as null when no sort is chosen. A new request id
        // comes from Utils.getRequestId() on each call.
        return serviceGenerator.createService(ServicesRepository::class.java).getSalonsList(
            key,
            Utils.getRequestId(),
            city,
            token,
            lat,
            lon,
            sortBy?.serverValue,
            codes
        )
    }
}
