/*
 * Lists trip totals per vehicle for the range through RangeReport's fetch. Tapping a row requests
 * that vehicle's trips for the same calFrom to calTo range and shows them in a second list titled
 * with its vehicle number. The detail reply is handled by a BaseObserver bound to this fragment.
 */
package welratec.flion.ui.activity.report.trip

import android.os.Bundle
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.TripDetailAdapter
import welratec.flion.adapter.TripSummaryAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.models.TripListItem
import welratec.flion.models.TripSummaryItem
import welratec.flion.remote.ApiResponse
import welratec.flion.ui.activity.report.RangeReport

/** Trip totals per vehicle for the range; a vehicle opens its trips. */
class TripSummaryReport : RangeReport<TripSummaryItem>(R.string.trip_summary) {
    override val adapter by lazy { TripSummaryAdapter(requireContext()) }

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        super.populateUI(rootView, savedInstanceState)
        adapter.setOnItemClick { _, item -> openTrips(item) }
    }

    override fun load(from: String, to: String) = fetch(
        remote.getTripSummary("getTripSummary", helper.userId, from, to, "0", "0", "0", "0", helper.projectId)
    )

    private fun openTrips(item: TripSummaryItem) {
        showLoading()
        // The vehicle id is sent as text, next to the project id from helper.
        remote.getTripDetail(
            "getTripDetail", helper.userId, sdf.format(calFrom.time), sdf.format(calTo.time),
            item.vehicleId.toString(), helper.projectId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<TripListItem>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<TripListItem>>) {
                    if (!response.isSuccess) return serverErrorToast()
                    // Each TripListItem carries its own trips, and flatMap joins them in order, so
                    // items with 3 and 2 trips give 5 rows.
                    showList(item.vehicleNo, TripDetailAdapter(requireContext()).apply { addAll(response.data.flatMap { it.trips }) })
                }
            })
    }
}
