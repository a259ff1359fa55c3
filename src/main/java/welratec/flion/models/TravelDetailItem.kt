package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * One day of a vehicle's travel totals, with the same texts as TravelSummaryItem.
 */
data class TravelDetailItem(
    @SerializedName("date") val date: String = ""
) : TravelTotals()
