/*
 * Lists stoppage totals per vehicle for the range, and a row tap fetches that vehicle's individual
 * stops with RxJava and shows them in a second list titled with its vehicle number. The summary
 * goes through RangeReport's fetch. The detail request reuses the range held in calFrom and calTo,
 * formatted with sdf, so it covers the same period as the summary.
 */
package welratec.flion.ui.activity.report.stoppage

import android.os.Bundle
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.ReportRowAdapter
import welratec.flion.extra.ScreenRightsConstants
import welratec.flion.models.StopReportDetailItem
import welratec.flion.models.StopReportItem
import welratec.flion.ui.activity.report.RangeReport

/** Stoppages per vehicle for the range; a vehicle opens its stoppages. */
class StoppageSummaryReport : RangeReport<StopReportItem>(R.string.stoppage_summary) {
    override val adapter by lazy {
        ReportRowAdapter<StopReportItem> { it.vehicleNo to getString(R.string.stoppage_row, it.totalStops, it.stopTime) }
    }

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        super.populateUI(rootView, savedInstanceState)
        // Each row tap starts its own detail request for that row's vehicle.
        adapter.setOnItemClick { _, item -> openStops(item) }
    }

    override fun load(from: String, to: String) = fetch(
        remote.getStopPageSummary("getStopPageSummary", helper.userId, from, to, "0", "0", "0", "mobile", "0",
            "view", ScreenRightsConstants.STOPPAGE_SUMMARY, "report", 0, "")
    )

    private fun openStops(item: StopReportItem) {
        showLoading()
        remote.getStopPageDetailSummary("getStopPageDetailSummary", helper.userId, item.vehicleId,
            sdf.format(calFrom.time), sdf.format(calTo.time), "view", ScreenRightsConstants.STOPPAGE_SUMMARY, "report", 0, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                hideLoading()
                // The loader is hidden first, so neither outcome leaves it up; a failed reply only
                // toasts.
                if (!response.isSuccess) return@subscribe serverErrorToast()
                // A fresh adapter is built on each tap, with each stop titled "start - end" and
                // its duration and location below.
                showList(item.vehicleNo, ReportRowAdapter<StopReportDetailItem> {
                    "${it.startTime} - ${it.endTime}" to getString(R.string.stoppage_detail_row, it.duration, it.location)
                }.apply { addAll(response.data) })
            }, { onUnknownError(it.message) })
    }
}
