/*
 * Declares, as a Retrofit interface, the HTTP requests the app sends to its backend and to route
 * lookups; Retrofit.create builds the working proxy from the annotations. Most calls go to the
 * "mobileservice" path and pick the backend operation in one of two ways: a "method" form field
 * that the caller passes, or a fixed method query written into the relative URL. Request data goes
 * out as a URL-encoded form built from @Field arguments, a JSON object built by the caller, or a
 * multipart upload. Replies come back as ApiResponse, ApiResponseLogin, ApiResult, a raw
 * JsonObject or a String, delivered through Call, RxJava Observable or Single, or a suspend
 * function. The interface keeps no state, and no call depends on another having run first.
 */
package welratec.flion.remote

import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.Single

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import welratec.flion.extra.Constants
import welratec.flion.extra.ScreenRightsConstants
import welratec.flion.models.AddAlertOverViewItem
import welratec.flion.models.AddAlertSaveBean
import welratec.flion.models.AddAlertTypeBean
import welratec.flion.models.AddAnnouncementItem
import welratec.flion.models.AddAnnouncementItemNew
import welratec.flion.models.AlertGeofenceBean
import welratec.flion.models.AlertItem
import welratec.flion.models.AlertPOIBean
import welratec.flion.models.AlertTypeBean
import welratec.flion.models.AnnouncementForItem
import welratec.flion.models.AnnouncementItem
import welratec.flion.models.AnnouncementOverViewItem
import welratec.flion.models.BranchItem
import welratec.flion.models.CompanyDataItem
import welratec.flion.models.ConfigurationItem
import welratec.flion.models.DashboardItem
import welratec.flion.models.DriverInfoItem
import welratec.flion.models.ExpiryVehicleItem
import welratec.flion.models.FindNearByAddress
import welratec.flion.models.FindNearByVehicle
import welratec.flion.models.GeofenceDataBean
import welratec.flion.models.HistoryBean
import welratec.flion.models.LanguageItem
import welratec.flion.models.LiveTrackingItem
import welratec.flion.models.LiveTrackingItems
import welratec.flion.models.LoginBean
import welratec.flion.models.MaintenanceDetailItem
import welratec.flion.models.MaintenanceModeItem
import welratec.flion.models.NotificationSoundBean
import welratec.flion.models.POITypeBean
import welratec.flion.models.ParkingObjectBean
import welratec.flion.models.PoiFindNearByItem
import welratec.flion.models.ProjectFilterItem
import welratec.flion.models.StatusCommandBean
import welratec.flion.models.StopReportDetailItem
import welratec.flion.models.StopReportItem
import welratec.flion.models.TimeZoneBean
import welratec.flion.models.TooltipItem
import welratec.flion.models.TravelDetailItem
import welratec.flion.models.TravelSummaryItem
import welratec.flion.models.TripListItem
import welratec.flion.models.TripSummaryItem
import welratec.flion.models.UserBean
import welratec.flion.models.UserGroupBean
import welratec.flion.models.UserGroupDataBean
import welratec.flion.models.VehicleExpiryTokenItem
import welratec.flion.models.VehicleItem
import welratec.flion.models.VehicleItems
import welratec.flion.models.VehicleListItem
import welratec.flion.models.WayPointItem
import welratec.flion.models.filter.FilterItems

/**
 * Each method's return type sets when the request is sent. A Call sends nothing until execute() or
 * enqueue(), and one Call object runs only once, so clone() it to retry. A suspend function
 * returns the parsed body directly and throws when the response is not successful. Every relative
 * path resolves against the base URL of the Retrofit instance this interface is created with.
 */
interface VtsService {

    /**
     * This overload takes seven parameters, coordinates among them as Double, so Kotlin picks it
     * over the six-String overload below by argument types alone. Each value becomes a URL-encoded
     * query pair, so flat = 12.5 is sent as flat=12.5. The reply is raw JSON, and the caller must
     * read it.
     */
    @GET("gosmore.php")
    fun getWayPoint(@Query("format") format: String,
                    @Query("flat") flat: Double,
                    @Query("flon") flon: Double,
                    @Query("tlat") tlat: Double,
                    @Query("tlon") tlon: Double,
                    @Query("v") v: String,
                    @Query("layer") layer: String): Observable<JsonObject>

    /**
     * Only the six String parameters tell this overload apart from the one above. The reply is
     * parsed into WayPointItem rather than left as raw JSON. Origin and destination go out as
     * text, so the caller formats the coordinates.
     */
    @GET("json")
    fun getWayPoint(@Query("origin") origin: String,
                    @Query("destination") destination: String,
                    @Query("sensor") sensor: String,
                    @Query("mode") mode: String,
                    @Query("alternatives") alternatives: String,
                    @Query("key") key: String): Observable<WayPointItem>

    /**
     * Posts a single form field named "data" to a path outside "mobileservice" and returns the
     * reply body as a String, not as an ApiResponse wrapper.
     */
    @FormUrlEncoded
    @POST("data")
    fun applyLockUnlockCommand(@Field("data") data: String): Single<String>

