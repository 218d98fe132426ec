/*
 * Declares the remote endpoints as a Retrofit interface; ServiceGenerator.createService turns it
 * into calls that return RxJava Single values. Each request is sent only on subscription and
 * yields one parsed response or an error. Most endpoints are form-encoded POSTs that take a
 * free-form field map, so the keys sent are decided entirely by callers. The GET endpoints, and
 * makeRecord, instead name their query, path and header parameters. Paths have no leading slash,
 * so Retrofit resolves them relative to the generator's base address.
 */
package org.torvitia.clients.data.remote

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
import org.torvitia.clients.data.entitiesanderrors.MakeRecordResult
import org.torvitia.clients.data.entitiesanderrors.MoveRecordResponse
import org.torvitia.clients.data.entitiesanderrors.NotificationDetailsResponsePayload
import org.torvitia.clients.data.entitiesanderrors.NotificationItem
import org.torvitia.clients.data.entitiesanderrors.ReservationEmployee
import org.torvitia.clients.data.entitiesanderrors.SalonListItem
import org.torvitia.clients.data.entitiesanderrors.ServerResponse
import org.torvitia.clients.data.entitiesanderrors.TicketsListResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ServicesRepository {

    /**
     * The three auth calls share the ServerResponse type and differ only in path, so the caller's
     * field map decides what each one sends.
     */
    @FormUrlEncoded
    @POST("api/auth_client")
    fun postAuthData(@FieldMap params: Map<String, String>): Single<ServerResponse>

    @FormUrlEncoded
    @POST("api/auth_client_send_code")
    fun postSendSMSCode(@FieldMap params: Map<String, String>): Single<ServerResponse>

    @FormUrlEncoded
    @POST("api/auth_client_set_token")
    fun postSendToken(@FieldMap params: Map<String, String>): Single<ServerResponse>

    /**
     * An empty params map is still sent as a POST, with an empty form body.
     */
    @FormUrlEncoded
    @POST("api/get_client_tickets")
    fun postGetTickets(@FieldMap params: Map<String, String>): Single<TicketsListResponse>

    @FormUrlEncoded
    @POST("api/get_client_record")
    fun postGetOneRecord(@FieldMap params: Map<String, String>): Single<ClientOneRecordResponse>

    @FormUrlEncoded
    @POST("api/get_client_certificates")
    fun postGetCertificates(@FieldMap params: Map<String, String>): Single<CertificatesListResponse>

    @FormUrlEncoded
    @POST("api/get_client_discounts")
    fun postGetClientDiscounts(@FieldMap params: Map<String, String>): Single<DiscountsListResponse>

    /**
     * Bonuses and deposits hit different paths but parse into the same DepositesListResponse type.
     */
    @FormUrlEncoded
    @POST("api/get_client_bonuses")
    fun postGetBonuses(@FieldMap params: Map<String, String>): Single<DepositesListResponse>

    @FormUrlEncoded
    @POST("api/get_client_deposit")
    fun postGetDeposits(@FieldMap params: Map<String, String>): Single<DepositesListResponse>

    @FormUrlEncoded
    @POST("api/get_client_records")
    fun postGetClientsRecords(@FieldMap params: Map<String, String>): Single<ClientRecordsResponse>

    /**
     * Despite the get prefix, this and the next method are form POSTs like the rest. Their bodies
     * are parsed through the generic BaseResponse wrapper, which DataMappers.mapNotificationData
     * expects.
     */
    @FormUrlEncoded
    @POST("api/get_client_notifications")
    fun getClientsNotifications(@FieldMap params: Map<String, String>): Single<BaseResponse<ListResult<NotificationItem>>>

    @FormUrlEncoded
    @POST("api/get_client_notification")
    fun getClientsNotification(@FieldMap params: Map<String, String>): Single<BaseResponse<NotificationDetailsResponsePayload>>

    /**
     * Moving and cancelling a record both parse into MoveRecordResponse.
     */
    @FormUrlEncoded
    @POST("api/move_client_record")
    fun postMoveClientRecord(@FieldMap params: Map<String, String>): Single<MoveRecordResponse>

    @FormUrlEncoded
    @POST("api/cancel_client_record")
    fun postCancelClientRecord(@FieldMap params: Map<String, String>): Single<MoveRecordResponse>

    /**
     * Retrofit leaves out a query parameter whose value is null. So token, lat, lon, sort_by and
     * codes are sent only when given, while key, request_id and city are always present.
     */
    @GET("api/salons_list")
    fun getSalonsList(@Query("key") key: String,
                      @Query("request_id") requestId: String,
                      @Query("city") city: String,
                      @Query("token") token: String?,
                      @Query("lat") lat: Double?,
                      @Query("lon") lon: Double?,
                      @Query("sort_by") sortBy: String?,
                      @Query("codes") codes: String?): Single<BaseResponse<List<SalonListItem>>>

    /**
     * salonId fills the {salonId} path segment and services is sent as a single string. options
     * adds further query pairs from the caller's map alongside the named ones.
     */
    @GET("api/salon/{salonId}/employees")
    fun getEmployees(@Path("salonId")  salonId: Int,
                    @Query("key") key: String,
                    @Query("detailed") detailed: Int,
                    @Query("services") services: String,
                    @Query("cabinet_id") cabinetId: Int,
                    @QueryMap options : Map<String, String>): Single<BaseResponse<List<ReservationEmployee>>>

    /**
     * Authorization is sent as a header whose full value the caller builds, unlike the key query
     * parameter used by the other salon GETs.
     */
    @GET("api/get_salon_names")
    fun getSalonsData(@Query("codes") salonsList: String,
                      @Query("token") token: String?,
                      @Header("Authorization") keyString: String): Single<GetSalonsDataResponse>


    /**
     * Combines three parameter kinds in one request: salonId in the path, key in the URL query,
     * and params as the form-encoded body.
     */
    @FormUrlEncoded
    @POST("api/salon/{salonId}/record")
    fun makeRecord(
            @Path("salonId") salonId: Int,
            @Query("key") key: String,
            @FieldMap params : Map<String, String>
    ): Single<BaseResponse<MakeRecordResult>>

    /**
     * The ids are Strings here but Int in the other salon paths; Retrofit URL-encodes them into
     * the {id} and {eid} segments.
     */
    @GET("api/salon/{id}/employee/{eid}")
    fun getEmployeeData(
            @Path("id") salonId: String,
            @Path("eid") employeeId: String,
            @Header("Authorization") keyString: String) : Single<EmployeeDataResponse>
}
