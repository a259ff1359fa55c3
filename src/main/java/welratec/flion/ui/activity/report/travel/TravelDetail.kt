/*
 * Shows one vehicle's day-by-day travel rows: onCreate sets the toolbar from the extras, attaches
 * a TravelDetailAdapter and then requests the rows, which arrive on the main thread and fill the
 * adapter.
 */
package welratec.flion.ui.activity.report.travel

import android.os.Bundle
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.flion.adapter.TravelDetailAdapter
import welratec.flion.databinding.ActivityTravelDetailBinding
import welratec.flion.widget.BaseActivity

/**
 * Travel detail of one vehicle, day by day, opened from a TravelSummary row with the extras
 * "fromDate", "toDate" (dd-MM-yyyy HH:mm:ss), "vehicleId" and "vehicleNo".
 */
class TravelDetail : BaseActivity<ActivityTravelDetailBinding>(ActivityTravelDetailBinding::inflate) {
    private lateinit var adapter: TravelDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        displayHomeButton()
        setToolbarTitle(intent.getStringExtra("vehicleNo"))
        // A missing date extra is joined in as the text null.
        setSubTitle(intent.getStringExtra("fromDate") + " - " + intent.getStringExtra("toDate"))
        adapter = TravelDetailAdapter(this)
        binding.rvTravelDetail.adapter = adapter
        getTravelDetail()
    }

    private fun getTravelDetail() {
        // When offline, the settings dialog opens and nothing is requested, and nothing here
        // retries later.
        if (!isInternetAvailable) return openSettingDialog()
        showLoading()
        // vehicleId falls back to 0, while a missing date extra throws at the !! before any
        // request is made.
        remote.getTravelDetailSummary(
            "getTravelDetailSummary",
            helper.userId,
            intent.getIntExtra("vehicleId", 0),
            intent.getStringExtra("fromDate")!!,
            intent.getStringExtra("toDate")!!
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                hideLoading()
                if (response.isSuccess) {
                    adapter.addAll(response.data)
                    // The no-data label follows the reply: it is visible for an empty list and
                    // gone otherwise.
                    binding.tvNoData.visibility = if (response.data.isEmpty()) View.VISIBLE else View.GONE
                } else serverErrorToast()
            }, { makeServerErrorToast() })
            .let { addToDisposable(it) }
    }
}