    /**
     * Every field before UserName has a default, so a caller that supplies only the credentials,
     * FCMKEY and MobileIMEI must pass them as named arguments. Positional arguments would fill the
     * defaulted fields first. The same project value goes out twice, under "project_id" and
     * "ProjectId", and the Boolean fields are sent as the text "true" or "false".
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun doLogin(@Field("method") method: String = "doLogin",
                @Field("version") version: String = "1.14.0",
                @Field("package") packageName: String = "com.example.tracking",
                @Field("devicetype") devicetype: String = "android",
                @Field("insert_fcm") isInsertFcm: Boolean = true,
                @Field("project_id") projectId: String = "26",
                @Field("ProjectId") projectId1: String = "26",
                @Field("islicence") isLicense: Boolean = false,
                @Field("UserName") loginId: String,
                @Field("Password") password: String,
                @Field("FCMKEY") fcmKey: String,
                @Field("MobileIMEI") mobile_imei: String): Observable<ApiResponseLogin<ArrayList<LoginBean>>>

    /**
     * A suspend call: the ApiResponse comes back directly inside a coroutine, and an error status
     * throws instead of returning a wrapper.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    suspend fun getDashboardData(@Field("method") method: String,
                                 @Field("UserId") userId: String): ApiResponse<ArrayList<DashboardItem>>

    /**
     * The temperature flag is sent as "true"/"false" and the Int project id as plain decimal text.
     * The result is the untyped ApiResult, so the caller does the parsing.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getDashboardDataSamTracker(@Field("method") method: String,
                                   @Field("UserId") userId: String,
                                   @Field("status") vehicleStatus: String,
                                   @Field("temperature") isTempReport: Boolean,
                                   @Field("ProjectId") projectId: Int): Observable<ApiResult>

    /**
     * The status string is passed through unchanged. Filtering by status is left to the server,
     * and the reply is a typed VehicleListItem list.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getVehicleStatusData(@Field("method") method: String,
                             @Field("UserId") userId: String,
                             @Field("status") vehicleStatus: String): Observable<ApiResponse<ArrayList<VehicleListItem>>>

    /**
     * The wire field here is "userId" with a lower-case u, while several sibling calls send
     * "UserId". The wire name is the annotation string, not the Kotlin parameter name.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getVehicleListByUserId(@Field("method") method: String, @Field("userId") userId: String): Call<ApiResult>

    /**
     * Dates go out as plain strings, so the caller must already have formatted them. The project
     * id is sent under "ProjectId" only.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getTripDetail(@Field("method") method: String,
                      @Field("UserId") userId: String,
                      @Field("fromDate") fromDate: String,
                      @Field("toDate") toDate: String,
                      @Field("vehicle_id") vehicleId: String,
                      @Field("ProjectId") projectId: String): Observable<ApiResponse<ArrayList<TripListItem>>>

    /**
     * Returns a Single, so a subscriber gets exactly one ApiResponse of FilterItems or one error.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getDefaultFilterData(@Field("method") method: String,
                             @Field("UserId") userId: String): Single<ApiResponse<ArrayList<FilterItems>>>

    /**
     * Two separate arguments fill "user_id" and "UserId". The caller passes each one, and nothing
     * here makes them equal.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getProjectFilterData(@Field("method") method: String,
                             @Field("user_id") userId1: String,
                             @Field("UserId") userId: String): Observable<ApiResponse<ArrayList<ProjectFilterItem>>>

    /**
     * Returns an unsent Call of ApiResult. The reseller id travels as a String field.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getCompany(@Field("method") method: String,
                   @Field("userId") userId: String,
                   @Field("reseller_id") resellerId: String): Call<ApiResult>

    /**
     * This form carries "method" and capitalised keys. Another getBranch overload takes an Int
     * UserId and puts the method in the URL, so the argument types decide which one runs.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getBranch(@Field("method") method: String,
                  @Field("UserId") userId: String,
                  @Field("CompanyId") companyId: String): Call<ApiResult>



    /**
     * All ids are sent as strings under camel-case keys ("userId", "companyId", "branchId").
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getGroup(@Field("method") method: String,
                 @Field("userId") userId: String,
                 @Field("companyId") companyId: String,
                 @Field("branchId") branchId: String): Call<ApiResult>

    /**
     * Returns an unsent Call. The same three filters go to getAlertDashBoardData, which returns a
     * typed Observable instead.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getAlertsData(@Field("method") method: String,
                      @Field("userId") userId: String,
                      @Field("fromDate") fromDate: String,
                      @Field("toDate") toDate: String,
                      @Field("vehicleId") vehicleId: String): Call<ApiResult>

    @FormUrlEncoded
    @POST("mobileservice")
    fun getAlertDashBoardData(@Field("method") method: String,
                              @Field("userId") userId: String,
                              @Field("fromDate") fromDate: String,
                              @Field("toDate") toDate: String,
                              @Field("vehicleId") vehicleId: String?): Observable<ApiResponse<ArrayList<AlertItem>>>

    /**
     * Looks up by IMEI rather than by user or vehicle id. The reply is the untyped ApiResult.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getCommand(@Field("method") method: String, @Field("imeiNo") imeiNo: String): Observable<ApiResult>

    /**
     * The IMEI is a Long because a 15-digit IMEI is larger than Int's maximum of 2,147,483,647. It
     * is written as plain decimal digits in the form.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getClassifyTripStatus(@Field("method") method: String,
                              @Field("imei_no") imeiNo: Long,
                              @Field("user_id") userId: Int,
                              @Field("project_id") projectId: String): Observable<ApiResponse<JsonObject>>

    /**
     * The only input besides "method" is the activation key string, sent as "activationkey".
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getToConnectStatus(@Field("method") method: String,
                           @Field("activationkey") activationKey: String): Observable<ApiResult>

    /**
     * Keyed by reseller id alone. The result is left as an unsent Call of ApiResult.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getVTSTheme(@Field("method") method: String, @Field("reseller_id") resellerId: String): Call<ApiResult>

    /**
     * The company and group arguments are single strings. Whatever list format the caller builds
     * in them goes out unchanged under "company_id" and "group_id".
     */
    @FormUrlEncoded
    @POST("mobileservice")
    suspend fun getAllVehicle(@Field("method") method: String,
                              @Field("user_id") userId: String,
                              @Field("company_id") companyIds: String,
                              @Field("branch_id") branchId: String,
                              @Field("group_id") groupIds: String): ApiResponse<ArrayList<VehicleItems>>

