/*
 * Loads each vehicle's per-day distance for the chosen range with a Retrofit callback and hands
 * RangeReport's show a success flag and the raw rows, which the lazy row adapter turns into title
 * and text pairs.
 */
package welratec.flion.ui.activity.report.distancesummary

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import welratec.flion.R
import welratec.flion.adapter.ReportRowAdapter
import welratec.flion.remote.ApiResult
import welratec.flion.ui.activity.report.RangeReport

/** The distance of each vehicle, day by day, for the range (vehicle id 0: all the user's vehicles). */
class DistanceSummaryReport : RangeReport<JsonObject>(R.string.distance_summary) {
    override val adapter by lazy {
        ReportRowAdapter<JsonObject> {
            it["vehicle_no"].asString to getString(R.string.distance_row, it["date"].asString, it["distance"].asString)
        }
    }

    override fun load(from: String, to: String) {
        // If this call returns null, nothing is queued and show is never reached; a null body
        // counts as failure.
        remote.getDailyTravelDetail("getDailyTravelDetail", helper.userId, 0, from, to)?.enqueue(object : Callback<ApiResult?> {
            override fun onResponse(call: Call<ApiResult?>, response: Response<ApiResult?>) =
                show(response.body()?.isSuccess == true, response.body()?.data)

            override fun onFailure(call: Call<ApiResult?>, t: Throwable) = show(false, null)
        })
    }
}
