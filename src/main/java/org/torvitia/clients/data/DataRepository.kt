/*
 * Forwards each app data request to RemoteRepository and each response-to-UI conversion to
 * DataMappers, returning every result as an RxJava Single. It holds no state of its own beyond
 * these two injected collaborators. Records and notifications each follow a two-step path: the
 * caller first fetches a ClientRecordsResponse or a notification BaseResponse, then passes that
 * object back into mapRecordsData or mapNotificationClient to get list items. Arguments,
 * nullability included, reach the remote layer unchanged.
 */
package org.torvitia.clients.data

import io.reactivex.Single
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
import org.torvitia.clients.data.remote.RemoteRepository
import org.torvitia.clients.data.utils.DataMappers
import org.torvitia.clients.ui.base.listadapters.RecordItem
import org.torvitia.clients.ui.component.notification.list.adapter.NotificationListItem
import javax.inject.Inject

/**
 * Built by constructor injection, so both collaborators are supplied by the DI graph rather than
 * created here.
 */
class DataRepository @Inject constructor(
    private val remoteRepository: RemoteRepository,
    private val dataMappers: DataMappers
) {

    fun postRequestSMSCode(
        phoneNumber: String
    ) : Single<ServerResponse> = remoteRepository.postRequestSMSCode(phoneNumber)

    /**
     * The nullable currentCode and currentCodes are forwarded exactly as given; any handling of
     * null happens in RemoteRepository.
     */
    fun postAuthWithSMSCode(
        phoneNumber: String,
        smsCode: String,
        currentCode: Int?,
        currentCodes: List<String>?
    ) : Single<ServerResponse> = remoteRepository.postAuthWithSMSCode(phoneNumber, smsCode, currentCode, currentCodes)

    fun postSendToken(
        token: String,
        deviceID: String
    ) : Single<ServerResponse> = remoteRepository.postSendToken(token, deviceID)

    /**
     * The page and perPage values reach the remote call untouched, so page numbering follows
     * whatever the remote layer expects.
     */
    fun postGetClientsRecords(
        token: String,
        salonCode: String,
        page: Int,
        perPage: Int
    ) : Single<ClientRecordsResponse> = remoteRepository.postGetClientsRecords(token, salonCode, page, perPage)

    /**
     * Expects the response from postGetClientsRecords and delegates conversion to DataMappers,
     * which yields a Single of RecordItem entries for the list adapters.
     */
    fun mapRecordsData(clientRecordsResponse: ClientRecordsResponse): Single<ArrayList<RecordItem>> = dataMappers.mapRecordsData(clientRecordsResponse)

    /**
     * Both salonCode and recordId may be null here, unlike the other record calls, and are passed
     * on without checks.
     */
    fun postGetOneRecord(
        token: String,
        salonCode: String?,
        recordId: String?
    ) : Single<ClientOneRecordResponse> = remoteRepository.postGetOneRecord(token, salonCode, recordId)

    /**
     * The token is nullable and salonCodes is a single String, so multiple codes must already be
     * packed into it by the caller.
     */
    fun getSalonsData(
        salonCodes: String,
        token: String?
    ) : Single<GetSalonsDataResponse> = remoteRepository.getSalonsData(salonCodes, token)

    fun getEmployeeData(
        salonId: String,
        employeeId: String
    ) : Single<EmployeeDataResponse> = remoteRepository.getEmployeeData(salonId, employeeId)

    /**
     * The new date and time are passed as plain Strings, so their format is decided by the caller
     * and the remote layer.
     */
    fun postMoveClientRecord(
        token: String,
        salonCode: String,
        recordID: String,
        recordDate: String,
        recordTime: String
    ): Single<MoveRecordResponse> = remoteRepository.postMoveClientRecord(token, salonCode, recordID, recordDate, recordTime)

    /**
     * Cancelling returns the same MoveRecordResponse type as moving a record, so callers handle
     * both results alike.
     */
    fun postCancelClientRecord(
        token: String,
        salonCode: String,
        recordID: String
    ): Single<MoveRecordResponse> = remoteRepository.postCancelClientRecord(token, salonCode, recordID)

    fun postGetClientDiscounts(
        token: String,
        salonCode: String
    ): Single<DiscountsListResponse> = remoteRepository.postGetClientDiscounts(token, salonCode)

    fun postGetCertificates(
        token: String,
        salonCode: String
    ): Single<CertificatesListResponse> = remoteRepository.postGetCertificates(token, salonCode)

    fun postGetTickets(
        token: String,
        salonCode: String
    ): Single<TicketsListResponse> = remoteRepository.postGetTickets(token, salonCode)

    fun postGetDeposits(
        token: String,
        salonCode: String,
        pageNumber: Int,
        perPage: Int
    ): Single<DepositesListResponse> = remoteRepository.postGetDeposits(token, salonCode, pageNumber, perPage)

    /**
     * Bonuses are returned as DepositesListResponse, the same type as postGetDeposits, so both
     * share one response shape.
     */
    fun postGetBonuses(
        token: String,
        salonCode: String,
        pageNumber: Int,
        perPage: Int
    ): Single<DepositesListResponse> = remoteRepository.postGetBonuses(token, salonCode, pageNumber, perPage)

    /**
     * The result of this call is the input that mapNotificationClient expects.
     */
    fun getClientNotifications(
        token: String,
        code: String,
        page: Int
    ): Single<BaseResponse<ListResult<NotificationItem>>> = remoteRepository.getClientNotifications(token, code, page)

    /**
     * Delegates to DataMappers.mapNotificationData, which turns the paged notification result into
     * list items.
     */
    fun mapNotificationClient(
        respose: BaseResponse<ListResult<NotificationItem>>
    ): Single<List<NotificationListItem>> = dataMappers.mapNotificationData(respose)

    fun getClientNotification(token: String, code: String, notificationId: Int): Single<BaseResponse<NotificationDetailsResponsePayload>> = remoteRepository.getClientNotification(token, code, notificationId)

    /**
     * The selected services list is forwarded whole along with the salon and cabinet ids.
     */
    fun getReservationEmployees(token: String, salonId: Int, cabinet: Int, services: List<SelectedService>): Single<BaseResponse<List<ReservationEmployee>>> = remoteRepository.getReservationEmployees(token, salonId, cabinet, services)

    fun makeRecord(makeRecordParams: MakeRecordParams): Single<BaseResponse<MakeRecordResult>> = remoteRepository.makeRecord(makeRecordParams)

    /**
     * Coordinates and sort order are optional, while city and codes must always be provided.
     */
    fun getSalonsList(
        city: String,
        token: String?,
        lat: Double?,
        lon: Double?,
        sortBy: SalonListSortBy?,
        codes: String
    ): Single<BaseResponse<List<SalonListItem>>> = remoteRepository.getSalonsList(city, token, lat, lon, sortBy, codes)
}