    /**
     * Besides the lookup ids, this call sends the five screen fields Action, ScreenId, ScreenType,
     * EntityId and SubAction that recur across this interface. EntityId is the one Int among them.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getGpsDeviceData(@Field("method") method: String,
                         @Field("user_id") userId: String,
                         @Field("ProjectId") projectId: String,
                         @Field("Action") action: String,
                         @Field("ScreenId") screenId: String,
                         @Field("ScreenType") screnType: String,
                         @Field("EntityId") entityId: Int,
                         @Field("SubAction") subAction: String): Call<ApiResult>

    /**
     * Keyed only by device model id. The caller has to fetch that id first, for example through
     * getGPSDeviceModel.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getPortSpecification(@Field("method") method: String,
                             @Field("device_model_id") deviceModelId: String): Call<ApiResult>

    /**
     * Returns an unsent Call. The reseller id is sent as a String here, while getUserGroups takes
     * it as an Int.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getGPSDeviceModel(@Field("method") method: String, @Field("reseller_id") resellerId: String): Call<ApiResult>

    /**
     * company_id is an Int here and is written as decimal text in the form.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getLocation(@Field("method") method: String, @Field("company_id") companyId: Int): Call<ApiResult>

    /**
     * This form overload sends company and branch as Int. The other getUsers takes a JSON body and
     * a different method, and Kotlin picks between them by argument types.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getUsers(@Field("method") method: String,
                 @Field("reseller_id") resellerId: String,
                 @Field("company_id") companyId: Int,
                 @Field("branch_id") branchId: Int): Call<ApiResult>

    /**
     * All three ids are sent with camel-case keys. Reseller and project go out as Int decimals.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getUserGroups(@Field("method") method: String,
                      @Field("userId") userId: String,
                      @Field("resellerId") resellerId: Int,
                      @Field("projectId") projectId: Int): Observable<ApiResponse<ArrayList<UserGroupBean>>>

    /**
     * As in doLogin, the project value is carried under both "project_id" and "ProjectId", here
     * from two separate arguments. vehicleId is an Int.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getPlayBackData(@Field("method") method: String,
                        @Field("UserId") userId: String,
                        @Field("vehicleId") vehicleId: Int,
                        @Field("fromDate") fromDate: String,
                        @Field("toDate") toDate: String,
                        @Field("project_id") projectId: String,
                        @Field("ProjectId") projectId1: String): Call<ApiResult>

    /**
     * Every share detail (IMEI, validity, mobile, email, email body, type) is a required String.
     * An unused channel still sends its field, with whatever text the caller passes.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getShareLocation(@Field("method") method: String,
                         @Field("userId") userId: String,
                         @Field("imei") imei: String,
                         @Field("location") location: String,
                         @Field("validity") validity: String,
                         @Field("vehicleId") vehicleId: String,
                         @Field("mobile") mobile: String,
                         @Field("email") email: String,
                         @Field("email_body") emailBody: String,
                         @Field("type") type: String): Observable<ApiResponse<JsonObject>>

    /**
     * The vehicle id is an Int and the user key is "UserId". The reply is a typed DriverInfoItem
     * list.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getDriverInfo(@Field("method") method: String,
                      @Field("UserId") userId: String,
                      @Field("vehicleId") vehicleId: Int): Observable<ApiResponse<ArrayList<DriverInfoItem>>>

    /**
     * This is the Rx form. getTravelDetailSummaryVM below sends the same five fields and returns
     * the same type from a suspend function.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getTravelDetailSummary(@Field("method") method: String,
                               @Field("userId") userId: String,
                               @Field("vehicleId") vehicleId: Int,
                               @Field("fromDate") fromDate: String,
                               @Field("toDate") toDate: String): Observable<ApiResponse<ArrayList<TravelDetailItem>>>

    /**
     * Same request as getTravelDetailSummary, for coroutine callers. A failed status throws
     * instead of reaching an onError handler.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    suspend fun getTravelDetailSummaryVM(@Field("method") method: String,
                               @Field("userId") userId: String,
                               @Field("vehicleId") vehicleId: Int,
                               @Field("fromDate") fromDate: String,
                               @Field("toDate") toDate: String): ApiResponse<ArrayList<TravelDetailItem>>

    /**
     * Returns a Single of stop detail rows. It sends the date range plus the five screen fields,
     * with EntityId as an Int.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getStopPageDetailSummary(@Field("method") method: String,
                                 @Field("userId") userId: String,
                                 @Field("vehicleId") vehicleId: Int,
                                 @Field("fromDate") fromDate: String,
                                 @Field("toDate") toDate: String,
                                 @Field("Action") action: String,
                                 @Field("ScreenId") screenId: String,
                                 @Field("ScreenType") screnType: String,
                                 @Field("EntityId") entityId: Int,
                                 @Field("SubAction") subAction: String): Single<ApiResponse<ArrayList<StopReportDetailItem>>>

    /**
     * The summary can be scoped by vehicle, company, group and branch at once. All of these are
     * required Strings, so a caller that wants no restriction still has to supply a value for
     * each.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getStopPageSummary(@Field("method") method: String,
                           @Field("userId") userId: String,
                           @Field("fromDate") fromDate: String,
                           @Field("toDate") toDate: String,
                           @Field("vehicleId") vehicleId: String,
                           @Field("companyId") companyId: String,
                           @Field("groupId") groupId: String,
                           @Field("callFrom") callFrom: String,
                           @Field("branchId") branchId: String,
                           @Field("Action") action: String,
                           @Field("ScreenId") screenId: String,
                           @Field("ScreenType") screnType: String,
                           @Field("EntityId") entityId: Int,
                           @Field("SubAction") subAction: String): Observable<ApiResponse<ArrayList<StopReportItem>>>

    /**
     * The download fields default to report_download=false, request_for="3" and download_format
     * set to an empty string. Because only a null is dropped, the empty string still goes out as
     * "download_format=".
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getTravelSummary(@Field("method") method: String,
                         @Field("userId") userId: String,
                         @Field("fromDate") fromDate: String,
                         @Field("toDate") toDate: String,
                         @Field("report_download") report_download: Boolean = false,
                         @Field("request_for") request_for: String = "3",
                         @Field("download_format") download_format:String = "") : Observable<ApiResponse<ArrayList<TravelSummaryItem>>>

    /**
     * Sends only the four core fields. The three download fields that getTravelSummary adds are
     * absent from this request.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    suspend fun getTravelSummaryVM(@Field("method") method: String,
                         @Field("userId") userId: String,
                         @Field("fromDate") fromDate: String,
                         @Field("toDate") toDate: String): ApiResponse<ArrayList<TravelSummaryItem>>

    /**
     * Same download defaults as getTravelSummary, added after nine required filters. The user key
     * here is "UserId", capitalised, unlike getTravelSummary's "userId".
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getTripSummary(@Field("method") method: String,
                       @Field("UserId") userId: String,
                       @Field("fromDate") fromDate: String,
                       @Field("toDate") toDate: String,
                       @Field("vehicleId") vehicleId: String,
                       @Field("companyId") companyId: String,
                       @Field("groupId") groupId: String,
                       @Field("branchId") branchId: String,
                       @Field("ProjectId") projectId: String,
                       @Field("report_download") report_download: Boolean = false,
                       @Field("request_for") request_for: String = "3",
                       @Field("download_format") download_format:String = "") : Observable<ApiResponse<ArrayList<TripSummaryItem>>>

    /**
     * The method is fixed in the URL query, so no "method" field is sent. The Int user id and
     * three string filters make up the form.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getUserData")
    fun getUserData(@Field("UserId") userId: Int,
                    @Field("CompanyId") companyId: String,
                    @Field("VehicleId") vehicleId: String,
                    @Field("BranchId") branchId: String): Observable<ApiResponse<ArrayList<UserBean>>>

    /**
     * A single Observable of ApiResult carries the device, reseller, device-model and
     * vehicle-model lookups together. The five screen fields go along with it.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getGpsDeviceResellerDeviceModelVehicleModel(@Field("method") method: String,
                                                    @Field("user_id") userId: String,
                                                    @Field("reseller_id") resellerId: String,
                                                    @Field("ProjectId") projectId: String,
                                                    @Field("Action") action: String,
                                                    @Field("ScreenId") screenId: String,
                                                    @Field("ScreenType") screnType: String,
                                                    @Field("EntityId") entityId: Int,
                                                    @Field("SubAction") subAction: String): Observable<ApiResult>

    /**
     * Every parameter but the last is required. is_startup_project defaults to false, so it can be
     * dropped from the end of a positional call. The password goes out twice, as "Pwd" and
     * "retype_password", from separate arguments, and TimeZone and UserTimeZone are also separate
     * fields.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun setAddDeviceData(@Field("method") method: String,
                         @Field("resellerId") resellerId: String,
                         @Field("companyId") companyId: Int,
                         @Field("companyName") companyName: String,
                         @Field("contact_person") contactPerson: String,
                         @Field("help_desk_no") helpDeskNo: String,
                         @Field("token") token: String,
                         @Field("branchId") branchId: Int,
                         @Field("branchName") branchName: String,
                         @Field("SelectedUserId") selectedUserId: Int,
                         @Field("LoginId") loginId: String,
                         @Field("Pwd") password: String,
                         @Field("retype_password") retypePassword: String,
                         @Field("email") email: String,
                         @Field("MobileNumber") mobileNumber: String,
                         @Field("ThemeId") themeId: Int,
                         @Field("UserGroupId") userGroupId: Int,
                         @Field("UserTimeZone") userTimeZone: String,
                         @Field("VehicleNumber") vehicleNumber: String,
                         @Field("vehicle_name") vehicleName: String,
                         @Field("VehicleModelId") vehicleModelId: Int,
                         @Field("SimNumber") simNumber: String,
                         @Field("ImeiNo") imeiNo: String,
                         @Field("DeviceModelId") deviceModelId: Int,
                         @Field("UserName") userName: String,
                         @Field("ExpiryDate") expiryDate: String,
                         @Field("portdata") portdata: String,
                         @Field("TimeZone") timeZone: String,
                         @Field("ProjectId") projectId: String,
                         @Field("UserId") userId: String,
                         @Field("Action") action: String,
                         @Field("ScreenId") screenId: String,
                         @Field("ScreenType") screnType: String,
                         @Field("EntityId") entityId: Int,
                         @Field("SubAction") subAction: String,
                         @Field("is_startup_project") isStartupProject: Boolean = false): Call<ApiResponse<JsonObject>>

    /**
     * Nearly all screen fields are nullable here, and a null one is left out of the form.
     * SubAction is a non-null String and is sent on every call.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAddAlertDataOverview")
    fun getAddAlertDataOverview(@Field("UserId") userId: Int,
                                @Field("company_id") companyId: String,
                                @Field("branch_id") branchId: String,
                                @Field("AlertId") addAlertId: String?,
                                @Field("Action") action: String?,
                                @Field("ScreenId") screenId: String?,
                                @Field("ScreenType") screnType: String?,
                                @Field("SubAction") subAction: String,
                                @Field("EntityId") entityId: String?): Observable<ApiResponse<ArrayList<AddAlertOverViewItem>>>

    /**
     * Posts to the same getAddAlertData method as addAlertData. The two differ only in the fields
     * they send, Mode among them. The screen fields default to the add-alert detail screen,
     * "Detail" and an empty SubAction.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAddAlertData")
    fun deleteAlertData(@Field("Mode") mode:String,
                        @Field("AlarmSpecificationId") addAlertId: String,
                        @Field("UserLoginId") userId: Int,
                        @Field("Action") action: String,
                        @Field("EntityId") entityId: String,
                        @Field("ScreenId") screenId: String = ScreenRightsConstants.ADD_ALERT_DETAIL,
                        @Field("ScreenType") screenType:String = "Detail",
                        @Field("SubAction") subAction: String = ""): Single<ApiResponse<Any>>

    /**
     * The user id is an Int under "userId", lower case. The method is fixed in the URL.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlertFilterData")
    fun getAlertFilterData(@Field("userId") userId: Int): Observable<ApiResponse<ArrayList<AlertTypeBean>>>

    /**
     * Sends only the Int user id. The reply is parsed into POITypeBean entries.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getPOISummaryFilterData")
    fun getPOISummaryFilterData(@Field("UserId") userId: Int): Observable<ApiResponse<ArrayList<POITypeBean>>>

    /**
     * The company id is a String but the project id is an Int, so callers convert them
     * differently.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlertTypeData")
    fun getAddAlertTypeData(@Field("UserId") userId: Int,
                            @Field("CompanyId") companyId: String,
                            @Field("ProjectId") projectId: Int): Observable<ApiResponse<ArrayList<AddAlertTypeBean>>>

    /**
     * Two fields only: the Int user id and the String company id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlertPOIData")
    fun getAlertPOIData(@Field("UserId") userId: Int, @Field("CompanyId") companyId: String): Observable<ApiResponse<ArrayList<AlertPOIBean>>>

    /**
     * alert_type_id narrows the geofences returned. It is an Int written in decimal.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlertGeofenceData")
    fun getAlertGeofenceData(@Field("UserId") userId: Int,
                             @Field("CompanyId") companyId: String,
                             @Field("alert_type_id") alertTypeId: Int): Observable<ApiResponse<ArrayList<AlertGeofenceBean>>>

    /**
     * Takes the user id as a String and returns an untyped Single of ApiResult. getGeoFenceLive
     * below takes an Int and returns typed GeofenceDataBean rows.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getGeoFence(@Field("method") method: String,
                    @Field("UserId") userId: String): Single<ApiResult>

    /**
     * The Int user id is sent as decimal text under "UserId".
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getGeoFenceLive(@Field("method") method: String,
                        @Field("UserId") userId: Int): Observable<ApiResponse<ArrayList<GeofenceDataBean>>>

    /**
     * Wire names differ from the Kotlin names, for example actionOn → AlarmCategoryId, poiId →
     * AddressBookId, m_io_id → DigitalType and actionList → AlertAction. notification_sound_id
     * comes after three defaulted fields, so a caller who relies on those defaults must pass it by
     * name.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAddAlertData")
    fun addAlertData(@Field("Mode") mode:String,
                     @Field("AlarmSpecificationId") addAlertId: String,
                     @Field("UserLoginId") userId: Int,
                     @Field("CompanyId") companyId: String,
                     @Field("BranchId") branchId: String,
                     @Field("VehicleId") vehicleId: String,
                     @Field("AlarmCategoryId") actionOn: String,
                     @Field("GeofenceDataId") geofenceId: String,
                     @Field("AddressBookId") poiId: String,
                     @Field("DigitalType") m_io_id: String,
                     @Field("LimitType") limitType: String,
                     @Field("MinLimit") minLimit: String,
                     @Field("LimitType2") limitType2: String,
                     @Field("MinLimit2") minLimit2: String,
                     @Field("DeviationBasedOn") deviationBasedOn: String,
                     @Field("MaxLimit") maxLimit: String,
                     @Field("AlertAction") actionList: String,
                     @Field("MobileNo") mobileNoList: String,
                     @Field("Email") emailList: String,
                     @Field("Alertpertrip") alertPerTrip: String,
                     @Field("LimitValue") limitValue: String,
                     @Field("SpecificationName") addAlertName: String,
                     @Field("notification_userId") normalNotificationList: String,
                     @Field("AlarmContent") alarmContent: String,
                     @Field("SubCategoryId") alertSubType: String,
                     @Field("valid_day") validDay: String,
                     @Field("valid_start_time") validStartDateTime: String,
                     @Field("valid_end_time") valid_end_time: String,
                     @Field("Action") action: String,
                     @Field("EntityId") entityId: String,
                     @Field("ScreenId") screenId: String = ScreenRightsConstants.ADD_ALERT_DETAIL,
                     @Field("ScreenType") screenType:String = "Detail",
                     @Field("SubAction") subAction: String = "",
                     @Field("notification_sound_id") notification_sound_id: String,): Single<ApiResponse<Any>>

    /**
     * Returns a single AddAlertSaveBean rather than a list. That bean is the shape addAlertData's
     * fields are filled from when an alert is edited.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEditAlertData")
    fun getEditAlertData(@Field("UserId") userId: Int, @Field("AlarmSpecificationId") addAlertId: String): Observable<ApiResponse<AddAlertSaveBean>>

    /**
     * Sends the vehicle, alarm category, Mode and specification id. The reply data is typed Any,
     * so the caller has to look at its shape.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDuplicateVehicleAlertType")
    fun getDuplicateVehicleAlertType(@Field("UserId") userId: Int,
                                     @Field("CompanyId") companyId: String,
                                     @Field("VehicleId") vehicleId: String,
                                     @Field("AlarmCategoryId") alarmCategoryId: String,
                                     @Field("Mode") mode: String,
                                     @Field("AlarmSpecificationId") alarmSpecificationId: String): Single<ApiResponse<Any>>

    /**
     * The user key here is "user_id", in snake case, and carries an Int.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlertSound")
    fun getAlertSound(@Field("user_id") userId: Int): Observable<ApiResponse<ArrayList<NotificationSoundBean>>>

    /**
     * Returns a single StatusCommandBean, not a list, for the one vehicle given.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getStatusCommand(@Field("method") method: String,
                         @Field("UserId") userId: String,
                         @Field("VehicleId") vehicleId: Int): Single<ApiResponse<StatusCommandBean>>

    /**
     * The Kotlin name isFor maps to the wire field "For". Its value is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getImmobilizeAndSecurityHistory(@Field("method") method: String,
                                        @Field("UserId") userId: String,
                                        @Field("VehicleId") vehicleId: Int,
                                        @Field("For") isFor: String): Single<ApiResponse<ArrayList<HistoryBean>>>

    /**
     * The String parameter named languageId is sent under "language_code". The three ids are Int
     * decimals.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getHelpVideo")
    fun getHelpVideoData(@Field("user_id") userId: Int,
                         @Field("project_id") projectId: Int,
                         @Field("screen_id") screenId: Int,
                         @Field("language_code") languageId: String): Observable<ApiResponse<JsonObject>>

    /**
     * The five screen fields default to null, and Retrofit omits null fields, so a call with only
     * method, UserId and fcm_key sends just those three keys.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getParkingMapObjectData(@Field("method") method: String,
                                @Field("UserId") userId: String,
                                @Field("fcm_key") fcmKey: String,
                                @Field("Action") action: String? = null,
                                @Field("ScreenId") screenId: String? = null,
                                @Field("ScreenType") screenType:String? = null,
                                @Field("SubAction") subAction: String? = null,
                                @Field("EntityId") entityId: String? = null): Observable<ApiResponse<ArrayList<ParkingObjectBean>>>

    /**
     * The four coordinates fill a single path segment. For example, (12.5, 77.1) to (13.0, 77.6)
     * with the defaults requests
     * driving/12.5,77.1;13.0,77.6?overview=false&alternatives=true&steps=true&continue_straight=false.
     */
    @GET("driving/{startLat},{startLng};{endLat},{endLng}")
    fun getWayPointNew(@Path("startLat") startLat: Double,
                       @Path("startLng") startLng: Double,
                       @Path("endLat") endLat: Double,
                       @Path("endLng") endLng: Double,
                       @Query("overview") overview: Boolean = false,
                       @Query("alternatives") alternatives: Boolean = true,
                       @Query("steps") steps: Boolean = true,
                       @Query("continue_straight") continueStraight: Boolean = false): Observable<JsonObject>

