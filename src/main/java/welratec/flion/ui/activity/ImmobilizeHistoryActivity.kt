/*
 * Lists the history for the vehicle passed in the intent as a Serializable VehicleListItem. The
 * history comes from one request whose type argument is the string "I". The request starts before
 * the adapter is created. The result is delivered on the main thread after onCreate returns, so
 * the adapter exists by then.
 */
package welratec.flion.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.HistoryAdapter
import welratec.flion.databinding.SheetImbSecHistoryBinding
import welratec.flion.models.HistoryBean
import welratec.flion.models.VehicleListItem
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseActivity

class ImmobilizeHistoryActivity :
    BaseActivity<SheetImbSecHistoryBinding>(SheetImbSecHistoryBinding::inflate) {
    private var adHistory: HistoryAdapter? = null
    private var mContext: Context? = null
    /**
     * Stays 0 when the intent carries no vehicle item, and 0 is sent in the request.
     */
    private var vehicleId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        bindToolBar()
        displayHomeButton()
        if (intent != null) {
            val vehicleItem: VehicleListItem? =
                intent.getSerializableExtra("vehicleItem") as VehicleListItem?
            vehicleId = vehicleItem?.vehicleId ?: 0
            vehicleItem?.vehicleNumber?.let { setToolbarTitle(it) }
            // The close button is wired only inside this check, so it has no handler when the
            // intent is null.
            binding.imgCloseHistory.setOnClickListener { finish() }
        }
        getHistoryData()
        adHistory = HistoryAdapter(mContext!!)
        binding.rvHistory.layoutManager = LinearLayoutManager(mContext)
        binding.rvHistory.adapter = adHistory
    }


    private fun getHistoryData() {
        if (isInternetAvailable()) {
            showLoading()
            val loginId = helper.userId
            remote.getImmobilizeAndSecurityHistory(
                "getImmobilizeAndSecurityHistory",
                loginId,
                vehicleId,
                "I"
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<ArrayList<HistoryBean>>> {
                    override fun onSubscribe(d: Disposable) {
                        // The subscription goes to the base activity's addToDisposable rather than
                        // to a field of its own.
                        addToDisposable(d)
                    }

                    override fun onSuccess(response: ApiResponse<ArrayList<HistoryBean>>) {
                        hideLoading()
                        // Only isSuccess decides the branch. Failure shows a toast and leaves the
                        // list and the no-data label unchanged.
                        if (response.isSuccess) {
                            adHistory?.addAll(response.data)
                            // The label reflects the adapter's total after adding, so an empty
                            // response shows "no data".
                            if (adHistory != null && adHistory!!.itemCount == 0)
                                binding.tvNoData.visibility = View.VISIBLE
                            else binding.tvNoData.visibility = View.INVISIBLE

                            // Returns the view to the first row once the data has loaded.
                            binding.rvHistory.smoothScrollToPosition(0)
                        } else
                            makeToast(getString(R.string.oops_something_wrong_server))
                    }

                    override fun onError(e: Throwable) {
                        makeToast(getString(R.string.oops_something_wrong_server))
                        hideLoading()

                    }
                })
        } else {
            openSettingDialog()
        }

    }


}
