/*
 * Holds the login response parsed by Gson: user identity, rights, screen settings, formats,
 * support contact details and feature flags. Public properties are read directly, while private
 * fields go through getter and setter pairs. Most of those getters replace a missing value with a
 * default instead of returning null. The defaults are built on each read and are not written back,
 * so the stored field stays null until a setter or the parser fills it.
 */
package welratec.flion.models

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginBean {
    @Expose
    @SerializedName("USERNAME")
    var username: String? = null

    @Expose
    @SerializedName("USERID")
    var userid = 0

    @Expose
    @SerializedName("USERTYPE")
    private var usertype: String? = null

    @Expose
    @SerializedName("USERGROUPID")
    var usergroupid = 0

    @Expose
    @SerializedName("RESELLERID")
    private var resellerid: String? = null

    @Expose
    @SerializedName("PORTINFO")
    private var portinfo: String? = null

    /**
     * Kept as a raw JsonElement, so callers must interpret its shape.
     */
    @Expose
    @SerializedName("USERRIGHTS")
    private var userrights: JsonElement? = null

    /**
     * Starts as an empty array, so getScreenRights returns a non-null array when the response
     * omits this key.
     */
    @Expose
    @SerializedName("screen_rights")
    private var screenRights = JsonArray()

    @Expose
    @SerializedName("SCREENINFO")
    private var screeninfo: ArrayList<String>? = null

    @Expose
    @SerializedName("STARTUPSCREEN")
    private var startupscreen: String? = null

    @Expose
    @SerializedName("PRIVACYPOLICYURL")
    private var privacypolicyurl: String? = null

    @Expose
    @SerializedName("ISPRIVACYPOLICYURL")
    private var isprivacypolicyurl: String? = null

    @Expose
    @SerializedName("restrict_change_password")
    var isShowChangePassword = false

    @Expose
    @SerializedName("projects")
    private var projects: JsonArray? = null

    @Expose
    @SerializedName("maps")
    var maps: JsonArray? = null


    @Expose
    @SerializedName("isHelpVideo")
    var isHelpVideo = false

    @Expose
    @SerializedName("is_smooth")
    var isSmooth = false

    @Expose
    @SerializedName("SERVER_TIME")
    private var serverTime: Long = 0

    @Expose
    @SerializedName("TIMEFORMAT")
    private var timeFormat: String? = null

    @Expose
    @SerializedName("sUserDateFormate")
    private var dateFormat: String? = null

    @Expose
    @SerializedName("geofence_tooltip")
    var isGeofence = false


    @SerializedName("support_logo")
    @Expose
    var supportLogo = 0
        /**
         * Only this class, or the parser through reflection, can change it; callers can only read
         * it.
         */
        private set

    @SerializedName("support_name")
    @Expose
    val supportName: String = ""

    @SerializedName("support_email")
    @Expose
    val supportEmail: String = ""

    @SerializedName("support_call")
    @Expose
    val supportMobile: String = ""

    @SerializedName("support_whatsapp_number")
    @Expose
    val supportWhatsapp: String = ""

    @SerializedName("show_support_detail")
    @Expose
    val showSupportDetail: Boolean = true

    @SerializedName("is_kyc_enable")
    @Expose
    var isKycEnable = false
        private set

    @SerializedName("is_any_vehicle_expire")
    @Expose
    var isAnyVehicleExpire = false

    @SerializedName("user_level")
    @Expose
    var userLevel = 0


    @SerializedName("schedule_screen_list")
    @Expose
    private var scheduleScreenList: ArrayList<String>? = null



    fun setScreeninfo(screeninfo: ArrayList<String>?) {
        this.screeninfo = screeninfo
    }

    fun getScreeninfo(): ArrayList<String> {
        // A null list yields a fresh empty list on each call, so items added to the result are
        // lost until setScreeninfo stores a list.
        return if (screeninfo == null) ArrayList() else screeninfo!!
    }

    fun getUserrights(): JsonElement? {
        return userrights
    }

    fun setUserrights(userrights: JsonElement?) {
        this.userrights = userrights
    }

    fun getScreenRights(): JsonArray {
        return screenRights
    }

    fun setScreenRights(screenRights: JsonArray) {
        this.screenRights = screenRights
    }

    fun getPrivacypolicyurl(): String? {
        return privacypolicyurl
    }

    fun setPrivacypolicyurl(privacypolicyurl: String?) {
        this.privacypolicyurl = privacypolicyurl
    }

    fun setIsprivacypolicyurl(isprivacypolicyurl: String?) {
        this.isprivacypolicyurl = isprivacypolicyurl
    }

    fun getIsprivacypolicyurl(): String? {
        // Falls back to a fixed default policy URL only when the field is null; an empty string is
        // returned as is.
        return if (isprivacypolicyurl == null) "http://fleet.example/privacy_policy.html" else isprivacypolicyurl
    }

    fun setStartupscreen(startupscreen: String?) {
        this.startupscreen = startupscreen
    }

    fun getStartupscreen(): String? {
        // Treats null and empty alike and returns "0" for both; any other value, such as "3", is
        // returned unchanged.
        return if (startupscreen == null || startupscreen.equals("", ignoreCase = true)) "0" else startupscreen
    }

    fun getPortinfo(): String? {
        return portinfo
    }

    fun setPortinfo(portinfo: String?) {
        this.portinfo = portinfo
    }

    fun setUsertype(usertype: String?) {
        this.usertype = usertype
    }

    fun getUsertype(): String? {
        return if (usertype == null) "" else usertype
    }

    fun setResellerid(resellerid: String?) {
        this.resellerid = resellerid
    }

    fun getResellerid(): String? {
        // A missing reseller id reads as "0", unlike getUsertype, which reads a missing type as an
        // empty string.
        return if (resellerid == null) "0" else resellerid
    }

    fun setServerTime(serverTime: Long) {
        this.serverTime = serverTime
    }

    fun getServerTime(): Long {
        // Zero means not set and is replaced by the device clock, so unset reads differ from call
        // to call. A stored value of 5000 is returned as 5000.
        return if (serverTime == 0L) System.currentTimeMillis() else serverTime
    }

    fun setTimeFormat(timeFormat: String?) {
        this.timeFormat = timeFormat
    }

    fun getTimeFormat(): String {
        // Defaults to the label "12 hour" when the response gives no time format.
        return if (timeFormat == null) "12 hour" else timeFormat!!
    }

    fun setDateFormat(dateFormat: String?) {
        this.dateFormat = dateFormat
    }

    fun getDateFormat(): String {
        // Defaults to the day-first pattern dd-MM-yyyy when no date format was sent.
        return if (dateFormat == null) "dd-MM-yyyy" else dateFormat!!
    }

    fun getProjects(): JsonArray? {
        return projects
    }

    fun setProjects(projects: JsonArray?) {
        this.projects = projects
    }

    fun setScheduleScreenList(scheduleScreenList: ArrayList<String>?) {
        this.scheduleScreenList = scheduleScreenList
    }

    fun getScheduleScreenList(): ArrayList<String>? {
        // Like getScreeninfo, a null list yields a new empty list on each call without storing it.
        return if (scheduleScreenList == null) ArrayList() else scheduleScreenList
    }

}