    /**
     * This and the JSON-body calls below send the caller's JsonObject as the request body, with
     * the method fixed in the URL. The keys are not checked here.
     */
    @POST("mobileservice?method=startUpCompany")
    fun addCompany(@Body jsonObject: JsonObject): Observable<ApiResponse<JsonObject>>

    /**
     * Same body-and-URL pattern as addCompany, for startUpBranch.
     */
    @POST("mobileservice?method=startUpBranch")
    fun addBranch(@Body jsonObject: JsonObject): Observable<ApiResponse<JsonObject>>

    /**
     * One endpoint, addEditUser, handles both add and edit. Which one happens depends on what the
     * caller puts in the JSON.
     */
    @POST("mobileservice?method=addEditUser")
    fun addUser(@Body jsonObject: JsonObject): Observable<ApiResponse<JsonObject>>

    /**
     * Posts the caller-built JSON to startUpReseller.
     */
    @POST("mobileservice?method=startUpReseller")
    fun addReseller(@Body jsonObject: JsonObject): Observable<ApiResponse<JsonObject>>

    /**
     * Posts the JSON to addEditMaintenance, which also serves both add and edit.
     */
    @POST("mobileservice?method=addEditMaintenance")
    fun addMaintenanceVehicleDetail(@Body addMaintenance: JsonObject): Observable<ApiResponse<JsonObject>>

