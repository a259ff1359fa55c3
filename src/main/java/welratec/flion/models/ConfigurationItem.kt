/*
 * Holds every field the configuration screens exchange with the server in one mutable, Gson-mapped
 * class, so one type serves records, lookup rows and save requests. Each screen fills only the
 * fields it needs, and the rest keep their defaults. Because the defaults are non-null, Gson still
 * writes them out: a branch save sends name and address along with zero user_group_id and empty
 * login_id. Serializable lets a record pass between screens as the CONFIG_DATA extra.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A reseller, company, branch or user of the configuration screens; also a country, state or time
 * zone row, and the request body of a save.
 */
class ConfigurationItem : Serializable {
    /**
     * Text with default "0", unlike the numeric ids below.
     */
    @SerializedName("reseller_id") var resellerId: String = "0"
    @SerializedName("reseller_name") var resellerName: String = ""
    /**
     * Numeric ids default to 0; the branch form treats 0 or less as nothing chosen.
     */
    @SerializedName("company_id") var companyId: Int = 0
    @SerializedName("company_name") var companyName: String = ""
    @SerializedName("user_id") var userId: Int = 0
    @SerializedName("name") var name: String = ""
    @SerializedName("contact_person") var contactPerson: String = ""
    @SerializedName("help_desk_number") var helpDeskNumber: String = ""
    @SerializedName("help_desk_email") var helpDeskEmail: String = ""
    @SerializedName("city") var city: String = ""
    @SerializedName("street1") var street1: String = ""
    @SerializedName("street2") var street2: String = ""
    @SerializedName("country_id") var countryId: Int = 0
    @SerializedName("country_name") var countryName: String = ""
    @SerializedName("state_id") var stateId: Int = 0
    @SerializedName("state_name") var stateName: String = ""
    /**
     * BranchActivity sends 0 to add and 1 to edit.
     */
    @SerializedName("mode") var mode: Int = 0
    @SerializedName("project_id") var projectId: Int = 0
    @SerializedName("timezone_id") var timezoneId: Int = 0
    @SerializedName("timezone") var timezone: String = ""
    @SerializedName("zone_offset") var zoneOffset: String = ""
    @SerializedName("branch_id") var branchId: Int = 0
    @SerializedName("login_id") var loginId: String = ""
    @SerializedName("password") var password: String = ""
    @SerializedName("email") var email: String = ""
    @SerializedName("mobile_number") var mobileNumber: String = ""
    @SerializedName("user_group_id") var userGroupId: Int = 0
}