    /**
     * The JSON body carries the query. The reply is a typed list of AnnouncementItem.
     */
    @POST("mobileservice?method=getAnnouncementData")
    fun getAnnouncement(@Body announcementDataJson: JsonObject): Observable<ApiResponse<ArrayList<AnnouncementItem>>>

    /**
     * Filters for maintenance rows go in the JSON body, and the rows come back typed.
     */
    @POST("mobileservice?method=getMaintenanceData")
    fun getMaintenanceData(@Body maintenanceDataJson: JsonObject): Observable<ApiResponse<ArrayList<MaintenanceDetailItem>>>

    /**
     * A suspend call that returns dropdown entries directly. A failed status throws.
     */
    @POST("mobileservice?method=getAnnouncementDropdownData")
    suspend fun getAnnouncementDropdownData(@Body jsonObject: JsonObject): ApiResponse<ArrayList<AddAnnouncementItemNew>>

    /**
     * A suspend call for the announcement audience list.
     */
    @POST("mobileservice?method=getAnnouncementFor")
    suspend fun getAnnouncementFor(@Body jsonObject: JsonObject): ApiResponse<ArrayList<AnnouncementForItem>>

    /**
     * Returns an Observable list of ConfigurationItem. getConfigOverviewDetail returns a single
     * item of the same type.
     */
    @POST("mobileservice?method=getStartUpOverview")
    fun getConfigOverview(@Body jsonObject: JsonObject): Observable<ApiResponse<ArrayList<ConfigurationItem>>>

    /**
     * Takes no arguments, so every call sends a GET to the same fixed path relative to the base
     * URL.
     */
    @GET("4d0b1a8a-6b91-4a41-a3a1-c9a2829d749e")
    fun getConfigOverviewDetail(): Observable<ApiResponse<ConfigurationItem>>

    /**
     * The result data is an untyped JsonObject, and the caller reads the fields it needs.
     */
    @POST("mobileservice?method=isVehicleInMaintenance")
    fun isVehicleInMaintenance(@Body isMaintenanceJson: JsonObject): Observable<ApiResponse<JsonObject>>

    /**
     * Returns the list of MaintenanceModeItem entries for the JSON query.
     */
    @POST("mobileservice?method=getMaintenanceMode")
    fun getMaintenanceMode(@Body maintenanceTypeJson: JsonObject): Observable<ApiResponse<ArrayList<MaintenanceModeItem>>>

    /**
     * Posts the parking settings as JSON. The reply data is a raw JsonObject.
     */
    @POST("mobileservice?method=setParking")
    fun setParking(@Body parkingJson: JsonObject): Observable<ApiResponse<JsonObject>>

    /**
     * Posts the JSON query for a vehicle's maintenance date, and the raw JsonObject comes back.
     */
    @POST("mobileservice?method=getVehicleMaintenanceDate")
    fun getVehicleMaintenanceDate(@Body maintenanceDate: JsonObject): Observable<ApiResponse<JsonObject>>

    /**
     * Uses the "method" form field, not a URL method. It returns a Single, so one response or one
     * error arrives.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getCompanyLogo(@Field("method") method: String, @Field("UserId") userId: String): Single<ApiResponse<JsonObject>>

    /**
     * This one-argument overload sends only UserId. Kotlin prefers an overload that needs no
     * defaults, so getCompanyData(id) picks this one over the one below.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCompanyRights")
    fun getCompanyData(@Field("UserId") userId: Int): Observable<ApiResponse<ArrayList<CompanyDataItem>>>

    /**
     * Chosen once a ScreenId is given. Action defaults to "Open", ScreenType to "Detail",
     * SubAction to an empty string and EntityId to Constants.ENTITY.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCompanyRights")
    fun getCompanyData(@Field("UserId") userId: Int,
                       @Field("ScreenId") screenId: String,
                       @Field("Action") action: String = "Open",
                       @Field("ScreenType") screenType: String = "Detail",
                       @Field("SubAction") subAction: String = "",
                       @Field("EntityId") entityId: Int = Constants.ENTITY): Observable<ApiResponse<ArrayList<CompanyDataItem>>>

    /**
     * The Kotlin name says user data, but the request goes to the getAnnouncementSubLevelData
     * method and returns AddAnnouncementItem rows.
     */
    @POST("mobileservice?method=getAnnouncementSubLevelData")
    fun getSubLevelUserData(@Body subLevelUser: JsonObject): Observable<ApiResponse<ArrayList<AddAnnouncementItem>>>

    /**
     * Posts to getPOICategory, and the categories come back as PoiFindNearByItem.
     */
    @POST("mobileservice?method=getPOICategory")
    fun getPOIType(@Body poiType: JsonObject): Observable<ApiResponse<ArrayList<PoiFindNearByItem>>>

    /**
     * Posts to getFindNearByData and returns FindNearByVehicle rows.
     */
    @POST("mobileservice?method=getFindNearByData")
    fun getFindNearByVehicle(@Body findByVehicle: JsonObject): Observable<ApiResponse<ArrayList<FindNearByVehicle>>>

    /**
     * Posts to getPOIInRange. The reply type, FindNearByAddress, is shared with getFindNearByPOI.
     */
    @POST("mobileservice?method=getPOIInRange")
    fun getFindNearByAddress(@Body findByAddress: JsonObject): Observable<ApiResponse<ArrayList<FindNearByAddress>>>

    /**
     * Goes to a different URL method from getFindNearByAddress (getPOIByCategory), but parses into
     * the same FindNearByAddress type.
     */
    @POST("mobileservice?method=getPOIByCategory")
    fun getFindNearByPOI(@Body findByPoi: JsonObject): Observable<ApiResponse<ArrayList<FindNearByAddress>>>

    /**
     * Posts the caller's JSON to vehicleExpiry and returns ExpiryVehicleItem rows.
     */
    @POST("mobileservice?method=vehicleExpiry")
    fun getExpireVehicleData(@Body jsonObject: JsonObject): Observable<ApiResponse<ArrayList<ExpiryVehicleItem>>>

    /**
     * A GET, so the method goes in as a query parameter, giving mobileservice?method=<value>. The
     * reply is read as ConfigurationItem rows.
     */
    @GET("mobileservice")
    fun getTimeZone(@Query("method") method: String): Observable<ApiResponse<ArrayList<ConfigurationItem>>>

    /**
     * A POST form version of a time-zone lookup, returning a Single of TimeZoneBean rows.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getTimeZoneData(@Field("method") method: String): Single<ApiResponse<ArrayList<TimeZoneBean>>>

    /**
     * Posts to getCountryList. The rows are read as ConfigurationItem.
     */
    @POST("mobileservice?method=getCountryList")
    fun getCountries(@Body jsonObject: JsonObject): Observable<ApiResponse<ArrayList<ConfigurationItem>>>

    /**
     * Posts to getStartUpStateList. The caller's JSON chooses the states.
     */
    @POST("mobileservice?method=getStartUpStateList")
    fun getStates(@Body jsonObject: JsonObject): Observable<ApiResponse<ArrayList<ConfigurationItem>>>

    /**
     * This JSON-body getUsers goes to getStartUpUsers, while the form overload returns a Call of
     * ApiResult.
     */
    @POST("mobileservice?method=getStartUpUsers")
    fun getUsers(@Body jsonObject: JsonObject): Observable<ApiResponse<ArrayList<ConfigurationItem>>>

    /**
     * The whole command goes in the JSON body, and the method is sendCommand.
     */
    @POST("mobileservice?method=sendCommand")
    fun applyImmobilizeCommand(@Body applyCommandObject: JsonObject): Observable<ApiResponse<JsonObject>>

    /**
     * Posts the read marker as JSON. The reply data is typed Any.
     */
    @POST("mobileservice?method=updateReadStatusOfAnnouncement")
    fun getAnnouncementRead(@Body readAnnouncement: JsonObject): Observable<ApiResponse<Any>>

    /**
     * Takes no parameters. Retrofit still sends this POST, with an empty body.
     */
    @POST("mobileservice?method=getLanguageList")
    fun getLanguages(): Observable<ApiResponse<ArrayList<LanguageItem>>>

    /**
     * Sends JSON to getUserGroupData and returns UserGroupDataBean rows.
     */
    @POST("mobileservice?method=getUserGroupData")
    fun getUserGroupData(@Body jsonObject: JsonObject): Observable<ApiResponse<ArrayList<UserGroupDataBean>>>

    /**
     * A suspend call. The JSON body's parameter is named loginRequestJson, but it is just the
     * filter query for getUserVehicle.
     */
    @POST("mobileservice?method=getUserVehicle")
    suspend fun getUserVehicleForFilter(@Body loginRequestJson: JsonObject): ApiResponse<ArrayList<VehicleItem>>

    /**
     * A suspend call to getUserCompany. Its rows are parsed into FilterItems.
     */
    @POST("mobileservice?method=getUserCompany")
    suspend fun getUserCompanyForFilter(@Body loginRequestJson: JsonObject): ApiResponse<ArrayList<FilterItems>>

    /**
     * A suspend call to getUserBranch, with the same FilterItems result type as the company
     * filter.
     */
    @POST("mobileservice?method=getUserBranch")
    suspend fun getUserBranchForFilter(@Body loginRequestJson: JsonObject): ApiResponse<ArrayList<FilterItems>>

    @Multipart
    @POST("mobileservice?method=setAnnouncementData")
    suspend fun saveAnnouncement(@Part("data") jsonObject: RequestBody,
                                 @Part attachmentFile: MultipartBody.Part? = null): ApiResponse<Any>

    /**
     * Posts to the same setAnnouncementData method as saveAnnouncement, but with only the data
     * part, and reads the reply as overview rows.
     */
    @Multipart
    @POST("mobileservice?method=setAnnouncementData")
    suspend fun getAnnouncementList(@Part("data") jsonObject: RequestBody): ApiResponse<ArrayList<AnnouncementOverViewItem>>

    /**
     * Returns the data as a plain String inside ApiResponse.
     */
    @POST("mobileservice?method=getMobileNotificationPrivacyPolicyURL")
    suspend fun getPrivacyPolicy(@Body jsonObject: JsonObject): ApiResponse<String>

    /**
     * This form overload sends an Int UserId plus company and branch to getVehicleData.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleData")
    fun getVehicleData(@Field("UserId") userId: Int,
                       @Field("CompanyId") companyId: String,
                       @Field("BranchId") branchId: String): Observable<ApiResponse<ArrayList<VehicleItems>>>

    /**
     * A same-named overload that takes JSON instead. It posts to getVehicleByMaintenance, not
     * getVehicleData.
     */
    @POST("mobileservice?method=getVehicleByMaintenance")
    fun getVehicleData(@Body vehicleBymaintenanceDataJson: JsonObject): Observable<ApiResponse<ArrayList<VehicleItems>>>

    /**
     * A suspend call that returns VehicleExpiryTokenItem rows for the JSON query.
     */
    @POST("mobileservice?method=getVehicleExpiryDateInfo")
    suspend fun getVehicleTokenExpiry(@Body data : JsonObject): ApiResponse<ArrayList<VehicleExpiryTokenItem>>

    /**
     * A suspend call. The update fields go in the JSON body, and the raw JsonObject comes back.
     */
    @POST("mobileservice?method=updateVehicleExpiryDate")
    suspend fun updateVehicleExpiryDate(@Body data : JsonObject): ApiResponse<JsonObject>

    /**
     * All parameters are nullable, and a null field is left out of the form. The nullable Call
     * return type forces Kotlin callers to use a safe call before enqueueing.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun doLogout(@Field("method") method: String?,
                 @Field("MobileIMEI") mobile_imei: String?,
                 @Field("AppName") app_name: String?,
                 @Field("FCMKEY") fcmKey: String?): Call<ApiResult?>?

    @FormUrlEncoded
    @POST("mobileservice")
    fun getDailyTravelDetail(@Field("method") method: String?,
                             @Field("userId") userId: String?,
                             @Field("vehicleId") vehicle_id: Int,
                             @Field("fromDate") from_date: String?,
                             @Field("toDate") to_date: String?): Call<ApiResult?>?

    @FormUrlEncoded
    @POST("mobileservice")
    fun editGPSDevice(@Field("method") method: String,
                      @Field("vehicle_number") vehicle_number: String,
                      @Field("vehicle_name") vehicle_name: String,
                      @Field("resellerId") resellerId: String,
                      @Field("userId") userId: String,
                      @Field("gpsDeviceId") gpsDeviceId: String,
                      @Field("companyId") companyId: String,
                      @Field("locationId") locationId: String,
                      @Field("deviceName") deviceName: String,
                      @Field("simNumber") simNumber: String,
                      @Field("imeiNo") imeiNo: String,
                      @Field("deviceModelId") deviceModelId: String,
                      @Field("vehicleId") vehicle_id: String,
                      @Field("userName") userName: String,
                      @Field("port_data") port: String,
                      @Field("TimeZone") time_zone: String,
                      @Field("ProjectId") projectId: String,
                      @Field("Action") action: String,
                      @Field("ScreenId") screenId: String,
                      @Field("ScreenType") screnType: String,
                      @Field("EntityId") entityId: String,
                      @Field("SubAction") subAction: String): Call<ApiResult?>?

    @FormUrlEncoded
    @POST("mobileservice")
    fun changePassword(@Field("method") method: String?,
                      @Field("user_id") user_id: String?,
                      @Field("user_name") login_id: String?,
                      @Field("old_password") old_password: String?,
                      @Field("new_password") new_password: String?,
                      @Field("device_id") device_token: String?): Call<ApiResult?>?

    @FormUrlEncoded
    @POST("mobileservice?method=getBranch")
    fun getBranch(@Field("UserId") userId: Int,
                  @Field("CompanyId") companyId: String): Observable<ApiResponse<ArrayList<BranchItem>>>

    /**
     * Same inputs as the URL-method getBranch overload, but goes to the separate getBranchData
     * method.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getBranchData")
    fun getBranchData(@Field("UserId") userId: Int,
                      @Field("CompanyId") companyId: String): Observable<ApiResponse<ArrayList<BranchItem>>>

    /**
     * The user id is an Int under the lower-case key "userid". is_last_location defaults to false
     * and goes out as "false".
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getToolTip(@Field("method") method: String,
                      @Field("userid") userid: Int,
                      @Field("vehicleId") vehicle_id: String,
                          @Field("ProjectId") projectId: String,
                      @Field("AppName") app_name: String,
                          @Field("api_call_from") calledFrom: String,
                          @Field("is_last_location") isLastLocation: Boolean = false): Observable<ApiResponse<ArrayList<TooltipItem>>>


    /**
     * Unlike getToolTip, this call sends userid as a String and vehicleId as an Int. The rows are
     * parsed as LiveTrackingItem.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getToolTipData(@Field("method") method: String,
                      @Field("userid") userid: String,
                      @Field("vehicleId") vehicle_id: Int,
                      @Field("AppName") app_name: String): Observable<ApiResponse<ArrayList<LiveTrackingItem>>>

    /**
     * A null company, group, vehicle or ProjectName is dropped from the form, not sent empty.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun getLiveTrackingData(@Field("method") method: String,
                               @Field("UserId") userId: String,
                               @Field("company") companyIds: String?,
                               @Field("group") group: String?,
                               @Field("vehicle") vehicleIds: String?,
                               @Field("ProjectName") projectName: String?): Observable<ApiResponse<LiveTrackingItems>>

    /**
     * The Boolean is sent as "true" or "false" under "ShowGeofence". The reply is the untyped
     * ApiResult.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    fun showHideGeofence(@Field("method") method: String,
                          @Field("UserId") userId: String,
                          @Field("ShowGeofence") showGeofence: Boolean): Observable<ApiResult>

}
